/*
 * Manages the signed-in user's session. It keeps the current user's profile in memory, keeps the
 * last login token, and stores the user id in the "sharedPreferences" file under "userId". login
 * and loginWithRecoveryCode send credentials (passwords as an MD5 hex from SessionUtils) and
 * receive an AuthToken. Both then go through fetchProfileAfterLogin, which stores the token, loads
 * the own profile and keeps the token only for a verified mobile number. getUserProfile serves the
 * cached profile for the current user or fetches and caches it. saveUserInfo chains signing up or
 * updating, logging in, uploading photos and reloading the profile. Token storage belongs to
 * TokenStorage, and login state is read from TokenRefresher.
 */
package com.garterio.android.repository;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.garterio.android.GarterioApplication;
import com.garterio.android.session.SessionUtils;
import com.garterio.android.session.UserSession;
import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.BaseResponse;
import com.garterio.android.network.model.UploadingType;
import com.garterio.android.network.model.auth.LoginBody;
import com.garterio.android.network.model.auth.RecoverBody;
import com.garterio.android.network.model.auth.RecoveryCodeBody;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.user.AppSettings;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.network.model.user.UserProfile;
import com.garterio.android.ui.model.UserProfileItem;
import com.garterio.android.ui.model.search.City;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class UserManager {
   private static UserManager instance;
   /**
    * The current user's profile only; filled by getUserProfile and cleared before each login and
    * after saveUserInfo, so those flows always return fresh data.
    */
   private UserProfileItem cachedProfile;
   /**
    * Set by fetchProfileAfterLogin; stays in memory even when the stored copy is cleared for an
    * unverified mobile, so saveUserInfo can store it again.
    */
   private AuthToken currentToken;
   /**
    * Mode 0 is Context.MODE_PRIVATE; needs GarterioApplication.appContext to be set already.
    */
   private final RxSharedPreferences preferences = RxSharedPreferences.create(GarterioApplication.appContext.getSharedPreferences("sharedPreferences", 0));
   private GarterioService service = RestClient.getInstance().getGarterioService();

   private UserManager() {
   }

   /**
    * The token is stored before the profile request, and the cache is cleared so the request goes
    * to the network rather than returning another account's cached profile. A null id means the
    * current user.
    */
   private Observable<UserProfileItem> fetchProfileAfterLogin(AuthToken token) {
      this.currentToken = token;
      this.saveToken(token);
      this.clearCachedProfile();
      return this.getUserProfile((String)null).map(item -> {
         // only keep the session when the mobile number is verified
         if(item.isMobileVerified) {
            this.saveToken(token);
         } else {
            this.clearToken();
         }
         return item;
      });
   }

   /**
    * Lazily created; logout sets the instance to null, so the next call builds a new manager with
    * an empty cache and no currentToken.
    */
   public static UserManager getInstance() {
      if(instance == null) {
         instance = new UserManager();
      }

      return instance;
   }

   public static boolean isLoggedIn() {
      return TokenRefresher.getInstance().hasToken();
   }

   private void clearToken() {
      // Removes only the stored token; currentToken is left as is.
      TokenStorage.getInstance().clearToken();
   }

   private void clearCachedProfile() {
      this.cachedProfile = null;
   }

   private boolean saveToken(AuthToken token) {
      return TokenStorage.getInstance().saveToken(token);
   }

   public void saveUserId(String userId) {
      this.preferences.getString("userId").set(userId);
   }

   /**
    * Counters become strings through String.valueOf, for example followerCount 12 becomes "12".
    * City fields are filled only when the profile has a city.
    */
   private UserProfileItem toProfileItem(UserProfile profile) {
      UserProfileItem item = new UserProfileItem();
      item.follower = String.valueOf(profile.followerCount);
      item.checkedIn = String.valueOf(profile.checkinCount);
      item.userComments = String.valueOf(profile.reviewCount);
      item.userPhotos = String.valueOf(profile.photoCount);
      item.userCoins = String.valueOf(profile.point);
      item.clubPoint = String.valueOf(profile.clubPoint);
      item.clubWeeklyRate = String.valueOf(profile.clubWeeklyRate);
      item.followingCount = String.valueOf(profile.followingCount);
      item.listCount = String.valueOf(profile.listCount);
      item.listVenueCount = String.valueOf(profile.listVenueCount);
      item.listFollowCount = String.valueOf(profile.listFollowCount);
      item.totalVenuesUserRated = String.valueOf(profile.totalVenuesUserRated);
      item.overallRatingCount = String.valueOf(profile.overallRatingCount);
      item.profileImage = profile.profileImage;
      item.userLevelColor = profile.clubLevel;
      item.isClubMember = profile.isClubMember;
      item.clubLevel = profile.clubLevelEnum;
      item.userLevel = profile.userLevel;
      City city = profile.city;
      if(city != null) {
         item.userCity = city;
         item.userCityName = city.name;
         item.cityId = city.cityId;
      }

      item.id = profile.memberUserId;
      item.gender = profile.gender;
      item.email = profile.email;
      item.username = profile.username;
      item.firstName = profile.firstName;
      String value = profile.lastName;
      item.lastName = value;
      String lastName;
      if(value == null) {
         lastName = "";
      } else {
         lastName = value;
      }

      value = profile.firstName;
      String firstName;
      if(value == null) {
         firstName = "";
      } else {
         firstName = value;
      }

      // Missing parts become empty strings, so firstName "A" with a null lastName gives "A " with
      // a trailing space.
      item.name = firstName + " " + lastName;
      item.mobile = profile.mobile;
      item.aboutMe = profile.aboutMe;
      value = profile.tastes;
      boolean vegan;
      // Only the exact string "1" counts as vegan; null or any other value gives false.
      if(value != null && value.equals("1")) {
         vegan = true;
      } else {
         vegan = false;
      }

      item.isVegan = vegan;
      item.badges = profile.badges;
      item.isFollowed = profile.isFollowed;
      item.isProfileCompleted = profile.isProfileCompleted;
      item.isMobileVerified = profile.isMobileVerified;
      return item;
   }

   public Observable<BaseResponse> checkUsernameAvailability(String username) {
      return this.service.checkUsernameAvailability(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public Observable<AppSettings> getSettings() {
      return this.service.getSettings(this.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public String getUserName() {
      return this.cachedProfile != null ? this.cachedProfile.username : "";
   }

   /**
    * A blank or whitespace-only stored id, such as the "" written by logout, is replaced by a
    * fixed constant, so callers always get a non-empty string.
    */
   public String getUserId() {
      String userId = (String)this.preferences.getString("userId").get();
      if(TextUtils.isEmpty(userId.trim())) {
         userId = "00000000-0000-0000-0000-000000000000";
      }

      return userId;
   }

   /**
    * For the current user (null, empty or the stored id) the cache is used when present; otherwise
    * the service is asked with "" for the own profile or the given id. Only own-profile results
    * are cached and have their id written to preferences.
    */
   public Observable<UserProfileItem> getUserProfile(String userId) {
      Observable<UserProfileItem> result;
      if(this.cachedProfile != null && this.isCurrentUser(userId)) {
         result = Observable.just(this.cachedProfile);
      } else {
         result = this.service.getUserProfile(this.isCurrentUser(userId)?"":userId).map(profile -> this.toProfileItem(profile)).doOnNext(item -> {
            if(this.isCurrentUser(userId)) {
               this.cachedProfile = item;
               this.saveUserId(item.id);
            }
         });
      }

      return result;
   }

   public boolean isCurrentUser(String userId) {
      boolean result;
      // Comparison ignores case; a null or empty id always counts as the current user.
      if(this.getUserId().equalsIgnoreCase(userId) || TextUtils.isEmpty(userId)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * The raw password never leaves the device, only its MD5 hex, together with the Android id as
    * device info.
    */
   public Observable<UserProfileItem> login(String username, String password) {
      LoginBody body = new LoginBody();
      body.setUsername(username);
      body.setPasswordHash(SessionUtils.md5Hex(password));
      body.setDeviceInfo(SessionUtils.getAndroidId());
      // The whole chain, including the profile fetch in fetchProfileAfterLogin, subscribes on the
      // computation scheduler and delivers on the main thread.
      return this.service.login(body).flatMap(token -> this.fetchProfileAfterLogin(token)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
   }

   public Observable<UserProfileItem> loginWithRecoveryCode(String number, String code) {
      RecoveryCodeBody body = new RecoveryCodeBody();
      body.code = code;
      body.number = number;
      body.deviceInfo = SessionUtils.getAndroidId();
      // Same path as login, but the server checks a recovery code sent to the number instead of a
      // password.
      return this.service.postRecoveryCode(body).flatMap(token -> this.fetchProfileAfterLogin(token)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
   }

   /**
    * The old object's cache and token stay in memory, but getInstance no longer returns it; code
    * that kept a reference, such as ClubRepository, still uses it.
    */
   public void logout() {
      this.clearToken();
      this.saveUserId("");
      instance = null;
   }

   public Observable<BaseResponse> requestPasswordReset(String mobile) {
      RecoverBody body = new RecoverBody();
      body.setMobile(mobile);
      // No schedulers are applied here; the caller decides which threads to use.
      return this.service.sendForgetPasswordMobile(body);
   }

   public Observable<BaseResponse> resetPassword(String password) {
      RecoverBody body = new RecoverBody();
      body.setPasswordHash(SessionUtils.md5Hex(password));
      return this.service.resetPassword(body);
   }

   public Observable<BaseResponse> sendSmsToUser(String phoneNumber) {
      // Wrapping the number in just() means the body is built at subscription time, on the io
      // scheduler.
      return Observable.just(phoneNumber).flatMap(number -> {
         SMSMessageBody body = new SMSMessageBody();
         body.setPhoneNumber(number);
         return this.service.sendSmsToUser(body);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   public Observable<UserProfileItem> saveUserInfo(Context context, boolean isUpdate, String firstName, String lastName, String email, Gender gender, String mobile, String cityId, String password, String username, boolean isVegan, List<Uri> images) {
      UserInfo info = new UserInfo();
      info.firstName = firstName;
      info.lastName = lastName;
      info.email = email;
      info.gender = gender;
      info.mobile = mobile;
      info.cityId = cityId;
      // An empty username or password is sent as null rather than as an empty string.
      if(!TextUtils.isEmpty(username)) {
         info.username = username;
      } else {
         info.username = null;
      }

      info.tastes = isVegan ? 1 : 0;
      if(!TextUtils.isEmpty(password)) {
         info.passwordHash = SessionUtils.md5Hex(password);
      } else {
         info.passwordHash = null;
      }

      boolean completingOldUser = false;
      // A returning user who is completing missing info is always updated rather than signed up,
      // and the in-memory token is stored again before the update request.
      if(UserSession.getInstance().getAuthMode() == UserSession.AuthMode.OLD_USER_COMPLETE_INFO) {
         isUpdate = true;
         completingOldUser = true;
      }

      // isUpdate may be reassigned above, so the lambdas capture these effectively final copies.
      boolean update = isUpdate;
      boolean shouldSaveToken = completingOldUser;
      return Observable.just(info).flatMap(userInfo -> {
         if(update) {
            if(shouldSaveToken) {
               this.saveToken(this.currentToken);
            }
            return this.service.updateUserInfo(info);
         }
         return this.service.signUp(info);
      }).flatMap(response -> {
         // A non-empty code in the response means the server rejected the data; it becomes an
         // IllegalStateException carrying the server message, which stops the chain before login
         // or upload.
         if(!TextUtils.isEmpty(response.code)) {
            return Observable.error(new IllegalStateException(response.message));
         }
         return Observable.just(response);
      }).flatMap(response -> {
         // a new account is logged in right after sign-up
         if(!update) {
            // The email is used as the login username, together with the plain password, which
            // login hashes.
            return this.login(email, password);
         }
         return Observable.just("");
      }).flatMap(result -> {
         // Photos are uploaded only when at least one image is given; otherwise a dummy value
         // moves the chain on.
         if(images != null && images.size() >= 1) {
            return PhotoUploadRepository.getInstance().uploadPhotos(context, UploadingType.User, null, images);
         }
         return Observable.just(new Object());
      }).flatMap(result -> {
         // Clearing the cache forces getUserProfile to fetch the profile again, so the result
         // shows the data just saved.
         this.clearCachedProfile();
         return this.getUserProfile((String)null).subscribeOn(Schedulers.computation());
      }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
   }

   public Observable<Object> updateSettings(AppSettings settings) {
      // Settings are keyed by the stored user id, or by the fixed constant when none is stored.
      return this.service.updateSettings(this.getUserId(), settings).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }
}
