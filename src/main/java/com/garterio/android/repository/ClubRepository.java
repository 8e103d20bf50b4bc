/*
 * Forwards club requests straight to GarterioService through an eagerly created singleton. No
 * schedulers are applied here, so callers choose the threads they subscribe and observe on. Only
 * getClubProfile adds data of its own: the current user id from UserManager.
 */
package com.garterio.android.repository;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.club.ClubLeaderBoardResponse;
import com.garterio.android.network.model.club.ClubProfileResponse;
import com.garterio.android.network.model.club.ClubPromotionsResponse;
import com.garterio.android.network.model.club.ClubProvider;
import com.garterio.android.network.model.club.ClubProviderCategory;

import io.reactivex.Observable;

import java.util.List;

public class ClubRepository {
   /**
    * Built when the class loads, which also runs RestClient.getInstance and
    * UserManager.getInstance; the latter reads GarterioApplication.appContext, so this class must
    * not load before the application's onCreate.
    */
   private static final ClubRepository instance = new ClubRepository();
   private GarterioService service = RestClient.getInstance().getGarterioService();
   /**
    * Keeps the UserManager that existed at class load, even after UserManager.logout drops its
    * singleton; getUserId reads shared preferences, so it still sees the currently stored id.
    */
   private final UserManager userRepository = UserManager.getInstance();

   private ClubRepository() {
   }

   public static ClubRepository getInstance() {
      return instance;
   }

   public Observable<ClubLeaderBoardResponse> getClubLeaderBoard() {
      return this.service.getClubLeaderBoard();
   }

   public Observable<ClubProfileResponse> getClubProfile() {
      // The id is the stored user id, or UserManager's fixed constant when none is stored.
      return this.service.getClubProfile(this.userRepository.getUserId());
   }

   public Observable<List<ClubPromotionsResponse>> getClubPromotions() {
      return this.service.getClubPromotions();
   }

   public Observable<List<ClubProvider>> getClubProvidersByCategory(String categoryId) {
      return this.service.getClubProvidersByCategory(categoryId);
   }

   public Observable<List<ClubProviderCategory>> getClubProvidersCategories() {
      return this.service.getClubProvidersCategories();
   }
}
