/*
 * Robolectric tests of the notification inbox and the unread badge. Notifications are produced by
 * one user following another through the app's REST calls. signUp goes through SMS sending and
 * code verification, using the code read from StandIn.server(), and then sign-up. logIn maps a
 * user id back to its username through the server's users snapshot. Each test signs up, follows as
 * other users, and logs back in as the reader before opening screens. menu builds MainActivity and
 * selects its menu tab, and openInbox taps the bell and builds the NotificationActivity that the
 * tap started.
 */
package com.garterio.android;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.follow.FollowBody;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.NotificationActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inbox behind the menu's bell and the unread badge, filled by other users' actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTransport.class, instrumentedPackages = "com.google.firebase.iid")
public class NotificationInboxTest {
    /**
     * Counts sign-ups in this JVM; together with part of nanoTime, it keeps each login name
     * distinct.
     */
    private static int users;

    @Before
    public void standIn() {
        HomeSupport.session(null); // the coach marks seen: a coach mark left laying out breaks the next test's start
    }

    static GarterioService api() {
        return RestClient.getInstance().getGarterioService();
    }

    /** Signs a user up through the app's calls, with a verified mobile; returns the user's id. */
    static String signUp(String name) {
        // Logs out first, so no earlier user is logged in while the sign-up calls run.
        UserManager.getInstance().logout();
        // For example, name "Fan" as the third sign-up, with nanoTime % 100000 equal to 4242,
        // gives "Fan3n4242".
        String login = name + (++users) + "n" + System.nanoTime() % 100000;
        // The mobile is derived from the login: the absolute hash modulo 10,000,000, padded to
        // seven digits. A remainder of 12345 gives "09390012345".
        String mobile = "0939" + String.format("%07d", Math.abs(login.hashCode()) % 10000000);
        SMSMessageBody sms = new SMSMessageBody();
        sms.setPhoneNumber(mobile);
        api().sendSmsToUser(sms).blockingFirst();
        IsVerificationCodeMatch code = new IsVerificationCodeMatch();
        code.setNumber(mobile);
        // The code is read from the server for this mobile, after sendSmsToUser has asked for one.
        code.setVerificationCode(StandIn.server().smsCode(mobile));
        api().IsMobileVerificationCodeMatch(code).blockingFirst();
        UserInfo info = new UserInfo();
        info.username = login;
        info.firstName = name;
        info.lastName = "Tester";
        info.mobile = mobile;
        info.passwordHash = SessionUtils.md5Hex("secret");
        api().signUp(info).blockingFirst();
        // Returns the server's user id, not the login; logIn maps it back.
        return StandIn.server().user(login).get("userId").getAsString();
    }

    static void logIn(String userId) {
        // Scans every user; if several match, the last match wins, and login stays null when the
        // id is unknown.
        String login = null;
        for (JsonElement user : StandIn.server().snapshot("users").getAsJsonArray()) {
            if (userId.equals(user.getAsJsonObject().get("userId").getAsString())) {
                login = user.getAsJsonObject().get("username").getAsString();
            }
        }
        List<Object> done = new ArrayList<>();
        // Both success and error are added to done, so the wait ends either way. The assertion on
        // getUserId then tells whether the login worked.
        UserManager.getInstance().login(login, "secret").subscribe(done::add, done::add);
        StandIn.await("the login", () -> !done.isEmpty());
        assertEquals(userId, UserManager.getInstance().getUserId());
    }

    /** The follower logs in and follows the user (a notification for the user). */
    static void follows(String follower, String userId) {
        logIn(follower);
        // The follow runs as the follower, because logIn has just switched the session to that
        // user.
        api().follow(new FollowBody(userId)).blockingFirst();
    }

    static int unread() {
        // Counts unread notifications for whoever is logged in at the time of the call.
        return api().getNotificationCount(UserManager.getInstance().getUserId()).blockingFirst().totalUnread;
    }

    /** The main screen with its menu tab chosen, as the user taps it. */
    static ActivityController<MainActivity> menu() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View pager = main.get().findViewById(R.id.viewPager);
        ((TabLayout) ((ViewGroup) pager.getParent()).getChildAt(1)).getTabAt(0).view.performClick();
        StandIn.await("the menu", () -> main.get().findViewById(R.id.recyclerViewMenuItems).isShown());
        return main;
    }

    static NotificationActivity openInbox(MainActivity main) {
        View bell = main.findViewById(R.id.imageButtonNotificationToolbar);
        StandIn.await("the menu's bell", bell::isShown);
        bell.performClick();
        // The bell tap starts NotificationActivity, which is then built from that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
    }

    static List<String> shown(android.app.Activity activity) {
        return StandIn.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void theBellOpensTheInboxOfOthersActionsMarksThemReadAndAPullShowsNewOnes() throws Exception {
        String me = signUp("Reader");
        String fan = signUp("Fan");
        follows(fan, me);
        // follows left the fan logged in, so the reader logs back in before opening the inbox.
        logIn(me);

        NotificationActivity inbox = openInbox(menu().get());
        StandIn.await("the follow in the inbox", () -> shown(inbox).contains("Fan Tester followed you"));
        // Opening the inbox marks its notifications as read, so the server's unread count drops to
        // 0.
        assertEquals(0, unread());

        String other = signUp("Other");
        follows(other, me);
        logIn(me);
        // Another follow arrives while the inbox is open; only a pull to refresh is expected to
        // show it.
        pull(inbox.findViewById(R.id.swipeRefreshNotification));
        StandIn.await("the new follow after the pull", () -> shown(inbox).contains("Other Tester followed you"));
        assertTrue(shown(inbox).contains("Fan Tester followed you"));
        assertEquals(0, unread());
    }

    @Test
    public void theMenuBadgeFollowsTheUnreadCount() {
        String me = signUp("Counted");
        follows(signUp("First"), me);
        follows(signUp("Second"), me);
        logIn(me);

        ActivityController<MainActivity> main = menu();
        View badge = main.get().findViewById(R.id.notificationBadge);
        // Two follows give two unread notifications, which the badge must show as "2".
        StandIn.await("the badge to show 2", () -> StandIn.texts(badge).contains("2"));

        NotificationActivity inbox = openInbox(main.get());
        StandIn.await("the inbox", () -> shown(inbox).contains("First Tester followed you"));
        // Pausing through resuming main is what returning from the inbox does; the badge must then
        // be empty.
        main.pause().stop().restart().start().resume();
        StandIn.await("the badge to clear", () -> StandIn.texts(badge).isEmpty());
    }

    @Test
    public void theInboxIsOnlyForALoggedInUser() {
        UserManager.getInstance().logout();
        MainActivity guest = menu().get();
        // As a guest, the menu shows the guest header and hides both the bell and the badge.
        assertTrue(guest.findViewById(R.id.linearLayoutGuestHeader).isShown());
        assertEquals(View.GONE, guest.findViewById(R.id.imageButtonNotificationToolbar).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.notificationBadge).getVisibility());

        logIn(signUp("Expired"));
        MainActivity main = menu().get();
        // Logging out after main is built leaves the bell visible, so the inbox opens with no
        // session; the result must be a refusal toast and an empty list.
        UserManager.getInstance().logout();
        NotificationActivity inbox = openInbox(main);
        StandIn.await("the refusal", () -> "Please log in".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) inbox.findViewById(R.id.recyclerViewNotification)).getAdapter().getItemCount());
    }

    /** A finger pulls the list down from its top; the spinner's animation then ends, as it does
     *  on a device (Robolectric does not run legacy view animations: robolectric#5375). */
    static void pull(ViewGroup layout) throws Exception {
        // All events share down time t. Each move comes 10 ms later and 80 px lower, so ten moves
        // carry the finger from y 10 to 810, where it is lifted.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 810, 0));
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        // onAnimationEnd is called only on children that have an animation set; the others are
        // left alone.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                ended.invoke(layout.getChildAt(i));
            }
        }
    }
}
