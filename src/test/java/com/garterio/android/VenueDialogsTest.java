package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garterio.R;
import com.garterio.android.network.RestClient;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.AlertDialogActivity;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;
import com.garterio.android.ui.activity.dialog.OverallRatingReviewDialog;
import com.garterio.android.ui.activity.dialog.VenueOfferDialogActivity;
import com.garterio.android.ui.activity.dialog.VenueRatingDetailsDialog;
import com.garterio.android.ui.activity.dialog.VenueWorkingTimesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.garterio.android.VenueSteps.awaitText;
import static com.garterio.android.VenueSteps.count;
import static com.garterio.android.VenueSteps.follow;
import static com.garterio.android.VenueSteps.openVenue;
import static com.garterio.android.VenueSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The venue page's dialogs: working hours, offers, detailed rating, reporting the venue closed. */
@RunWith(RobolectricTestRunner.class)
public class VenueDialogsTest {
    @Test
    public void openNowLabelShowsTheWorkingHours() {
        VenueSteps.server();
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        venue.findViewById(R.id.isOpenedNowTextView).performClick();
        VenueWorkingTimesDialog hours = follow(venue, VenueWorkingTimesDialog.class);
        awaitText(hours, "Every day");
        assertTrue(VenueSteps.text(hours), VenueSteps.text(hours).contains("18 تا 2"));
    }

    @Test
    public void offerStripShowsTheCheckInOfferAndThePromotion() {
        VenueSteps.server();
        VenueActivity venue = openVenue("v1", "Golestan Kitchen");
        venue.findViewById(R.id.venueOfferContainerVenue).performClick();
        VenueOfferDialogActivity offer = follow(venue, VenueOfferDialogActivity.class);
        String shown = VenueSteps.text(offer);
        for (String part : new String[]{"Check-in gift: Coins for every check-in", "Garterio coin: 20 coins", "Lunch offer: 15% off lunch"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    @Test
    public void ratingBadgeShowsTheDetailsAndItsRateButtonLeadsToRating() {
        VenueSteps.server();
        VenueSteps.loginNewUser();
        VenueActivity venue = openVenue("v2", "Roma Pizza");
        venue.findViewById(R.id.venueRatingTextView).performClick();
        Intent request = started(venue, VenueRatingDetailsDialog.class);
        VenueRatingDetailsDialog details = Robolectric.buildActivity(VenueRatingDetailsDialog.class, request).setup().get();
        awaitText(details, "Rating of Roma Pizza");
        int fours = RestClient.getInstance().getGarterioService().getVenueRating("v2").blockingFirst().ratingCount.get("4");
        assertEquals(String.valueOf(fours), ((TextView) details.findViewById(R.id.smileyCountTextView4)).getText().toString());

        details.findViewById(R.id.pleaseRateVenueButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(venue).receiveResult(request, Activity.RESULT_OK, null);
        started(venue, OverallRatingReviewDialog.class);
    }

    @Test
    public void reportingTheVenueClosedReachesTheServerAfterConfirming() {
        VenueSteps.server();
        int reports = count("closedReports", "venueId", "v4");
        VenueActivity venue = openVenue("v4", "Hafez Garden");
        venue.findViewById(R.id.imageButtonMore).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.textViewMenuItem).performClick();
        Intent request = started(venue, ConfirmDialog.class);
        ConfirmDialog confirm = Robolectric.buildActivity(ConfirmDialog.class, request).setup().get();
        confirm.findViewById(R.id.positiveButtonDialog).performClick();
        shadowOf(venue).receiveResult(request, shadowOf(confirm).getResultCode(), null);

        started(venue, AlertDialogActivity.class);
        assertEquals(reports + 1, count("closedReports", "venueId", "v4"));
    }
}
