package com.garterio.android.session;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garterio.android.GarterioApplication;
import com.garterio.android.repository.TokenStorage;
import com.garterio.android.repository.UserManager;
import com.garterio.android.network.RetrofitException;
import com.garterio.android.network.model.ApiError;
import com.garterio.android.utils.PhoneNumberHelper;

import g.b.k_2;
import g.b.w.c.a;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import s.h_2;
import s.m_2;

public class SessionUtils {

    public SessionUtils() {
    }

    /**
     * Returns 32 lowercase hex characters, or null if MD5 is unavailable. getBytes() uses the
     * platform default charset, so non-ASCII input can hash differently across devices.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(message.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // the 0x100 bit keeps a leading zero for bytes below 0x10
                hexString.append(Integer.toHexString(0xFF & digest[i] | 0x100).substring(1, 3));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException ignored) {
            return null;
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(GarterioApplication.instance
                .getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns -1 when the throwable carries no HTTP response.
     */
    public static int getHttpStatusCode(Throwable throwable) {
        if (throwable instanceof h_2) {
            h_2 exception = (h_2) throwable;
            return exception.a();

        } else if (throwable instanceof RetrofitException) {
            if (((RetrofitException) throwable).getResponse() != null)
                return ((RetrofitException) throwable).getResponse().b();
        }
        return -1;
    }

    /**
     * Returns "" for other throwables. If the error body cannot be read, it falls back to the
     * response's f() value.
     */
    public static String getErrorMessage(Throwable throwable) {
        ApiError apiError = null;
        String message = "";
        if (throwable instanceof RetrofitException) {
            RetrofitException exp = ((RetrofitException) throwable);
            try {
                apiError = exp.getErrorBody();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (apiError != null) {
                message = apiError.message();
            } else {
                m_2 response = exp.getResponse();
                if (response != null)
                    return response.f();
            }
        }
        return message;
    }

    public static Uri buildResourceUri(String type, String resource) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://com.garterio/" +
                type + "/" +
                resource);
    }

    /**
     * The phone number, user and token are cleared inside the chain, so nothing is cleared until
     * it is subscribed to. Errors are logged and still passed on.
     */
    public static k_2<String> logout(Activity activity) {
        return k_2.U("")
                .K(s -> {
                    DebugLog.log("Logout", "starting logout... ");
                    PhoneNumberHelper.getInstance(activity).reset();

                    UserManager.getInstance().clearUser();
                    TokenStorage.getInstance()
                            .clearToken();

                    DebugLog.log("Logout", "Done logging out.");

                    return k_2.U(s);
                })
                .A(throwable -> {
                    DebugLog.log("Logout", "Something went wrong on logging out. Check trace:");
                    throwable.printStackTrace();
                })
                .r0(g.b.e0.a.c())
                .Y(a.a());
    }

    /**
     * Relaunches the activity with the Intent it was started with.
     */
    public static void restartActivity(Activity activity) {
        activity.finish();
        Intent i = activity.getIntent();
        activity.startActivity(i);
    }
}
