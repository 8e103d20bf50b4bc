/*
 * A Robolectric test of adding a venue. It signs up a user, sets a GPS fix and permissions, and
 * opens the add-venue form from the menu. It then fills the fields, the further-information
 * screen, the map place and the photos, sends the form, and checks the venue and photos that
 * StandIn.server() holds. Screens are chained by taking the next started intent and feeding each
 * result back with receiveResult. The fix is set before the form opens, and the test asserts that
 * the form's map starts on it.
 */
package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garterio.R;
import com.garterio.android.advertising.SearchManager;
import com.garterio.android.ui.activity.AddNewVenueActivity;
import com.garterio.android.ui.activity.FurtherInformationActivity;
import com.garterio.android.ui.activity.VenueMapActivity;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.utils.LocationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.garterio.android.ContactUsJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J1: a user adds a venue from the app menu: form, further information, place on the map, photos. */
@RunWith(RobolectricTestRunner.class)
public class AddVenueJobTest {

    /** Logged in as a new user, the device at a place (location granted); the form opened from the menu, its map shown. */
    static AddNewVenueActivity openForm() {
        StandIn.server();
        SearchManager.reset();
        LocationHelper.getInstance(Robolectric.buildActivity(Activity.class).get()).release();
        String[] me = HomeSupport.signUp("Venue", "Adder");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A GPS fix at 35.70, 51.40 stamped with the current time becomes the last known location;
        // the test later finds the map centred at latitude 35.70.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        AddNewVenueActivity form = ContactUsJobTest.fromMenuRow(me[2], 2, AddNewVenueActivity.class);
        // The form is returned only after its map row has a click listener.
        StandIn.await("the map at my place", () -> form.findViewById(R.id.onMapClick).hasOnClickListeners());
        return form;
    }

    /** A user's tap on a control on screen, then the main thread runs. */
    static void tap(View view) {
        StandIn.tap(view);
        // Idling runs the work the tap posted to the main thread.
        ReviewJobsTest.idle();
    }

    /** The screen's map, once the map stand-in has handed it over (the map tests share it). */
    static GoogleMap map(androidx.fragment.app.FragmentActivity screen) {
        // A one-element array lets the callback store the map that getMapAsync delivers later.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        StandIn.await("the map", () -> map[0] != null);
        return map[0];
    }

    /** Fills name, type (picked from the list: 1 = café), phone and address. */
    static void fill(AddNewVenueActivity form, String name) {
        type(form, R.id.editTextName, name);
        tap(form.findViewById(R.id.editTextType));
        // Row 1 of the type list makes the form show Cafe, and the server must then store type 2.
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row's view is built from the adapter, so performItemClick gets a real item view.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        type(form, R.id.editTextPhone, "02188776655");
        type(form, R.id.editTextAddress, "Vali Asr Street 12");
    }

    /** Taps the map, moves the picker's camera to the place and confirms it. */
    static void pickPlace(AddNewVenueActivity form, LatLng place) {
        tap(form.findViewById(R.id.onMapClick));
        // No wait here: the tap must already have started VenueMapActivity.
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(VenueMapActivity.class.getName(), pick.getComponent().getClassName());
        VenueMapActivity picker = Robolectric.buildActivity(VenueMapActivity.class, pick).setup().get();
        // moveCameraByGesture moves the camera as a drag would. The place stored later matches
        // this target.
        map(picker).moveCameraByGesture(CameraUpdateFactory.newLatLng(place));
        ReviewJobsTest.idle();
        tap(((MainToolbar) picker.findViewById(R.id.main_toolbar)).getActionButton());
        assertTrue(picker.isFinishing());
        // The picker's own result code and data are handed to the form.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void send(AddNewVenueActivity form) {
        tap(((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton());
    }

    static JsonObject venueNamed(String name) {
        // Returns the first venue whose name matches exactly, or null when none does.
        for (JsonElement v : StandIn.server().snapshot("venues").getAsJsonArray()) {
            if (name.equals(v.getAsJsonObject().get("name").getAsString())) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aUserAddsAVenueWithDetailsPlaceAndPhotosFromTheMenu() throws Exception {
        AddNewVenueActivity form = openForm();
        LatLng here = map(form).getCameraPosition().target;
        assertEquals(35.70, here.latitude, 1e-6);
        // nanoTime makes the name unique, so venueNamed finds this run's venue.
        String name = "Cafe Naderi " + System.nanoTime();
        fill(form, name);
        assertEquals("Cafe", ((TextView) form.findViewById(R.id.editTextType)).getText().toString());
        assertEquals(false, form.findViewById(R.id.editTextType).isFocusable()); // picked, not typed

        tap(form.findViewById(R.id.relativeLayoutFurtherInformation));
        Intent more = shadowOf(form).getNextStartedActivity();
        FurtherInformationActivity details = Robolectric.buildActivity(FurtherInformationActivity.class, more).setup().get();
        type(details, R.id.editTextVenueEmail, "naderi@example.com");
        tap(details.findViewById(R.id.editTextOwner));
        ListView yesNo = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 of the owner list; the stored request must then say areYouOwner is true.
        yesNo.performItemClick(yesNo.getAdapter().getView(1, null, yesNo), 1, 1);
        type(details, R.id.editTextOwnerName, "Reza Naderi");
        type(details, R.id.editTextOwnerMobile, "09351112233");
        tap(((MainToolbar) details.findViewById(R.id.main_toolbar)).getActionButton());
        // The details screen's result code and data carry its fields back to the form.
        shadowOf(form).receiveResult(more, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        pickPlace(form, new LatLng(35.7123, 51.4211));
        // After the pick, the form's own map shows the chosen place.
        assertEquals(35.7123, map(form).getCameraPosition().target.latitude, 1e-6);

        tap(form.findViewById(R.id.relativeLayoutMenuPicture));
        ReviewJobsTest.pickFromGallery(form, ReviewJobsTest.picture("menu"));
        tap(form.findViewById(R.id.relativeLayoutLocationPicture));
        ReviewJobsTest.pickFromGallery(form, ReviewJobsTest.picture("front"));
        // One menu picture and two location pictures must be counted on the form as 1 and 2.
        tap(form.findViewById(R.id.relativeLayoutLocationPicture));
        ReviewJobsTest.pickFromGallery(form, ReviewJobsTest.picture("inside"));
        assertEquals("1", ((TextView) form.findViewById(R.id.textViewNumberOfMenuPictures)).getText().toString());
        assertEquals("2", ((TextView) form.findViewById(R.id.textViewNumberOfLocationPictures)).getText().toString());

        send(form);
        // Sending must close the form and show the success toast.
        StandIn.await("the form to close", form::isFinishing);
        assertEquals("New venue added successfully", ShadowToast.getTextOfLatestToast());
        JsonObject venue = venueNamed(name);
        // A newly added venue is stored as pending.
        assertTrue(venue.get("pending").getAsBoolean());
        assertEquals(2, venue.getAsJsonArray("types").get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals("02188776655", venue.getAsJsonArray("phones").get(0).getAsString());
        assertEquals("Vali Asr Street 12", venue.get("address").getAsString());
        assertEquals(35.7123, venue.get("latitude").getAsDouble(), 1e-6);
        assertEquals(51.4211, venue.get("longitude").getAsDouble(), 1e-6);
        JsonObject request = venue.getAsJsonObject("request");
        assertEquals("naderi@example.com", request.get("venueEmail").getAsString());
        assertTrue(request.get("areYouOwner").getAsBoolean());
        assertEquals("Reza Naderi", request.get("ownerName").getAsString());
        assertEquals("09351112233", request.get("ownerMobile").getAsString());
        List<Integer> photoTypes = new ArrayList<>();
        for (JsonElement p : StandIn.server().snapshot("photos").getAsJsonArray()) {
            // Photos are matched to the venue by itemId.
            if (venue.get("venueId").equals(p.getAsJsonObject().get("itemId"))) {
                photoTypes.add(p.getAsJsonObject().get("type").getAsInt());
            }
        }
        // Sorting makes upload order irrelevant; the three pictures must come out as types 7, 9
        // and 9.
        photoTypes.sort(null);
        assertEquals(java.util.Arrays.asList(7, 9, 9), photoTypes);
    }
}
