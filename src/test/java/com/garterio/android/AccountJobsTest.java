package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.activity.IntroActivity;
import com.garterio.android.ui.activity.LoginActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.utils.TutorialPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of issue 5, each run from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A new account on the stand-in: {username, mobile, email, password}; mobile null for an old account. */
    static String[] newAccount(boolean withVerifiedMobile) {
        int n = SEQ.incrementAndGet();
        String stamp = String.format("%07d", (System.nanoTime() / 1000 + n * 7919L) % 10000000);
        String[] user = {"acc" + stamp, withVerifiedMobile ? "0912" + stamp : null, "acc" + stamp + "@mail.test", "pass" + n};
        GarterioService service = RestClient.getInstance().getGarterioService();
        if (withVerifiedMobile) {
            SMSMessageBody sms = new SMSMessageBody();
            sms.setPhoneNumber(user[1]);
            service.sendSmsToUser(sms).blockingFirst();
            IsVerificationCodeMatch match = new IsVerificationCodeMatch();
            match.setNumber(user[1]);
            match.setVerificationCode(StandIn.server().smsCode(user[1]));
            service.IsMobileVerificationCodeMatch(match).blockingFirst();
        }
        UserInfo info = new UserInfo();
        info.username = user[0];
        info.mobile = user[1];
        info.email = user[2];
        info.firstName = "Sara";
        info.lastName = "Test";
        info.passwordHash = SessionUtils.md5Hex(user[3]);
        service.signUp(info).blockingFirst();
        return user;
    }

    /** Logs in the way the app does, through UserManager. */
    static void logIn(String login, String password) {
        AtomicReference<Object> done = new AtomicReference<>();
        UserManager.getInstance().login(login, password).subscribe(done::set, done::set);
        StandIn.await("the login", () -> done.get() != null);
        assertTrue("logged in", UserManager.isLoggedIn());
    }

    static void type(Activity activity, int layoutId, String text) {
        View view = activity.findViewById(layoutId);
        EditText field = view instanceof ErrorInputLayout ? ((ErrorInputLayout) view).getInputET() : (EditText) view;
        field.setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue("clicked " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).performClick());
    }

    static Intent next(Activity activity, Class<?> expected) {
        StandIn.await(expected.getSimpleName() + " to open", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void awaitResult(Activity activity, int resultCode) {
        StandIn.await("the screen to close", activity::isFinishing);
        assertEquals(resultCode, shadowOf(activity).getResultCode());
    }

    static MainActivity mainOn(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_GO_TO_PAGE", page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Before
    public void signedOutFreshSession() {
        StandIn.server();
        UserManager.getInstance().logout();
        UserSession.getInstance().setUserProfile(null);
        UserSession.getInstance().setAuthMode(null);
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
    }

    @Test
    public void firstRunShowsTheIntroOnceThenTheLoginScreen() {
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = mainOn(1);
        click(main, R.id.submitLoginButton);
        Intent introIntent = next(main, IntroActivity.class);

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        View footer = intro.findViewById(R.id.FooterFrameLayoutOnBoarding);
        StandIn.await("the slides after the video", () -> footer.getVisibility() == View.VISIBLE);
        ViewPager pager = intro.findViewById(R.id.viewPagerOnBoarding);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        for (int page = 2; page >= 0; page--) {
            click(intro, R.id.ButtonIntroNext);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(View.VISIBLE, intro.findViewById(R.id.ButtonIntroSkip).getVisibility());
        }
        click(intro, R.id.ButtonIntroNext);
        awaitResult(intro, Activity.RESULT_OK);

        shadowOf(main).receiveResult(introIntent, Activity.RESULT_OK, null);
        next(main, LoginActivity.class);
        click(main, R.id.submitLoginButton);
        next(main, LoginActivity.class);
    }
}
