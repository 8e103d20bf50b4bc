package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.ContactUsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job K1: contact us, from the app menu; the message reaches the stand-in. Also steps the add-venue tests share. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsJobTest {

    /** The main screen of the app in session as the user (null: a guest), its menu tab, the row tapped; returns the screen it opened, built. */
    static <T extends Activity> T fromMenuRow(String username, int row, Class<T> screen) {
        // HomeSupport.openMain opens the main screen with that user's session, or as a guest when
        // the user is null.
        MainActivity main = HomeSupport.openMain(username);
        HomeSupport.clickTab(main, 0);
        RecyclerView rows = HomeSupport.page(main, AppMenuFragment.class).findViewById(R.id.recyclerViewMenuItems);
        // Menu rows are bound asynchronously, so the test waits until the tapped row has a view
        // holder.
        StandIn.await("menu row " + row, () -> rows.findViewHolderForAdapterPosition(row) != null);
        HomeSupport.tap(rows.findViewHolderForAdapterPosition(row).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The check fails at once if the row started some other screen than the one expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built with the recorded intent and run through setup, so its extras and
        // views are ready for the caller.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static ContactUsActivity openContactUs() {
        // For a guest, menu row 4 opens the contact form.
        return fromMenuRow(null, 4, ContactUsActivity.class);
    }

    @Test
    public void aGuestSendsAMessageFromTheMenuAndItReachesTheServer() {
        ContactUsActivity form = openContactUs();
        // The nano-time suffix makes the name unique, so matching the newest inbox entry shows
        // that it is this test's message.
        String name = "Sara " + System.nanoTime();
        type(form, R.id.edit_text_name, name);
        type(form, R.id.edit_text_mobile, "09121234567");
        type(form, R.id.edit_text_email, "sara@example.com");
        type(form, R.id.edit_text_comment, "The opening hours of Golestan Kitchen are wrong.");
        HomeSupport.tap(form.findViewById(R.id.buttonSend));

        StandIn.await("the form to close", form::isFinishing);
        // The success toast and the form closing both follow a successful send.
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        List<JsonObject> inbox = StandIn.server().inbox.get("contactus");
        // Only the last entry is read, because earlier tests may have left messages in the inbox.
        JsonObject sent = inbox.get(inbox.size() - 1);
        assertEquals(name, sent.get("name").getAsString());
        assertEquals("09121234567", sent.get("mobile").getAsString());
        assertEquals("sara@example.com", sent.get("email").getAsString());
        assertEquals("The opening hours of Golestan Kitchen are wrong.", sent.get("comment").getAsString());
    }
}
