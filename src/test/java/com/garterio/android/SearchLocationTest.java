/*
 * Checks that the search location decides the results. choosePlace taps the toolbar's place
 * button, builds the city screen it starts, lets the test act on it, waits for it to close and
 * hands its OK result back. One test picks a city and then the device's place. The other holds the
 * device without a location fix and steps RxJava's computation clock by hand until the location
 * alert appears, then confirms it and expects the default city's venues.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.CitySearchActivity;
import com.garterio.android.ui.activity.SearchActivity;

import com.garterio.android.ui.activity.dialog.AlertDialogActivity;
import com.garterio.android.ui.model.search.ExtraFilter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.garterio.android.SearchSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the results follow the chosen city, or the device's location ("near me"). */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {
    @Rule
    public final TestRule state = state();

    /** Taps the toolbar's place button, lets the city screen act, and hands its answer back. */
    private static void choosePlace(SearchActivity search, java.util.function.Consumer<CitySearchActivity> act) {
        reach(search.findViewById(R.id.nearMeButtonToolbar));
        Intent started = nextStarted(search, CitySearchActivity.class);
        CitySearchActivity cities = build(started, CitySearchActivity.class);
        act.accept(cities);
        // The city screen closes some time after the pick, so its finishing is awaited here rather
        // than asserted at once as filterScreen does.
        StandIn.await("the city screen to close", cities::isFinishing);
        // Only an OK result is passed on, and the test fails at this point if the city screen was
        // cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        shadowOf(search).receiveResult(started, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
    }

    @Test
    public void aChosenCityOrTheDevicesPlaceDecidesTheResults() {
        SearchActivity search = openSearchAtDefaultCity();
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);

        choosePlace(search, cities -> {
            RecyclerView rows = cities.findViewById(R.id.searchResultListRecyclerView);
            StandIn.await("the cities", () -> StandIn.texts(rows).contains("Shiraz"));
            // The city rows keep the order Tehran, Shiraz, Isfahan, so child 1 is Shiraz.
            assertEquals(Arrays.asList("Tehran", "Shiraz", "Isfahan"), StandIn.texts(rows));
            reach(rows.getChildAt(1));
        });
        // Shiraz has exactly two venues, and the toolbar then shows the chosen city's name.
        StandIn.await("Shiraz's venues", () -> titles(list).containsAll(Arrays.asList("Hafez Garden", "Saadi Sweets")));
        assertEquals(2, titles(list).size());
        assertEquals("Shiraz", text(search, R.id.nearMeTextToolbar));

        deviceAt(32.650, 51.665); // at the Hasht Behesht tea house in Isfahan
        choosePlace(search, cities -> reach(cities.findViewById(R.id.placesNearMeButton)));
        // The condition requires more than two rows, with the campaign venue Khaju Tea House first
        // and Hasht Behesht Tea House, nearest to the device position set above, second.
        StandIn.await("Isfahan's campaign venue, then the venues nearest first", () -> titles(list).size() > 2
                && titles(list).subList(0, 2).equals(Arrays.asList("Khaju Tea House", "Hasht Behesht Tea House")));
        assertEquals("Near me", text(search, R.id.nearMeTextToolbar));

        RecyclerView chips = search.findViewById(R.id.searchExtraFiltersRecyclerView); // a style chip keeps the nearest first
        tap(search.findViewById(R.id.mapOrListToggleButton)); // the chips show on the list screen once loaded
        tap(search.findViewById(R.id.mapOrListToggleButton));
        StandIn.await("the chips", () -> chips.isShown() && StandIn.texts(chips).contains("Traditional"));
        tap(((ExtraFilter.ViewHolder) chips.getChildViewHolder(chips.getChildAt(StandIn.texts(chips).indexOf("Traditional")))).borderImageView);
        StandIn.await("the style's venues", () -> !results(list).isEmpty());
        // Hasht Behesht still comes first after the style chip is applied, so the nearest-first
        // order holds under the extra filter.
        assertEquals("Hasht Behesht Tea House", results(list).get(0));
    }

    /** Moves the app's computation clock on by half a second; true, to be chained in a waiting condition. */
    private static boolean tick(TestScheduler clock) {
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        // Because this returns true, it can sit before && in an await condition, so the clock
        // moves another 500 ms each time the condition is checked and pending time-outs can expire
        // while the test waits.
        return true;
    }

    @Test
    public void noFixNearMeShowsTheAlertAndItsConfirmFallsBackToTheCity() {
        TestScheduler clock = new TestScheduler(); // the app's location time-outs run on the computation scheduler (undone after the test)
        // Every lookup of the computation scheduler now gets this TestScheduler, so nothing
        // scheduled on it runs until tick moves it on.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        grantLocation(); // but the device has no fix
        SearchActivity search = openSearch();
        // The clock is ticked while waiting so that the start-up location work can time out and
        // the toolbar falls back to the default city's name.
        StandIn.await("the default city", () -> tick(clock) && text(search, R.id.nearMeTextToolbar).equals("تهران"));

        choosePlace(search, cities -> reach(cities.findViewById(R.id.placesNearMeButton)));
        // With no fix, the alert activity is started only after enough ticks have passed on the
        // test clock.
        StandIn.await("the alert", () -> tick(clock) && started(search, AlertDialogActivity.class));
        Intent started = nextStarted(search, AlertDialogActivity.class);
        AlertDialogActivity alert = build(started, AlertDialogActivity.class);
        assertEquals(Arrays.asList("Error", "Your location could not be found. Turn on location and try again.", "Confirm"), StandIn.texts(alert.getWindow().getDecorView()));
        tap(alert.findViewById(R.id.positiveButtonDialog));
        // The alert's result is forwarded with no data Intent; confirming it must bring back
        // Tehran's venues.
        shadowOf(search).receiveResult(started, shadowOf(alert).getResultCode(), null);
        RecyclerView list = search.findViewById(R.id.searchResultListRecyclerView);
        StandIn.await("Tehran's venues", () -> tick(clock) && titles(list).contains("Roma Pizza"));
    }
}
