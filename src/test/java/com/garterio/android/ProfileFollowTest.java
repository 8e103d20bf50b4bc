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
    /**
     * Searches the following array's JSON text for the quoted id, so "u1" does not match "u12".
     */
    static boolean follows(String mobile, String userId) {
        return StandIn.server().user(mobile).getAsJsonArray("following").toString().contains("\"" + userId + "\"");
    }

    /** My own profile as I open it now, once it shows that followings count. */
    private static View ownProfile(String myId, String count) {
        View root = ProfileSteps.profile(myId, "Mina Follower").getWindow().getDecorView();
        StandIn.await("my followings count " + count, () -> count.equals(text(root, R.id.textViewUserFollowing)));
        return root;
    }

    @Test
    public void followAndUnfollowFromTheProfileUpdateLabelCountsAndServer() {
        StandIn.server();
        String otherId = ProfileSteps.signUp(ProfileSteps.newMobile(), "Reza", "Followed");
        String myMobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(myMobile, "Mina", "Follower");
        ProfileSteps.login(myMobile);
        View otherRoot = ProfileSteps.profile(otherId, "Reza Followed").getWindow().getDecorView();

        // a follow reloads an open profile's counts twice (before and after the call), and the first,
        // stale answer may come last: the counts are read from my profile as I open it afterwards
        otherRoot.findViewById(R.id.textViewFollow).performClick();
        StandIn.await("the follow on the server", () -> follows(myMobile, otherId));
        assertEquals("Unfollow", text(otherRoot, R.id.textViewFollow));
        // My own profile lists the followed user once the count reads 1.
        assertTrue(StandIn.texts(ownProfile(myId, "1")).contains("Reza Followed"));
        // The match depends on the server writing these fields in this order, next to each other.
        assertTrue("the followed user's notification", StandIn.server().snapshot("activities").toString()
                .contains("\"type\":8,\"actorId\":\"" + myId + "\",\"targetUserId\":\"" + otherId + "\""));

        otherRoot.findViewById(R.id.textViewFollow).performClick();
        StandIn.await("the unfollow on the server", () -> !follows(myMobile, otherId));
        assertEquals("Follow", text(otherRoot, R.id.textViewFollow));
        // Unfollowing brings my count back to 0.
        ownProfile(myId, "0");
    }
}
