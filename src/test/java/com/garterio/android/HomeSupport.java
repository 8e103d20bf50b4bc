package com.garterio.android;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.utils.TutorialPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the home tests: the view a main-screen tab shows; people created through the
 * stand-in's own API (SMS code, sign-up, login) acting as other users would; the app's session
 * for one of them; the first-visit tutorials marked seen the way the app marks them.
 */
final class HomeSupport {
    static final String PASSWORD = "secret12";
    private static int seq;

    private HomeSupport() {
    }

    /** A verified user named "first last"; returns {userId, access token, username}. */
    static String[] signUp(String first, String last) {
        String number = String.format("0935%07d", (System.nanoTime() / 1000 + seq++) % 10_000_000);
        String username = (first + number).toLowerCase();
        call("POST", "mobiles", null, json("phoneNumber", number));
        call("PUT", "mobiles", null, json("number", number, "verificationCode", StandIn.server().smsCode(number)));
        call("POST", "users", null, json("mobile", number, "username", username, "firstName", first, "lastName", last,
                "passwordHash", SessionUtils.md5Hex(PASSWORD)));
        String token = call("POST", "login", null, json("username", username, "passwordHash", SessionUtils.md5Hex(PASSWORD)))
                .getAsJsonObject().get("access_token").getAsString();
        String id = StandIn.server().user(username).get("userId").getAsString();
        return new String[]{id, token, username};
    }

    /** Logs the app in as the user, the way the login screen does. */
    static void logIn(String username) {
        UserManager.getInstance().logout();
        boolean[] done = new boolean[1];
        UserManager.getInstance().login(username, PASSWORD).subscribe(p -> done[0] = true, Throwable::printStackTrace);
        StandIn.await("the app's login", () -> done[0]);
    }

    /** The view of the main screen's tab fragment of that class. */
    static View page(FragmentActivity main, Class<?> fragment) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName() + " shown");
    }

    /**
     * A tap, then a moment for the main thread: ButterKnife's click handlers ignore further taps
     * until the main thread has run once after a tap.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Taps the main screen's tab at that position (the lists tab holds tabs of its own). */
    static void clickTab(FragmentActivity main, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        TabLayout tabs = (TabLayout) root.getChildAt(1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        StandIn.await("tab " + index, () -> pager.getCurrentItem() == index);
    }

    static void guest() {
        UserManager.getInstance().logout();
    }

    /** The home, menu and lists coach marks as seen, as their screens store it after a first visit. */
    static void tutorialsSeen() {
        TutorialPreferences prefs = TutorialPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setFirstTimeEducatedHome(false);
        prefs.setFirstTimeEducatedMenu(false);
        prefs.setFirstTimeEducatedMenuAddVenue(false);
        prefs.setFirstTimeEducatedListGarterio(false);
        prefs.setFirstTimeEducatedOfferList(false);
    }

    static JsonObject json(String... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            out.addProperty(pairs[i], pairs[i + 1]);
        }
        return out;
    }

    /** One call to the stand-in as the holder of the token; fails on an error status. */
    static JsonElement call(String method, String path, String token, JsonObject body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(StandIn.server().baseUrl() + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) {
                http.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = http.getResponseCode();
            InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String text = bytes.toString("UTF-8");
            if (status >= 400) {
                throw new AssertionError(method + " " + path + " -> " + status + " " + text);
            }
            return new JsonParser().parse(text);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
