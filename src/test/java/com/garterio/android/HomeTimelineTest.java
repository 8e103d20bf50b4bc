package com.garterio.android;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.LoginActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.ReviewDetailsActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.fragment.TimeLineFragment;
import com.garterio.android.utils.TutorialPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.garterio.android.HomeSupport.call;
import static com.garterio.android.HomeSupport.json;
import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timeline tab: what followed people did, with like, dislike and taps; a guest's login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTimelineTest {

    private static ActivityController<MainActivity> openTimeline() {
        HomeSupport.tutorialsSeen();
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeSupport.clickTab(controller.get(), 1);
        return controller;
    }

    /** The timeline row showing that text. */
    private static View row(MainActivity main, String text) {
        RecyclerView events = page(main, TimeLineFragment.class).findViewById(R.id.recyclerViewEvents);
        for (int i = 0; i < events.getChildCount(); i++) {
            if (texts(events.getChildAt(i)).contains(text)) {
                return events.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsFollowedPeopleWithLikeDislikeAndTaps() {
        StandIn.server();
        String[] me = HomeSupport.signUp("Tara", "Timeline");
        String[] friend = HomeSupport.signUp("Kian", "Critic");
        call("POST", "users/follow", me[1], json("targetUserId", friend[0]));
        String reviewId = call("POST", "venues/v1/reviews", friend[1], json("text", "Great kebab"))
                .getAsJsonObject().get("reviewId").getAsString();
        call("POST", "checkins", friend[1], json("venueId", "v2"));
        HomeSupport.logIn(me[2]);

        ActivityController<MainActivity> controller = openTimeline();
        MainActivity main = controller.get();
        StandIn.await("the friend's review and check-in", () -> row(main, "Golestan Kitchen") != null && row(main, "Roma Pizza") != null);
        View review = row(main, "Golestan Kitchen");
        assertEquals("Kian Critic", text(review, R.id.textViewEventFriendTitle));
        assertEquals(View.VISIBLE, row(main, "Roma Pizza").findViewById(R.id.textViewEventFriendCheckedIn).getVisibility());

        review.findViewById(R.id.imageViewLikeEventFriend).performClick();
        StandIn.await("the like on the server", () -> review(reviewId, me).get("liked").getAsBoolean());
        StandIn.await("the like count", () -> "1".equals(text(row(main, "Golestan Kitchen"), R.id.textViewLikeCounterEventFriend)));
        row(main, "Golestan Kitchen").findViewById(R.id.imageViewDislikeEventFriend).performClick();
        StandIn.await("the dislike on the server", () -> review(reviewId, me).get("disLiked").getAsBoolean());
        assertFalse(review(reviewId, me).get("liked").getAsBoolean());

        controller.pause().resume();
        StandIn.await("the counts after a reload", () -> {
            View again = row(main, "Golestan Kitchen");
            return again != null && "0".equals(text(again, R.id.textViewLikeCounterEventFriend))
                    && "1".equals(text(again, R.id.textViewDislikeCounterEventFriend))
                    && again.findViewById(R.id.imageViewDislikeEventFriend).isSelected();
        });

        View entry = row(main, "Golestan Kitchen");
        entry.findViewById(R.id.textViewEventFriendVenueTitle).performClick();
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("v1", venue.getStringExtra("id"));
        entry.findViewById(R.id.textViewEventFriendReview).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviewDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(reviewId, details.getStringExtra("REVIEW_ID"));
        entry.findViewById(R.id.textViewEventFriendTitle).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(friend[0], profile.getStringExtra("extra_user_id"));
    }

    private static JsonObject review(String reviewId, String[] viewer) {
        return call("GET", "venues/v1/reviews/" + reviewId, viewer[1], null).getAsJsonObject();
    }

    @Test
    public void guestSeesOnlyTheLoginButtonWhichLeadsToLogin() {
        StandIn.server();
        HomeSupport.guest();
        MainActivity main = openTimeline().get();
        View timeline = page(main, TimeLineFragment.class);
        assertEquals(View.VISIBLE, timeline.findViewById(R.id.linearLayoutLoginContainer).getVisibility());
        assertEquals(View.GONE, timeline.findViewById(R.id.recyclerViewEvents).getVisibility());
        HomeSupport.tap(timeline.findViewById(R.id.submitLoginButton));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userFollowingNobodySeesTheEmptyTimeline() {
        StandIn.server();
        HomeSupport.logIn(HomeSupport.signUp("Lone", "Reader")[2]);
        MainActivity main = openTimeline().get();
        View timeline = page(main, TimeLineFragment.class);
        StandIn.await("the empty timeline", () -> timeline.findViewById(R.id.linearLayoutEmptyTimeLine).getVisibility() == View.VISIBLE
                && "Lone Reader".contentEquals(((TextView) timeline.findViewById(R.id.textViewUserNameEvents)).getText()));
        assertTrue(timeline.findViewById(R.id.linearLayoutLoginContainer).getVisibility() != View.VISIBLE);
    }
}
