package com.garterio.android;

import android.app.Activity;
import android.content.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.ui.activity.*;
import com.google.gson.JsonElement;

import org.robolectric.*;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Users, taps and screens for the venue page tests, through the app's own calls and views. */
final class VenueSteps {
    /**
     * Starting point for mobile numbers. It is below 9,000,000 when nanoTime is positive and
     * differs from run to run.
     */
    private static int next = (int) (System.nanoTime() % 9_000_000);

    private VenueSteps() {
    }

    /** Signs a new user up (mobile verified by its SMS code) and logs in as the app does; returns the user's id. */
    static String loginNewUser() {
        // Logs out first, so signing up and logging in start from no session.
        UserManager.getInstance().logout();
        // Wraps at 10,000,000 and pads to seven digits: next 123 gives 09350000123.
        String mobile = String.format("0935%07d", next = (next + 1) % 10_000_000);
        GarterioService service = RestClient.getInstance().getGarterioService();
        SMSMessageBody sms = new SMSMessageBody();
        sms.setPhoneNumber(mobile);
        service.sendSmsToUser(sms).blockingFirst();
        IsVerificationCodeMatch match = new IsVerificationCodeMatch();
        match.setNumber(mobile);
        match.setVerificationCode(StandIn.server().smsCode(mobile));
        service.IsMobileVerificationCodeMatch(match).blockingFirst();
        UserInfo info = new UserInfo();
        info.firstName = "Venue";
        info.lastName = "Tester";
        info.mobile = mobile;
        info.email = mobile + "@example.com";
        info.cityId = "aa4bfe90-4fa2-53c3-bc84-4a07a711b94b";
        info.passwordHash = SessionUtils.md5Hex("pass-" + mobile);
        // The password hash is the md5 of the same string login uses below.
        service.signUp(info).blockingFirst();
        AtomicReference<Object> result = new AtomicReference<>();
        // Either the value or the error lands in one reference, so the wait below ends on success
        // or failure alike.
        UserManager.getInstance().login(mobile, "pass-" + mobile).subscribe(result::set, result::set);
        StandIn.await("login", () -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError("login failed", (Throwable) result.get());
        return StandIn.server().user(mobile).get("userId").getAsString();
    }

    /** Opens a venue's page the way the app's screens do (VenueActivity.start). */
    static VenueActivity openVenue(String id, String name) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VenueActivity.start(caller, id, null, 4);
        VenueActivity venue = follow(caller, VenueActivity.class);
        // Waits for the name, so callers start with the page's data loaded.
        awaitText(venue, name);
        return venue;
    }

    /** Taps an entry of the page's "more" menu (R.id.textViewMenuItem: report closed, ...Item2: suggest an edit). */
    static void moreMenu(VenueActivity venue, int item) {
        venue.findViewById(R.id.imageButtonMore).performClick();
        // The menu is a popup window outside the activity's views, so its content is reached
        // through the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** How many of the stand-in's records of a kind have the given value under the key. */
    static int count(String kind, String key, String value) {
        int n = 0;
        for (JsonElement e : StandIn.server().snapshot(kind).getAsJsonArray()) {
            JsonElement v = e.getAsJsonObject().get(key);
            // Records without the key, or with JSON null under it, are not counted.
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) n++;
        }
        return n;
    }

    static String text(Activity activity) {
        // Joined with "|" so a failure message shows where one text ends.
        return String.join("|", StandIn.texts(activity.getWindow().getDecorView()));
    }

    static void awaitText(Activity activity, String text) {
        StandIn.await("'" + text + "' on " + activity.getClass().getSimpleName(), () -> StandIn.texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** Taps the nearest clickable view around the shown text. */
    static void tapText(View root, String text) {
        // Walks up from the matching view to the first one with a click listener; the text view
        // itself counts if it has one.
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly. Visibility is not checked, unlike StandIn.texts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the activity to start another one of the type; returns the intent. */
    static Intent started(Activity from, Class<?> type) {
        // peek keeps the wait from consuming the intent; the next line takes it.
        StandIn.await(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the next started activity is of another type, so screens are checked in the
        // order they were started.
        if (!type.getName().equals(next.getComponent().getClassName())) throw new AssertionError("started " + next.getComponent().getClassName());
        return next;
    }

    /** Waits for the activity to start another one and builds it as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Builds the screen the activity started for a result, lets the test act in it, and hands its result back. */
    static <T extends Activity> void answer(Activity from, Class<T> type, Consumer<T> act) {
        Intent request = started(from, type);
        T screen = Robolectric.buildActivity(type, request).setup().get();
        act.accept(screen);
        // Waits for the screen to finish. Its result code and intent then go to the caller as
        // onActivityResult would receive them.
        StandIn.await(type.getSimpleName() + " to close", screen::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
