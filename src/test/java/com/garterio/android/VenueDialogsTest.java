package com.garterio.android;

import android.app.Activity;
import android.content.*;
import android.widget.*;

import com.garterio.R;
import com.garterio.android.network.RestClient;
import com.garterio.android.ui.activity.*;
import com.garterio.android.ui.activity.dialog.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.garterio.android.VenueSteps.*;
import static org.junit.Assert.*;

/** The venue page's dialogs: working hours, offers, detailed rating, reporting the venue closed. */
@RunWith(RobolectricTestRunner.class)
public class VenueDialogsTest {
    @Test
    public void openNowLabelShowsTheWorkingHours() throws Exception {
        StandIn.server();
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        venue.findViewById(R.id.isOpenedNowTextView).performClick();
        VenueWorkingTimesDialog hours = follow(venue, VenueWorkingTimesDialog.class);
        awaitText(hours, "Every day");
        // The dialog's whole text is passed as the message, so a failure shows what was actually
        // shown.
        assertTrue(text(hours), text(hours).contains("18 تا 2"));
    }

    @Test
    public void offerStripShowsTheCheckInOfferAndThePromotion() throws Exception {
        StandIn.server();
        VenueActivity venue = openVenue("v1", "Golestan Kitchen");
        venue.findViewById(R.id.venueOfferContainerVenue).performClick();
        String shown = text(follow(venue, VenueOfferDialogActivity.class));
        // Each of these three parts of v1's offer has to appear somewhere in the dialog's text.
        for (String part : new String[]{"Check-in gift: Coins for every check-in", "Garterio coin: 20 coins", "Lunch offer: 15% off lunch"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    @Test
    public void ratingBadgeShowsTheDetailsAndItsRateButtonLeadsToRating() throws Exception {
        StandIn.server();
        loginNewUser();
        VenueActivity venue = openVenue("v2", "Roma Pizza");
        venue.findViewById(R.id.venueRatingTextView).performClick();
        answer(venue, VenueRatingDetailsDialog.class, details -> {
            awaitText(details, "Rating of Roma Pizza");
            int fours = RestClient.getInstance().getGarterioService().getVenueRating("v2").blockingFirst().ratingCount.get("4");
            assertEquals(String.valueOf(fours), ((TextView) details.findViewById(R.id.smileyCountTextView4)).getText().toString());
            details.findViewById(R.id.pleaseRateVenueButton).performClick();
        });
        started(venue, OverallRatingReviewDialog.class);
    }

    @Test
    public void reportingTheVenueClosedReachesTheServerAfterConfirming() throws Exception {
        StandIn.server();
        // A count taken before the report, so the check below is a change rather than an absolute
        // number.
        int reports = count("closedReports", "venueId", "v4");
        VenueActivity venue = openVenue("v4", "Hafez Garden");
        moreMenu(venue, R.id.textViewMenuItem);
        answer(venue, ConfirmDialog.class, confirm -> confirm.findViewById(R.id.positiveButtonDialog).performClick());
        started(venue, AlertDialogActivity.class);
        // Exactly one more closed report for v4 shows that confirming reached the server once.
        assertEquals(reports + 1, count("closedReports", "venueId", "v4"));
    }
}
