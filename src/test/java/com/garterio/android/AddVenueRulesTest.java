/*
 * Robolectric tests of the add-venue form's validation order, the server refusing a venue, and the
 * search screen's way into the form. Each form test sends through AddVenueJobTest's helper and
 * reads the alert the form started as "title|message". The form applies its checks in a fixed
 * order: empty fields, bad fields, no map place, then no venue photo. Each step fixes only what
 * the last alert named, so the next check is the one that fails. At the end, looking the venue up
 * by name shows that nothing reached the server.
 */
package com.garterio.android;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.AddNewVenueActivity;
import com.garterio.android.ui.activity.SearchActivity;
import com.garterio.android.ui.activity.dialog.AlertDialogActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.model.search.SearchSituation;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.garterio.android.AddVenueJobTest.fill;
import static com.garterio.android.AddVenueJobTest.openForm;
import static com.garterio.android.AddVenueJobTest.venueNamed;
import static com.garterio.android.AddVenueJobTest.tap;
import static com.garterio.android.ContactUsJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The add-venue form's checks (fields, then place, then a venue photo), the server's refusal, and the search screen's way in. */
@RunWith(RobolectricTestRunner.class)
public class AddVenueRulesTest {

    /** Sends the form; returns the alert it showed, as "title|message", or null if none. */
    private static String send(AddNewVenueActivity form) {
        AddVenueJobTest.send(form);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // send started and not an alert from an earlier send.
        Intent alert = shadowOf(form).getNextStartedActivity();
        if (alert == null) {
            return null;
        }
        // Any other started screen fails here instead of being read as an alert.
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        return alert.getStringExtra("extra_title") + "|" + alert.getStringExtra("extra_message");
    }

    @Test
    public void fieldsThenPlaceThenAVenuePhotoAreRequiredBeforeAnythingIsSent() throws Exception {
        AddNewVenueActivity form = openForm();
        // An empty form fails the first check, and that alert has no title, hence the leading "|".
        assertEquals("|Please enter all fields", send(form));
        String name = "X";
        fill(form, name);
        type(form, R.id.editTextAddress, "Vali");
        type(form, R.id.editTextPhone, "0218");
        // "X" and "0218" pass the empty-field check but fail two field rules at once, and both
        // messages come under one title, joined by a newline.
        assertEquals("Check these fields|Please enter venue name\nPlease enter your number", send(form));
        // nanoTime makes the name unique, so venueNamed at the end cannot find a venue saved by
        // another test or run.
        name = "Checked Cafe " + System.nanoTime();
        type(form, R.id.editTextName, name);
        type(form, R.id.editTextPhone, "02188776655");
        assertEquals("|Select location on map", send(form));
        AddVenueJobTest.pickPlace(form, new LatLng(35.71, 51.42));
        // Only the menu-picture slot gets a photo here, which is not enough; the next test fills
        // the slot under relativeLayoutLocationPicture instead.
        tap(form.findViewById(R.id.relativeLayoutMenuPicture));
        ReviewJobsTest.pickFromGallery(form, ReviewJobsTest.picture("menu-only"));
        assertEquals("|Please enter venue photo", send(form));
        // The form is still open and the server has no venue of that name, so every refusal
        // happened before anything was sent.
        assertFalse(form.isFinishing());
        assertNull(venueNamed(name));
    }

    @Test
    public void aNameTheServerRefusesKeepsTheFormOpenWithItsMessage() throws Exception {
        AddNewVenueActivity form = openForm();
        // A name of spaces gets through the form's own checks, so send starts no alert and returns
        // null; the refusal comes from the server.
        fill(form, "   ");
        AddVenueJobTest.pickPlace(form, new LatLng(35.71, 51.42));
        tap(form.findViewById(R.id.relativeLayoutLocationPicture));
        ReviewJobsTest.pickFromGallery(form, ReviewJobsTest.picture("blank-name"));
        assertNull(send(form));
        // The server's answer arrives asynchronously as a toast, so the test waits for that exact
        // text.
        StandIn.await("the server's answer", () -> "A venue needs a name".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void fromASearchThatFindsNothingAGuestIsAskedToLogInAndAUserGetsTheForm() {
        StandIn.server();
        String mobile = ProfileSteps.newMobile();
        ProfileSteps.signUp(mobile, "Search", "Adder");
        // Logging out after sign-up leaves the app as a guest while the account still exists for
        // the login below.
        UserManager.getInstance().logout();
        SearchSituation situation = new SearchSituation();
        situation.becomeReadyForSearchQuery = true;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication(), situation)).setup().get();
        EditText box = search.findViewById(R.id.searchEditText);
        box.setText("no venue is called this");
        // Firing the search editor action runs the query the way the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await("nothing found", () -> search.findViewById(R.id.searchEmptyViewContainer).getVisibility() == View.VISIBLE);
        View add = search.findViewById(R.id.addNewVenueButton);
        tap(add);
        // As a guest, the add button starts the login dialog instead of the form.
        assertEquals(AskForLoginDialog.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        ProfileSteps.login(mobile);
        tap(add);
        // Once logged in, the same button starts the form for a result, so the form is read from
        // the for-result queue, not from getNextStartedActivity.
        assertEquals(AddNewVenueActivity.class.getName(), shadowOf(search).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
