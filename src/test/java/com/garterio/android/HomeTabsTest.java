/*
 * Drives MainActivity under Robolectric through HomeSupport. The first test opens the screen as a
 * guest, taps the four tabs by index and checks which fragment page each one shows, then presses
 * back. The second signs a user up and sets StandIn.server().reachable to false while the screen
 * first loads, so the overlay holding R.id.backgroundViewDialog appears. It then restores
 * reachability, taps the overlay's submit button, builds the next MainActivity from the intent
 * that was started and waits for the home feed.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garterio.R;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.garterio.android.ui.fragment.ListsFragment;
import com.garterio.android.ui.fragment.MainFragment;
import com.garterio.android.ui.fragment.TimeLineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.HomeSupport.clickTab;
import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's four tabs and back on it; the no-internet view and its retry. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void tabsSwitchPagesAndBackClosesTheApp() {
        // openMain(null) logs out and opens the screen as a guest, which is why the timeline tab
        // below shows its login container instead of a feed.
        MainActivity main = HomeSupport.openMain(null);
        StandIn.await("hot venues on the home tab", () -> texts(page(main, MainFragment.class)).contains("Golestan Kitchen"));
        // clickTab waits until the ViewPager's current item equals the index. By the asserts,
        // index 0 is the menu, 1 the timeline, 2 the lists and 3 the home page again.
        clickTab(main, 0);
        assertTrue(texts(page(main, AppMenuFragment.class)).contains("Club"));
        clickTab(main, 1);
        assertEquals(View.VISIBLE, page(main, TimeLineFragment.class).findViewById(R.id.linearLayoutLoginContainer).getVisibility());
        clickTab(main, 2);
        assertTrue(page(main, ListsFragment.class).isShown());
        clickTab(main, 3);
        assertTrue(page(main, MainFragment.class).isShown());

        // Back on the home tab finishes the activity, and the result stays RESULT_CANCELED because
        // no result is set.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(main).getResultCode());
    }

    /** The view BaseActivity lays over the content when a call can't reach the server. */
    private static View noInternetView(MainActivity main) {
        // Each direct child of android.R.id.content is searched, and the child holding
        // R.id.backgroundViewDialog is returned. The result is null while no such overlay exists,
        // so callers must check for null first.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).findViewById(R.id.backgroundViewDialog) != null) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void unreachableServerShowsNoInternetAndRetryLoadsTheScreenAgain() {
        HomeSupport.session(HomeSupport.signUp("Nima", "Offline")[2]);
        // The flag is set before the activity is built so its first calls fail. The finally block
        // resets it even when the await or assert throws, so the retry and later tests can reach
        // the server.
        StandIn.server().reachable = false;
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // noInternetView is called twice because the overlay may not exist yet; the null check
            // must come first.
            StandIn.await("the no-internet view", () -> noInternetView(main) != null && noInternetView(main).isShown());
            assertEquals(View.GONE, page(main, MainFragment.class).findViewById(R.id.hotVenuesContainerMain).getVisibility());
        } finally {
            StandIn.server().reachable = true;
        }
        // The retry is tapped only after reachable is true again, so the reload can succeed.
        noInternetView(main).findViewById(R.id.submitButton).performClick();

        // The retry finishes this activity and records a start intent. Robolectric does not launch
        // that intent, so the test builds the new MainActivity from it.
        assertTrue(main.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        MainActivity reloaded = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        StandIn.await("the home feed after retry", () -> texts(page(reloaded, MainFragment.class)).contains("Golestan Kitchen"));
    }
}
