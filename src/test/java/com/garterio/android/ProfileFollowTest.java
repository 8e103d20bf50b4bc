package com.garterio.android;

import android.view.View;

import com.garterio.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garterio.android.ui.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.garterio.android.ProfileViewTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: following and unfollowing a user from their profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest {
    static boolean follows(String mobile, String userId) {
        return StandIn.server().user(mobile).getAsJsonArray("following").toString().contains("\"" + userId + "\"");
    }

    static boolean notified(String actorId, String targetId) {
        for (JsonElement e : StandIn.server().snapshot("activities").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type").getAsInt() == 8 && actorId.equals(a.get("actorId").getAsString())
                    && targetId.equals(a.get("targetUserId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followAndUnfollowFromTheProfileUpdateLabelCountsAndServer() {
        StandIn.server();
        String otherId = ProfileSteps.signUp(ProfileSteps.newMobile(), "Reza", "Followed");
        String myMobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(myMobile, "Mina", "Follower");
        ProfileSteps.login(myMobile);
        View ownRoot = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), myId)).setup().get()
                .getWindow().getDecorView();
        StandIn.await("my followings count", () -> "0".equals(text(ownRoot, R.id.textViewUserFollowing)));
        View otherRoot = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), otherId)).setup().get()
                .getWindow().getDecorView();
        StandIn.await("their profile", () -> "Reza Followed".equals(text(otherRoot, R.id.textViewHeaderUserName)));

        otherRoot.findViewById(R.id.textViewFollow).performClick();
        StandIn.await("the follow on the server", () -> follows(myMobile, otherId));
        assertEquals("Unfollow", text(otherRoot, R.id.textViewFollow));
        StandIn.await("my followings count", () -> "1".equals(text(ownRoot, R.id.textViewUserFollowing)));
        assertTrue(StandIn.texts(ownRoot).contains("Reza Followed"));
        assertTrue("the followed user is notified", notified(myId, otherId));

        otherRoot.findViewById(R.id.textViewFollow).performClick();
        StandIn.await("the unfollow on the server", () -> !follows(myMobile, otherId));
        assertEquals("Follow", text(otherRoot, R.id.textViewFollow));
        StandIn.await("my followings count", () -> "0".equals(text(ownRoot, R.id.textViewUserFollowing)));
    }
}
