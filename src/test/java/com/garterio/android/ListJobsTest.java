/*
 * Tests the list screens: MainActivity's lists tab, ListDetailsActivity, VenueActivity's
 * add-to-list dialog and ProfileActivity's list of a user's lists. Users and lists are set up
 * through ListSupport helpers and ListRepository calls, with blockingFirst waiting on the
 * repository calls. Each test then checks both the UI and the lists on StandIn's server, and each
 * calls StandIn.server() before anything else. Dialogs started for a result go through
 * startedForResult and handBack, while other dialogs are built with Robolectric.buildActivity from
 * the activity's next started intent.
 */
package com.garterio.android;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.repository.ListRepository;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.AddVenueToListDialog;
import com.garterio.android.ui.activity.dialog.AskForAddListDialog;
import com.garterio.android.ui.activity.dialog.AskForDeleteListDialog;
import com.garterio.android.ui.activity.dialog.AskForEditListDialog;
import com.garterio.android.ui.activity.dialog.ShowUserListsDialog;
import com.garterio.android.ui.fragment.MyListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static com.garterio.android.ListSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /**
     * The intent must target ListDetailsActivity, or the assert fails. Its "list_object" extra is
     * parsed as JSON with Gson, and the list's "id" field is returned.
     */
    private static String listIdIn(Intent details) {
        assertEquals(ListDetailsActivity.class.getName(), details.getComponent().getClassName());
        return new Gson().fromJson(details.getStringExtra("list_object"), JsonObject.class).get("id").getAsString();
    }

    @Test
    public void listsTabShowsEveryKindOfListAndOpensOne() {
        StandIn.server();
        // The list is created under Owner. The follow is made through the app's ListRepository
        // after the second signUpAndLogin, so the followed list belongs to another user.
        signUpAndLogin("Owner");
        String followedId = newList("Owner's cafes");
        signUpAndLogin("Viewer");
        // blockingFirst waits for the repository's first emission, so the follow is made before
        // the screen is built.
        ListRepository.getInstance().followList(followedId).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = listsPage(main, MyListFragment.class);
        // Titles that come from string resources are read through main.getString, so the check
        // follows whatever text those resources hold.
        for (String title : new String[]{"Editors' picks", "Garterio breakfast", main.getString(R.string.best_of_week),
                main.getString(R.string.discounts), main.getString(R.string.club_members), "Favorites", "Owner's cafes"}) {
            // Each title gets its own wait, whose label names the title being waited for.
            StandIn.await("the lists tab to show " + title, () -> shows(main, title));
        }
        // The row is looked up in followedListsRecyclerView, so the list must appear under
        // followed lists and not only somewhere on the page.
        clickRow(mine.getView().findViewById(R.id.followedListsRecyclerView), "Owner's cafes");
        assertEquals(followedId, listIdIn(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void createListFromMyListsTab() {
        StandIn.server();
        String me = signUpAndLogin("Maker");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = listsPage(main, MyListFragment.class);
        mine.getView().findViewById(R.id.insertNewList).performClick();

        // A one-element holder is passed to startedForResult, and its element is later handed to
        // handBack together with the dialog.
        IntentForResult[] ask = {null};
        AskForAddListDialog dialog = startedForResult(main, AskForAddListDialog.class, ask);
        ((EditText) dialog.findViewById(R.id.editTextTitleListDialog)).setText("Weekend brunch");
        ((EditText) dialog.findViewById(R.id.editTextDescriptionListDialog)).setText("Late and long");
        dialog.findViewById(R.id.buttonSubmitAddList).performClick();
        handBack(main, ask[0], dialog);

        StandIn.await("the new list under my lists", () -> row(mine.getView().findViewById(R.id.myListsRecyclerView), "Weekend brunch") != null);
        // The server's lists for my owner id are read, and the one at index 3 (the fourth) is
        // taken as the list just made.
        JsonObject made = lists("ownerId", userId(me)).get(3);
        assertEquals("Weekend brunch", made.get("title").getAsString());
        assertEquals("Late and long", made.get("description").getAsString());
    }

    @Test
    public void listDetailsShowVenuesAndCreatorAndFollowThenUnfollow() {
        StandIn.server();
        String owner = signUpAndLogin("Chef");
        String listId = newList("Chef's pizza");
        ListRepository.getInstance().addVenueToList(listId, "v2").blockingFirst();
        String viewer = signUpAndLogin("Guest");

        ListDetailsActivity details = details(listId, userId(owner));
        StandIn.await("the list's venue and creator", () -> shows(details, "Chef's pizza") && shows(details, "Roma Pizza") && shows(details, "Chef Tester"));
        // Header texts 1 and 2 are the venue count and the places label; after v2 was added the
        // count is "1".
        java.util.List<String> header = StandIn.texts(details.findViewById(R.id.relativeLayoutCreatorHeader));
        assertEquals(java.util.Arrays.asList("1", details.getString(R.string.list_places)), header.subList(1, 3));
        clickRow(details.findViewById(R.id.recyclerViewListItems), "Roma Pizza");
        Intent venue = shadowOf(details).getNextStartedActivity();
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        // Only the extras' string form is checked for "v2", not the key that holds it.
        assertTrue(venue.getExtras().toString().contains("v2"));
        details.findViewById(R.id.userContainer).performClick();
        assertEquals(userId(owner), shadowOf(details).getNextStartedActivity().getStringExtra("extra_user_id"));

        TextView follow = details.findViewById(R.id.imageButtonFollowToolbar);
        // Each tap flips follow. The server's followers must then hold or lack the viewer's id,
        // and the button's label switches between unfollow and follow.
        StandIn.tap(follow);
        StandIn.await("the stand-in to count the follower", () -> holds(serverList(listId), "followers", userId(viewer)));
        assertEquals(details.getString(R.string.unfollow), follow.getText().toString());
        StandIn.tap(follow);
        StandIn.await("the stand-in to drop the follower", () -> !holds(serverList(listId), "followers", userId(viewer)));
        assertEquals(details.getString(R.string.follow), follow.getText().toString());
    }

    @Test
    public void ownListIsRenamedThenDeleted() {
        StandIn.server();
        String me = signUpAndLogin("Editor");
        String listId = newList("Old name");
        ListDetailsActivity details = details(listId, userId(me));
        StandIn.await("my own list", () -> shows(details, "Old name"));

        // Entry 1 of the more menu opens the rename dialog, and entry 2 below opens the delete
        // dialog.
        moreMenu(details, 1);
        IntentForResult[] asked = {null};
        AskForEditListDialog edit = startedForResult(details, AskForEditListDialog.class, asked);
        EditText title = edit.findViewById(R.id.editTextTitleListDialog);
        // The edit dialog starts filled with the list's current title.
        assertEquals("Old name", title.getText().toString());
        title.setText("New name");
        edit.findViewById(R.id.buttonSubmitDialogConfirm).performClick();
        handBack(details, asked[0], edit);
        // The server title is checked right after handBack, with no wait.
        assertEquals("New name", serverList(listId).get("title").getAsString());
        assertTrue(shows(details, "New name"));

        moreMenu(details, 2);
        // The same holder is passed again for the delete dialog's request.
        AskForDeleteListDialog delete = startedForResult(details, AskForDeleteListDialog.class, asked);
        delete.findViewById(R.id.buttonSubmitDialogConfirm).performClick();
        handBack(details, asked[0], delete);
        StandIn.await("the details to close", details::isFinishing);
        // serverList gives null once the list is deleted. The details screen closes with
        // RESULT_OK.
        assertNull(serverList(listId));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void venuePageAddsTheVenueToAListAndTakesItOut() {
        StandIn.server();
        signUpAndLogin("Collector");
        String listId = newList("Sweet spots");
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class,
                VenueActivity.newIntent(RuntimeEnvironment.getApplication(), "v5")).setup().get();
        StandIn.await("the venue page", () -> shows(venue, "Saadi Sweets"));

        // The first pass adds v5 to the list and the second takes it out. Each pass opens a new
        // dialog whose row label, server state and toast must match that pass.
        for (boolean add : new boolean[]{true, false}) {
            venue.findViewById(R.id.addToListButtonContainer).performClick();
            AddVenueToListDialog dialog = Robolectric.buildActivity(AddVenueToListDialog.class, shadowOf(venue).getNextStartedActivity()).setup().get();
            RecyclerView lists = dialog.findViewById(R.id.stylesRecyclerView);
            StandIn.await("my list in the dialog", () -> row(lists, "Sweet spots") != null);
            assertTrue(StandIn.texts(row(lists, "Sweet spots")).contains(dialog.getString(add ? R.string.add_to_list : R.string.remove_from_list)));
            clickRow(lists, "Sweet spots");
            StandIn.await("the dialog to close", dialog::isFinishing);
            assertEquals(add, holds(serverList(listId), "venues", "v5"));
            // The toast text is the resource formatted with the venue name and the list title.
            assertEquals(dialog.getString(add ? R.string.venue_added_to_list : R.string.venue_removed_from_list, "Saadi Sweets", "Sweet spots"),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void profileShowsTheUsersListsWhichOpenTheirDetails() {
        StandIn.server();
        String owner = signUpAndLogin("Host");
        String listId = newList("Host's tea houses");
        signUpAndLogin("Visitor");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), userId(owner))).setup().get();
        // The wait also needs cardViewList to exist, since the next line clicks it.
        StandIn.await("the profile", () -> shows(profile, "Host Tester") && profile.findViewById(R.id.cardViewList) != null);
        profile.findViewById(R.id.cardViewList).performClick();

        // The dialog is built from the intent the profile started. A row tap must start the list's
        // details and finish the dialog.
        ShowUserListsDialog dialog = Robolectric.buildActivity(ShowUserListsDialog.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        clickRow(dialog.findViewById(R.id.stylesRecyclerView), "Host's tea houses");
        assertEquals(listId, listIdIn(shadowOf(dialog).getNextStartedActivity()));
        assertTrue(dialog.isFinishing());
    }
}
