package com.garterio.android;

import android.view.View;

import com.garterio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.ProfileSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: following and unfollowing a user from their profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest {
    static boolean follows(String mobile, String userId) {
        return StandIn.server().user(mobile).getAsJsonArray("following").toString().contains("\"" + userId + "\"");
    }

    @Test
    public void followAndUnfollowFromTheProfileUpdateLabelCountsAndServer() {
        StandIn.server();
        String otherId = ProfileSteps.signUp(ProfileSteps.newMobile(), "Reza", "Followed");
        String myMobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(myMobile, "Mina", "Follower");
        ProfileSteps.login(myMobile);
        View ownRoot = ProfileSteps.profile(myId, "Mina Follower").getWindow().getDecorView();
        StandIn.await("my followings count", () -> "0".equals(text(ownRoot, R.id.textViewUserFollowing)));
        View otherRoot = ProfileSteps.profile(otherId, "Reza Followed").getWindow().getDecorView();

        otherRoot.findViewById(R.id.textViewFollow).performClick();
        StandIn.await("the follow on the server", () -> follows(myMobile, otherId));
        assertEquals("Unfollow", text(otherRoot, R.id.textViewFollow));
        StandIn.await("my followings count", () -> "1".equals(text(ownRoot, R.id.textViewUserFollowing)));
        assertTrue(StandIn.texts(ownRoot).contains("Reza Followed"));
        assertTrue("the followed user's notification", StandIn.server().snapshot("activities").toString()
                .contains("\"type\":8,\"actorId\":\"" + myId + "\",\"targetUserId\":\"" + otherId + "\""));

        otherRoot.findViewById(R.id.textViewFollow).performClick();
        StandIn.await("the unfollow on the server", () -> !follows(myMobile, otherId));
        assertEquals("Follow", text(otherRoot, R.id.textViewFollow));
        StandIn.await("my followings count", () -> "0".equals(text(ownRoot, R.id.textViewUserFollowing)));
    }
}
