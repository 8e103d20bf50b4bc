package com.garterio.android;

import android.content.Intent;
import android.view.View;

import com.garterio.R;
import com.garterio.android.advertising.HomeRepository;
import com.garterio.android.network.model.home.Advertisement;
import com.garterio.android.ui.activity.CampaignsHelpActivity;
import com.garterio.android.ui.activity.CheckinCampaignActivity;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.StoreActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.activity.dialog.AskForLoginDialog;
import com.garterio.android.ui.fragment.MainFragment;
import com.garterio.android.ui.model.list.ItemList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An ad or campaign banner opens what its link names (BaseActivity.handleAdvertisementClick). */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {

    private static MainActivity home() {
        HomeSupport.tutorialsSeen();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = page(main, MainFragment.class).findViewById(R.id.firstBanner).findViewById(R.id.promotionImageView);
        StandIn.await("the first banner", banner::hasOnClickListeners);
        return main;
    }

    private static String opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    /** A banner's link as the app reads it from the server, then tapped. */
    private static Intent tap(MainActivity main, String targetUrl) {
        Advertisement ad = new Advertisement();
        ad.targetUrl = targetUrl;
        HomeRepository.prepareAdvertisement(ad);
        main.handleAdvertisementClick(ad);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeBannerOfTheStoreOpensTheStoreForAUserAndAsksAGuestToLogIn() {
        StandIn.server();
        HomeSupport.guest();
        MainActivity guest = home();
        page(guest, MainFragment.class).findViewById(R.id.firstBanner).findViewById(R.id.promotionImageView).performClick();
        assertEquals(AskForLoginDialog.class.getName(), opened(guest));

        HomeSupport.logIn(HomeSupport.signUp("Sara", "Shopper")[2]);
        MainActivity user = home();
        page(user, MainFragment.class).findViewById(R.id.firstBanner).findViewById(R.id.promotionImageView).performClick();
        assertEquals(StoreActivity.class.getName(), opened(user));
    }

    @Test
    public void eachLinkFormOpensItsScreen() {
        StandIn.server();
        String[] owner = HomeSupport.signUp("Lale", "Lister");
        String listId = HomeSupport.call("POST", "users/" + owner[0] + "/lists", owner[1],
                HomeSupport.json("title", "Weekend brunch")).getAsJsonObject().get("id").getAsString();
        HomeSupport.logIn(HomeSupport.signUp("Omid", "Tapper")[2]);
        MainActivity main = home();

        Intent venue = tap(main, "https://www.fidilio.com/Restaurants/Golestan-Kitchen?ref=ad");
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        VenueActivity venuePage = Robolectric.buildActivity(VenueActivity.class, venue).setup().get();
        StandIn.await("the venue named by the ad", () -> texts(venuePage.getWindow().getDecorView()).contains("Golestan Kitchen"));

        Intent list = tap(main, StandIn.server().baseUrl() + "web/list/" + owner[0] + "/" + listId);
        assertEquals(ListDetailsActivity.class.getName(), list.getComponent().getClassName());
        ItemList named = new Gson().fromJson(list.getStringExtra("list_object"), ItemList.class);
        assertEquals(owner[0], named.creatorUserId);
        assertEquals(listId, named.id);

        assertEquals(StoreActivity.class.getName(), tap(main, StandIn.server().baseUrl() + "web/store").getComponent().getClassName());
        assertEquals(CheckinCampaignActivity.class.getName(),
                tap(main, StandIn.server().baseUrl() + "web/checkincampaign").getComponent().getClassName());
        assertEquals(CampaignsHelpActivity.class.getName(),
                tap(main, StandIn.server().baseUrl() + "web/campaignshelp").getComponent().getClassName());
        Intent page = tap(main, StandIn.server().baseUrl() + "web/offers");
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(StandIn.server().baseUrl() + "web/offers", page.getDataString());

        HomeSupport.guest();
        assertEquals(AskForLoginDialog.class.getName(),
                tap(main, StandIn.server().baseUrl() + "web/checkincampaign").getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
