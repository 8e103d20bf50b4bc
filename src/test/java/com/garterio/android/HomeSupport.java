package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.utils.TutorialPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.garterio.android.session.SessionUtils.md5Hex;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tests' steps: people acting through the stand-in's API, the app's session, the main screen's tabs. */
final class HomeSupport {
    static final String PASSWORD = "secret12";
    /**
     * Keeps numbers apart when two sign-ups fall in the same microsecond.
     */
    private static int seq;

    /** A user with a verified mobile, signed up through the stand-in's API: {userId, token, username}. */
    static String[] signUp(String first, String last) {
        // "0935" plus seven zero-padded digits of microseconds plus seq, modulo 10^7. For example,
        // 1234567 + 2 gives "09351234569". The username is built from it, so each sign-up gets a
        // new one.
        String number = String.format("0935%07d", (System.nanoTime() / 1000 + seq++) % 10_000_000);
        String username = (first + number).toLowerCase();
        // The steps run in order: register the mobile, verify it with the code the server
        // recorded, then create the user on it.
        call("POST", "mobiles", null, json("phoneNumber", number));
        call("PUT", "mobiles", null, json("number", number, "verificationCode", StandIn.server().smsCode(number)));
        // The password goes as its MD5 hex, as at login. PASSWORD is shared so session() can log
        // the app in.
        call("POST", "users", null, json("mobile", number, "username", username, "firstName", first, "lastName", last, "passwordHash", md5Hex(PASSWORD)));
        JsonObject token = call("POST", "login", null, json("username", username, "passwordHash", md5Hex(PASSWORD))).getAsJsonObject();
        return new String[]{StandIn.server().user(username).get("userId").getAsString(), token.get("access_token").getAsString(), username};
    }

    /** The main screen, of the app in session as the user (null: a guest). */
    static MainActivity openMain(String username) {
        session(username);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The app logged in as the user (null: a guest), its first-visit coach marks seen. */
    static void session(String username) {
        StandIn.server();
        // UserManager is a single instance. Logging out first means a null username really leaves
        // a guest, not an earlier test's user.
        UserManager.getInstance().logout();
        if (username != null) {
            boolean[] done = new boolean[1];
            // A failed login only prints its trace, so the wait on done is what fails the test.
            UserManager.getInstance().login(username, PASSWORD).subscribe(p -> done[0] = true, Throwable::printStackTrace);
            StandIn.await("the app's login", () -> done[0]);
        }
        TutorialPreferences prefs = TutorialPreferences.getInstance(RuntimeEnvironment.getApplication());
        // All first-visit flags are cleared so no coach mark covers the screens. HomeTutorialTest
        // sets the home one back afterwards.
        prefs.setFirstTimeEducatedHome(false);
        prefs.setFirstTimeEducatedMenu(false);
        prefs.setFirstTimeEducatedMenuAddVenue(false);
        prefs.setFirstTimeEducatedListGarterio(false);
        prefs.setFirstTimeEducatedOfferList(false);
        prefs.setFirstTimeLaunch(false);
    }

    /** The view of the main screen's tab fragment of that class. */
    static View page(FragmentActivity main, Class<?> fragment) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Skips fragments of that class that have no view yet or no longer have one.
            if (fragment.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** Taps the main screen's tab (found under the activity's root: the lists tab holds tabs too). */
    static void clickTab(FragmentActivity main, int index) {
        // Relies on the layout's order. Root child 0 is the ViewPager, and child 1 holds a view
        // whose children are the tabs, one per index.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getChildAt(index).performClick();
        StandIn.await("tab " + index, () -> ((ViewPager) root.getChildAt(0)).getCurrentItem() == index);
    }

    /** A tap, then the main thread runs once: ButterKnife ignores taps until it has. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** The screen class (or the link) the activity opened last. */
    static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A link intent has no component, so its data URI is returned. This consumes the intent,
        // and throws NullPointerException when nothing was started.
        return next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName().replaceFirst(".*\\.", "");
    }

    /**
     * The main screen's rotating banner. The app turns it every 7 s on the computation scheduler: a
     * test clock stands for that scheduler while the screen opens and the banner takes its first ad,
     * and each tap moves it on to the next ad.
     */
    static final class RotatingBanner<T extends Activity> {
        final T main;
        private final TestScheduler clock = new TestScheduler();
        private final View banner;

        RotatingBanner(Supplier<T> open) {
            // Set before the screen opens and cleared in finally. A failed open then never leaves
            // the test clock in place for later schedulers.
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            try {
                main = open.get();
                banner = main.findViewById(R.id.secondBanner).findViewById(R.id.promotionImageView);
                StandIn.await("the rotating banner", () -> {
                    // A TestScheduler runs nothing by itself; triggerActions runs what is due
                    // without moving the clock.
                    clock.triggerActions();
                    return banner.hasOnClickListeners();
                });
            } finally {
                RxJavaPlugins.setComputationSchedulerHandler(null);
            }
        }

        /** Taps the banner, ad after ad, until it opens the screen (or the link) named; returns what it started. */
        Intent tapUntil(String target) {
            Intent[] started = new Intent[1];
            StandIn.await("the banner of " + target, () -> {
                banner.performClick();
                // One rotation period after each tap, so the next check taps the next ad.
                clock.advanceTimeBy(7, TimeUnit.SECONDS);
                // Kept before opened consumes the intent, so it can be returned.
                started[0] = shadowOf(main).peekNextStartedActivity();
                return target.equals(opened(main));
            });
            return started[0];
        }
    }

    static JsonObject json(String... pairs) {
        JsonObject out = new JsonObject();
        // Alternating keys and values, all added as strings: json("a", "1") gives {"a":"1"}. An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            out.addProperty(pairs[i], pairs[i + 1]);
        }
        return out;
    }

    /** One call to the stand-in as the token's holder; fails on an error status. */
    static JsonElement call(String method, String path, String token, JsonObject body) {
        Request.Builder request = new Request.Builder().url(StandIn.server().baseUrl() + path)
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The body is read before the status check so a failure message carries the server's
            // reply.
            String text = response.body().string();
            assertTrue(method + " " + path + " " + text, response.isSuccessful());
            return new JsonParser().parse(text);
        } catch (java.io.IOException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
