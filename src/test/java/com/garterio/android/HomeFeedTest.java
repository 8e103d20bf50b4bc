package com.garterio.android;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.fragment.MainFragment;
import com.garterio.android.ui.model.search.Meal;
import com.garterio.android.ui.model.search.SearchSituation;
import com.garterio.android.ui.model.venue.VenueType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: header, ad slots, hot venues, magazine, search box and quick chips. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private static MainActivity openHome() {
        StandIn.server();
        HomeSupport.guest();
        HomeSupport.tutorialsSeen();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await("the home feed", () -> texts(page(main, MainFragment.class)).containsAll(
                java.util.Arrays.asList("Golestan Kitchen", "New in town")));
        return main;
    }

    private static SearchSituation situation(Intent intent) {
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return (SearchSituation) intent.getSerializableExtra("EXTRA_SITUATION_BODY");
    }

    /** The chip of the quick-filter row at that position whose tag is of that kind. */
    private static View chip(View home, int row, Class<?> kind) {
        RecyclerView chips = home.findViewById(R.id.searchMiniFilterRecyclerViewMain);
        ViewGroup rowView = (ViewGroup) chips.findViewHolderForAdapterPosition(row).itemView;
        for (int i = 0; i < rowView.getChildCount(); i++) {
            if (kind.isInstance(rowView.getChildAt(i).getTag())) {
                return rowView.getChildAt(i);
            }
        }
        throw new AssertionError("no chip in row " + row);
    }

    @Test
    public void homeShowsTheFeedAndItsTapsOpenTheirScreens() {
        MainActivity main = openHome();
        View home = page(main, MainFragment.class);
        StandIn.await("header image and both ad slots", () ->
                ((ImageView) home.findViewById(R.id.bannerImageViewMain)).getDrawable() != null
                        && home.findViewById(R.id.firstBanner).getVisibility() == View.VISIBLE
                        && home.findViewById(R.id.promotionContainerMain).getVisibility() == View.VISIBLE);

        RecyclerView hot = home.findViewById(R.id.hotVenuesRecyclerView);
        assertEquals(3, hot.getAdapter().getItemCount());
        View golestan = hot.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(golestan).contains("Golestan Kitchen"));
        golestan.performClick();
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("v1", venue.getStringExtra("id"));

        RecyclerView mag = home.findViewById(R.id.magArticlesRecyclerView);
        mag.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals(StandIn.server().baseUrl() + "web/mag/2", article.getDataString());

        home.findViewById(R.id.searchEditTextMain).performClick();
        SearchSituation typing = situation(shadowOf(main).getNextStartedActivity());
        assertTrue(typing.becomeReadyForSearchQuery);
        assertFalse(typing.shouldSearch);

        View typeChip = chip(home, 0, VenueType.class);
        typeChip.performClick();
        SearchSituation byType = situation(shadowOf(main).getNextStartedActivity());
        assertTrue(byType.shouldSearch);
        assertEquals(java.util.Collections.singletonList(typeChip.getTag()), byType.filterBody.types);

        View mealChip = chip(home, 1, Meal.class);
        mealChip.performClick();
        SearchSituation byMeal = situation(shadowOf(main).getNextStartedActivity());
        assertTrue(byMeal.shouldSearch);
        assertEquals(java.util.Collections.singletonList(mealChip.getTag()), byMeal.filterBody.mealTime);
        assertTrue(byMeal.filterBody.types.isEmpty());
    }

    @Test
    public void promotionSlotRotatesThroughItsAds() {
        MainActivity main = openHome();
        View promotion = page(main, MainFragment.class).findViewById(R.id.secondBanner).findViewById(R.id.promotionImageView);
        StandIn.await("the promotion slot", () -> promotion.hasOnClickListeners());
        promotion.performClick();
        String first = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
        String[] next = new String[1];
        StandIn.await("the next ad after 7 seconds", () -> {
            promotion.performClick();
            next[0] = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
            return !next[0].equals(first);
        });
        assertNotNull(next[0]);
    }
}
