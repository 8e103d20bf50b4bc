package com.garterio.android;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garterio.R;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.lists.CreateListBody;
import com.garterio.android.network.model.venue.rating.MemberComment;
import com.garterio.android.ui.activity.LauncherActivity;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.garterio.android.VenueSteps.awaitText;
import static com.garterio.android.VenueSteps.count;
import static com.garterio.android.VenueSteps.follow;
import static com.garterio.android.VenueSteps.openVenue;
import static com.garterio.android.VenueSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a venue's page and what it leads to: the jobs of issue 8 that need no map or location. */
@RunWith(RobolectricTestRunner.class)
public class VenuePageTest {
    /** A user reviews the venue and puts it on a public list; returns the list's title. */
    private static String reviewAndList(String venueId, String reviewText) {
        String userId = VenueSteps.loginNewUser();
        GarterioService service = RestClient.getInstance().getGarterioService();
        MemberComment review = new MemberComment();
        review.text = reviewText + " " + userId;
        service.postMemberComment(venueId, review).blockingFirst();
        CreateListBody list = new CreateListBody();
        list.title = "Lunch spots of " + userId;
        service.createListForCurrentUser(userId, list).blockingFirst();
        String listId = StandIn.server().snapshot("lists").getAsJsonArray().get(StandIn.server().snapshot("lists").getAsJsonArray().size() - 1)
                .getAsJsonObject().get("id").getAsString();
        service.addVenueToUserList(userId, listId, venueId).blockingFirst();
        return list.title;
    }

    @Test
    public void hotVenueOnTheHomeTabOpensItsPageFromTheServer() {
        VenueSteps.server();
        String list = reviewAndList("v1", "Kebab was great");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garterio", LauncherActivity.class.getName());
        MainActivity main = follow(Robolectric.buildActivity(LauncherActivity.class, launch).setup().get(), MainActivity.class);
        awaitText(main, "Golestan Kitchen");

        tapText(main.getWindow().getDecorView(), "Golestan Kitchen");
        VenueActivity venue = follow(main, VenueActivity.class);
        awaitText(venue, list);
        String rating = AppUtils.formatDecimal(RestClient.getInstance().getGarterioService().getVenueDetail("v1").blockingFirst().rating);
        String shown = VenueSteps.text(venue);
        for (String part : new String[]{"Golestan Kitchen", rating, "Is opened now", "12 Vali Asr St", "Kebab was great", "Similar venues", "Roma Pizza"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        assertEquals(3, ((ViewPager) venue.findViewById(R.id.sliderViewPager)).getAdapter().getCount());
    }

    @Test
    public void linkToAVenueOpensItsPageAndLeavesToTheMainScreen() {
        VenueSteps.server();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fidilio.com/restaurants/night-owl-cafe/?utm=share"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(VenueActivity.class.getName(), handler.activityInfo.name);

        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class, link.setClassName("com.garterio", handler.activityInfo.name)).setup().get();
        awaitText(venue, "Night Owl Cafe");
        assertTrue(VenueSteps.text(venue).contains("Is closed now"));
        venue.finish(); // as Android's Back does; Robolectric's shadow of onBackPressed skips the screen's finish()
        assertEquals(MainActivity.class.getName(), shadowOf(venue).getNextStartedActivity().getComponent().getClassName());
        assertTrue(venue.isFinishing());
    }

    @Test
    public void similarVenueAndListHoldingTheVenueOpenTheirScreens() {
        VenueSteps.server();
        String list = reviewAndList("v3", "Good coffee");
        VenueActivity venue = openVenue("v3", "Night Owl Cafe");
        awaitText(venue, list);
        awaitText(venue, "Golestan Kitchen");

        tapText(venue.findViewById(R.id.similarVenuesViewPager), "Golestan Kitchen");
        VenueActivity similar = follow(venue, VenueActivity.class);
        awaitText(similar, "12 Vali Asr St");

        tapText(venue.findViewById(R.id.listsVenueViewPager), list);
        ListDetailsActivity details = follow(venue, ListDetailsActivity.class);
        awaitText(details, "Night Owl Cafe");
        tapText(details.getWindow().getDecorView(), "Night Owl Cafe");
        awaitText(follow(details, VenueActivity.class), "45 Karimkhan St");
    }

    @Test
    public void callMapShareAndLinksHandAndroidTheirIntentsAndLogTheCampaign() {
        VenueSteps.server();
        int calls = count("campaignLogs", "venueId", "v2");
        VenueActivity venue = openVenue("v2", "Roma Pizza");
        StandIn.await("the visit logged", () -> count("campaignLogs", "venueId", "v2") == calls + 1);

        venue.findViewById(R.id.callButtonContainer).performClick();
        Intent dial = shadowOf(venue).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02166001234", dial.getDataString());

        venue.findViewById(R.id.mapOverlay).performClick();
        Intent map = shadowOf(venue).getNextStartedActivity();
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:35.701,51.391?q="));
        StandIn.await("the call and map visit logged", () -> count("campaignLogs", "venueId", "v2") == calls + 3);

        venue.findViewById(R.id.shareButtonToolbar).performClick();
        Intent share = shadowOf(venue).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(StandIn.server().baseUrl() + "web/roma-pizza", share.getStringExtra(Intent.EXTRA_TEXT));

        venue.findViewById(R.id.onlineOrder).performClick();
        assertEquals(StandIn.server().baseUrl() + "web/order/roma-pizza", shadowOf(venue).getNextStartedActivity().getDataString());
        venue.findViewById(R.id.adReportageLinkTextView).performClick();
        assertEquals(StandIn.server().baseUrl() + "web/magazine/roma-pizza", shadowOf(venue).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, venue.findViewById(R.id.onlineOrder).getVisibility());
    }
}
