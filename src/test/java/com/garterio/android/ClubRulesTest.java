package com.garterio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.ClubActivity;
import com.garterio.android.ui.activity.ClubProvidersActivity;
import com.garterio.android.ui.activity.ClubVenueActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.StoreActivity;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;
import com.garterio.android.ui.activity.dialog.StorePrivacyPolicyDialogActivity;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.garterio.android.utils.TutorialPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.garterio.android.ClubJobsTest.clubHome;
import static com.garterio.android.ClubJobsTest.coins;
import static com.garterio.android.ClubJobsTest.list;
import static com.garterio.android.ReviewJobsTest.click;
import static com.garterio.android.ClubJobsTest.login;
import static com.garterio.android.ReviewJobsTest.next;
import static com.garterio.android.ClubJobsTest.open;
import static com.garterio.android.ReviewJobsTest.text;
import static com.garterio.android.ReviewJobsTest.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the club and store jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ClubRulesTest {

    @Before
    public void setUp() {
        StandIn.server();
        // A session left by an earlier test would change what the store and the club show, so each
        // test that needs a user logs in itself.
        UserManager.getInstance().logout();
    }

    @After
    public void closeScreens() {
        // JUnit runs this even when the test fails, so no screen from one test stays open into the
        // next.
        ClubJobsTest.closeAll();
    }

    static TutorialPreferences prefs() {
        // The store reads from these preferences whether its rules were accepted, so the tests set
        // the flag before opening the store and read it back afterwards.
        return TutorialPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps a product and answers the confirm dialog with the given button. */
    static void order(StoreActivity store, int row, int button) {
        // The row index picks a laid-out child view of the product list, so that product must
        // already be on screen.
        RecyclerView products = list(store, R.id.storeRecyclerView, 2);
        assertTrue(products.getChildAt(row).performClick());
        // Tapping a product starts the confirm dialog rather than ordering. The dialog is then
        // built from the recorded intent, so that the tapped button sets its result code.
        Intent confirmIntent = next(store, ConfirmDialog.class);
        ConfirmDialog confirm = open(ConfirmDialog.class, confirmIntent);
        click(confirm, button);
        // Passing the dialog's result code back is what makes the store act, ordering on the
        // positive button and doing nothing on the negative one.
        shadowOf(store).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
    }

    @Test
    public void storeRefusesTooFewCoinsAndACancelledConfirmOrdersNothing() {
        String user = login("poor");
        // With the rules already accepted, opening the store starts no rules dialog, which the
        // next assertion checks.
        prefs().setStoreAcceptStoreRules(true);
        StoreActivity store = open(StoreActivity.class, StoreActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), "0"));
        // rules accepted before: no rules dialog
        assertNull(shadowOf(store).getNextStartedActivity());
        StandIn.await("the user's coins", () -> text(store, R.id.textViewCurrentScore).equals("50"));

        // A cancel comes first and a confirm second on the same product, row 1, which costs more
        // than 50 coins as the awaited refusal shows.
        order(store, 1, R.id.negativeButtonDialog);
        order(store, 1, R.id.positiveButtonDialog);
        StandIn.await("the refusal", () -> "You don't have enough coins for this product".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the balance is unchanged both on screen and on the server.
        assertEquals("50", text(store, R.id.textViewCurrentScore));
        assertEquals(50, coins(user));
        String userId = StandIn.server().user(user).get("userId").getAsString();
        // No order is stored under the user's id, whether from the cancel or from the refused
        // confirm.
        assertTrue(where("orders", "userId", userId).isEmpty());
        store.onBackPressed();
        // Backing out of a store that ordered nothing leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
    }

    @Test
    public void storeClosesWhenItsRulesAreNotAccepted() {
        login("doubter");
        // With the flag false, the store starts the rules dialog as its first screen.
        prefs().setStoreAcceptStoreRules(false);
        StoreActivity store = open(StoreActivity.class, StoreActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), "0"));
        Intent rulesIntent = next(store, StorePrivacyPolicyDialogActivity.class);
        StorePrivacyPolicyDialogActivity rules = open(StorePrivacyPolicyDialogActivity.class, rulesIntent);
        assertEquals(rules.getString(R.string.store_rules), text(rules, R.id.titleTextViewAlert));
        click(rules, R.id.closeButtonDialog);
        // The close button's result goes back to the store, which finishes instead of showing
        // products.
        shadowOf(store).receiveResult(rulesIntent, shadowOf(rules).getResultCode(), null);
        assertTrue(store.isFinishing());
        // Closing the rules dialog does not accept the rules.
        assertFalse(prefs().getStoreAcceptStoreRules());
    }

    @Test
    public void aNonMemberGetsTheRegistrationPageWithTheLoadingHidden() throws Exception {
        String user = login("nonmember");
        // the app keeps the first club profile it loads: drop a member's left by another test
        java.lang.reflect.Field kept = com.garterio.android.advertising.ClubRepository.class.getDeclaredField("clubProfile");
        kept.setAccessible(true);
        kept.set(com.garterio.android.advertising.ClubRepository.getInstance(), null);
        // a non-member has no club level on the profile: the menu's first row opens the club
        MainActivity main = ClubJobsTest.home();
        // Tab 0 is the app menu. For a non-member its first row opens the club.
        HomeSupport.clickTab(main, 0);
        RecyclerView rows = HomeSupport.page(main, AppMenuFragment.class).findViewById(R.id.recyclerViewMenuItems);
        // Rows are bound asynchronously, so the test waits for row 0's view holder before tapping
        // it.
        StandIn.await("the club row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(StandIn.tap(rows.findViewHolderForAdapterPosition(0).itemView));
        ClubActivity club = open(ClubActivity.class, next(main, ClubActivity.class));
        list(club, R.id.listsClubRecyclerView, 3);
        StandIn.await("the loading overlay to hide", () -> club.ensureLoadingView().getVisibility() == View.GONE);
        // For a non-member the registration container shows and the members' content stays hidden.
        assertEquals(View.VISIBLE, club.findViewById(R.id.linearLayoutContainer).getVisibility());
        assertEquals(View.GONE, club.findViewById(R.id.clubUserContent).getVisibility());
    }

    @Test
    public void offersCategoryListsTheClubPromotionsWithDaysLeft() {
        ClubActivity club = clubHome();
        // The categories list must first show its rows before the test can tap the first one.
        RecyclerView categories = list(club, R.id.listsClubRecyclerView, 3);
        // the empty-id category sorts first and stands for all current offers
        assertTrue(StandIn.texts(categories.getChildAt(0)).contains("Offers"));
        assertTrue(categories.getChildAt(0).performClick());
        Intent intent = next(club, ClubProvidersActivity.class);
        // The offers row passes an empty category id rather than a real one.
        assertEquals("", intent.getStringExtra("EXTRA_CLUB_CATEGORY_ID"));
        ClubProvidersActivity offers = open(ClubProvidersActivity.class, intent);
        List<String> shown = StandIn.texts(list(offers, R.id.recyclerViewClubCard, 1));
        // the offer's title replaces the provider's discount text; no percentage on offers
        assertEquals(Arrays.asList("Golestan Kitchen", "Lunch at Golestan"), shown.subList(shown.size() - 3, shown.size() - 1));
        assertEquals(View.GONE, offers.findViewById(R.id.textViewDiscount).getVisibility());
        // two days on, the offer has two days fewer left
        int daysLeft = Integer.parseInt(shown.get(shown.size() - 1).replace(" days left", ""));
        // Two days is 2 × 24 × 60 = 2880 minutes.
        StandIn.server().advanceMinutes(2 * 24 * 60);
        // A fresh screen from the same intent reloads the offer under the moved clock.
        List<String> later = StandIn.texts(list(open(ClubProvidersActivity.class, intent), R.id.recyclerViewClubCard, 1));
        assertEquals((daysLeft - 2) + " days left", later.get(later.size() - 1));
        // an offer's page shows it as the hot offer
        assertTrue(((RecyclerView) offers.findViewById(R.id.recyclerViewClubCard)).getChildAt(0).performClick());
        ClubVenueActivity venue = open(ClubVenueActivity.class, next(offers, ClubVenueActivity.class));
        assertEquals(View.VISIBLE, venue.findViewById(R.id.linearLayoutHotOffer).getVisibility());
        assertEquals("Lunch at Golestan", text(venue, R.id.textViewDiscountAndScore));
        // once its end has passed, the offer is no longer listed
        StandIn.server().advanceMinutes((daysLeft - 2) * 24 * 60);
        try {
            // Asking for zero cards checks that the expired offer is gone.
            list(open(ClubProvidersActivity.class, intent), R.id.recyclerViewClubCard, 0);
        } finally {
            // The finally block rewinds the second advance even when the empty-list check fails.
            StandIn.server().advanceMinutes(-(daysLeft - 2) * 24 * 60); // the clock back for the other tests' offers
        }
    }
}
