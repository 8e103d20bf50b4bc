package com.garterio.android;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.AddNewVenueActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.activity.VenueActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.SearchSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: searching venues by text from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchVenuesTest {
    /**
     * Resets the shared search state and delays the app's io work until the main thread is free;
     * the rule undoes the scheduler change after each test, so it has to stay a field rule rather
     * than a one-off call.
     */
    @Rule
    public final TestRule state = state();

    @Test
    public void textSearchPagesOpensTheVenueAndSaysWhenNothingIsFound() {
        deviceAt(32.65, 51.67); // in Isfahan, whose 21 tea houses fill more than one page
        ListSupport.signUpAndLogin("searcher");
        SearchActivity activity = openSearchFromHome();
        // The query is sent only after the toolbar reads Near me, so it goes out once the screen
        // has settled on the device's location.
        StandIn.await("the device's location", () -> text(activity, R.id.nearMeTextToolbar).equals("Near me"));

        search(activity, "tea house");
        RecyclerView list = activity.findViewById(R.id.searchResultListRecyclerView);
        // The wait needs both the campaign card's title and a full page, because titles() counts
        // venue cards from both the campaign and the venue sections.
        StandIn.await("the first page", () -> titles(list).contains("Naqsh-e Jahan Tea House") && titles(list).size() >= 1 + 20);
        // Exactly 21 shows that no second page has loaded yet.
        assertEquals(1 + 20, titles(list).size()); // Isfahan's campaign venue (it may come after the page), then a page of 20
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row loads the next page; with 21 tea houses it holds one venue, so
        // the count becomes 1 + 21 = 22.
        StandIn.await("the second page, on scrolling to the end", () -> titles(list).contains("Abbasi Tea House"));
        assertEquals(1 + 21, titles(list).size());

        tapRow(list, titles(list).indexOf("Abbasi Tea House"));
        // The venue screen is started with the venue's id as the "id" extra.
        assertEquals("v30", nextStarted(activity, VenueActivity.class).getStringExtra("id"));

        search(activity, "no such venue");
        // A new search replaces the results, and here the empty view stands in for the list.
        StandIn.await("the empty result", () -> shown(activity, R.id.searchEmptyViewContainer));
        assertTrue(StandIn.texts(activity.findViewById(R.id.searchEmptyViewContainer)).contains("No venues found"));
        tap(activity.findViewById(R.id.addNewVenueButton));
        // nextStarted fails through its assertion if the button started no add-venue screen.
        nextStarted(activity, AddNewVenueActivity.class);
    }
}
