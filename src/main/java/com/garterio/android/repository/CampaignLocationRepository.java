/*
 * Fetches campaign venue cards for a page and logs campaign interactions through the shared
 * GarterioService, as a lazily created singleton. getDisplayCampaigns sends coordinates when a
 * location is known, or a city id otherwise. It flattens the returned list, converts each entry
 * with VenueRepository.toVenueCard and tags it as a campaign card. The cards are gathered into one
 * list. Both calls subscribe on the io scheduler and deliver results on the main thread.
 */
package com.garterio.android.repository;

import android.location.Location;

import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.campaign.CampaignTargetPage;
import com.garterio.android.network.model.campaign.DisplayCampaign;
import com.garterio.android.network.model.campaign.LogCampaignBody;
import com.garterio.android.network.model.campaign.LogType;
import com.garterio.android.ui.model.venue.VenueCard;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class CampaignLocationRepository {
   private static CampaignLocationRepository instance;
   /**
    * Taken from RestClient when the singleton is first built.
    */
   private final GarterioService service = RestClient.getInstance().getGarterioService();

   private CampaignLocationRepository() {
   }

   public static CampaignLocationRepository getInstance() {
      if(instance == null) {
         instance = new CampaignLocationRepository();
      }

      return instance;
   }

   /**
    * Sets the card's type in place and returns the same object so it can be used as a map step.
    */
   static VenueCard access$1100(VenueCard card) {
      card.type = VenueCard.Type.CAMPAIGN;
      return card;
   }

   public Single<List<VenueCard>> getDisplayCampaigns(CampaignTargetPage target, Location location, String cityId) {
      DisplayCampaign campaign = new DisplayCampaign();
      campaign.target = target;
      // With a location, a coordinate that is exactly 0.0 is sent as null and cityId is not set;
      // without a location, only cityId is filled in.
      if(location != null) {
         Double coordinate;
         if(location.getLatitude() == 0.0D) {
            coordinate = null;
         } else {
            coordinate = location.getLatitude();
         }

         campaign.lat = coordinate;
         if(location.getLongitude() == 0.0D) {
            coordinate = null;
         } else {
            coordinate = Double.valueOf(location.getLongitude());
         }

         campaign.lng = coordinate;
      } else {
         campaign.cityId = cityId;
      }

      // Each element of the emitted list becomes one card; toList then emits a single list when
      // the source completes, and an empty list if there were no elements.
      return this.service.displayCampaign(campaign).flatMap(Observable::fromIterable).map(compact -> VenueRepository.toVenueCard(compact, false)).map(CampaignLocationRepository::access$1100).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public Observable<Object> logCampaign(LogType logType, String venueId) {
      LogCampaignBody body = new LogCampaignBody();
      body.logType = logType;
      body.venueId = venueId;
      // The body carries only the log type and venue id; the caller must subscribe for the request
      // to be sent.
      return this.service.logCampaign(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }
}
