package com.garterio.android;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.location.Location;
import android.location.LocationManager;
import android.widget.*;

import com.garterio.R;
import com.garterio.android.network.model.constants.UserCoinDefaults;
import com.garterio.android.ui.activity.*;
import com.garterio.android.ui.activity.dialog.*;
import com.garterio.android.utils.LocationHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.garterio.android.VenueSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Checking in at a venue: coins for a check-in, the offer timer within three hours. */
@RunWith(RobolectricTestRunner.class)
public class VenueCheckinTest {
    /**
     * The id of the user logged in before each test, which me() looks up in the server's records.
     */
    private String userId;

    @Before
    public void loggedInWithALocation() throws Exception {
        StandIn.server();
        userId = loginNewUser();
        LocationHelper.getInstance(Robolectric.buildActivity(Activity.class).get()).release(); // one per app; each test's app is new
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // The provider is enabled and simulateLocation delivers a live fix; the check-in record
        // later has to carry these exact coordinates.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7001);
        here.setLongitude(51.4002);
        here.setTime(System.currentTimeMillis());
        locations.simulateLocation(here);
    }

    /**
     * Reads a fresh server snapshot on every call, so coins are always current; throws if this
     * user is missing.
     */
    private JsonObject me() {
        for (JsonElement u : StandIn.server().snapshot("users").getAsJsonArray()) {
            if (userId.equals(u.getAsJsonObject().get("userId").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + userId);
    }

    /**
     * The tap fails unless the button is on screen and reachable; follow then takes the dialog
     * activity the venue started.
     */
    private static VenueAfterCheckinDialogActivity checkIn(VenueActivity venue) {
        StandIn.tap(venue.findViewById(R.id.checkInButton));
        return follow(venue, VenueAfterCheckinDialogActivity.class);
    }

    @Test
    public void checkInEarnsTheOffersCoinsAndASecondOneShowsTheOfferTimer() {
        // A baseline, so the assertions check coin changes whatever a new user starts with.
        int coins = me().get("coins").getAsInt();
        VenueActivity venue = openVenue("v1", "Golestan Kitchen");
        VenueAfterCheckinDialogActivity earned = checkIn(venue);
        awaitText(earned, "Check in در Golestan Kitchen");
        // The dialog shows the 20 coins this check-in earns at v1, and the server's total has to
        // grow by the same amount.
        assertTrue(text(earned).contains("20"));
        assertEquals(coins + 20, me().get("coins").getAsInt());
        JsonObject sent = null;
        // Keeps the location of the last check-in by this user; by this point only one exists.
        for (JsonElement c : StandIn.server().snapshot("checkins").getAsJsonArray()) {
            if (userId.equals(c.getAsJsonObject().get("userId").getAsString())) sent = c.getAsJsonObject().getAsJsonObject("location");
        }
        // Both coordinates are compared as one string, so a failure shows both; Double prints them
        // back as 35.7001 and 51.4002.
        assertEquals("35.7001 51.4002", sent.get("latitude").getAsDouble() + " " + sent.get("longitude").getAsDouble());

        // Sixty minutes later is still within three hours, so the second check-in earns nothing
        // and shows the offer timer instead.
        StandIn.server().advanceMinutes(60);
        VenueAfterCheckinDialogActivity timer = checkIn(venue);
        awaitText(timer, "Check-in gift: Coins for every check-in");
        String clock = ((TextView) timer.findViewById(R.id.textViewCheckInTitleDialog)).getText().toString();
        // The clock has to read 04:mm or 05:mm, for example "04:59" or "05:00"; "03:59" fails.
        assertTrue(clock, clock.matches("0[45]:\\d\\d"));
        assertEquals(coins + 20, me().get("coins").getAsInt());
    }

    @Test
    public void afterThreeHoursTheVenueGrantsCoinsAgain() {
        int coins = me().get("coins").getAsInt();
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        checkIn(venue);
        // 181 minutes is one minute past 180, so the next check-in counts again.
        StandIn.server().advanceMinutes(181);
        awaitText(checkIn(venue), "Check in در Night Owl Cafe");
        // Two counted check-ins at 10 coins each.
        assertEquals(coins + 2 * 10, me().get("coins").getAsInt());
    }

    @Test
    public void venueWithoutAnOfferShowsTheServersRefusalOnASecondCheckIn() {
        int coins = me().get("coins").getAsInt();
        VenueActivity venue = openVenue("v2", "Roma Pizza");
        checkIn(venue);
        StandIn.tap(venue.findViewById(R.id.checkInButton));
        StandIn.await("the refusal shown", () -> "You checked in here less than three hours ago".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started for the refused check-in; the refusal shows only as a toast.
        assertNull(shadowOf(venue).getNextStartedActivity());
        assertEquals(coins + UserCoinDefaults.COIN_CHECKIN, me().get("coins").getAsInt()); // the coins the app shows for a venue without an offer
    }
}
