package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import com.garterio.R;
import com.garterio.android.ui.activity.SuggestEditVenueActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.VenueMapActivity;
import com.garterio.android.ui.activity.dialog.AskForFacilitiesFilterDialog;
import com.garterio.android.ui.activity.dialog.AskForStylesFilterDialog;
import com.garterio.android.ui.view.MainToolbar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.garterio.android.VenueSteps.awaitText;
import static com.garterio.android.VenueSteps.openVenue;
import static com.garterio.android.VenueSteps.started;
import static com.garterio.android.VenueSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Suggesting an edit of a venue: the form, the map picker, styles, facilities and a menu photo. */
@RunWith(RobolectricTestRunner.class)
public class VenueSuggestEditTest {
    /** Opens the dialog or screen the form starts for a result, lets the test act in it, and hands its result back. */
    private static <T extends Activity> void answer(Activity form, Class<T> type, java.util.function.Consumer<T> act) {
        Intent request = started(form, type);
        T dialog = Robolectric.buildActivity(type, request).setup().get();
        act.accept(dialog);
        StandIn.await(type.getSimpleName() + " to close", dialog::isFinishing);
        shadowOf(form).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    @Test
    public void suggestionWithNameLocationStylesFacilitiesAndMenuPhotoReachesTheServer() throws Exception {
        VenueSteps.server();
        VenueSteps.loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int photos = VenueSteps.count("photos", "itemId", "v2");
        VenueActivity venue = openVenue("v2", "Roma Pizza");
        venue.findViewById(R.id.imageButtonMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenuItem2).performClick();
        SuggestEditVenueActivity form = VenueSteps.follow(venue, SuggestEditVenueActivity.class);
        EditText name = form.findViewById(R.id.editTextName);
        assertEquals("Roma Pizza", name.getText().toString());
        name.setText("Roma Pizza Napoli");

        form.findViewById(R.id.onMapClick).performClick();
        answer(form, VenueMapActivity.class, map -> {
            ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(m -> m.moveCameraByGesture(CameraUpdateFactory.newLatLng(new LatLng(35.7123, 51.3987))));
            StandIn.await("the camera to settle", () -> true);
            ((MainToolbar) map.findViewById(R.id.main_toolbar)).getActionButton().performClick();
        });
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
        assertTrue(VenueSteps.text(form), VenueSteps.text(form).contains("1 Choice"));

        List<JsonObject> before = StandIn.server().inbox.getOrDefault("editSuggestions", new java.util.ArrayList<>());
        int suggestions = before.size();
        ((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton().performClick();
        StandIn.await("the suggestion sent", form::isFinishing);
        assertEquals("Edit venue added successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = StandIn.server().inbox.get("editSuggestions").get(suggestions);
        assertEquals("v2", sent.get("venueId").getAsString());
        assertEquals("Roma Pizza Napoli", sent.get("name").getAsString());
        assertEquals(35.7123, sent.getAsJsonObject("location").get("lat").getAsDouble(), 1e-9);
        assertEquals("[\"Cafe\"]", sent.get("styles").toString());
        assertEquals("[\"پارکینگ\"]", sent.get("facilities").toString());
        assertTrue(sent.get("menueIsNotUpdated").getAsBoolean());
        assertEquals(photos + 1, VenueSteps.count("photos", "itemId", "v2"));
    }

    @Test
    public void mapPickerLeftWithBackKeepsTheVenuesOwnLocation() {
        VenueSteps.server();
        VenueSteps.loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        VenueActivity venue = openVenue("v4", "Hafez Garden");
        venue.findViewById(R.id.imageButtonMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenuItem2).performClick();
        SuggestEditVenueActivity form = VenueSteps.follow(venue, SuggestEditVenueActivity.class);
        form.findViewById(R.id.onMapClick).performClick();
        answer(form, VenueMapActivity.class, map -> {
            ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(m -> m.moveCameraByGesture(CameraUpdateFactory.newLatLng(new LatLng(29.0, 52.0))));
            ((MainToolbar) map.findViewById(R.id.main_toolbar)).getBackButton().performClick();
        });
        int suggestions = StandIn.server().inbox.getOrDefault("editSuggestions", new java.util.ArrayList<>()).size();
        ((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton().performClick();
        StandIn.await("the suggestion sent", form::isFinishing);
        JsonObject location = StandIn.server().inbox.get("editSuggestions").get(suggestions).getAsJsonObject("location");
        assertEquals(29.61, location.get("lat").getAsDouble(), 1e-9);
        assertEquals(52.54, location.get("lng").getAsDouble(), 1e-9);
    }
}
