package com.garterio.android;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.model.UserProfileItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Users for the profile tests, made through the app's own sign-up and login calls, and their profiles. */
final class ProfileSteps {
    static final String PASSWORD = "secret-pass";
    /**
     * Starts from the clock so separate runs pick different numbers. Kept below 9,000,000.
     */
    private static int next = (int) (System.nanoTime() % 9_000_000);

    private ProfileSteps() {
    }

    /** A fresh mobile number, valid for Iran and unused in this JVM. */
    static synchronized String newMobile() {
        // Wraps at 10,000,000 so the number always has seven digits. For example 9999999 + 1 gives
        // "09120000000". Numbers are unique only within one JVM.
        next = (next + 1) % 10_000_000;
        return String.format("0912%07d", next);
    }

    /** Logged out, verifies the mobile by its SMS code and signs up; returns the new user's id. */
    static String signUp(String mobile, String firstName, String lastName) {
        // Logged out first, so no earlier test's session goes along with the sign-up calls.
        UserManager.getInstance().logout();
        GarterioService service = RestClient.getInstance().getGarterioService();
        SMSMessageBody sms = new SMSMessageBody();
        sms.setPhoneNumber(mobile);
        service.sendSmsToUser(sms).blockingFirst();
        IsVerificationCodeMatch match = new IsVerificationCodeMatch();
        match.setNumber(mobile);
        // The code is read back from the server, and the check comes before sign-up, as in the
        // app's own flow.
        match.setVerificationCode(StandIn.server().smsCode(mobile));
        service.IsMobileVerificationCodeMatch(match).blockingFirst();
        UserInfo info = new UserInfo();
        info.firstName = firstName;
        info.lastName = lastName;
        info.mobile = mobile;
        info.email = mobile + "@example.com";
        // Email and username derive from the mobile, so they are unique too.
        info.username = "u" + mobile;
        info.gender = Gender.FEMALE;
        info.cityId = "aa4bfe90-4fa2-53c3-bc84-4a07a711b94b";
        // login() is given PASSWORD itself, so this hash has to stay in step with it.
        info.passwordHash = SessionUtils.md5Hex(PASSWORD);
        service.signUp(info).blockingFirst();
        return StandIn.server().user(mobile).get("userId").getAsString();
    }

    /** Logs in as the app's login screen does; returns the profile the app keeps. */
    static UserProfileItem login(String mobile) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and failure land in one reference and are told apart by type below.
        UserManager.getInstance().login(mobile, PASSWORD).subscribe(result::set, result::set);
        StandIn.await("login of " + mobile, () -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError("login failed", (Throwable) result.get());
        }
        return (UserProfileItem) result.get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a user's profile and waits until it shows their name. */
    static ProfileActivity profile(String userId, String shownName) {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), userId)).setup().get();
        StandIn.await(shownName, () -> shownName.equals(text(activity.getWindow().getDecorView(), R.id.textViewHeaderUserName)));
        return activity;
    }

    /** Runs the main looper: ButterKnife re-enables debounced clicks (a static switch) by a posted task. */
    static void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
