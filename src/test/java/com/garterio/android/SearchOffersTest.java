/*
 * Covers what search shows before and around a query. The offers landing shows its ad and built-in
 * lists. A restaurant search is then started the way the home tab starts it: the campaign's venues
 * come ahead of the results and extra filter chips appear. Tapping a style chip filters by that
 * style, tapping it again removes the filter, and the last chip opens the full filter screen.
 */
package com.garterio.android;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.FilterActivity;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.model.search.ExtraFilter;
import com.garterio.android.ui.model.search.SearchFilterBody;
import com.garterio.android.ui.model.search.SearchSituation;
import com.garterio.android.ui.model.venue.VenueType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.garterio.android.SearchSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the offers landing, the campaign's results and the extra filter chips. */
@RunWith(RobolectricTestRunner.class)
public class SearchOffersTest {
    @Rule
    public final TestRule state = state();

    @Test
    public void theLandingShowsTheOffersAdAndTheBuiltInLists() {
        SearchActivity search = openSearch();
        RecyclerView lists = search.findViewById(R.id.searchOffersRecyclerView);
        StandIn.await("the built-in lists", () -> StandIn.texts(lists).containsAll(Arrays.asList("Best of week", "Discounts", "Club members")));
        StandIn.await("the offers ad", () -> shown(search, R.id.promotionContainerMain));

        tap(search.findViewById(R.id.promotionContainerMain));
        assertTrue(nextStarted(search, Intent.ACTION_VIEW).getDataString().endsWith("/web/offers"));
        tap(lists.getChildAt(StandIn.texts(lists).indexOf("Discounts")));
        // The Discounts row opens list details with its list object as JSON whose url field is
        // "offers".
        assertTrue(nextStarted(search, ListDetailsActivity.class).getStringExtra("list_object").contains("\"url\":\"offers\""));
    }

    @Test
    public void theCampaignsVenuesComeFirstAndAnExtraChipSearchesItsStyleUntilTappedAgain() {
        deviceAt(35.700, 51.400); // near me in Tehran: Tehran's campaign venues
        SearchSituation restaurants = new SearchSituation(); // as the home tab's restaurant button opens search
        restaurants.shouldSearch = true;
        restaurants.filterBody = new SearchFilterBody();
        restaurants.filterBody.types.add(VenueType.RESTAURANT);
        SearchActivity search = build(SearchActivity.createIntent(RuntimeEnvironment.getApplication(), restaurants), SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        // results() holds only the restaurants, while titles() also includes the campaign rows:
        // Night Owl Cafe is second in titles but is not among the results.
        StandIn.await("the restaurants", () -> results(list).equals(Arrays.asList("Golestan Kitchen", "Roma Pizza", "Hafez Garden")));
        assertEquals(Arrays.asList("Golestan Kitchen", "Night Owl Cafe"), titles(list).subList(0, 2));
        // Row 1 is Night Owl Cafe, whose venue screen is started with the id v3.
        tapRow(list, 1);
        assertEquals("v3", nextStarted(search, VenueActivity.class).getStringExtra("id"));

        RecyclerView chips = search.findViewById(R.id.searchExtraFiltersRecyclerView);
        StandIn.await("the chips", () -> chips.isShown() && StandIn.texts(chips).contains("Italian"));
        tap(((ExtraFilter.ViewHolder) chips.getChildViewHolder(chips.getChildAt(StandIn.texts(chips).indexOf("Italian")))).borderImageView);
        StandIn.await("the style's venues", () -> results(list).equals(Collections.singletonList("Roma Pizza")));
        // The chip's style counts as one filter in the badge; after the second tap the badge reads
        // "0".
        assertEquals("1", text(search, R.id.filterButtonCount));
        tap(((ExtraFilter.ViewHolder) chips.getChildViewHolder(chips.getChildAt(StandIn.texts(chips).indexOf("Italian")))).borderImageView);
        StandIn.await("no filter left: every venue again", () -> results(list).contains("Night Owl Cafe"));
        assertEquals("0", text(search, R.id.filterButtonCount));

        reach(chips.getChildAt(chips.getChildCount() - 1)); // the last chip: more filters
        nextStarted(search, FilterActivity.class);
    }
}
