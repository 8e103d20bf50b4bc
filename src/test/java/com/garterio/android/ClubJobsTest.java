/*
 * Robolectric tests of the club, coin history, store and campaign screens, each reached from the
 * screen and control a user starts at. Screens are built through open, which records their
 * controllers so closeAll can destroy them newest first after every test. setUp points the app at
 * StandIn.server and logs out. The login helpers then use reflection to point ClubRepository and
 * CoinRepository at the current UserManager, because logout replaces it. Many helpers are static
 * and used by other test classes. member caches one club member across tests, because the app
 * keeps the first club profile it loads.
 */
package com.garterio.android;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.garterio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.garterio.android.network.model.venue.checkin.CheckinBody;
import com.garterio.android.repository.ClubRepository;
import com.garterio.android.repository.CoinRepository;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.CampaignsHelpActivity;
import com.garterio.android.ui.activity.CheckinCampaignActivity;
import com.garterio.android.ui.activity.ClubActivity;
import com.garterio.android.ui.activity.ClubProvidersActivity;
import com.garterio.android.ui.activity.ClubScoreboardActivity;
import com.garterio.android.ui.activity.ClubTransactionActivity;
import com.garterio.android.ui.activity.ClubVenueActivity;
import com.garterio.android.ui.activity.CoinScoresActivity;
import com.garterio.android.ui.activity.ContactsActivity;
import com.garterio.android.ui.activity.StoreActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;
import com.garterio.android.ui.activity.dialog.ShowCoinHelperDialog;
import com.garterio.android.ui.activity.dialog.StorePrivacyPolicyDialogActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.VideoPlayerActivity;
import com.garterio.android.ui.fragment.AppMenuFragment;
import com.garterio.android.utils.LocationHelper;
import com.garterio.android.utils.TutorialPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.garterio.android.ReviewJobsTest.click;
import static com.garterio.android.ReviewJobsTest.idle;
import static com.garterio.android.ReviewJobsTest.next;
import static com.garterio.android.ReviewJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The club, coins, store and campaign jobs, each from the screen and button a user starts at. */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {

    @Before
    public void setUp() {
        // Every test starts against the server with no session, and each helper below logs in as
        // it needs.
        StandIn.server();
        UserManager.getInstance().logout();
    }

    /**
     * Static so that screens opened by helpers called from other test classes are also closed;
     * closeAll empties it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds and shows the activity; it is closed after the test, so that no screen left open
     *  takes part in later tests (the main screen follows the login state). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The controller is listed before setup runs, so a screen whose setup throws is still on
        // the list for closeAll.
        opened.add(controller);
        return controller.setup().get();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        // Newest first, so later screens are destroyed before the ones that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // An activity the app already finished may throw when driven through pause, stop
                // and destroy; the exception is ignored so the remaining screens still close.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        opened.clear();
        // Runs what the destroyed screens posted to the main looper, so none of it runs during the
        // next test.
        idle();
    }

    /** Opens the user's own profile page and taps the view. */
    static ProfileActivity ownProfile(String login, int id) {
        // The id comes from the server's record for this login, so the page opened is the user's
        // own profile.
        String userId = StandIn.server().user(login).get("userId").getAsString();
        ProfileActivity profile = open(ProfileActivity.class, ProfileActivity.getProfileIntent(RuntimeEnvironment.getApplication(), userId));
        // Profile content loads asynchronously, and tapping before the view is shown would miss
        // it.
        StandIn.await("the own profile", () -> profile.findViewById(id).isShown());
        assertTrue(StandIn.tap(profile.findViewById(id)));
        idle();
        return profile;
    }

    /** Drags the pager slowly one whole page on, as a finger would, and lets it go. */
    static void swipe(ViewPager pager) {
        // With zero width every drag step would be zero and the page would never move.
        assertTrue(pager.getWidth() > 0);
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            // Ten steps, each a tenth of the width with 200 ms of looper time before it, drag a
            // full page over about two seconds; the negative offset pulls the content left,
            // towards the next page.
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            pager.fakeDragBy(-pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
        idle();
    }

    /** The main screen, its first-visit coach marks seen. */
    static MainActivity home() {
        TutorialPreferences prefs = TutorialPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Set before the screen is built, so the flags already hold when it opens.
        prefs.setFirstTimeEducatedHome(false);
        prefs.setFirstTimeEducatedMenu(false);
        prefs.setFirstTimeEducatedMenuAddVenue(false);
        return open(MainActivity.class, null);
    }

    /** Taps the home screen's rotating banner until it leads to the given screen. */
    static Intent homeBanner(Class<?> target) {
        // The banner rotates, so HomeSupport keeps tapping until the started screen's simple class
        // name matches; home is handed over to build each main screen it needs.
        return new HomeSupport.RotatingBanner<>(ClubJobsTest::home).tapUntil(target.getSimpleName());
    }

    /** The page the pager shows now. */
    static View visiblePage(ViewPager pager) {
        for (Fragment f : ((FragmentActivity) pager.getContext()).getSupportFragmentManager().getFragments()) {
            // A ViewPager keeps neighbouring pages attached, so a page counts only if its view is
            // a direct child of this pager and its fragment reports itself visible to the user.
            if (f.getView() != null && f.getView().getParent() == pager && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Fails unless the view shows all the texts. */
    static void shows(View view, String... texts) {
        // The failure message lists every text found, so a failing check shows what the view held.
        assertTrue(StandIn.texts(view).toString(), StandIn.texts(view).containsAll(Arrays.asList(texts)));
    }

    /** The intent the activity started last, checked for its action and data. */
    static Intent started(Activity from, String action, String data) {
        // The intent is taken off the queue, so two calls check two different starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        return intent;
    }

    static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waits for the adapter to be set and for exactly this many items; any other count keeps
        // the wait going.
        StandIn.await(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Null until the first member call, then kept for later tests in the same process.
     */
    private static String member;

    /** One club member for the club screens (the app keeps the first club profile it loads), with
     *  a bank card registered on the club's site, and a meal paid with it at a club venue. */
    static String member() {
        if (member == null) {
            member = login("member");
            StandIn.server().registerClubCard(member, "6037-9911-2233-4455");
            // Runs only on the first call, so the card and the 600000 payment are made once and
            // every later test sees the same balance.
            StandIn.server().payWithClubCard(member, "cp1", 600_000);
        }
        // Logged in on every call, since setUp logged out before each test.
        relogin(member);
        return member;
    }

    static String login(String prefix) {
        String user = ReviewJobsTest.login(prefix);
        keepSession();
        return user;
    }

    static void relogin(String user) {
        Object[] done = new Object[1];
        // The one-slot array lets the lambdas record either the profile or the error, so the wait
        // also ends on a failed login; a failure is not asserted here.
        UserManager.getInstance().login(user, "secret").subscribe(p -> done[0] = p, e -> done[0] = e);
        StandIn.await("login of " + user, () -> done[0] != null);
        keepSession();
    }

    /** Points the club and coin data sources at the UserManager of now: other tests' logout()
     *  replaces it, and under Robolectric the kept one reads an earlier test's preferences. */
    static void keepSession() {
        try {
            // Each pair is an object and the name of its private field; a renamed field makes
            // getDeclaredField throw, which is rethrown as IllegalStateException.
            for (Object[] f : new Object[][]{{ClubRepository.getInstance(), "userRepository"}, {CoinRepository.getInstance(), "session"}}) {
                java.lang.reflect.Field field = f[0].getClass().getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(f[0], UserManager.getInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static ClubActivity clubHome() {
        String user = member();
        // The intent comes from tapping the level-colour view on the member's own profile, so the
        // club screen is reached along the user's path.
        ClubActivity club = open(ClubActivity.class, next(ownProfile(user, R.id.textViewUserLevelColor), ClubActivity.class));
        // The card content becomes visible only after the club data has loaded.
        StandIn.await("the club card", () -> club.findViewById(R.id.clubUserContent).getVisibility() == View.VISIBLE);
        return club;
    }

    /** A new user who checked in three times at v1 (50 + 3 x 20 coins), then logged in again. */
    static String richUser(String prefix) {
        String user = login(prefix);
        for (int i = 0; i < 3; i++) {
            CheckinBody body = new CheckinBody();
            body.venueId = "v1";
            ReviewJobsTest.api().checkin(body).blockingFirst();
            // The server clock moves on 200 minutes after each check-in, spacing the three apart
            // in time; the user ends with 50 + 60 = 110 coins, the figure the store test expects.
            StandIn.server().advanceMinutes(200);
        }
        // Logging in again after the API calls gives the app a new session, and keepSession
        // re-points the repositories at it.
        relogin(user);
        return user;
    }

    static int coins(String login) {
        // The balance is read from the server's record, not from any screen.
        return StandIn.server().user(login).get("coins").getAsInt();
    }

    @Test
    public void clubHomeFromOwnProfileShowsCardCategoriesPremiumAndItsButtons() {
        ClubActivity club = clubHome();
        int coins = coins(member);
        assertEquals(String.valueOf(coins), text(club, R.id.textViewCurrentScore));
        assertTrue(text(club, R.id.textViewCardUserName).startsWith("member "));
        // Remaining is 1000 minus the balance: the member's 650 coins show as 350.
        assertEquals(String.valueOf(1000 - coins), text(club, R.id.textViewRemainingScore));
        assertEquals(View.GONE, club.findViewById(R.id.linearLayoutContainer).getVisibility());
        RecyclerView categories = list(club, R.id.listsClubRecyclerView, 3);
        // The first four texts are the names and counts of the first two category rows.
        assertEquals(Arrays.asList("Offers", "1", "Restaurants", "1"), StandIn.texts(categories).subList(0, 4));
        // The third category is laid out only once it is scrolled into view.
        categories.scrollToPosition(2);
        idle();
        shows(categories, "Cafes");

        // the premium intro: three pages, then the fading page closes it
        click(club, R.id.textViewGarterioPremium);
        ViewPager pager = club.findViewById(R.id.intro).findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page <= 3; page++) {
            // Each swipe must move exactly one page, ending at index 3, the last of the four.
            swipe(pager);
            assertEquals(page, pager.getCurrentItem());
        }
        // The intro fragment is removed after its last page, not at once, so the test waits for
        // it.
        StandIn.await("the intro to close", () -> club.getSupportFragmentManager().findFragmentById(R.id.intro) == null);

        assertTrue(StandIn.tap(club.findViewById(R.id.imageButtonVideoPlayer)));
        idle();
        assertTrue(next(club, VideoPlayerActivity.class).getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_URL).endsWith(".mp4"));
        click(club, R.id.buttonRegister);
        started(club, Intent.ACTION_VIEW, club.getString(R.string.club_url));
        click(club, R.id.shareButtonToolbar);
        // The share button starts a chooser, so the shared intent is the one carried in
        // EXTRA_INTENT.
        Intent share = shadowOf(club).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(club.getString(R.string.club_url), share.getStringExtra(Intent.EXTRA_TEXT));
        click(club, R.id.imageButtonMoreToolbar);
        // The more button shows a dialog, not an activity; clicking its text row starts the dial
        // intent checked next.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertTrue(call.findViewById(R.id.textViewDialog).performClick());
        started(club, Intent.ACTION_DIAL, "tel:02155550123");
    }

    @Test
    public void categoryListsItsProvidersAndAProviderOpensItsPage() {
        ClubActivity club = clubHome();
        // Child 1 is the second category row; the screen it starts must carry that category's id,
        // k1.
        assertTrue(list(club, R.id.listsClubRecyclerView, 3).getChildAt(1).performClick());
        Intent intent = next(club, ClubProvidersActivity.class);
        assertEquals("k1", intent.getStringExtra("EXTRA_CLUB_CATEGORY_ID"));
        ClubProvidersActivity providers = open(ClubProvidersActivity.class, intent);
        assertEquals("Restaurants", text(providers, R.id.textViewCardClubName));
        RecyclerView cards = list(providers, R.id.recyclerViewClubCard, 1);
        shows(cards, "Golestan Kitchen", "10% off the bill");

        assertTrue(cards.getChildAt(0).performClick());
        ClubVenueActivity venue = open(ClubVenueActivity.class, next(providers, ClubVenueActivity.class));
        shows(venue.findViewById(android.R.id.content), "Golestan Kitchen", "12 Vali Asr St", "Show your club card");
        assertEquals(View.GONE, venue.findViewById(R.id.linearLayoutHotOffer).getVisibility());
        GoogleMap map = AddVenueJobTest.map(venue);
        // The provider's pin is added asynchronously; its title and exact position are checked
        // against the provider's data.
        StandIn.await("the provider's pin", () -> map.getMarkers().size() == 1);
        assertEquals("Golestan Kitchen", map.getMarkers().get(0).getTitle());
        assertEquals(new LatLng(35.7, 51.4), map.getMarkers().get(0).getPosition());
    }

    @Test
    public void clubCardsAndTheirTransactions() {
        ClubActivity club = clubHome();
        RecyclerView cardRows = list(club, R.id.listsUserCardsRecyclerView, 1);
        // The card number is the one member() registered on the club's site.
        shows(cardRows, "6037-9911-2233-4455");
        assertTrue(cardRows.getChildAt(0).performClick());
        ClubTransactionActivity transactions = open(ClubTransactionActivity.class, next(club, ClubTransactionActivity.class));
        RecyclerView rows = list(transactions, R.id.recyclerViewClubTransaction, 2);
        List<String> shown = StandIn.texts(rows);
        // The text two after "Welcome" is that row's coin amount, the 50 coins given on joining.
        assertTrue(shown.toString(), shown.contains("Welcome") && shown.get(shown.indexOf("Welcome") + 2).startsWith("50 "));
        // the meal paid with the card: its amount in Toman and the coins it earned
        int meal = shown.indexOf("Golestan Kitchen");
        // A 600000 payment earns 600 coins, so the coin text reads 600.
        assertTrue(shown.toString(), shown.get(meal + 1).startsWith("600000 ") && shown.get(meal + 2).startsWith("600 "));
    }

    @Test
    public void scoreboardShowsAllTimeAndLastSevenDays() {
        ClubActivity club = clubHome();
        click(club, R.id.cardViewClubUser);
        ClubScoreboardActivity board = open(ClubScoreboardActivity.class, next(club, ClubScoreboardActivity.class));
        TabLayout tabs = board.findViewById(R.id.tabs);
        // The tabs appear only after the scoreboard data has loaded.
        StandIn.await("the scoreboard tabs", () -> tabs.getTabCount() == 2);
        ViewPager pages = board.findViewById(R.id.container);
        // pages run right to left: the all-time board is the last (selected) tab
        assertEquals(1, tabs.getSelectedTabPosition());
        idle();
        // the member's 650 coins (50 on joining, 600 for the meal) rank after the seed's Ali R
        List<String> allTime = StandIn.texts(visiblePage(pages));
        assertEquals(Arrays.asList("1", "Ali R", "Score", "900"), allTime.subList(0, 4));
        // In each board row the member's score is the second text after the name.
        assertEquals("650", allTime.get(allTime.indexOf("member") + 2));
        tabs.getTabAt(0).select();
        idle();
        // this week's board: the member's coins are this week's, Ali R's are older
        List<String> week = StandIn.texts(visiblePage(pages));
        // The week's board also shows 650 for the member, since all of the member's coins were
        // earned during this run.
        assertEquals("650", week.get(week.indexOf("member") + 2));
        assertFalse(week.contains("Ali R"));
    }

    @Test
    public void coinHistoryFromOwnProfileWithHelpAndInvite() {
        String user = richUser("coiner");
        CoinScoresActivity coins = open(CoinScoresActivity.class, next(ownProfile(user, R.id.imageViewCoinHistory), CoinScoresActivity.class));
        // Four rows: the three check-ins from richUser, plus the welcome bonus.
        RecyclerView rows = list(coins, R.id.recyclerViewCoinScores, 4);
        shows(rows.getChildAt(0), "Check-in", "Golestan Kitchen", "20");
        rows.scrollToPosition(3);
        idle();
        List<String> shown = StandIn.texts(rows);
        // After scrolling, the welcome row is the last row: its name and amount are the second-
        // and third-last texts.
        assertEquals(Arrays.asList("Welcome", "50"), shown.subList(shown.size() - 3, shown.size() - 1));

        click(coins, R.id.buttonHelp);
        ShowCoinHelperDialog help = open(ShowCoinHelperDialog.class, next(coins, ShowCoinHelperDialog.class));
        click(help, R.id.closeButtonDialog);
        // The help screen's close button finishes it.
        assertTrue(help.isFinishing());
        assertTrue(StandIn.tap(coins.findViewById(R.id.invitationLinearLayout)));
        idle();
        next(coins, ContactsActivity.class);
    }

    @Test
    public void storeFromTheMenuAfterAcceptingItsRulesSellsAProductForCoins() {
        String user = richUser("shopper");
        // Clearing the accepted flag makes the store ask for its rules first.
        TutorialPreferences.getInstance(RuntimeEnvironment.getApplication()).setStoreAcceptStoreRules(false);
        MainActivity main = home();
        HomeSupport.clickTab(main, 0);
        View menu = HomeSupport.page(main, AppMenuFragment.class);
        // 110 is 50 for joining plus 3 x 20 for the check-ins.
        StandIn.await("the coins in the menu", () -> ((TextView) menu.findViewById(R.id.textViewHeaderUserCoins)).getText().toString().equals("110"));
        RecyclerView rows = menu.findViewById(R.id.recyclerViewMenuItems);
        rows.scrollToPosition(7);
        // Row 7, the store row, has a view holder only after it is scrolled in and laid out, so
        // the test waits for it.
        StandIn.await("the store row", () -> rows.findViewHolderForAdapterPosition(7) != null);
        assertTrue(rows.findViewHolderForAdapterPosition(7).itemView.performClick());
        Intent storeIntent = next(main, StoreActivity.class);
        StoreActivity store = open(StoreActivity.class, storeIntent);

        // The store starts the rules dialog as soon as it opens, before any product is shown.
        Intent rulesIntent = next(store, StorePrivacyPolicyDialogActivity.class);
        StorePrivacyPolicyDialogActivity rules = open(StorePrivacyPolicyDialogActivity.class, rulesIntent);
        click(rules, R.id.positiveButtonDialog);
        // Results are not delivered between activities here, so the test passes the rules screen's
        // result code back to the store by hand, as it does for the confirm dialog below.
        shadowOf(store).receiveResult(rulesIntent, shadowOf(rules).getResultCode(), null);
        assertFalse(store.isFinishing());
        assertTrue(TutorialPreferences.getInstance(store).getStoreAcceptStoreRules());

        StandIn.await("the user's coins", () -> text(store, R.id.textViewCurrentScore).equals("110"));
        RecyclerView products = list(store, R.id.storeRecyclerView, 2);
        shows(products, "Cinema ticket", "100", "Dinner for two", "1000");
        assertTrue(products.getChildAt(0).performClick());
        Intent confirmIntent = next(store, ConfirmDialog.class);
        ConfirmDialog confirm = open(ConfirmDialog.class, confirmIntent);
        assertEquals("Buy Cinema ticket for 100 coins?", text(confirm, R.id.textViewDescriptionDialog));
        click(confirm, R.id.positiveButtonDialog);
        shadowOf(store).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);

        // 110 minus the 100-coin ticket leaves 10.
        StandIn.await("the new balance", () -> text(store, R.id.textViewCurrentScore).equals("10"));
        assertEquals(10, coins(user));
        // The server's orders must hold exactly one order for pr1 by this user.
        assertEquals(1, ReviewJobsTest.where("orders", "productId", "pr1").stream()
                .filter(o -> o.get("userId").equals(StandIn.server().user(user).get("userId"))).count());
        // back in the menu, its header shows the coins the store hands back
        store.onBackPressed();
        // The store's result intent is handed back to the main screen, which updates the menu
        // header from it.
        shadowOf(main).receiveResult(storeIntent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        assertEquals("10", ((TextView) menu.findViewById(R.id.textViewHeaderUserCoins)).getText().toString());
    }

    @Test
    public void campaignHelpFromTheHomeBannerAndItsButtons() {
        login("helped");
        CampaignsHelpActivity help = open(CampaignsHelpActivity.class, homeBanner(CampaignsHelpActivity.class));
        // The help text comes from the server, so the test waits for it before checking the button
        // label.
        StandIn.await("the help text", () -> text(help, R.id.textView5).equals("How the check-in campaign works"));
        assertEquals("See the venues", text(help, R.id.addPictureButton));

        click(help, R.id.addPictureButton);
        next(help, CheckinCampaignActivity.class);
        click(help, R.id.promotionImageView2);
        // The rules link is built from the server's base URL.
        started(help, Intent.ACTION_VIEW, StandIn.server().baseUrl() + "web/campaign-rules");
        click(help, R.id.imageView3);
        assertTrue(help.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, tall enough for the map's padding
    public void checkinCampaignShowsItsVenuesOnMapAndListAndOneOpensItsPage() {
        login("camper");
        // a fresh app process: no location helper left from another test's application
        LocationHelper.getInstance(Robolectric.buildActivity(Activity.class).get()).release();
        // With the permission granted, the screen can turn on the map's my-location layer, which
        // is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the phone knows where it is before the screen opens
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.70);
        here.setLongitude(51.41);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        CheckinCampaignActivity campaign = open(CheckinCampaignActivity.class, homeBanner(CheckinCampaignActivity.class));
        StandIn.await("the campaign text", () -> text(campaign, R.id.textViewTitle).equals("Check in at these venues"));
        assertEquals("and win extra coins", text(campaign, R.id.textViewDescription));
        RecyclerView cards = list(campaign, R.id.searchResultMapRecyclerView, 2);
        GoogleMap map = AddVenueJobTest.map(campaign);
        List<Marker> markers = map.getMarkers();
        // The markers are expected in this order, one for each campaign venue.
        assertEquals(Arrays.asList("Golestan Kitchen", "Night Owl Cafe"), Arrays.asList(markers.get(0).getTitle(), markers.get(1).getTitle()));
        assertTrue(map.isMyLocationEnabled());
        // the camera frames both venues, not the world around (0,0)
        LatLngBounds shown = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(shown.contains(markers.get(0).getPosition()) && shown.contains(markers.get(1).getPosition()));
        // A zoom above 10 shows the camera moved in on the venues; the message prints the camera
        // position if it did not.
        assertTrue(map.getCameraPosition().toString(), map.getCameraPosition().zoom > 10);

        // Clicking the second marker brings that venue's card into the list, and that card is then
        // tapped.
        map.clickMarker(markers.get(1));
        idle();
        shows(cards, "Night Owl Cafe");
        assertTrue(cards.getChildAt(0).performClick());
        Intent venue = next(campaign, VenueActivity.class);
        assertEquals("v1", venue.getStringExtra("id"));
        // The venue intent carries the venue id and a flag asking the venue page to log the visit
        // for the campaign.
        assertTrue(venue.getBooleanExtra("shouldLogCampaign", false));
    }
}
