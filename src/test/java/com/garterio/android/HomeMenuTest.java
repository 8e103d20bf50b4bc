package com.garterio.android;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garterio.android.HomeSupport.opened;
import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.HomeSupport.tap;
import static org.junit.Assert.assertEquals;

/** The app-menu tab: its header for a guest and for a user, and what each menu row opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private static View openMenu(MainActivity main) {
        HomeSupport.clickTab(main, 0);
        // The menu is ready once a row labelled Club shows.
        StandIn.await("the menu rows", () -> StandIn.texts(page(main, AppMenuFragment.class)).contains("Club"));
        return page(main, AppMenuFragment.class);
    }

    /** What each menu row opened, tapped in turn. */
    private static List<String> tapRows(MainActivity main) {
        RecyclerView rows = page(main, AppMenuFragment.class).findViewById(R.id.recyclerViewMenuItems);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A final copy of the index is needed because the lambda below captures it.
            int row = i;
            // Scrolling first brings later rows into view, so they get a view holder that can be
            // tapped.
            rows.scrollToPosition(row);
            StandIn.await("menu row " + row, () -> rows.findViewHolderForAdapterPosition(row) != null);
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
            opened.add(opened(main));
        }
        return opened;
    }

    @Test
    public void guestHeaderLeadsToLoginAndRowsOpenTheirScreens() {
        MainActivity main = HomeSupport.openMain(null);
        View menu = openMenu(main);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linearLayoutGuestHeader).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.linearLayoutUserHeader).getVisibility());
        tap(menu.findViewById(R.id.buttonHeaderRegisterAndLogin));
        assertEquals("LoginActivity", opened(main));

        // the links' addresses are the string resources' values; settings is no row for a guest
        assertEquals(Arrays.asList("ClubActivity", main.getString(R.string.mag_url), "AskForLoginDialog", "AskForLoginDialog",
                "ContactUsActivity", "market://details?id=" + main.getPackageName(), main.getString(R.string.ads_url),
                "AskForLoginDialog"), tapRows(main));
    }

    @Test
    public void userHeaderShowsCoinsAndUnreadCountAndLeadsToProfileNotificationsAndCoins() {
        String[] me = HomeSupport.signUp("Mina", "Menu");
        // Another user following this one is what the awaited badge of 1 counts.
        HomeSupport.call("POST", "users/follow", HomeSupport.signUp("Farid", "Fan")[1], HomeSupport.json("targetUserId", me[0]));
        MainActivity main = HomeSupport.openMain(me[2]);
        View menu = openMenu(main);
        TextView name = menu.findViewById(R.id.textViewHeaderUserName);
        NotificationBadge badge = menu.findViewById(R.id.notificationBadge);
        StandIn.await("the user's header", () -> "Mina Menu".contentEquals(name.getText()) && "1".contentEquals(badge.getTextView().getText()));
        assertEquals(StandIn.server().user(me[2]).get("coins").getAsString(),
                ((TextView) menu.findViewById(R.id.textViewHeaderUserCoins)).getText().toString());

        StandIn.tap(menu.findViewById(R.id.linearLayoutUserHeader));
        assertEquals("ProfileActivity", opened(main));
        tap(menu.findViewById(R.id.imageButtonNotificationToolbar));
        assertEquals("NotificationActivity", opened(main));
        tap(menu.findViewById(R.id.textViewHeaderUserCoins));
        assertEquals("CoinScoresActivity", opened(main));

        List<String> rows = tapRows(main);
        // For a user, rows 2 and 3 open the screens that a guest was asked to log in for. Rows 7
        // and 8 are the store and the settings row, which a guest does not have.
        assertEquals(Arrays.asList("AddNewVenueActivity", "ContactsActivity"), rows.subList(2, 4));
        assertEquals(Arrays.asList("StoreActivity", "SettingsActivity"), rows.subList(7, 9));
    }
}
