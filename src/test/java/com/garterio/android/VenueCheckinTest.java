package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.VenueAfterCheckinDialogActivity;
import com.garterio.android.utils.LocationHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static com.garterio.android.VenueSteps.awaitText;
import static com.garterio.android.VenueSteps.follow;
import static com.garterio.android.VenueSteps.openVenue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking in at a venue: coins for the first check-in, the offer timer within three hours. */
@RunWith(RobolectricTestRunner.class)
public class VenueCheckinTest {
    private String userId;

    @Before
    public void loggedInWithALocation() {
        VenueSteps.server();
        userId = VenueSteps.loginNewUser();
        // the helper is one per app; a test's app is new
        LocationHelper.getInstance(Robolectric.buildActivity(Activity.class).get()).release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7001);
        here.setLongitude(51.4002);
        here.setTime(System.currentTimeMillis());
        locations.simulateLocation(here);
    }

    private int coins() {
        for (JsonElement u : StandIn.server().snapshot("users").getAsJsonArray()) {
            if (userId.equals(u.getAsJsonObject().get("userId").getAsString())) return u.getAsJsonObject().get("coins").getAsInt();
        }
        throw new AssertionError("no user " + userId);
    }

    private VenueAfterCheckinDialogActivity checkIn(VenueActivity venue) {
        venue.findViewById(R.id.checkInButton).performClick();
        return follow(venue, VenueAfterCheckinDialogActivity.class);
    }

    @Test
    public void checkInEarnsTheOffersCoinsAndASecondOneShowsTheOfferTimer() {
        int before = coins();
        VenueActivity venue = openVenue("v1", "Golestan Kitchen");
        VenueAfterCheckinDialogActivity earned = checkIn(venue);
        awaitText(earned, "Check in در Golestan Kitchen");
        assertTrue(VenueSteps.text(earned).contains("20"));
        assertEquals(before + 20, coins());
        JsonObject stored = null;
        for (JsonElement c : StandIn.server().snapshot("checkins").getAsJsonArray()) {
            if (userId.equals(c.getAsJsonObject().get("userId").getAsString())) stored = c.getAsJsonObject().getAsJsonObject("location");
        }
        assertEquals(35.7001, stored.get("latitude").getAsDouble(), 1e-9);
        assertEquals(51.4002, stored.get("longitude").getAsDouble(), 1e-9);

        StandIn.server().advanceMinutes(60);
        VenueAfterCheckinDialogActivity timer = checkIn(venue);
        awaitText(timer, "Check-in gift: Coins for every check-in");
        String clock = ((TextView) timer.findViewById(R.id.textViewCheckInTitleDialog)).getText().toString();
        assertTrue(clock, clock.matches("0[45]:\\d\\d"));
        assertEquals(before + 20, coins());
    }

    @Test
    public void afterThreeHoursTheVenueGrantsCoinsAgain() {
        int before = coins();
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        checkIn(venue);
        StandIn.server().advanceMinutes(181);
        awaitText(checkIn(venue), "Check in در Night Owl Cafe");
        assertEquals(before + 20, coins());
    }

    @Test
    public void venueWithoutAnOfferShowsTheServersRefusalOnASecondCheckIn() {
        int before = coins();
        VenueActivity venue = openVenue("v2", "Roma Pizza");
        checkIn(venue);
        venue.findViewById(R.id.checkInButton).performClick();
        StandIn.await("the refusal shown", () -> "You checked in here less than three hours ago".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(venue).getNextStartedActivity());
        assertEquals(before + 5, coins());
    }
}
