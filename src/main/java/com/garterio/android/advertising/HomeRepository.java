/*
 * Fetches home-screen content from the REST service and shapes it for display: advertisements, the
 * header image, hot venue cards and magazine categories. Every public stream subscribes on the io
 * scheduler and delivers on the Android main thread. prepareAdvertisement derives routing fields
 * from an ad's target url in place, and AdvertisementMapper applies it to each ad fetched by
 * getAdvertisements.
 */
package com.garterio.android.advertising;

import android.text.TextUtils;

import com.garterio.android.util.AppUtils;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.home.Advertisement;
import com.garterio.android.network.model.home.HotVenue;
import com.garterio.android.repository.VenueRepository;
import com.garterio.android.ui.model.home.MagCard;
import com.garterio.android.ui.model.venue.VenueCard;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeRepository {

    private static final HomeRepository instance = new HomeRepository();

    private HomeRepository() {

    }

    public static HomeRepository getInstance() {
        return instance;
    }

    /**
     * Only assigns fields and never resets any, so an ad's earlier values stay unless this run
     * sets them.
     */
    public static void prepareAdvertisement(Advertisement item) {
        // A lower-cased copy of the url is used for the keyword checks; the stored url and the
        // list ids taken from it keep their case.
        String lowerUrl = item.targetUrl == null ? "" : item.targetUrl.toLowerCase();
        if (!TextUtils.isEmpty(item.targetUrl)) {
            item.slug = VenueRepository.extractSlug(item.targetUrl);

            // The text "store" anywhere in the url, in any case, makes a store ad, which skips the
            // list parsing below.
            item.isStoreAd = item.targetUrl.toLowerCase().contains("store");

            // list urls carry the creator id and the list id after "/list/"
            if (!item.isStoreAd && TextUtils.isEmpty(item.slug)) {
                // The split on "/list/" is case-sensitive: ".../list/u1/l9" gives creator u1 and
                // list l9, while a url with only one segment after "/list/" marks a list ad
                // without ids.
                String[] parts = item.targetUrl.split("/list/");
                if (parts.length > 1) {
                    item.isListAd = true;
                    String[] listParts = parts[1].split("/");
                    if (listParts.length > 1) {
                        item.listCreatorId = listParts[0];
                        item.listId = listParts[1];
                    }
                }
            }
        }

        // These checks run even without a url; a null or empty url leaves both flags false.
        if (lowerUrl.contains("checkincampaign")) {
            item.isCheckinCampain = true;
        }

        if (lowerUrl.contains("campaignshelp")) {
            item.isCheckinCampainHelp = true;
        }
    }

    /**
     * Each ad is prepared in place and collected in response order into one list.
     */
    public Single<List<Advertisement>> getAdvertisements(int screenWidth, String screenId) {
        return RestClient.getInstance().getGarterioService().getAd(screenWidth, screenId)
                .flatMap(Observable::fromIterable)
                .map(AdvertisementMapper.INSTANCE)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getHomePageHeaderImage() {
        // Observable.just rejects null, so a header without an imageUrl ends the stream with an
        // error.
        return RestClient.getInstance().getGarterioService().getHomePageHeader()
                .flatMap(homeHeader -> Observable.just(homeHeader.imageUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps one card in an Observable for flatMap; it emits synchronously, so cards keep the
     * response order.
     */
    private Observable<VenueCard> toVenueCard(HotVenue hotVenue) {
        VenueCard venueCard = new VenueCard();
        venueCard.title = hotVenue.name;
        venueCard.id = hotVenue.id;
        venueCard.description = hotVenue.address;
        venueCard.description2 = AppUtils.joinWithSeparator(hotVenue.styles);
        venueCard.imageUrl = hotVenue.imageUrl;
        // The rating goes through AppUtils.formatDecimal and the styles through
        // AppUtils.joinWithSeparator before display.
        venueCard.rate = AppUtils.formatDecimal(hotVenue.rating);
        return Observable.just(venueCard);
    }

    public Single<List<VenueCard>> getHotVenueCards() {
        return RestClient.getInstance().getGarterioService().getHotVenues()
                .flatMap(Observable::fromIterable)
                .flatMap(this::toVenueCard)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<MagCard>> getMagCards() {
        // The categories list passes through unchanged; a null value fails the stream because an
        // RxJava map may not return null.
        return RestClient.getInstance().getGarterioService().getMagArticles()
                .map(response -> response.categories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
