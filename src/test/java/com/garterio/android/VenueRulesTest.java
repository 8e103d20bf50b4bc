/*
 * Robolectric tests for the venue screen's edge rules. A page opened from a push logs no campaign
 * records. A link that names no venue closes the screen with a toast and opens the main screen. An
 * unknown id shows the server's message. A guest is sent to the login dialog, and a declined close
 * report sends nothing. Side effects are checked by comparing counts of StandIn.server() records
 * before and after.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.*;
import android.net.Uri;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.*;
import com.garterio.android.ui.activity.dialog.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.garterio.android.VenueSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the venue page's jobs rest on: campaign logging, links, errors, login, confirming. */
@RunWith(RobolectricTestRunner.class)
public class VenueRulesTest {
    @Test
    public void pageOpenedFromAPushLogsNoCampaignEvents() throws Exception {
        StandIn.server();
        int logs = count("campaignLogs", "venueId", "v5");
        // newIntent is the push path, while openVenue goes through start(caller, id, null, 4);
        // with the push intent, the call below must add no record.
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class, VenueActivity.newIntent(RuntimeEnvironment.getApplication(), "v5")).setup().get();
        awaitText(venue, "Saadi Sweets");
        venue.findViewById(R.id.callButtonContainer).performClick();
        assertEquals("tel:07132334455", shadowOf(venue).getNextStartedActivity().getDataString());
        StandIn.await("calls to settle", () -> true);
        assertEquals(logs, count("campaignLogs", "venueId", "v5"));
    }

    @Test
    public void linkNamingNoVenueClosesWithAMessageAndOpensTheMainScreen() throws Exception {
        StandIn.server();
        // The path names a category page, not a venue, and the class is set explicitly so
        // VenueActivity gets the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fidilio.com/coffeeshops")).setClassName("com.garterio", VenueActivity.class.getName());
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class, link).setup().get();
        // Asserted right after setup with no wait, so the toast must already be shown by then.
        assertEquals("No venue with this details found", ShadowToast.getTextOfLatestToast());
        started(venue, MainActivity.class);
    }

    @Test
    public void unknownVenueShowsTheServersMessage() throws Exception {
        StandIn.server();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VenueActivity.start(caller, "v404", null, 4);
        Robolectric.buildActivity(VenueActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // This toast follows the server's reply, so the test waits for it instead of asserting at
        // once.
        StandIn.await("the error shown", () -> "No such venue".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestIsAskedToLogInBeforeRatingCheckingInOrSuggestingAnEdit() throws Exception {
        StandIn.server();
        UserManager.getInstance().logout();
        // Baseline for the check at the end that the guest's check-in tap sent nothing.
        int checkins = StandIn.server().snapshot("checkins").getAsJsonArray().size();
        VenueActivity venue = openVenue("v1", "Golestan Kitchen");
        venue.findViewById(R.id.rateButtonContainer).performClick();
        // Each started() call consumes one intent, so all three actions must open the login dialog
        // in this order.
        started(venue, AskForLoginDialog.class);
        StandIn.tap(venue.findViewById(R.id.checkInButton));
        started(venue, AskForLoginDialog.class);
        moreMenu(venue, R.id.textViewMenuItem2);
        started(venue, AskForLoginDialog.class);
        assertEquals(checkins, StandIn.server().snapshot("checkins").getAsJsonArray().size());
    }

    @Test
    public void declinedCloseReportSendsNothing() throws Exception {
        StandIn.server();
        int reports = count("closedReports", "venueId", "v3");
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        moreMenu(venue, R.id.textViewMenuItem);
        // answer builds the dialog, taps its negative button, waits for it to finish and hands its
        // result back to the venue screen.
        answer(venue, ConfirmDialog.class, confirm -> confirm.findViewById(R.id.negativeButtonDialog).performClick());
        StandIn.await("calls to settle", () -> true);
        // Declining must start no further screen.
        assertNull(shadowOf(venue).getNextStartedActivity());
        assertEquals(reports, count("closedReports", "venueId", "v3"));
    }
}
