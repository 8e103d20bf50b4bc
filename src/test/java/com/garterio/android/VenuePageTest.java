/*
 * Robolectric tests that open the venue screen from the home tab, from a web link and from other
 * screens, then check what it shows and which intents its buttons send. Each test calls
 * StandIn.server() first and may seed data through the app's own REST service (reviewAndList). It
 * then builds an activity and waits for shown text with the VenueSteps helpers. Screen changes are
 * followed by taking each activity's next started intent in order, so every intent must be
 * consumed before the next one is checked.
 */
package com.garterio.android;

import android.content.*;
import android.net.Uri;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.lists.CreateListBody;
import com.garterio.android.network.model.venue.rating.MemberComment;
import com.garterio.android.ui.activity.*;
import com.garterio.android.util.AppUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.garterio.android.VenueSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Opening a venue's page, and the screens and intents it leads to. */
@RunWith(RobolectricTestRunner.class)
public class VenuePageTest {
    /** A new user reviews the venue and puts it on a public list; returns the list's title. */
    private static String reviewAndList(String venueId, String reviewText) {
        // Posting a review and a list needs a logged-in user; loginNewUser logs out and signs up a
        // fresh mobile number, so each call gets a new author and list owner.
        String userId = loginNewUser();
        GarterioService service = RestClient.getInstance().getGarterioService();
        MemberComment review = new MemberComment();
        review.text = reviewText;
        service.postMemberComment(venueId, review).blockingFirst();
        CreateListBody list = new CreateListBody();
        // The user id makes the title unique per call, so the test can wait for exactly this list
        // on the page.
        list.title = "Lunch spots of " + userId;
        service.createListForCurrentUser(userId, list).blockingFirst();
        // The reply of createListForCurrentUser is not read; the new list's id is taken from the
        // last entry of the "lists" snapshot, which relies on the new list being appended last.
        JsonArray lists = StandIn.server().snapshot("lists").getAsJsonArray();
        service.addVenueToUserList(userId, lists.get(lists.size() - 1).getAsJsonObject().get("id").getAsString(), venueId).blockingFirst();
        return list.title;
    }

    @Test
    public void hotVenueOnTheHomeTabOpensItsPageFromTheServer() throws Exception {
        StandIn.server();
        String list = reviewAndList("v1", "Kebab was great");
        // A launcher intent with its class set, so Robolectric builds LauncherActivity with the
        // same action and category the home screen would send.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.garterio", LauncherActivity.class.getName());
        MainActivity main = follow(Robolectric.buildActivity(LauncherActivity.class, launch).setup().get(), MainActivity.class);
        awaitText(main, "Golestan Kitchen");
        // tapText climbs from the matching TextView to the nearest parent with a click listener,
        // so the card holding the name is the view that gets clicked.
        tapText(main.getWindow().getDecorView(), "Golestan Kitchen");
        VenueActivity venue = follow(main, VenueActivity.class);
        awaitText(venue, list);
        // The rating comes from the same service and goes through AppUtils.formatDecimal, so the
        // expected text follows the page's own formatting instead of a fixed string.
        String rating = AppUtils.formatDecimal(RestClient.getInstance().getGarterioService().getVenueDetail("v1").blockingFirst().rating);
        // awaitText only checks that the text is among the page's texts, so the order of this
        // array need not match the screen order.
        for (String part : new String[]{"Golestan Kitchen", rating, "Is opened now", "12 Vali Asr St", "Kebab was great", "Similar venues", "Roma Pizza"}) {
            awaitText(venue, part);
        }
        assertEquals(3, ((ViewPager) venue.findViewById(R.id.sliderViewPager)).getAdapter().getCount()); // 2 photos and the video
        assertEquals("$$$$", String.join("", StandIn.texts(venue.findViewById(R.id.priceLevelView)))); // one sign a level, of four
    }

    @Test
    public void linkToAVenueOpensItsPageAndLeavesToTheMainScreen() throws Exception {
        StandIn.server();
        // The extra query parameter checks that the link still resolves; the assertion below
        // requires the manifest to route it to VenueActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fidilio.com/restaurants/night-owl-cafe/?utm=share")).addCategory(Intent.CATEGORY_BROWSABLE);
        String handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(VenueActivity.class.getName(), handler);
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class, link.setClassName("com.garterio", handler)).setup().get();
        awaitText(venue, "Night Owl Cafe");
        assertTrue(text(venue).contains("Is closed now"));
        venue.finish(); // as Android's Back does; Robolectric's own onBackPressed skips the screen's finish()
        started(venue, MainActivity.class);
    }

    @Test
    public void similarVenueAndListHoldingTheVenueOpenTheirScreens() throws Exception {
        StandIn.server();
        String list = reviewAndList("v3", "Good coffee");
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        awaitText(venue, list);
        awaitText(venue, "Golestan Kitchen");
        // The search root is limited to the similar-venues pager, because the depth-first search
        // would otherwise stop at the first "Golestan Kitchen" anywhere on the page.
        tapText(venue.findViewById(R.id.similarVenuesViewPager), "Golestan Kitchen");
        // "12 Vali Asr St" is v1's address, as the first test shows, so this confirms the tap
        // opened the similar venue and not v3 again.
        awaitText(follow(venue, VenueActivity.class), "12 Vali Asr St");

        assertTrue(StandIn.texts(venue.findViewById(R.id.listsVenueViewPager)).contains("Followers"));
        tapText(venue.findViewById(R.id.listsVenueViewPager), list);
        // This works only because the previous follow already took the VenueActivity intent;
        // started() reads the next started intent and fails on any other class.
        ListDetailsActivity details = follow(venue, ListDetailsActivity.class);
        awaitText(details, "Night Owl Cafe");
        tapText(details.getWindow().getDecorView(), "Night Owl Cafe");
        awaitText(follow(details, VenueActivity.class), "45 Karimkhan St");
    }

    @Test
    public void callMapShareAndLinksHandAndroidTheirIntentsAndLogTheCampaign() throws Exception {
        StandIn.server();
        // A baseline is taken, so the later checks count only new records, whatever records
        // already exist.
        int logs = count("campaignLogs", "venueId", "v2");
        VenueActivity venue = openVenue("v2", "Roma Pizza");
        StandIn.await("the visit logged", () -> count("campaignLogs", "venueId", "v2") == logs + 1);
        StandIn.tap(venue.findViewById(R.id.callButtonContainer));
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent from its own tap.
        Intent dial = shadowOf(venue).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:02166001234", dial.getAction() + " " + dial.getDataString());
        StandIn.await("the map area's image", () -> ((ImageView) venue.findViewById(R.id.mapImage)).getDrawable() != null);
        StandIn.tap(venue.findViewById(R.id.mapOverlay));
        assertTrue(shadowOf(venue).getNextStartedActivity().getDataString().startsWith("geo:35.701,51.391?q="));
        // Three more than the baseline: the page visit, the call and the map tap each add one
        // record.
        StandIn.await("the call and map visit logged", () -> count("campaignLogs", "venueId", "v2") == logs + 3);

        // Expected links are built from the base URL the server reports, so they hold wherever it
        // runs.
        String base = StandIn.server().baseUrl();
        StandIn.tap(venue.findViewById(R.id.shareButtonToolbar));
        // The share tap starts a chooser, and the actual share intent sits inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(venue).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(base + "web/roma-pizza", share.getStringExtra(Intent.EXTRA_TEXT));
        StandIn.tap(venue.findViewById(R.id.onlineOrder));
        assertEquals(base + "web/order/roma-pizza", shadowOf(venue).getNextStartedActivity().getDataString());
        StandIn.tap(venue.findViewById(R.id.adReportageLinkTextView));
        assertEquals(base + "web/magazine/roma-pizza", shadowOf(venue).getNextStartedActivity().getDataString());
    }
}
