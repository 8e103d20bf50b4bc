/*
 * Walks one user from their own profile to the badges screen, opens a badge's description and
 * shares the screen. Robolectric records each started activity instead of launching it, so the
 * test takes each recorded intent, checks its target class and builds that activity itself. Each
 * later step depends on the screen built from the intent before it.
 */
package com.garterio.android;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.BadgesActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the badges screen from the profile, a badge's description and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBadgesTest {
    @Test
    public void badgesFromTheProfileShowDescriptionAndShare() {
        StandIn.server();
        String mobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(mobile, "Nika", "Badges");
        ProfileSteps.login(mobile);
        ProfileActivity profile = ProfileSteps.profile(myId, "Nika Badges");
        // A click on the badges container should record a start of BadgesActivity, and the screen
        // is then built from that same intent.
        profile.findViewById(R.id.badgesContainer).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(BadgesActivity.class.getName(), intent.getComponent().getClassName());
        BadgesActivity badges = Robolectric.buildActivity(BadgesActivity.class, intent).setup().get();
        View root = badges.getWindow().getDecorView();
        // The badge list fills asynchronously, so the test waits until both badge titles appear
        // anywhere in the window's text.
        StandIn.await("the badges", () -> StandIn.texts(root).containsAll(Arrays.asList("First check-in", "Critic")));

        ((RecyclerView) root.findViewById(R.id.recyclerViewBadgesCheckedIn)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent description = shadowOf(badges).getNextStartedActivity();
        assertEquals(ConfirmDialog.class.getName(), description.getComponent().getClassName());
        View dialog = Robolectric.buildActivity(ConfirmDialog.class, description).setup().get().getWindow().getDecorView();
        assertTrue(StandIn.texts(dialog).contains("Wrote a review"));

        root.findViewById(R.id.shareButtonToolbar).performClick();
        // The share button records a chooser whose EXTRA_INTENT holds the ACTION_SEND intent, and
        // the text it shares must equal the club_url string.
        Intent share = shadowOf(badges).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(badges.getString(R.string.club_url), share.getStringExtra(Intent.EXTRA_TEXT));
        // Runs the main looper after the last click, so the next test does not begin with
        // debounced clicks still switched off.
        ProfileSteps.settleClicks();
    }
}
