/*
 * Opens the home tab as a guest and checks what its header, ad slots, hot venues, magazine, search
 * box, quick-filter chips and around-me button show or start. Each tap is followed by reading the
 * intent that the main screen started. Search taps are read back as the SearchSituation that was
 * passed to the search screen, so the tests assert on the requested query state and filters rather
 * than on the search screen itself.
 */
package com.garterio.android;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.MainFragment;
import com.garterio.android.ui.model.search.Meal;
import com.garterio.android.ui.model.search.SearchSituation;
import com.garterio.android.ui.model.venue.VenueType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.garterio.android.HomeSupport.opened;
import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: header, ad slots, hot venues, magazine, search box, quick chips, around me. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private static MainActivity openHome() {
        MainActivity main = HomeSupport.openMain(null);
        // The feed loads asynchronously, so the test waits for both a venue name and a section
        // title to show.
        StandIn.await("the home feed", () -> texts(page(main, MainFragment.class)).containsAll(Arrays.asList("Golestan Kitchen", "New in town")));
        return main;
    }

    /** What the search screen that the home tab opened was asked to do. */
    private static SearchSituation search(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The greedy pattern drops everything up to the last dot, so ".ui.activity.SearchActivity"
        // becomes "SearchActivity".
        assertEquals("SearchActivity", intent.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
        return (SearchSituation) intent.getSerializableExtra("EXTRA_SITUATION_BODY");
    }

    /** A chip of the quick-filter row whose tag is of that kind. */
    private static View chip(View home, int row, Class<?> kind) {
        RecyclerView chips = home.findViewById(R.id.searchMiniFilterRecyclerViewMain);
        ViewGroup rowView = (ViewGroup) chips.findViewHolderForAdapterPosition(row).itemView;
        // The loop has no bound. If no child's tag is of the kind, getChildAt returns null past
        // the last child and getTag throws.
        for (int i = 0; ; i++) {
            if (kind.isInstance(rowView.getChildAt(i).getTag())) {
                return rowView.getChildAt(i);
            }
        }
    }

    @Test
    public void homeShowsTheFeedAndItsTapsOpenTheirScreens() {
        MainActivity main = openHome();
        View home = page(main, MainFragment.class);
        // The header image and both ad slots fill in asynchronously, so the test waits for all
        // three.
        StandIn.await("header image and both ad slots", () -> ((ImageView) home.findViewById(R.id.bannerImageViewMain)).getDrawable() != null
                && home.findViewById(R.id.firstBanner).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.promotionContainerMain).getVisibility() == View.VISIBLE);

        RecyclerView hot = home.findViewById(R.id.hotVenuesRecyclerView);
        assertEquals(3, hot.getAdapter().getItemCount());
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The test peeks before opened(main) reads the intent, so the venue id extra can still be
        // checked.
        Intent venue = shadowOf(main).peekNextStartedActivity();
        assertEquals("VenueActivity", opened(main));
        assertEquals("v1", venue.getStringExtra("id"));

        ((RecyclerView) home.findViewById(R.id.magArticlesRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(StandIn.server().baseUrl() + "web/mag/2", opened(main));

        home.findViewById(R.id.searchEditTextMain).performClick();
        SearchSituation typing = search(main);
        // Tapping the search box readies a query but does not run a search.
        assertTrue(typing.becomeReadyForSearchQuery);
        assertFalse(typing.shouldSearch);

        View type = chip(home, 0, VenueType.class);
        type.performClick();
        SearchSituation byType = search(main);
        assertTrue(byType.shouldSearch);
        // A type chip searches at once, with the chip's tag as the only type.
        assertEquals(Collections.singletonList(type.getTag()), byType.filterBody.types);

        View meal = chip(home, 1, Meal.class);
        meal.performClick();
        SearchSituation byMeal = search(main);
        assertEquals(Collections.singletonList(meal.getTag()), byMeal.filterBody.mealTime);
        // A meal chip filters by meal time alone, with no types set.
        assertTrue(byMeal.shouldSearch && byMeal.filterBody.types.isEmpty());
    }

    @Test
    public void aroundMeAsksForLocationThenSearchesNearby() {
        MainActivity main = openHome();
        // Location permission is granted beforehand, so the button goes straight on to search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        page(main, MainFragment.class).findViewById(R.id.aroundMeButtonMain).performClick();
        // The search does not start at once, so the test waits until some screen has been queued.
        StandIn.await("the search near me", () -> shadowOf(main).peekNextStartedActivity() != null);
        SearchSituation near = search(main);
        // The nearby search forces a fresh location and runs immediately.
        assertTrue(near.forceUpdateLocation && near.shouldSearch);
    }

    @Test
    public void promotionSlotRotatesThroughItsAds() {
        MainActivity main = openHome();
        View promotion = page(main, MainFragment.class).findViewById(R.id.secondBanner).findViewById(R.id.promotionImageView);
        StandIn.await("the promotion slot", promotion::hasOnClickListeners);
        promotion.performClick();
        String first = opened(main);
        // The slot is tapped repeatedly until it opens something other than its first ad, which
        // the label expects within seven seconds.
        StandIn.await("another ad 7 seconds later", () -> {
            promotion.performClick();
            return !opened(main).equals(first);
        });
    }
}
