/*
 * Follows one user from their own profile to a follower's profile, then into that follower's
 * connections and activities screens. The other user follows the viewer through the service
 * directly, so the viewer starts with exactly one follower. Then the viewer logs in and each
 * screen is built from the intent the previous one recorded. Own and other profiles differ in
 * which controls they show, and the test checks both.
 */
package com.garterio.android;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.follow.FollowBody;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.UserActivitiesActivity;
import com.garterio.android.ui.activity.UserCommunicationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.ProfileSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: one's own profile and, from its followers, another user's with their activities and connections. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {
    @Test
    public void ownAndOtherProfileShowTheirDataActivitiesAndConnections() {
        StandIn.server();
        String otherMobile = ProfileSteps.newMobile();
        String otherId = ProfileSteps.signUp(otherMobile, "Bahar", "Other");
        String myMobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(myMobile, "Sara", "Viewer");
        // Logging in as the other user first lets their follow call run under their own session
        // before the viewer logs in.
        ProfileSteps.login(otherMobile);
        RestClient.getInstance().getGarterioService().follow(new FollowBody(myId)).blockingFirst();
        ProfileSteps.login(myMobile);

        ProfileActivity own = ProfileSteps.profile(myId, "Sara Viewer");
        View ownRoot = own.getWindow().getDecorView();
        // The city comes from the cityId set at sign-up, and the profile must show it as "Tehran".
        assertEquals("Tehran", text(ownRoot, R.id.textViewUserCity));
        assertEquals(View.VISIBLE, ownRoot.findViewById(R.id.imageButtonMoreToolbar).getVisibility());
        // One's own profile shows the more menu and hides the follow button.
        assertEquals(View.GONE, ownRoot.findViewById(R.id.textViewFollow).getVisibility());
        // The count loads asynchronously and must reach 1 from the follow made before the viewer
        // logged in.
        StandIn.await("my follower count", () -> "1".equals(text(ownRoot, R.id.textViewUserFollowers)));
        StandIn.tap(ownRoot.findViewById(R.id.relativeLayoutFollowers));
        StandIn.await("my follower listed", () -> StandIn.texts(ownRoot).contains("Bahar Other"));
        RecyclerView followers = ownRoot.findViewById(R.id.recyclerViewCommunicationList);
        // Clicking the follower's name must record a start of ProfileActivity carrying that
        // follower's id in "extra_user_id".
        followers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewContactName).performClick();
        Intent otherProfile = shadowOf(own).getNextStartedActivity();
        assertEquals(otherId, otherProfile.getStringExtra("extra_user_id"));

        ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class, otherProfile).setup().get();
        View otherRoot = other.getWindow().getDecorView();
        StandIn.await("the other profile", () -> "Bahar Other".equals(text(otherRoot, R.id.textViewHeaderUserName)));
        assertEquals("Follow", text(otherRoot, R.id.textViewFollow));
        // Another user's profile shows "Follow", since the viewer does not follow back, and hides
        // the tabs.
        assertEquals(View.GONE, otherRoot.findViewById(R.id.tabs).getVisibility());

        // The followers header on another's profile opens UserCommunicationsActivity. There the
        // other user follows one person, the viewer, and has no followers, so the counts are 1 and
        // 0.
        StandIn.tap(otherRoot.findViewById(R.id.containerHeaderOtherUserFollowers));
        Intent connections = shadowOf(other).getNextStartedActivity();
        assertEquals(UserCommunicationsActivity.class.getName(), connections.getComponent().getClassName());
        View commRoot = Robolectric.buildActivity(UserCommunicationsActivity.class, connections).setup().get()
                .getWindow().getDecorView();
        StandIn.await("whom they follow", () -> StandIn.texts(commRoot).contains("Sara Viewer"));
        assertEquals("1", text(commRoot, R.id.textViewUserFollowing));
        assertEquals("0", text(commRoot, R.id.textViewUserFollowers));

        // The other user's header opens their activities, and their follow appears from the
        // viewer's side as "Bahar Other followed you".
        StandIn.tap(otherRoot.findViewById(R.id.linearLayoutOtherUserHeader));
        Intent activities = shadowOf(other).getNextStartedActivity();
        assertEquals(UserActivitiesActivity.class.getName(), activities.getComponent().getClassName());
        View actsRoot = Robolectric.buildActivity(UserActivitiesActivity.class, activities).setup().get()
                .getWindow().getDecorView();
        StandIn.await("what they did", () -> StandIn.texts(actsRoot).contains("Bahar Other followed you"));
    }
}
