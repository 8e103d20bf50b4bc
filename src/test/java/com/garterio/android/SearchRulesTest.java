/*
 * Checks rules the other search tests build on. The toolbar cancel first clears a typed query back
 * to the offers and only then leaves. The search screen's own price, facility, open-now and type
 * toggles search at once, and their filter is gone from SearchManager once search finishes. A
 * guest who taps the favourite-list filter is sent to log in, and backing out unchanged starts no
 * search. The city screen narrows its list as text is typed, ignoring brackets and quotes.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.ui.activity.CitySearchActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.model.search.ExtraFilter;
import com.garterio.android.ui.view.ClickExpandableView;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.garterio.android.SearchFiltersScreenTest.filterScreen;
import static com.garterio.android.SearchSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the search jobs rest on: the cancel button, the screen's own toggles, guests and the list filters, the city list's filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
    @Rule
    public final TestRule state = state();

    @Test
    public void cancelClearsTheQueryBackToTheOffersThenLeavesSearch() {
        SearchActivity search = openSearchAtDefaultCity();
        search(search, "pizza");
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        StandIn.await("the result", () -> results(list).equals(Collections.singletonList("Roma Pizza")));

        reach(search.findViewById(R.id.cancelButtonToolbar));
        // The first cancel empties the box and shows the offers while the screen stays open; only
        // the second cancel finishes it.
        assertEquals("", text(search, R.id.searchEditText));
        assertTrue(shown(search, R.id.searchOffersContainer));
        reach(search.findViewById(R.id.cancelButtonToolbar));
        assertTrue(search.isFinishing());
    }

    @Test
    public void theScreensOwnTogglesSearchAtOnceAndLeavingSearchDropsThem() {
        StandIn.server().advanceToHour(14); // Night Owl Cafe opens at six
        SearchActivity search = tehranResults();
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        RecyclerView chips = search.findViewById(R.id.searchExtraFiltersRecyclerView);
        StandIn.await("the chips over a typed search's results", chips::isShown);
        tap(search.findViewById(R.id.mapOrListToggleButton)); // to the map and back: still one More chip
        tap(search.findViewById(R.id.mapOrListToggleButton));
        StandIn.await("the chips again", chips::isShown);
        // Going to the map and back must not add a second MORE chip: exactly one is counted among
        // the adapter's items.
        assertEquals(1, ((FastItemAdapter<ExtraFilter>) chips.getAdapter()).getAdapterItems().stream().filter(chip -> chip.itemtype == ExtraFilter.Type.MORE).count());

        ClickExpandableView price = search.findViewById(R.id.priceToggleFilter);
        tap(price.getChildViews().get(3)); // "$"
        StandIn.await("the economical venue", () -> results(list).equals(Collections.singletonList("Night Owl Cafe")));
        ToggleButton outdoor = (ToggleButton) ((ClickExpandableView) search.findViewById(R.id.facilitiesToggleFilter)).getChildViews().get(0);
        tap(outdoor);
        assertTrue(outdoor.isChecked());
        // Outdoor on top of the "$" price leaves nothing, and tapping it off restores the single
        // result, so a toggle removes its filter as well as adding it.
        StandIn.await("no outdoor venue", () -> shown(search, R.id.searchEmptyViewContainer));
        tap(outdoor); // and the facility's filter is removed again
        StandIn.await("the economical venue again", () -> results(list).equals(Collections.singletonList("Night Owl Cafe")));
        tap(search.findViewById(R.id.isOpenedNowToggleButtonFilter));
        // Open now at 14:00 also excludes Night Owl Cafe, the only venue left, so the list turns
        // empty.
        StandIn.await("nothing open", () -> shown(search, R.id.searchEmptyViewContainer));

        ClickExpandableView types = search.findViewById(R.id.venueTypeToggleFilter);
        tap(types.getChildViews().get(2)); // coffee shops: not restaurants, so no chips
        assertFalse(chips.isShown());

        search.finish(); // leaving search (Robolectric's back press marks the screen finished without calling finish())
        assertFalse(SearchManager.getInstance().getPendingFilter().hasFilter());
    }

    @Test
    public void aGuestIsAskedToLogInForListFiltersAndLeavingUnchangedStartsNoSearch() {
        SearchActivity search = tehranResults();
        filterScreen(search, filters -> {
            ToggleButton favourites = filters.findViewById(R.id.favoriteListToggleButton);
            // For a guest the toggle is refused: the login dialog is started and the toggle stays
            // unchecked.
            tap(favourites);
            nextStarted(filters, AskForLoginDialog.class);
            assertFalse(favourites.isChecked());
            // With nothing changed, the apply button shows no text.
            assertEquals("", text(filters, R.id.applyFilterButtonToolbar));
            tap(filters.findViewById(R.id.backButtonToolbar));
        });
        // Backing out of an unchanged filter screen shows no loading view and keeps the same three
        // results.
        assertFalse(shown(search, R.id.searchLoadingViewContainer));
        assertEquals(3, results(search.findViewById(R.id.searchResultListRecyclerView)).size());
    }

    @Test
    public void theCityListNarrowsAsTypedBracketsAndQuotesAside() {
        CitySearchActivity cities = build(new Intent(RuntimeEnvironment.getApplication(), CitySearchActivity.class), CitySearchActivity.class);
        RecyclerView rows = cities.findViewById(R.id.searchResultListRecyclerView);
        StandIn.await("the cities", () -> StandIn.texts(rows).size() == 3);
        SearchView box = cities.findViewById(R.id.searchCityEditText);
        // The text starts with a bracket and a quote, then lower-case "shi", yet it matches
        // "Shiraz", so both the symbols and letter case are disregarded when filtering.
        box.setQuery("(\"shi", false);
        StandIn.await("Shiraz alone", () -> StandIn.texts(rows).equals(Collections.singletonList("Shiraz")));
        // An empty query brings back all three cities in their original order.
        box.setQuery("", false);
        StandIn.await("every city", () -> StandIn.texts(rows).equals(Arrays.asList("Tehran", "Shiraz", "Isfahan")));
    }
}
