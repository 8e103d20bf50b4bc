package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.ContactUsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.garterio.android.utils.TutorialPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job K1: contact us, from the app menu; the message reaches the stand-in. Also the steps the add-venue tests share. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsJobTest {

    /** The main screen's menu tab (coach marks seen), its row tapped; returns the screen it opened, built. */
    static <T extends Activity> T fromMenuRow(int row, Class<T> screen) {
        TutorialPreferences prefs = TutorialPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setFirstTimeEducatedHome(false);
        prefs.setFirstTimeEducatedMenu(false);
        prefs.setFirstTimeEducatedMenuAddVenue(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the lists page holds tabs of its own: the main screen's are its root's second child
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        ViewGroup tabs = (ViewGroup) root.getChildAt(1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        StandIn.await("the menu tab", () -> menuRows(main) != null && menuRows(main).findViewHolderForAdapterPosition(row) != null);
        assertEquals(0, pager.getCurrentItem());
        tap(menuRows(main).findViewHolderForAdapterPosition(row).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static RecyclerView menuRows(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMenuFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerViewMenuItems);
            }
        }
        return null;
    }

    /** A tap, then the main thread runs once: ButterKnife ignores taps until it has. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static ContactUsActivity openContactUs() {
        StandIn.server();
        UserManager.getInstance().logout();
        return fromMenuRow(4, ContactUsActivity.class);
    }

    @Test
    public void aGuestSendsAMessageFromTheMenuAndItReachesTheServer() {
        ContactUsActivity form = openContactUs();
        String name = "Sara " + System.nanoTime();
        type(form, R.id.edit_text_name, name);
        type(form, R.id.edit_text_mobile, "09121234567");
        type(form, R.id.edit_text_email, "sara@example.com");
        type(form, R.id.edit_text_comment, "The opening hours of Golestan Kitchen are wrong.");
        tap(form.findViewById(R.id.buttonSend));

        StandIn.await("the form to close", form::isFinishing);
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        List<JsonObject> inbox = StandIn.server().inbox.get("contactus");
        JsonObject sent = inbox.get(inbox.size() - 1);
        assertEquals(name, sent.get("name").getAsString());
        assertEquals("09121234567", sent.get("mobile").getAsString());
        assertEquals("sara@example.com", sent.get("email").getAsString());
        assertEquals("The opening hours of Golestan Kitchen are wrong.", sent.get("comment").getAsString());
    }
}
