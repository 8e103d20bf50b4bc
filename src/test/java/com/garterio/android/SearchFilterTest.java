/*
 * Drives the SearchManager singleton directly, with no screen involved: each test sets a city and
 * some filters, runs a search and compares the venue card titles it returns. setUp resets the
 * singleton and its page before each test. titles() blocks until the search has emitted an item,
 * so every assertion sees finished results.
 */
package com.garterio.android;

import com.garterio.android.advertising.SearchManager;
import com.garterio.android.ui.model.search.City;
import com.garterio.android.ui.model.search.SearchItem;
import com.garterio.android.ui.model.search.SelectedLocation;
import com.garterio.android.ui.model.venue.rating.FeatureValues;
import com.garterio.android.ui.model.venue.VenueCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search body sent to the server is built from the filters chosen in SearchManager. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {
    private SearchManager manager;

    @Before
    public void setUp() {
        StandIn.server();
        SearchManager.reset();
        manager = SearchManager.getInstance();
        manager.resetPage();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // A one-element array lets the subscribe lambda store the item, because a local variable
        // captured by a lambda must be effectively final.
        SearchItem[] result = new SearchItem[1];
        manager.search(RuntimeEnvironment.getApplication()).subscribe(item -> result[0] = item);
        // Waiting here is needed because result[0] stays null until the subscription delivers an
        // item, and reading its cards earlier would fail.
        StandIn.await("search results", () -> result[0] != null);
        for (VenueCard card : result[0].venueCards) {
            titles.add(card.title);
        }
        return titles;
    }

    /**
     * Builds a BY_CITY location whose City holds the given name, id and slug (the second argument
     * left null) and sets it on the manager.
     */
    private void inCity(String name, String id, String slug) {
        SelectedLocation location = new SelectedLocation(SelectedLocation.SearchLocationState.BY_CITY);
        location.city = new City(name, null, id, slug);
        manager.setSelectedLocation(location);
    }

    @Test
    public void cityTextAndOpenNowNarrowTheResults() {
        inCity("Tehran", "aa4bfe90-4fa2-53c3-bc84-4a07a711b94b", "tehran");
        StandIn.server().advanceToHour(14); // Night Owl Cafe opens at six
        List<String> all = titles();
        assertEquals(3, all.size());

        // Each further search is preceded by resetPage(), as setUp does before the first one.
        manager.resetPage();
        manager.setOpenNow(true);
        // Filters add up rather than replace one another: open now narrows Tehran's 3 venues to 2,
        // and the query then narrows those 2 to Roma Pizza.
        assertEquals(2, titles().size());

        manager.resetPage();
        manager.setQuery("pizza");
        assertEquals(java.util.Collections.singletonList("Roma Pizza"), titles());
    }

    @Test
    public void anotherCityAndAFacilityGiveItsOwnVenues() {
        // Shiraz is given the id "2" rather than a UUID like Tehran's; with the outdoor facility
        // set, only Hafez Garden is left.
        inCity("Shiraz", "2", "shiraz");
        manager.toggleFacility(FeatureValues.Outdoor.getTitle(), true);
        assertEquals(java.util.Collections.singletonList("Hafez Garden"), titles());
    }
}
