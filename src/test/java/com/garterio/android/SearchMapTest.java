/*
 * Switches Tehran's results to the map on a fixed phone-sized configuration. It checks that the
 * markers mirror the results, that clicking a marker raises it, and that moving the camera by
 * gesture offers a search of the visible area, which replaces the results with the venues inside
 * it.
 */
package com.garterio.android;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.SearchActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garterio.android.SearchSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: the results on the map (on a phone-sized screen: the app pads the map by 300 px for its cards). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchMapTest {
    @Rule
    public final TestRule state = state();

    /**
     * Titles are collected in the order getMarkers() returns them, and the assertions below rely
     * on that order following the results.
     */
    static List<String> markerTitles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void markersFollowTheResultsAndTheMapSearchesTheAreaShown() {
        SearchActivity activity = tehranResults();
        RecyclerView list = activity.findViewById(R.id.searchResultListRecyclerView);

        tap(activity.findViewById(R.id.mapOrListToggleButton));
        assertTrue(shown(activity, R.id.searchResultsMapContainer));
        GoogleMap map = AddVenueJobTest.map(activity);
        assertEquals(Arrays.asList("Golestan Kitchen", "Roma Pizza", "Night Owl Cafe"), markerTitles(map));
        // The camera moves after the markers are placed, so the test waits until the visible
        // region covers a point among Tehran's venues.
        StandIn.await("the camera on the venues", () -> map.getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(35.71, 51.42)));

        Marker night = map.getMarkers().get(2);
        // The third marker, Night Owl Cafe, starts at z-index 0 and must reach 50 once its card is
        // selected by the click.
        assertEquals(0, night.getZIndex(), 0);
        map.clickMarker(night);
        StandIn.await("its card selected", () -> night.getZIndex() == 50);

        Button searchThisArea = activity.findViewById(R.id.searchThisAreaButtonMap);
        // The area button stays hidden until the map is moved; a gesture move to zoom 16 on
        // another point makes it appear.
        assertTrue(!searchThisArea.isShown());
        map.moveCameraByGesture(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(35.701, 51.391), 16, 0, 0)));
        StandIn.await("the search-this-area button", searchThisArea::isShown);
        tap(searchThisArea);
        StandIn.await("only the venue in the area shown", () -> markerTitles(map).equals(Arrays.asList("Roma Pizza")));
        // The area's venue is the list's last row, while the markers show only that venue.
        assertEquals(Arrays.asList("Roma Pizza"), titles(list).subList(titles(list).size() - 1, titles(list).size()));
        assertEquals("Selected area on map", text(activity, R.id.nearMeTextToolbar));
    }
}
