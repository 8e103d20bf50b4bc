/*
 * Exercises the filter screen through Robolectric. A search screen is opened on Tehran's results,
 * the filter screen it starts is built by hand, the test taps its controls, and the filter
 * screen's result is passed back to the search screen with receiveResult. The dialog helper does
 * the same one level down, between the filter screen and its style, situation and facility
 * dialogs. Assertions then wait on the results list and the filter count badge, and check
 * SearchManager's pending filter.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.ui.activity.FilterActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.activity.dialog.AskForFacilitiesFilterDialog;
import com.garterio.android.ui.activity.dialog.AskForSituationFilterDialog;
import com.garterio.android.ui.activity.dialog.AskForStylesFilterDialog;
import com.garterio.android.ui.model.search.Meal;
import com.garterio.android.ui.model.search.Situation;
import com.garterio.android.ui.model.search.SortBy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.garterio.android.SearchSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the filter screen and its dialogs; applying searches again, clearing resets. */
@RunWith(RobolectricTestRunner.class)
public class SearchFiltersScreenTest {
    @Rule
    public final TestRule state = state();

    /** Opens the filter screen, lets the test act on it, and hands its answer back to the search screen. */
    static void filterScreen(SearchActivity search, java.util.function.Consumer<FilterActivity> act) {
        // Robolectric does not launch started activities on its own, so the Intent the tap started
        // is fetched and the FilterActivity is built from it here.
        reach(search.findViewById(R.id.filterButton));
        Intent started = nextStarted(search, FilterActivity.class);
        FilterActivity filters = build(started, FilterActivity.class);
        act.accept(filters);
        // The action must have finished the filter screen, otherwise there would be no result to
        // hand back.
        assertEquals(true, filters.isFinishing());
        // Forwarding the result code and data is what makes the search screen react to the filter
        // screen in the test.
        shadowOf(search).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    @Test
    public void chosenFiltersSearchAgainAndClearingResetsThem() {
        // The favourite-list toggle later needs a logged-in user whose list holds v2 and v3; each
        // add blocks until the service answers.
        String userId = ListSupport.userId(ListSupport.signUpAndLogin("searcher"));
        String listId = ListSupport.newList("Favourites");
        GarterioService service = RestClient.getInstance().getGarterioService();
        service.addVenueToUserList(userId, listId, "v2").blockingFirst();
        service.addVenueToUserList(userId, listId, "v3").blockingFirst();
        StandIn.server().advanceToHour(14); // Golestan Kitchen is open

        SearchActivity search = tehranResults();
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        filterScreen(search, filters -> {
            // Seven controls are tapped in turn; the badge asserted afterwards reads 6.
            for (int id : new int[]{R.id.rateToggleButton, R.id.restaurantToggleButton, R.id.averagePriceToggleButton,
                    R.id.isOpenNowToggleButton, R.id.breakfastToggleButton, R.id.hasOfferCheckBox,
                    R.id.isClubMemberCheckBox}) {
                tap(filters.findViewById(id));
            }
            assertEquals("Apply filters", text(filters, R.id.applyFilterButtonToolbar));
            tap(filters.findViewById(R.id.applyFilterButtonToolbar));
        });
        StandIn.await("only the venue matching them all", () -> results(list).equals(Collections.singletonList("Golestan Kitchen")));
        assertEquals("6", text(search, R.id.filterButtonCount));
        assertEquals(SortBy.RATING, SearchManager.getInstance().getPendingFilter().sortBy);
        assertEquals(Collections.singletonList(Meal.BREAKFAST), SearchManager.getInstance().getPendingFilter().mealTime);

        filterScreen(search, filters -> { // the user's list holds Roma Pizza and Night Owl Cafe only
            tap(filters.findViewById(R.id.favoriteListToggleButton));
            tap(filters.findViewById(R.id.applyFilterButtonToolbar));
        });
        // Adding the favourite list on top of the earlier filters leaves nothing, because Golestan
        // Kitchen is not on the list; the badge goes from 6 to 7.
        StandIn.await("nothing found", () -> shown(search, R.id.searchEmptyViewContainer));
        assertEquals("7", text(search, R.id.filterButtonCount));

        // While filters are set the apply button reads "Remove filters"; tapping it clears them,
        // and back then closes the screen so that filterScreen can pass its result on.
        filterScreen(search, filters -> {
            assertEquals("Remove filters", text(filters, R.id.applyFilterButtonToolbar));
            tap(filters.findViewById(R.id.applyFilterButtonToolbar));
            tap(filters.findViewById(R.id.backButtonToolbar));
        });
        // Once the filters are cleared, all three Tehran venues come back and the count badge is
        // no longer shown.
        StandIn.await("all of Tehran's venues again", () -> results(list).size() == 3);
        assertEquals(false, shown(search, R.id.filterButtonCount));
    }

    @Test
    public void sortingByRatingListsTheBestRatedFirst() {
        SearchActivity search = tehranResults();
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        filterScreen(search, filters -> {
            assertEquals(false, shown(filters, R.id.popularityToggleButton)); // no sort stands behind it
            tap(filters.findViewById(R.id.rateToggleButton));
            tap(filters.findViewById(R.id.applyFilterButtonToolbar));
        });
        // The rates are read from adapter(1) of the list's FastAdapter; the condition stays false
        // until three cards are loaded.
        StandIn.await("Tehran's venues, the best rated first", () -> {
            java.util.List<Float> rates = new java.util.ArrayList<>();
            for (Object card : ((com.mikepenz.fastadapter.FastAdapter<?>) list.getAdapter()).adapter(1).getAdapterItems()) {
                rates.add(Float.parseFloat(((com.garterio.android.ui.model.venue.VenueCard) card).rate));
            }
            java.util.List<Float> sorted = new java.util.ArrayList<>(rates);
            // The copy is sorted highest first, so equal lists mean the displayed order was
            // already descending, ties included.
            sorted.sort(Collections.reverseOrder());
            return rates.size() == 3 && rates.equals(sorted);
        });
    }

    @Test
    public void openNowAloneIsApplied() {
        StandIn.server().advanceToHour(14); // Night Owl Cafe opens at six
        SearchActivity search = tehranResults();
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        filterScreen(search, filters -> {
            tap(filters.findViewById(R.id.isOpenNowToggleButton));
            assertEquals("Apply filters", text(filters, R.id.applyFilterButtonToolbar));
            tap(filters.findViewById(R.id.applyFilterButtonToolbar));
        });
        // Two of Tehran's three venues remain, and Night Owl Cafe is the one dropped.
        StandIn.await("the venues open now", () -> results(list).size() == 2 && !results(list).contains("Night Owl Cafe"));
    }

    /** Taps the filter screen's row, lets the test act on the dialog it opens, and hands its answer back. */
    static <T extends Activity> void dialog(FilterActivity filters, int row, Class<T> type, java.util.function.Consumer<T> act) {
        tap(filters.findViewById(row));
        Intent started = nextStarted(filters, type);
        T dialog = build(started, type);
        act.accept(dialog);
        // The positive button is tapped after every action, so each dialog in these tests is
        // confirmed rather than dismissed.
        tap(dialog.findViewById(R.id.positiveButtonDialog));
        // The filter screen receives the dialog's answer here, and the description text asserted
        // after each call changes only after this step.
        shadowOf(filters).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    @Test
    public void theStyleSituationAndFacilityDialogsFeedTheFilter() {
        SearchActivity search = tehranResults();
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        filterScreen(search, filters -> {
            dialog(filters, R.id.venueStyleContainer, AskForStylesFilterDialog.class, styles -> {
                RecyclerView chips = styles.findViewById(R.id.stylesRecyclerView);
                // The style chips are filled in later, so the test waits for "Italian" before
                // tapping its row, found by its position among the texts.
                StandIn.await("the styles", () -> StandIn.texts(chips).contains("Italian"));
                tap(chips.getChildAt(StandIn.texts(chips).indexOf("Italian")));
            });
            // A description reads "1 Choice" once a single item has been picked in its dialog.
            assertEquals("1 Choice", text(filters, R.id.venueStyleDescriptionTextView));
            dialog(filters, R.id.suitableForContainer, AskForSituationFilterDialog.class,
                    situations -> tap(situations.findViewById(R.id.suitableForToggleButton1)));
            assertEquals("1 Choice", text(filters, R.id.suitableForDescriptionTextView));
            dialog(filters, R.id.facilitiesContainer, AskForFacilitiesFilterDialog.class,
                    facilities -> tap(facilities.findViewById(R.id.parkingToggleButtonDialog)));
            assertEquals("1 Choice", text(filters, R.id.facilitiesDescriptionTextView));
            // Reopening the facility dialog shows parking still checked; tapping it again empties
            // the selection, and the description falls back to "Choice".
            dialog(filters, R.id.facilitiesContainer, AskForFacilitiesFilterDialog.class, facilities -> {
                ToggleButton parking = facilities.findViewById(R.id.parkingToggleButtonDialog);
                assertTrue(parking.isChecked()); // the dialog shows what was chosen before
                tap(parking);
            });
            assertEquals("Choice", text(filters, R.id.facilitiesDescriptionTextView));
            tap(filters.findViewById(R.id.applyFilterButtonToolbar));
        });
        // Of the three picks, parking was undone, so the style and the situation remain: the
        // results narrow to Roma Pizza and the badge reads 2.
        StandIn.await("the Italian venue", () -> results(list).equals(Collections.singletonList("Roma Pizza")));
        // The expected value is the first Situation constant, the one the first situation toggle
        // is expected to set.
        assertEquals(Collections.singletonList(Situation.values()[0]), SearchManager.getInstance().getPendingFilter().situations);
        assertEquals("2", text(search, R.id.filterButtonCount));
    }
}
