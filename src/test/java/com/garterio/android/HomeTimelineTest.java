/*
 * Tests the timeline tab against data created over HTTP with HomeSupport.call. Two users sign up
 * and one follows the other. The friend then reviews v1, checks in at v2 and likes the user's own
 * review of v3. Logged in as the user, the app must show those three entries, send likes, dislikes
 * and check-in likes to the server, and open the right screen for each tap. entry() finds an entry
 * by its visible text and text() reads one of its TextViews. The other two tests cover a guest's
 * login button and the empty timeline of a user who follows nobody.
 */
package com.garterio.android;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.TimeLineFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.garterio.android.HomeSupport.call;
import static com.garterio.android.HomeSupport.json;
import static com.garterio.android.HomeSupport.opened;
import static com.garterio.android.HomeSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The timeline tab: what followed people did, with like, dislike and taps; a guest's login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTimelineTest {

    /** The timeline's entry showing that text, or null. */
    private static View entry(MainActivity main, String text) {
        // Only the RecyclerView's attached child views are searched, so an entry counts as found
        // only once it has been laid out.
        RecyclerView events = page(main, TimeLineFragment.class).findViewById(R.id.recyclerViewEvents);
        for (int i = 0; i < events.getChildCount(); i++) {
            if (StandIn.texts(events.getChildAt(i)).contains(text)) {
                return events.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A null view gives null instead of throwing, so conditions such as "1".equals(text(...)) stay
     * false until the entry appears.
     */
    private static String text(View view, int id) {
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsFollowedPeopleWithLikeDislikeAndTaps() {
        // signUp returns {userId, token, username}. Index 0 is used as a target id, index 1 as the
        // bearer token and index 2 for the app's session.
        String[] me = HomeSupport.signUp("Tara", "Timeline");
        String[] friend = HomeSupport.signUp("Kian", "Critic");
        call("POST", "users/follow", me[1], json("targetUserId", friend[0]));
        // The review id is kept so the test can read the server's like state and check the
        // REVIEW_ID extra later.
        String reviewId = call("POST", "venues/v1/reviews", friend[1], json("text", "Great kebab")).getAsJsonObject().get("reviewId").getAsString();
        call("POST", "checkins", friend[1], json("venueId", "v2"));
        String mine = call("POST", "venues/v3/reviews", me[1], json("text", "Quiet")).getAsJsonObject().get("reviewId").getAsString();
        // The friend likes my review of v3. By the asserts below, this is the entry found by
        // "Night Owl Cafe", while v1 appears as "Golestan Kitchen" and v2 as "Roma Pizza".
        call("POST", "likes", friend[1], json("id", mine));
        // The app logs in only after all server data exists. The controller is kept so
        // pause().resume() can reload the feed later.
        HomeSupport.session(me[2]);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HomeSupport.clickTab(main, 1);

        StandIn.await("the friend's review, check-in and like", () -> entry(main, "Golestan Kitchen") != null
                && entry(main, "Roma Pizza") != null && entry(main, "Night Owl Cafe") != null);
        assertEquals("Kian Critic", text(entry(main, "Golestan Kitchen"), R.id.textViewEventFriendTitle));
        assertEquals("Great kebab", text(entry(main, "Golestan Kitchen"), R.id.textViewEventFriendReview));
        assertEquals(View.VISIBLE, entry(main, "Roma Pizza").findViewById(R.id.textViewEventFriendCheckedIn).getVisibility());

        // After the tap, the condition needs both the on-screen counter at 1 and liked=true on the
        // review read with my token.
        StandIn.tap(entry(main, "Golestan Kitchen").findViewById(R.id.imageViewLikeEventFriend));
        StandIn.await("the like, shown and on the server", () -> "1".equals(text(entry(main, "Golestan Kitchen"), R.id.textViewLikeCounterEventFriend))
                && review(reviewId, me).get("liked").getAsBoolean());
        // A dislike after a like sets disLiked on the server, and the next line checks that it
        // also clears liked.
        StandIn.tap(entry(main, "Golestan Kitchen").findViewById(R.id.imageViewDislikeEventFriend));
        StandIn.await("the dislike on the server", () -> review(reviewId, me).get("disLiked").getAsBoolean());
        assertFalse(review(reviewId, me).get("liked").getAsBoolean());

        controller.pause().resume(); // loads the timeline again
        // The counts after the reload (likes 0, dislikes 1, dislike icon selected) must come from
        // the server, because the entry views are bound again.
        StandIn.await("the counts after a reload", () -> "0".equals(text(entry(main, "Golestan Kitchen"), R.id.textViewLikeCounterEventFriend))
                && "1".equals(text(entry(main, "Golestan Kitchen"), R.id.textViewDislikeCounterEventFriend))
                && entry(main, "Golestan Kitchen").findViewById(R.id.imageViewDislikeEventFriend).isSelected());

        // the friend's check-in: its heart likes it, and after a reload the red heart takes the like back
        StandIn.tap(entry(main, "Roma Pizza").findViewById(R.id.imageViewEventFriendHeart));
        // No id is kept for the check-in, so checkInLiked scans my whole timeline for any entry
        // with checkedInLiked set.
        StandIn.await("the check-in liked on the server", () -> checkInLiked(me));
        controller.pause().resume();
        StandIn.await("the red heart after a reload", () -> entry(main, "Roma Pizza").findViewById(R.id.imageViewEventFriendHeart).isSelected());
        // Tapping a heart that is already selected takes the like back, and the server is expected
        // to drop it.
        StandIn.tap(entry(main, "Roma Pizza").findViewById(R.id.imageViewEventFriendHeart));
        StandIn.await("the check-in's like taken back on the server", () -> !checkInLiked(me));

        // One view of the entry is reused for several taps; no reload happens between them, so it
        // stays bound to the same event.
        View entry = entry(main, "Golestan Kitchen");
        entry.findViewById(R.id.textViewEventFriendVenueTitle).performClick();
        // The intent is read with peekNextStartedActivity, which leaves it queued, before opened()
        // takes it with getNextStartedActivity. Reversing these two calls would leave nothing to
        // peek.
        assertEquals("v1", shadowOf(main).peekNextStartedActivity().getStringExtra("id"));
        assertEquals("VenueActivity", opened(main));
        entry.findViewById(R.id.textViewEventFriendReview).performClick();
        assertEquals(reviewId, shadowOf(main).peekNextStartedActivity().getStringExtra("REVIEW_ID"));
        assertEquals("ReviewDetailsActivity", opened(main));
        entry(main, "Night Owl Cafe").findViewById(R.id.textViewEventFriendReview).performClick(); // the review the friend liked
        assertEquals(mine, shadowOf(main).peekNextStartedActivity().getStringExtra("REVIEW_ID"));
        assertEquals("ReviewDetailsActivity", opened(main));
        entry.findViewById(R.id.textViewEventFriendTitle).performClick();
        Intent profile = shadowOf(main).peekNextStartedActivity();
        assertEquals("ProfileActivity", opened(main));
        assertEquals(friend[0], profile.getStringExtra("extra_user_id"));
    }

    /** Whether the viewer likes an entry of their timeline; of this test's entries only the friend's check-in can be. */
    private static boolean checkInLiked(String[] viewer) {
        // The timeline response is an object whose "value" array holds the events. If any event
        // reports checkedInLiked, the result is true.
        for (JsonElement event : call("GET", "users/" + viewer[0] + "/timeline", viewer[1], null).getAsJsonObject().getAsJsonArray("value")) {
            if (event.getAsJsonObject().get("checkedInLiked").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The review is always read under venue v1 and with the viewer's token, so it is only valid
     * for the friend's v1 review and for that viewer's liked and disLiked flags.
     */
    private static JsonObject review(String reviewId, String[] viewer) {
        return call("GET", "venues/v1/reviews/" + reviewId, viewer[1], null).getAsJsonObject();
    }

    @Test
    public void guestSeesOnlyTheLoginButtonWhichLeadsToLogin() {
        MainActivity main = HomeSupport.openMain(null);
        HomeSupport.clickTab(main, 1);
        View timeline = page(main, TimeLineFragment.class);
        // A guest's event list is hidden. HomeSupport.tap is used instead of a bare performClick
        // so the main looper runs after the tap.
        assertEquals(View.GONE, timeline.findViewById(R.id.recyclerViewEvents).getVisibility());
        HomeSupport.tap(timeline.findViewById(R.id.submitLoginButton));
        assertEquals("LoginActivity", opened(main));
    }

    @Test
    public void userFollowingNobodySeesTheEmptyTimeline() {
        // The user is signed up and opened right away without following anyone, so the timeline
        // has no events.
        MainActivity main = HomeSupport.openMain(HomeSupport.signUp("Lone", "Reader")[2]);
        HomeSupport.clickTab(main, 1);
        View timeline = page(main, TimeLineFragment.class);
        // The condition also requires the signed-up first and last name in textViewUserNameEvents,
        // which shows the header is bound for a logged-in user.
        StandIn.await("the empty timeline", () -> timeline.findViewById(R.id.linearLayoutEmptyTimeLine).getVisibility() == View.VISIBLE
                && "Lone Reader".equals(text(timeline, R.id.textViewUserNameEvents)));
        assertEquals(View.GONE, timeline.findViewById(R.id.linearLayoutLoginContainer).getVisibility());
    }
}
