package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.garterio.android.VenueSteps.awaitText;
import static com.garterio.android.VenueSteps.count;
import static com.garterio.android.VenueSteps.openVenue;
import static com.garterio.android.VenueSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the venue page's jobs rest on: campaign logging, links, errors, login, confirming. */
@RunWith(RobolectricTestRunner.class)
public class VenueRulesTest {
    @Test
    public void pageOpenedFromAPushLogsNoCampaignEvents() {
        VenueSteps.server();
        int logs = count("campaignLogs", "venueId", "v5");
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class,
                VenueActivity.newIntent(RuntimeEnvironment.getApplication(), "v5")).setup().get();
        awaitText(venue, "Saadi Sweets");
        venue.findViewById(R.id.callButtonContainer).performClick();
        assertEquals("tel:07132334455", shadowOf(venue).getNextStartedActivity().getDataString());
        StandIn.await("calls settle", () -> true);
        assertEquals(logs, count("campaignLogs", "venueId", "v5"));
    }

    @Test
    public void linkNamingNoVenueClosesWithAMessageAndOpensTheMainScreen() {
        VenueSteps.server();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fidilio.com/coffeeshops"))
                .setClassName("com.garterio", VenueActivity.class.getName());
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class, link).setup().get();
        assertEquals("No venue with this details found", ShadowToast.getTextOfLatestToast());
        assertTrue(venue.isFinishing());
        started(venue, MainActivity.class);
    }

    @Test
    public void unknownVenueShowsTheServersMessage() {
        VenueSteps.server();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VenueActivity.start(caller, "v404", null, 4);
        Robolectric.buildActivity(VenueActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        StandIn.await("the error shown", () -> "No such venue".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestIsAskedToLogInBeforeRatingCheckingInOrSuggestingAnEdit() {
        VenueSteps.server();
        UserManager.getInstance().logout();
        int checkins = StandIn.server().snapshot("checkins").getAsJsonArray().size();
        VenueActivity venue = openVenue("v1", "Golestan Kitchen");
        venue.findViewById(R.id.rateButtonContainer).performClick();
        started(venue, AskForLoginDialog.class);
        venue.findViewById(R.id.checkInButton).performClick();
        started(venue, AskForLoginDialog.class);
        venue.findViewById(R.id.imageButtonMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenuItem2).performClick();
        started(venue, AskForLoginDialog.class);
        assertEquals(checkins, StandIn.server().snapshot("checkins").getAsJsonArray().size());
    }

    @Test
    public void declinedCloseReportSendsNothing() {
        VenueSteps.server();
        int reports = count("closedReports", "venueId", "v3");
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        venue.findViewById(R.id.imageButtonMore).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.textViewMenuItem).performClick();
        Intent request = started(venue, ConfirmDialog.class);
        ConfirmDialog confirm = Robolectric.buildActivity(ConfirmDialog.class, request).setup().get();
        confirm.findViewById(R.id.negativeButtonDialog).performClick();
        shadowOf(venue).receiveResult(request, shadowOf(confirm).getResultCode(), null);
        StandIn.await("calls settle", () -> true);
        assertNull(shadowOf(venue).getNextStartedActivity());
        assertEquals(reports, count("closedReports", "venueId", "v3"));
    }
}
