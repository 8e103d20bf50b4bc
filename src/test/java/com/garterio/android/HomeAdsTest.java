/*
 * Checks which screen or address each kind of ad link opens. Some banners are tapped on the home
 * screen, and others are built from a link alone: the test runs the link through
 * HomeRepository.prepareAdvertisement, the same step the app applies to the server's ads, and
 * passes it to the main screen's click handling. The result is read from the intent that the main
 * screen started. The tests compare a guest with a signed-in user, because some links start the
 * login dialog instead of their screen.
 */
package com.garterio.android;

import android.content.Intent;
import android.view.View;

import com.garterio.R;
import com.garterio.android.advertising.HomeRepository;
import com.garterio.android.network.model.home.Advertisement;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.ListDetailsActivity;
import com.garterio.android.ui.activity.MainActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garterio.android.HomeSupport.opened;
import static com.garterio.android.HomeSupport.page;
import static com.garterio.android.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An ad or campaign banner opens what its link names (BaseActivity.handleAdvertisementClick). */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {

    private static String tapFirstBanner(String username) {
        MainActivity main = HomeSupport.openMain(username);
        // The tap target is the image view inside the first ad slot.
        View banner = page(main, MainFragment.class).findViewById(R.id.firstBanner).findViewById(R.id.promotionImageView);
        // The banner gets a click listener only once its ad has loaded.
        StandIn.await("the first banner", banner::hasOnClickListeners);
        banner.performClick();
        return opened(main);
    }

    /** A banner with that link, read the way the app reads the server's ads, then tapped. */
    private static Intent tap(MainActivity main, String targetUrl) {
        Advertisement ad = new Advertisement();
        ad.targetUrl = targetUrl;
        HomeRepository.prepareAdvertisement(ad);
        main.handleAdvertisementClick(ad);
        // Peeking leaves the intent queued, so the opened(main) call that follows reads this same
        // intent.
        return shadowOf(main).peekNextStartedActivity();
    }

    @Test
    public void storeBannerOnHomeOpensTheStoreForAUserAndAsksAGuestToLogIn() {
        assertEquals("AskForLoginDialog", tapFirstBanner(null));
        // Element 2 of signUp's result is what openMain and session take.
        assertEquals("StoreActivity", tapFirstBanner(HomeSupport.signUp("Sara", "Shopper")[2]));
    }

    @Test
    public void eachLinkFormOpensItsScreen() {
        HomeSupport.session(HomeSupport.signUp("Omid", "Tapper")[2]);
        // The rotating banner is tapped until it opens the named screen or address, and that
        // screen's intent is returned for building it.
        HomeSupport.RotatingBanner<MainActivity> banner = new HomeSupport.RotatingBanner<>(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        MainActivity main = banner.main;

        // the seed's ads on the home screen's rotating banner: a venue's page on the site, a list, the club's site
        VenueActivity page = Robolectric.buildActivity(VenueActivity.class, banner.tapUntil("VenueActivity")).setup().get();
        StandIn.await("the venue the ad names", () -> texts(page.getWindow().getDecorView()).contains("Roma Pizza"));
        ListDetailsActivity list = Robolectric.buildActivity(ListDetailsActivity.class, banner.tapUntil("ListDetailsActivity")).setup().get();
        StandIn.await("the list the ad names", () -> texts(list.getWindow().getDecorView()).contains("Garterio breakfast"));
        // Here only the address opened matters, so the result is not used.
        banner.tapUntil("https://club.example/");

        // the other forms, read the way the app reads the server's ads
        String site = StandIn.server().baseUrl() + "web/";
        tap(main, site + "store");
        assertEquals("StoreActivity", opened(main));
        tap(main, site + "checkincampaign");
        assertEquals("CheckinCampaignActivity", opened(main));
        tap(main, site + "campaignshelp");
        assertEquals("CampaignsHelpActivity", opened(main));

        // After logout the same campaign link asks a guest to log in.
        UserManager.getInstance().logout();
        tap(main, site + "checkincampaign");
        assertEquals("AskForLoginDialog", opened(main));
    }
}
