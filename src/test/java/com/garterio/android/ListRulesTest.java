/*
 * Robolectric tests of the rules for user lists. Each test calls StandIn.server(), creates users
 * and lists through the ListSupport helpers and the app's repository, then drives real activities
 * and dialogs by clicking their views. It checks both what the screens show and the list records
 * read back from StandIn.server(). A screen started for a result is built by startedForResult,
 * which keeps the consumed request in a one-element array. handBack later uses that request to
 * pass the started screen's result code and intent back to its caller, once that screen is
 * finishing. Asynchronous steps are waited for with StandIn.await and a described condition on the
 * screen, the latest toast or server state.
 */
package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.advertising.ListRepository;
import com.garterio.android.repository.TokenStorage;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.AddVenueToListDialog;
import com.garterio.android.ui.activity.dialog.AskForAddListDialog;
import com.garterio.android.ui.activity.dialog.AskForEditListDialog;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.fragment.MyListFragment;
import com.garterio.android.ui.model.list.ItemList;
import com.garterio.android.ui.model.venue.VenueCard;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static com.garterio.android.ListSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    /**
     * The exact toast text expected both when creating and when editing a list without a real
     * title, so a change to the app's wording breaks both checks.
     */
    private static final String REFUSED = "A list needs a title";

    /**
     * Opens the venue screen for an id and waits until the venue's name is on screen, so the tap
     * acts on a loaded venue. It then taps the add-to-list control and returns the activity, so
     * the caller can read what that tap started from its shadow.
     */
    private static VenueActivity venuePage(String id, String name) {
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class,
                VenueActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        StandIn.await("the venue page", () -> shows(venue, name));
        venue.findViewById(R.id.addToListButtonContainer).performClick();
        return venue;
    }

    @Test
    public void anEmptyTitleIsRefusedOnCreateAndOnEdit() {
        StandIn.server();
        // signUpAndLogin leaves this user logged in, so the list counts and the list created below
        // belong to this user.
        String me = signUpAndLogin("Blank");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the insert button on the MyListFragment page of the lists tab starts the add
        // dialog for a result, which startedForResult then takes from main's shadow.
        listsPage(main, MyListFragment.class).getView().findViewById(R.id.insertNewList).performClick();
        // One-element holder filled by startedForResult; it is reused for the edit dialog further
        // down, which overwrites the first request.
        IntentForResult[] asked = {null};
        AskForAddListDialog add = startedForResult(main, AskForAddListDialog.class, asked);
        ((EditText) add.findViewById(R.id.editTextDescriptionListDialog)).setText("No title here");
        add.findViewById(R.id.buttonSubmitAddList).performClick();
        // Submitting closes the dialog, so its result must be handed back to main before the
        // refusal can be awaited.
        handBack(main, asked[0], add);
        StandIn.await("the refusal", () -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        // A freshly signed-up user owns exactly three lists, so a fourth here would mean the
        // untitled list was created anyway.
        assertEquals(3, lists("ownerId", userId(me)).size());

        // The list is made straight through the repository, so the edit path starts from a known
        // title without going through the add dialog.
        String listId = newList("Keeps its name");
        ListDetailsActivity details = details(listId, userId(me));
        StandIn.await("my list", () -> shows(details, "Keeps its name"));
        // Menu entry 1 opens the edit dialog for a result on the details screen.
        moreMenu(details, 1);
        AskForEditListDialog edit = startedForResult(details, AskForEditListDialog.class, asked);
        ((EditText) edit.findViewById(R.id.editTextTitleListDialog)).setText("  ");
        // Clears the earlier refusal toast, which would otherwise satisfy the wait below before
        // the edit is even checked.
        ShadowToast.reset();
        edit.findViewById(R.id.buttonSubmitDialogConfirm).performClick();
        StandIn.await("the refusal of the edit", () -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        // A refused edit keeps the dialog open, and the server title stays as it was.
        assertFalse(edit.isFinishing());
        assertEquals("Keeps its name", serverList(listId).get("title").getAsString());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeCreatingFollowingOrAddingToAList() {
        StandIn.server();
        String owner = signUpAndLogin("Public");
        String listId = newList("Open to all");
        // Clearing the token after the list exists makes every later step run as a guest, while
        // the list is still on the server.
        TokenStorage.getInstance().clearToken();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        listsPage(main, MyListFragment.class).getView().findViewById(R.id.insertNewList).performClick();
        // For a guest, the create tap starts the login dialog in place of the add dialog.
        assertEquals(AskForLoginDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ListDetailsActivity details = details(listId, userId(owner));
        StandIn.await("the list", () -> shows(details, "Open to all"));
        details.findViewById(R.id.imageButtonFollowToolbar).performClick();
        assertEquals(AskForLoginDialog.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The guest's follow tap must not reach the server, so the list still has no followers.
        assertEquals(0, serverList(listId).getAsJsonArray("followers").size());

        VenueActivity venue = venuePage("v2", "Roma Pizza");
        // The venue screen may start other activities before the login dialog. The loop takes them
        // in order and fails if the add-to-list dialog appears, or if the queue runs out before
        // the login dialog is found.
        Intent next;
        do {
            next = shadowOf(venue).getNextStartedActivity();
            assertNotNull("the login dialog", next);
            assertFalse(next.getComponent().getClassName().equals(AddVenueToListDialog.class.getName()));
        } while (!next.getComponent().getClassName().equals(AskForLoginDialog.class.getName()));
    }

    @Test
    public void ownSpecialListHasNoMenuNorFollowAndShowsItIsEmpty() {
        StandIn.server();
        String me = signUpAndLogin("Self");
        // Keeps the id of the user's list whose listType is 3. If several match, the last one
        // wins; if none match, favorites stays null.
        String favorites = null;
        for (com.google.gson.JsonObject l : lists("ownerId", userId(me))) {
            favorites = l.get("listType").getAsInt() == 3 ? l.get("id").getAsString() : favorites;
        }
        ListDetailsActivity mine = details(favorites, userId(me));
        StandIn.await("my favorites", () -> shows(mine, "Favorites"));
        // On the owner's own list of that type, both the more menu and the follow button are
        // hidden, and the empty view shows because the list holds no venues.
        assertEquals(View.GONE, mine.findViewById(R.id.imageButtonMoreToolbar).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.imageButtonFollowToolbar).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void builtInListsShowTheVenuesOfTheirKind() {
        StandIn.server();
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // These built-in lists come from the advertising ListRepository and are built locally, not
        // fetched by id like user lists.
        ItemList[] builtIn = {ListRepository.createOffersList(context), ListRepository.createClubList(context), ListRepository.createTopWeekList(context)};
        // The expected names per built-in list, in the same order as builtIn, already sorted and
        // bracketed as TreeSet.toString prints them.
        String[] kept = {"[Golestan Kitchen, Night Owl Cafe, Saadi Sweets]", "[Golestan Kitchen, Night Owl Cafe, Saadi Sweets]",
                "[Golestan Kitchen, Hafez Garden, Night Owl Cafe, Roma Pizza, Saadi Sweets]"};
        for (int i = 0; i < builtIn.length; i++) {
            ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class,
                    ListDetailsActivity.createIntent(builtIn[i], context)).setup().get();
            @SuppressWarnings("unchecked") FastItemAdapter<VenueCard> venues =
                    (FastItemAdapter<VenueCard>) ((RecyclerView) details.findViewById(R.id.recyclerViewListItems)).getAdapter();
            // Waits until the adapter has at least one venue; the built-in lists are filled
            // asynchronously.
            StandIn.await("the venues of " + builtIn[i].url, () -> venues.getAdapterItemCount() > 0);
            // The TreeSet sorts the titles and drops duplicates. retainAll then removes any venue
            // outside the five known names, so extra venues do not change the comparison.
            java.util.TreeSet<String> shown = new java.util.TreeSet<>();
            for (VenueCard v : venues.getAdapterItems()) {
                shown.add(v.title);
            }
            shown.retainAll(java.util.Arrays.asList("Golestan Kitchen", "Night Owl Cafe", "Saadi Sweets", "Roma Pizza", "Hafez Garden"));
            // The list's url is used as the failure message, telling which built-in list differed.
            assertEquals(builtIn[i].url, kept[i], shown.toString());
            // The counter shows the adapter's item count as text; for example, five cards must
            // show "5".
            assertEquals(String.valueOf(venues.getAdapterItemCount()), ((TextView) details.findViewById(R.id.textViewClubItem)).getText().toString());
        }
    }

    @Test
    public void listsTabShowsTheChangeMadeInTheDetailsOnReturn() {
        StandIn.server();
        // Fader creates the list; Leaver then logs in and follows it through the repository, so it
        // appears among Leaver's followed lists.
        signUpAndLogin("Fader");
        String listId = newList("Fading list");
        signUpAndLogin("Leaver");
        com.garterio.android.repository.ListRepository.getInstance().followList(listId).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView followed = listsPage(main, MyListFragment.class).getView().findViewById(R.id.followedListsRecyclerView);
        clickRow(followed, "Fading list");
        IntentForResult[] opened = {null};
        ListDetailsActivity details = startedForResult(main, ListDetailsActivity.class, opened);
        // The unfollow label shows that the details screen knows the current user follows this
        // list.
        StandIn.await("the followed list", () -> shows(details, details.getString(R.string.unfollow)));
        details.findViewById(R.id.imageButtonFollowToolbar).performClick();
        StandIn.await("the unfollow", () -> serverList(listId).getAsJsonArray("followers").size() == 0);
        details.finish(); // what Back ends in on a device (Robolectric's onBackPressed skips the activity's own finish)
        // Main receives the details screen's result as it would on return; the row must then
        // disappear from the followed lists.
        handBack(main, opened[0], details);
        StandIn.await("the list to leave my followed lists", () -> row(followed, "Fading list") == null);
    }

    @Test
    public void serverErrorsLeaveTheScreenAsItWas() {
        StandIn.server();
        // Two users: goneList belongs to the owner, and mine belongs to late, who is logged in
        // after the second sign-up.
        String owner = signUpAndLogin("Vanisher");
        String goneList = newList("Soon gone");
        String late = signUpAndLogin("Late");
        String mine = newList("Deleted elsewhere");

        ListDetailsActivity theirs = details(goneList, userId(owner));
        StandIn.await("their list", () -> shows(theirs, "Soon gone"));
        // The owner logs in only to delete the list, then late logs back in. The follow tap is
        // therefore made by a non-owner, on a list the server no longer has.
        login(owner);
        com.garterio.android.repository.ListRepository.getInstance().deleteList(goneList).blockingFirst();
        login(late);
        TextView follow = theirs.findViewById(R.id.imageButtonFollowToolbar);
        follow.performClick();
        // The label switches to unfollow at once, before the server answers.
        assertEquals(theirs.getString(R.string.unfollow), follow.getText().toString());
        // After the server refuses, the label must return to follow.
        StandIn.await("the follow to roll back", () -> theirs.getString(R.string.follow).equals(follow.getText().toString()));

        VenueActivity venue = venuePage("v4", "Hafez Garden");
        // The add dialog is built from the intent that the venue screen's add tap started.
        AddVenueToListDialog dialog = Robolectric.buildActivity(AddVenueToListDialog.class, shadowOf(venue).getNextStartedActivity()).setup().get();
        RecyclerView lists = dialog.findViewById(R.id.stylesRecyclerView);
        StandIn.await("my list in the dialog", () -> row(lists, "Deleted elsewhere") != null);
        // The list is deleted after the dialog has listed it, so the row the tap hits refers to a
        // list that is gone.
        com.garterio.android.repository.ListRepository.getInstance().deleteList(mine).blockingFirst();
        ShadowToast.reset();
        row(lists, "Deleted elsewhere").performClick();
        // The failed add shows the server's reason, and the dialog stays open.
        StandIn.await("the failed add", () -> "No such list".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isFinishing());
    }
}
