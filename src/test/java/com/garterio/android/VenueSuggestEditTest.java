/*
 * Robolectric tests of the suggest-an-edit form for a venue. openForm logs in a new user, grants
 * location, opens the venue and goes through its "more" menu to the form; pickOnMap moves the map
 * picker's camera and leaves it with confirm or back; send presses the form's action button and
 * returns the suggestion the server then received. One test changes the name, location, styles,
 * facilities, menu flag and menu photo and checks each of them in the sent suggestion and in the
 * photo count. The other two check that the picker returns the venue's own location when left with
 * back or confirmed without location permission.
 */
package com.garterio.android;

import android.Manifest;
import android.widget.*;

import androidx.appcompat.widget.SwitchCompat;

import com.garterio.R;
import com.garterio.android.ui.activity.*;
import com.garterio.android.ui.activity.dialog.*;
import com.garterio.android.ui.view.MainToolbar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.ArrayList;

import static com.garterio.android.VenueSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Suggesting an edit of a venue: the form, the map picker, styles, facilities and a menu photo. */
@RunWith(RobolectricTestRunner.class)
public class VenueSuggestEditTest {
    /** A logged-in user opens the form from the venue page's "more" menu. */
    private static SuggestEditVenueActivity openForm(String id, String name) throws Exception {
        StandIn.server();
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        VenueActivity venue = openVenue(id, name);
        moreMenu(venue, R.id.textViewMenuItem2);
        return follow(venue, SuggestEditVenueActivity.class);
    }

    /** In the map picker, drags the map to the point and leaves with the toolbar's button (confirm or back). */
    private static void pickOnMap(SuggestEditVenueActivity form, LatLng point, boolean confirm) {
        form.findViewById(R.id.onMapClick).performClick();
        answer(form, VenueMapActivity.class, map -> {
            ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(m -> m.moveCameraByGesture(CameraUpdateFactory.newLatLng(point)));
            StandIn.await("the camera to settle", () -> true);
            MainToolbar toolbar = map.findViewById(R.id.main_toolbar);
            StandIn.tap(confirm ? toolbar.getActionButton() : toolbar.getBackButton());
        });
    }

    /** Sends the form; returns what reached the stand-in. */
    private static JsonObject send(SuggestEditVenueActivity form) {
        // The count taken before sending makes the returned entry the one this send added: with
        // two earlier suggestions it is the one at index 2, and getOrDefault gives 0 when none has
        // arrived yet.
        int before = StandIn.server().inbox.getOrDefault("editSuggestions", new ArrayList<>()).size();
        ((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton().performClick();
        // The form finishes only after the suggestion is sent, so the inbox is read after that.
        StandIn.await("the suggestion sent", form::isFinishing);
        return StandIn.server().inbox.get("editSuggestions").get(before);
    }

    @Test
    public void suggestionWithNameLocationStylesFacilitiesAndMenuPhotoReachesTheServer() throws Exception {
        // The venue's photo count is taken first, so the final check sees exactly the menu photo
        // this suggestion adds.
        int photos = count("photos", "itemId", "v2");
        SuggestEditVenueActivity form = openForm("v2", "Roma Pizza");
        EditText name = form.findViewById(R.id.editTextName);
        // The form opens already filled with the venue's current name.
        assertEquals("Roma Pizza", name.getText().toString());
        name.setText("Roma Pizza Napoli");
        pickOnMap(form, new LatLng(35.7123, 51.3987), true);
        form.findViewById(R.id.venueStyleContainer).performClick();
        answer(form, AskForStylesFilterDialog.class, styles -> {
            awaitText(styles, "Cafe");
            tapText(styles.getWindow().getDecorView(), "Cafe");
            styles.findViewById(R.id.positiveButtonDialog).performClick();
        });
        form.findViewById(R.id.facilitiesContainer).performClick();
        answer(form, AskForFacilitiesFilterDialog.class, facilities -> {
            ((ToggleButton) facilities.findViewById(R.id.parkingToggleButtonDialog)).setChecked(true);
            facilities.findViewById(R.id.positiveButtonDialog).performClick();
        });
        ((SwitchCompat) form.findViewById(R.id.switchVenueMenuOutdated)).setChecked(true);
        form.findViewById(R.id.relativeLayoutMenuPicture).performClick();
        ReviewJobsTest.pickFromGallery(form, ReviewJobsTest.picture("menu-v2"));
        // After the facilities dialog, the form's text must show "1 Choice" for the single toggled
        // facility.
        assertTrue(text(form), text(form).contains("1 Choice"));

        JsonObject sent = send(form);
        assertEquals("Edit venue added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("v2 Roma Pizza Napoli", sent.get("venueId").getAsString() + " " + sent.get("name").getAsString());
        assertEquals(35.7123, sent.getAsJsonObject("location").get("lat").getAsDouble(), 1e-9);
        // The chosen style arrives by its name and the parking toggle by its facility label, and
        // the switched-on switch sets menueIsNotUpdated to true.
        assertEquals("[\"Cafe\"] [\"پارکینگ\"] true", sent.get("styles") + " " + sent.get("facilities") + " " + sent.get("menueIsNotUpdated"));
        assertEquals(photos + 1, count("photos", "itemId", "v2"));
    }

    @Test
    public void mapPickerLeftWithBackKeepsTheVenuesOwnLocation() throws Exception {
        SuggestEditVenueActivity form = openForm("v4", "Hafez Garden");
        pickOnMap(form, new LatLng(29.0, 52.0), false);
        JsonObject location = send(form).getAsJsonObject("location");
        // The picker was moved to 29.0, 52.0 but left with back, so the suggestion keeps the
        // venue's own 29.61, 52.54.
        assertEquals("29.61 52.54", location.get("lat").getAsDouble() + " " + location.get("lng").getAsDouble());
    }

    @Test
    public void mapPickerConfirmedWithoutLocationPermissionGivesTheVenuesOwnLocation() throws Exception {
        SuggestEditVenueActivity form = openForm("v4", "Hafez Garden");
        // The permission is withdrawn after the form has opened, so only the map picker runs
        // without it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        form.findViewById(R.id.onMapClick).performClick();
        // The map screen is built straight from the intent the form started, so its result intent
        // can be read after confirming.
        VenueMapActivity map = Robolectric.buildActivity(VenueMapActivity.class, started(form, VenueMapActivity.class)).setup().get();
        StandIn.await("the camera to settle", () -> true);
        StandIn.tap(((MainToolbar) map.findViewById(R.id.main_toolbar)).getActionButton());
        LatLng picked = shadowOf(map).getResultIntent().getParcelableExtra("lat_lng");
        assertEquals("29.61 52.54", picked.latitude + " " + picked.longitude);
    }
}
