package com.garterio.android;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.AddNewVenueActivity;
import com.garterio.android.ui.activity.ClubActivity;
import com.garterio.android.ui.activity.CoinScoresActivity;
import com.garterio.android.ui.activity.ContactUsActivity;
import com.garterio.android.ui.activity.ContactsActivity;
import com.garterio.android.ui.activity.LoginActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.NotificationActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.SettingsActivity;
import com.garterio.android.ui.activity.StoreActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.garterio.android.utils.TutorialPreferences;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The app-menu tab: its header for a guest and for a user, and what each menu row opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private static MainActivity openMenu() {
        HomeSupport.tutorialsSeen();
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeSupport.clickTab(main, 0);
        StandIn.await("the menu rows", () -> texts(page(main, AppMenuFragment.class)).contains("Club"));
        return main;
    }

    /** Taps each menu row in turn; what each one opened (screen class or link). */
    private static List<String> tapRows(MainActivity main) {
        RecyclerView rows = page(main, AppMenuFragment.class).findViewById(R.id.recyclerViewMenuItems);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            int row = i;
            rows.scrollToPosition(row);
            StandIn.await("menu row " + row, () -> rows.findViewHolderForAdapterPosition(row) != null);
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.add(next.getComponent() != null ? next.getComponent().getShortClassName()
                    .replaceFirst(".*\\.", "") : next.getDataString());
        }
        return opened;
    }

    @Test
    public void guestHeaderLeadsToLoginAndRowsOpenTheirScreens() {
        StandIn.server();
        HomeSupport.guest();
        MainActivity main = openMenu();
        View menu = page(main, AppMenuFragment.class);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linearLayoutGuestHeader).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.linearLayoutUserHeader).getVisibility());
        assertFalse(texts(menu).contains("Settings"));

        HomeSupport.tap(menu.findViewById(R.id.buttonHeaderRegisterAndLogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String login = AskForLoginDialog.class.getSimpleName();
        assertEquals(Arrays.asList(ClubActivity.class.getSimpleName(), "http://" + main.getString(R.string.mag_url), login, login,
                ContactUsActivity.class.getSimpleName(), "market://details?id=" + main.getPackageName(),
                "http://" + main.getString(R.string.ads_url), login), tapRows(main));
    }

    @Test
    public void userHeaderShowsCoinsAndUnreadCountAndLeadsToProfileNotificationsAndCoins() {
        StandIn.server();
        String[] me = HomeSupport.signUp("Mina", "Menu");
        String[] fan = HomeSupport.signUp("Farid", "Fan");
        HomeSupport.call("POST", "users/follow", fan[1], HomeSupport.json("targetUserId", me[0]));
        HomeSupport.logIn(me[2]);
        MainActivity main = openMenu();
        View menu = page(main, AppMenuFragment.class);
        NotificationBadge badge = menu.findViewById(R.id.notificationBadge);
        StandIn.await("the user's header", () -> "Mina Menu".equals(((TextView) menu.findViewById(R.id.textViewHeaderUserName)).getText().toString())
                && "1".contentEquals(badge.getTextView().getText()));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linearLayoutUserHeader).getVisibility());
        assertEquals(StandIn.server().user(me[2]).get("coins").getAsString(),
                ((TextView) menu.findViewById(R.id.textViewHeaderUserCoins)).getText().toString());

        menu.findViewById(R.id.linearLayoutUserHeader).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        HomeSupport.tap(menu.findViewById(R.id.imageButtonNotificationToolbar));
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        HomeSupport.tap(menu.findViewById(R.id.textViewHeaderUserCoins));
        assertEquals(CoinScoresActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        List<String> opened = tapRows(main);
        assertEquals(9, opened.size());
        assertEquals(Arrays.asList(AddNewVenueActivity.class.getSimpleName(), ContactsActivity.class.getSimpleName()), opened.subList(2, 4));
        assertEquals(Arrays.asList(StoreActivity.class.getSimpleName(), SettingsActivity.class.getSimpleName()), opened.subList(7, 9));
    }
}
