/*
 * Robolectric test of following and inviting the phone's contacts from one's own profile.
 * PhoneBook is registered under the ContactsContract authority and answers every query from the
 * static rows that phoneBook() sets, so the contacts screen reads a known address book. The test
 * signs up two users, puts the first one's number and one other number into the address book, and
 * opens the contacts screen from the second user's profile. The row of the app user is followed
 * and the follow checked on the server; the other row is invited, and the stored invitation is
 * checked. Last, closing the screen while an invitation is under way must not show any further
 * dialog.
 */
package com.garterio.android;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.ui.activity.ContactsActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.garterio.android.ProfileFollowTest.follows;
import static com.garterio.android.ProfileSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the phone's contacts who use the app are followed, the others invited by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ProfileContactsTest {
    /** The phone's address book: a contacts provider answering ContactsContract queries from (id, name, number) rows. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric creates reads the rows phoneBook()
         * wrote; the list outlives each test until phoneBook() clears it.
         */
        static final List<String[]> entries = new ArrayList<>();

        /**
         * Every query gets every entry, whatever the uri, selection, arguments or order. Each
         * requested column is filled from the entry: a name ending in "_id" gets the id, so both
         * "_id" and "contact_id" give "1" for the first entry below, DISPLAY_NAME gets the name,
         * NUMBER the number, and any other column null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] entry : entries) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(column.endsWith("_id") ? entry[0] : column.equals(ContactsContract.Contacts.DISPLAY_NAME) ? entry[1]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? entry[2] : null);
                }
            }
            return cursor;
        }

        /**
         * Returning true lets the provider be set up; writes change nothing and report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Fills the phone's address book with (id, name, number) entries. */
    static void phoneBook(String[]... entries) {
        // Clearing first keeps rows from an earlier call or test out of this address book.
        PhoneBook.entries.clear();
        PhoneBook.entries.addAll(java.util.Arrays.asList(entries));
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /**
     * Returns the follow-or-invite label of one row; the row must be bound by the RecyclerView, as
     * findViewHolderForAdapterPosition gives null for a row it has not bound.
     */
    static TextView rowButton(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerViewContactList);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textViewIsFollowing);
    }

    @Test
    public void contactsFromTheProfileAreFollowedOrInvited() throws InterruptedException {
        // The server is started before anything signs up against it.
        StandIn.server();
        String memberMobile = ProfileSteps.newMobile();
        String memberId = ProfileSteps.signUp(memberMobile, "Kian", "Member");
        String myMobile = ProfileSteps.newMobile();
        String myId = ProfileSteps.signUp(myMobile, "Lila", "Owner");
        // Shares the tail of my own number but starts "0935", e.g. "09121234567" gives
        // "09351234567".
        String friendNumber = "0935" + myMobile.substring(4);
        phoneBook(new String[]{"1", "Kian on my phone", memberMobile}, new String[]{"2", "Omid Friend", friendNumber});
        // The permission is granted before the screen opens, so it reads the address book instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProfileSteps.login(myMobile);

        ProfileActivity profile = ProfileSteps.profile(myId, "Lila Owner");
        profile.findViewById(R.id.buttonConnectWithOthers).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ContactsActivity> screen = Robolectric.buildActivity(ContactsActivity.class, intent).setup();
        ContactsActivity contacts = screen.get();
        View root = contacts.getWindow().getDecorView();
        // The list is ready once the second contact's name shows; the app user's row is the first
        // and shows the name given at sign-up, not the address book's label for that number.
        StandIn.await("the checked contacts", () -> StandIn.texts(root).contains("Omid Friend"));
        assertEquals("Kian Member", text(root, R.id.textViewContactName));

        rowButton(root, 0).performClick();
        StandIn.await("the follow on the server", () -> follows(myMobile, memberId));
        StandIn.await("the row's label", () -> "Unfollow".equals(rowButton(root, 0).getText().toString()));

        assertEquals("Invite to garterio", rowButton(root, 1).getText().toString());
        rowButton(root, 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await("the row's label", () -> "Reinvite to garterio".equals(rowButton(root, 1).getText().toString()));
        JsonArray invitations = StandIn.server().snapshot("invitations").getAsJsonArray();
        JsonObject invitation = invitations.get(invitations.size() - 1).getAsJsonObject();
        assertEquals(myId, invitation.get("from").getAsString());
        // Numbers are compared by digits only: "09351234567" loses its leading 0 to give
        // "9351234567", and the stored number, stripped of non-digits, must be two leading digits
        // followed by exactly that.
        assertEquals(friendNumber.substring(1), invitation.get("number").getAsString().replaceAll("[^0-9]", "").substring(2));

        // An invitation still on its way when the screen closes shows nothing afterwards.
        rowButton(root, 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog of the second invitation is held so that no later dialog can take its place
        // unnoticed.
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        // The sleep gives the pending invitation time to finish, and idling the main looper runs
        // anything it posted back to the destroyed screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(asked, ShadowDialog.getLatestDialog());
    }
}
