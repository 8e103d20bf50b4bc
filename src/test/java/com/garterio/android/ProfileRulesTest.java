/*
 * Checks the branches the profile jobs rely on, one test per rule. A logged-out follow asks for
 * login. Activity cards switch a tab on one's own profile but open a screen on another's. Badges
 * load without a user id. The edit form rejects incomplete input. Contacts are filtered in invite
 * mode, and nothing is read when the contacts permission is denied. Each test builds the activity
 * under test directly from its intent. Where a click has to settle before the next check, the test
 * idles the main looper through settleClicks.
 */
package com.garterio.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.session.UserSession;
import com.garterio.android.ui.activity.BadgesActivity;
import com.garterio.android.ui.activity.ContactsActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.UserActivitiesActivity;
import com.garterio.android.ui.activity.UserInfoActivity;
import com.garterio.android.ui.activity.dialog.AlertDialogActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.view.MainToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.garterio.android.ProfileContactsTest.phoneBook;
import static com.garterio.android.ProfileSteps.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules and branches the profile jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
    /**
     * Reads each row's contact name through its view holder, so it only sees rows the RecyclerView
     * has bound; an unbound position would give a null holder.
     */
    static String[] contactNames(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerViewContactList);
        String[] names = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = text(list.findViewHolderForAdapterPosition(i).itemView, R.id.textViewContactName);
        }
        return names;
    }

    /**
     * Opens the contacts screen with its mode passed under the "STATE" extra.
     */
    static ContactsActivity contacts(ContactsActivity.ContactsMode mode) {
        return Robolectric.buildActivity(ContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContactsActivity.class).putExtra("STATE", mode)).setup().get();
    }

    @Test
    public void followingWhileLoggedOutAsksToLogInInstead() {
        StandIn.server();
        String otherId = ProfileSteps.signUp(ProfileSteps.newMobile(), "Tara", "Seen");
        // The logout runs after the sign-up, so the profile below is opened with no session.
        UserManager.getInstance().logout();
        ProfileActivity other = ProfileSteps.profile(otherId, "Tara Seen");
        other.findViewById(R.id.textViewFollow).performClick();
        // Without a session, the follow click must start the login prompt, and the label must stay
        // "Follow".
        assertEquals(AskForLoginDialog.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Follow", text(other.getWindow().getDecorView(), R.id.textViewFollow));
        ProfileSteps.settleClicks();
    }

    @Test
    public void stateCardsSwitchTabsOnOwnProfileAndOpenScreensOnAnothers() {
        StandIn.server();
        String otherId = ProfileSteps.signUp(ProfileSteps.newMobile(), "Yas", "Another");
        String mobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(mobile, "Ava", "Own");
        ProfileSteps.login(mobile);
        ProfileActivity own = ProfileSteps.profile(myId, "Ava Own");
        own.findViewById(R.id.cardViewActivitiesProfile).performClick();
        // Idles the looper after the click so the tab switch takes effect before the ViewPager is
        // read.
        ProfileSteps.settleClicks();
        assertEquals(1, ((ViewPager) own.findViewById(R.id.viewPagerUserProfile)).getCurrentItem());
        // On one's own profile, the activities card only moves the ViewPager to page 1 and starts
        // no activity.
        assertNull(shadowOf(own).getNextStartedActivity());

        ProfileActivity other = ProfileSteps.profile(otherId, "Yas Another");
        other.findViewById(R.id.cardViewActivitiesProfile).performClick();
        // On another user's profile, the same card starts UserActivitiesActivity instead.
        assertEquals(UserActivitiesActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        ProfileSteps.settleClicks();
    }

    @Test
    public void badgesOpenedWithoutAProfileLoadTheCurrentUsers() {
        StandIn.server();
        String mobile = ProfileSteps.newMobile();
        ProfileSteps.signUp(mobile, "Roya", "Pushed");
        ProfileSteps.login(mobile);
        // The intent carries no user id, yet the screen must still load the logged-in user's
        // badges from the server.
        View root = Robolectric.buildActivity(BadgesActivity.class,
                BadgesActivity.createBadgesIntent(RuntimeEnvironment.getApplication())).setup().get().getWindow().getDecorView();
        StandIn.await("the badges from the server", () -> StandIn.texts(root).containsAll(Arrays.asList("First check-in", "Critic")));
    }

    @Test
    public void editFormRefusesMissingFieldsAndSavesNothing() {
        StandIn.server();
        String mobile = ProfileSteps.newMobile();
        ProfileSteps.signUp(mobile, "Dara", "Kept");
        // The login's returned profile is put into the session for the form to read its fields
        // from.
        UserSession.getInstance().setUserProfile(ProfileSteps.login(mobile));
        UserInfoActivity form = Robolectric.buildActivity(UserInfoActivity.class,
                UserInfoActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        EditText name = form.findViewById(R.id.edit_text_name);
        StandIn.await("the form filled", () -> "Dara".equals(name.getText().toString()));
        View submit = ((MainToolbar) form.findViewById(R.id.main_toolbar)).getActionButton();

        name.setText("");
        ((EditText) form.findViewById(R.id.edit_text_last_name)).setText("K");
        // An empty name and a one-letter last name each add a line. The message is then "Please
        // enter your name\nPlease enter your last name", shown in AlertDialogActivity under the
        // title "Check these fields".
        submit.performClick();
        ShadowActivity.IntentForResult alert = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AlertDialogActivity.class.getName(), alert.intent.getComponent().getClassName());
        assertEquals("Check these fields", alert.intent.getStringExtra("extra_title"));
        assertEquals("Please enter your name\nPlease enter your last name", alert.intent.getStringExtra("extra_message"));

        ((EditText) form.findViewById(R.id.edit_text_email)).setText("not-an-email");
        // With the email also invalid, the message becomes "Please enter all fields" instead of
        // the per-field list.
        submit.performClick();
        assertEquals("Please enter all fields", shadowOf(form).getNextStartedActivityForResult().intent.getStringExtra("extra_message"));
        // Both refused submits leave the form open and the server's first name still "Dara".
        assertFalse(form.isFinishing());
        assertEquals("Dara", StandIn.server().user(mobile).get("firstName").getAsString());
    }

    @Test
    public void inviteModeListsOnlyContactsWithoutAnAccountAndSearchNarrowsThem() {
        StandIn.server();
        String memberMobile = ProfileSteps.newMobile();
        ProfileSteps.signUp(memberMobile, "Kamran", "Member");
        String mobile = ProfileSteps.newMobile();
        ProfileSteps.signUp(mobile, "Nasim", "Inviter");
        // Kamran uses the member's number, so he has an account. The other two keep the user's
        // last seven digits under new prefixes: for "09121234567", substring(4) is "1234567",
        // giving "09351234567" and "09361234567", which no user has.
        phoneBook(new String[]{"1", "Kamran", memberMobile}, new String[]{"2", "Omid Friend", "0935" + mobile.substring(4)},
                new String[]{"3", "Arash Friend", "0936" + mobile.substring(4)});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProfileSteps.login(mobile);
        View root = contacts(ContactsActivity.ContactsMode.INVITE_FRIENDS).getWindow().getDecorView();
        assertEquals("Invite friends", text(root, R.id.textViewContacPageTitle));
        // Invite mode drops Kamran and sorts the rest by name, so Arash Friend comes before Omid
        // Friend.
        StandIn.await("the contacts without an account, by name", () -> Arrays.equals(new String[]{"Arash Friend", "Omid Friend"}, contactNames(root)));

        ((EditText) root.findViewById(R.id.searchEditText)).setText("om");
        StandIn.await("the search", () -> Arrays.equals(new String[]{"Omid Friend"}, contactNames(root)));
    }

    @Test
    public void contactsAreNotReadWhenThePermissionIsDenied() {
        StandIn.server();
        String mobile = ProfileSteps.newMobile();
        ProfileSteps.signUp(mobile, "Shirin", "Private");
        phoneBook(new String[]{"1", "Someone", "0935" + mobile.substring(4)});
        ProfileSteps.login(mobile);
        ContactsActivity contacts = contacts(ContactsActivity.ContactsMode.CONNECT_WITH_CONTACTS);
        // The permission is never granted here, so the screen must request READ_CONTACTS, and the
        // request is awaited before it is answered.
        StandIn.await("the permission request", () -> shadowOf(contacts).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(contacts).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);

        contacts.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        FrameLayout content = contacts.findViewById(android.R.id.content);
        // The wait ends when the content frame's last child is GONE. After that, the list must be
        // empty, showing the phone book was never read.
        StandIn.await("the load to end", () -> content.getChildAt(content.getChildCount() - 1).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) contacts.findViewById(R.id.recyclerViewContactList)).getAdapter().getItemCount());
    }
}
