package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.repository.ListRepository;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.fragment.ListsFragment;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.AddVenueToListDialog;
import com.garterio.android.ui.activity.dialog.AskForAddListDialog;
import com.garterio.android.ui.activity.dialog.AskForDeleteListDialog;
import com.garterio.android.ui.activity.dialog.AskForEditListDialog;
import com.garterio.android.ui.activity.dialog.ShowUserListsDialog;
import com.garterio.android.ui.fragment.MyListFragment;
import com.garterio.android.ui.fragment.ProfileStateFragment;
import com.garterio.android.ui.model.list.ItemList;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /** The lists tab of the main screen, with the page of the given class from its pager. */
    static Fragment listsPage(MainActivity main, Class<?> page) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        StandIn.await("the lists tab", () -> find(main.getSupportFragmentManager().getFragments(), ListsFragment.class) != null);
        ListsFragment lists = (ListsFragment) find(main.getSupportFragmentManager().getFragments(), ListsFragment.class);
        StandIn.await("the lists pages", () -> find(lists.getChildFragmentManager().getFragments(), page) != null);
        return find(lists.getChildFragmentManager().getFragments(), page);
    }

    static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Clicks the row of the recycler whose texts hold the given text. */
    static void clickRow(RecyclerView recycler, String text) {
        StandIn.await("a row with " + text, () -> row(recycler, text) != null);
        row(recycler, text).performClick();
    }

    static View row(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (StandIn.texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    static JsonObject serverList(String id) {
        for (JsonElement l : StandIn.server().snapshot("lists").getAsJsonArray()) {
            if (id.equals(l.getAsJsonObject().get("id").getAsString())) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }


    /** The details screen of a list as the lists screens open it: the list's id and creator. */
    static ListDetailsActivity details(String listId, String creatorUserId) {
        ItemList list = new ItemList();
        list.id = listId;
        list.creatorUserId = creatorUserId;
        list.hasCreator = true;
        return Robolectric.buildActivity(ListDetailsActivity.class,
                ListDetailsActivity.createIntent(list, RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Builds the activity started for a result, lets the user act on it, and hands its result back. */
    static <T extends Activity> T startedForResult(Activity from, Class<T> type, ShadowActivity.IntentForResult[] request) {
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request[0].intent).setup().get();
    }

    static void handBack(Activity from, ShadowActivity.IntentForResult request, Activity dialog) {
        StandIn.await("the dialog to close", dialog::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    static boolean holds(JsonObject list, String key, String value) {
        return list != null && list.getAsJsonArray(key).toString().contains("\"" + value + "\"");
    }

    @Test
    public void listsTabShowsEveryKindOfListAndOpensOne() {
        StandIn.server();
        ListUsers.signUpAndLogin("Owner");
        String followedId = ListUsers.newList("Owner's cafes");
        ListUsers.signUpAndLogin("Viewer");
        ListRepository.getInstance().followList(followedId).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = listsPage(main, com.garterio.android.ui.fragment.MyListFragment.class);
        View screen = main.getWindow().getDecorView();
        String[] expected = {"Editors' picks", "Garterio breakfast", main.getString(R.string.best_of_week),
                main.getString(R.string.discounts), main.getString(R.string.club_members), "Favorites", "Owner's cafes"};
        for (String title : expected) {
            StandIn.await("the lists tab to show " + title, () -> StandIn.texts(screen).contains(title));
        }

        clickRow(mine.getView().findViewById(R.id.followedListsRecyclerView), "Owner's cafes");
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ListDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(followedId, new Gson().fromJson(details.getStringExtra("list_object"), JsonObject.class).get("id").getAsString());
    }

    @Test
    public void createListFromMyListsTab() {
        StandIn.server();
        String me = ListUsers.signUpAndLogin("Maker");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = listsPage(main, MyListFragment.class);
        mine.getView().findViewById(R.id.insertNewList).performClick();

        ShadowActivity.IntentForResult[] ask = {null};
        AskForAddListDialog dialog = startedForResult(main, AskForAddListDialog.class, ask);
        ((EditText) dialog.findViewById(R.id.editTextTitleListDialog)).setText("Weekend brunch");
        ((EditText) dialog.findViewById(R.id.editTextDescriptionListDialog)).setText("Late and long");
        dialog.findViewById(R.id.buttonSubmitAddList).performClick();
        handBack(main, ask[0], dialog);

        StandIn.await("the new list under my lists", () -> row(mine.getView().findViewById(R.id.myListsRecyclerView), "Weekend brunch") != null);
        JsonObject made = null;
        for (JsonElement l : StandIn.server().snapshot("lists").getAsJsonArray()) {
            if ("Weekend brunch".equals(l.getAsJsonObject().get("title").getAsString())) {
                made = l.getAsJsonObject();
            }
        }
        assertEquals(ListUsers.userId(me), made.get("ownerId").getAsString());
        assertEquals("Late and long", made.get("description").getAsString());
    }

    @Test
    public void listDetailsShowVenuesAndCreatorAndFollowThenUnfollow() {
        StandIn.server();
        String owner = ListUsers.signUpAndLogin("Chef");
        String listId = ListUsers.newList("Chef's pizza");
        ListRepository.getInstance().addVenueToList(listId, "v2").blockingFirst();
        String viewer = ListUsers.signUpAndLogin("Guest");

        ListDetailsActivity details = details(listId, ListUsers.userId(owner));
        View screen = details.getWindow().getDecorView();
        StandIn.await("the list's venue and creator", () -> StandIn.texts(screen).containsAll(
                java.util.Arrays.asList("Chef's pizza", "Roma Pizza", "Chef Tester")));

        clickRow(details.findViewById(R.id.recyclerViewListItems), "Roma Pizza");
        Intent venue = shadowOf(details).getNextStartedActivity();
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertTrue(venue.getExtras().toString().contains("v2"));
        details.findViewById(R.id.userContainer).performClick();
        Intent profile = shadowOf(details).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ListUsers.userId(owner), profile.getStringExtra("extra_user_id"));

        TextView follow = details.findViewById(R.id.imageButtonFollowToolbar);
        follow.performClick();
        StandIn.await("the stand-in to count the follower", () -> holds(serverList(listId), "followers", ListUsers.userId(viewer)));
        assertEquals(details.getString(R.string.unfollow), follow.getText().toString());
        follow.performClick();
        StandIn.await("the stand-in to drop the follower", () -> !holds(serverList(listId), "followers", ListUsers.userId(viewer)));
        assertEquals(details.getString(R.string.follow), follow.getText().toString());
    }

    @Test
    public void ownListIsRenamedThenDeleted() {
        StandIn.server();
        String me = ListUsers.signUpAndLogin("Editor");
        String listId = ListUsers.newList("Old name");
        ListDetailsActivity details = details(listId, ListUsers.userId(me));
        StandIn.await("the more button of my own list", () -> details.findViewById(R.id.imageButtonMoreToolbar).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.imageButtonMoreToolbar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenuItem1).performClick();
        ShadowActivity.IntentForResult[] edit = {null};
        AskForEditListDialog editDialog = startedForResult(details, AskForEditListDialog.class, edit);
        EditText title = editDialog.findViewById(R.id.editTextTitleListDialog);
        assertEquals("Old name", title.getText().toString());
        title.setText("New name");
        editDialog.findViewById(R.id.buttonSubmitDialogConfirm).performClick();
        handBack(details, edit[0], editDialog);
        assertEquals("New name", serverList(listId).get("title").getAsString());
        assertTrue(StandIn.texts(details.getWindow().getDecorView()).contains("New name"));

        details.findViewById(R.id.imageButtonMoreToolbar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewMenuItem2).performClick();
        ShadowActivity.IntentForResult[] delete = {null};
        AskForDeleteListDialog deleteDialog = startedForResult(details, AskForDeleteListDialog.class, delete);
        deleteDialog.findViewById(R.id.buttonSubmitDialogConfirm).performClick();
        handBack(details, delete[0], deleteDialog);
        StandIn.await("the details to close", details::isFinishing);
        assertNull(serverList(listId));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void venuePageAddsTheVenueToAListAndTakesItOut() {
        StandIn.server();
        String me = ListUsers.signUpAndLogin("Collector");
        String listId = ListUsers.newList("Sweet spots");
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class,
                VenueActivity.newIntent(RuntimeEnvironment.getApplication(), "v5")).setup().get();
        StandIn.await("the venue page", () -> StandIn.texts(venue.getWindow().getDecorView()).contains("Saadi Sweets"));

        for (boolean add : new boolean[]{true, false}) {
            venue.findViewById(R.id.addToListButtonContainer).performClick();
            Intent ask = shadowOf(venue).getNextStartedActivity();
            AddVenueToListDialog dialog = Robolectric.buildActivity(AddVenueToListDialog.class, ask).setup().get();
            RecyclerView lists = dialog.findViewById(R.id.stylesRecyclerView);
            StandIn.await("my list in the dialog", () -> row(lists, "Sweet spots") != null);
            assertTrue(StandIn.texts(row(lists, "Sweet spots")).contains(dialog.getString(add ? R.string.add_to_list : R.string.remove_from_list)));
            clickRow(lists, "Sweet spots");
            StandIn.await("the dialog to close", dialog::isFinishing);
            assertEquals(add, holds(serverList(listId), "venues", "v5"));
            assertEquals(dialog.getString(add ? R.string.venue_added_to_list : R.string.venue_removed_from_list, "Saadi Sweets", "Sweet spots"),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void profileShowsTheUsersListsWhichOpenTheirDetails() {
        StandIn.server();
        String owner = ListUsers.signUpAndLogin("Host");
        String listId = ListUsers.newList("Host's tea houses");
        ListUsers.signUpAndLogin("Visitor");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), ListUsers.userId(owner))).setup().get();
        StandIn.await("the profile's cards", () -> find(profile.getSupportFragmentManager().getFragments(), ProfileStateFragment.class) != null
                && StandIn.texts(profile.getWindow().getDecorView()).contains("Host Tester"));
        profile.findViewById(R.id.cardViewList).performClick();

        Intent ask = shadowOf(profile).getNextStartedActivity();
        ShowUserListsDialog dialog = Robolectric.buildActivity(ShowUserListsDialog.class, ask).setup().get();
        RecyclerView lists = dialog.findViewById(R.id.stylesRecyclerView);
        StandIn.await("the user's lists", () -> row(lists, "Favorites") != null);
        clickRow(lists, "Host's tea houses");
        Intent details = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ListDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(listId, new Gson().fromJson(details.getStringExtra("list_object"), JsonObject.class).get("id").getAsString());
        assertTrue(dialog.isFinishing());
    }
}
