/*
 * Collects static helpers for MD5 hex hashing, reading the device Android ID, extracting status
 * codes and messages from Retrofit errors, building android.resource URIs, logging out and
 * relaunching an activity. Only logout has an order: it resets phone number state, then the user,
 * then the stored token, on a background thread.
 */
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.HttpException;
import retrofit2.Response;

public class SessionUtils {

    public SessionUtils() {
    }

    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that encoding.
            byte[] digest = md.digest(message.getBytes());
            StringBuffer hexString = new StringBuffer();
            // Masking with 0xFF maps a negative byte into 0 to 255 before the 0x100 bit is added.
            // For example, byte -1 gives 0x1FF, written as 1ff, of which ff is kept, so the result
            // is always 32 hex digits.
            for (int i = 0; i < digest.length; i++) {
                // the 0x100 bit keeps a leading zero for bytes below 0x10
                hexString.append(Integer.toHexString(0xFF & digest[i] | 0x100).substring(1, 3));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException ignored) {
            return null;
        }
    }

    /**
     * Reads through the static GarterioApplication.appContext, which must already be set.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(GarterioApplication.appContext
                .getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns -1 for any other throwable, and for a RetrofitException that carries no response.
     */
    public static int getHttpStatusCode(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            return exception.code();

        } else if (throwable instanceof RetrofitException) {
            if (((RetrofitException) throwable).getResponse() != null)
                return ((RetrofitException) throwable).getResponse().code();
        }
        return -1;
    }

    /**
     * Returns "" for other throwables. If the error body cannot be read, it falls back to the
     * response's message() value.
     */
    public static String getErrorMessage(Throwable throwable) {
        ApiError apiError = null;
        String message = "";
        if (throwable instanceof RetrofitException) {
            RetrofitException exp = ((RetrofitException) throwable);
            try {
                // If the error body cannot be read, the failure is printed and the error is
                // handled as if there were no body.
                apiError = exp.getErrorBody();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (apiError != null) {
                message = apiError.message();
            } else {
                Response<?> response = exp.getResponse();
                if (response != null)
                    return response.message();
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

    public static Observable<String> logout(Activity activity) {
        // Nothing runs until subscription. After that, the flatMap body resets the helpers on a
        // computation thread, and the single empty string is delivered on the main thread.
        return Observable.just("")
                .flatMap(s -> {
                    DebugLog.log("Logout", "starting logout... ");
                    PhoneNumberHelper.getInstance(activity).reset();

                    UserManager.getInstance().logout();
                    TokenStorage.getInstance()
                            .clearToken();

                    DebugLog.log("Logout", "Done logging out.");

                    return Observable.just(s);
                })
                .doOnError(throwable -> {
                    // This handler only logs, and the error still reaches the subscriber.
                    DebugLog.log("Logout", "Something went wrong on logging out. Check trace:");
                    throwable.printStackTrace();
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void restartActivity(Activity activity) {
        // Finishing first and then starting the same Intent recreates the screen with its original
        // extras.
        activity.finish();
        Intent i = activity.getIntent();
        activity.startActivity(i);
    }
}
