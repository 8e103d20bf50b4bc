package com.garterio.android;

import android.content.Intent;

import com.garterio.R;
import com.garterio.android.ui.activity.ContactUsActivity;
import com.garterio.android.ui.activity.dialog.AlertDialogActivity;
import com.garterio.android.ui.view.MainToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.HomeSupport.tap;
import static com.garterio.android.ContactUsJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact form's checks: name (2+), comment (10+) and email; mobile unchecked. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsRulesTest {

    private static int sent() {
        return StandIn.server().snapshot("contactus").getAsJsonArray().size();
    }

    /** Sends; returns the alert the form showed, as "title|message", or null if none. */
    private static String send(ContactUsActivity form) {
        tap(form.findViewById(R.id.buttonSend));
        Intent alert = shadowOf(form).getNextStartedActivity();
        // With no screen started, the form's checks passed and no alert was shown.
        if (alert == null) {
            return null;
        }
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        // An alert with an empty title still starts with the separator, as in "|Please enter all
        // fields".
        return alert.getStringExtra("extra_title") + "|" + alert.getStringExtra("extra_message");
    }

    @Test
    public void anEmptyFormAsksForAllFieldsAndSendsNothing() {
        ContactUsActivity form = ContactUsJobTest.openContactUs();
        int before = sent();
        assertEquals("|Please enter all fields", send(form));
        assertFalse(form.isFinishing());
        assertEquals(before, sent());
        // The toolbar's back button closes a form that was never sent.
        StandIn.tap(((MainToolbar) form.findViewById(R.id.main_toolbar)).getBackButton());
        assertTrue(form.isFinishing());
    }

    @Test
    public void oneOrTwoBadFieldsAreNamedAndAnEmptyMobileIsAccepted() {
        ContactUsActivity form = ContactUsJobTest.openContactUs();
        int before = sent();
        // A one-letter name fails the two-character minimum. Each failing field adds its own line
        // to the alert, in field order.
        type(form, R.id.edit_text_name, "S");
        type(form, R.id.edit_text_email, "not-an-email");
        type(form, R.id.edit_text_comment, "A long enough comment.");
        assertEquals("Check these fields|Please enter your name\nPlease enter your email", send(form));
        type(form, R.id.edit_text_name, "Sam");
        type(form, R.id.edit_text_email, "sam@example.com");
        // "Too short" has nine characters, one fewer than the ten a comment needs.
        type(form, R.id.edit_text_comment, "Too short");
        assertEquals("Check these fields|Please enter your comment", send(form));
        assertEquals(before, sent());

        // The mobile field was never filled in, yet the form sends.
        type(form, R.id.edit_text_comment, "Now this is long enough.");
        assertEquals(null, send(form));
        StandIn.await("the message sent without a mobile", () -> sent() == before + 1);
    }
}
