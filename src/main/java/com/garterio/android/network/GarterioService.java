/*
 * Declares the app's REST API as a Retrofit interface. Each method pairs one HTTP verb and
 * relative path with a call whose response body is converted into the declared type and emitted
 * through an RxJava Observable. Values in braces are filled from @Path arguments, @Body arguments
 * are serialised as the request body, and paged routes take $top and $skip query values. Methods
 * returning Observable<Object> leave the response body untyped. No request is made until the
 * returned Observable is subscribed, and each subscription issues its own request.
 */
package com.garterio.android.network;

import com.garterio.android.network.model.BaseResponse;
import com.garterio.android.network.model.ForceUpdateResponse;
import com.garterio.android.network.model.OrderProductResponse;
import com.garterio.android.network.model.Product;
import com.garterio.android.network.model.StylesResponse;
import com.garterio.android.network.model.auth.IsMatchResponse;
import com.garterio.android.network.model.auth.IsVerificationCodeMatch;
import com.garterio.android.network.model.auth.LoginBody;
import com.garterio.android.network.model.auth.RecoverBody;
import com.garterio.android.network.model.auth.RecoveryCodeBody;
import com.garterio.android.network.model.body.SMSMessageBody;
import com.garterio.android.network.model.campaign.CampaignHelp;
import com.garterio.android.network.model.campaign.ChekinCampaign;
import com.garterio.android.network.model.campaign.DisplayCampaign;
import com.garterio.android.network.model.campaign.LogCampaignBody;
import com.garterio.android.network.model.club.ClubLeaderBoardResponse;
import com.garterio.android.network.model.club.ClubProfileResponse;
import com.garterio.android.network.model.club.ClubPromotionsResponse;
import com.garterio.android.network.model.club.ClubProvider;
import com.garterio.android.network.model.club.ClubProviderCategory;
import com.garterio.android.network.model.firebase.SendPushLog;
import com.garterio.android.network.model.firebase.SendPushTokenRequest;
import com.garterio.android.network.model.follow.CheckContactsBody;
import com.garterio.android.network.model.follow.Contact;
import com.garterio.android.network.model.follow.FollowBody;
import com.garterio.android.network.model.follow.FollowersResponse;
import com.garterio.android.network.model.follow.SendInviteBody;
import com.garterio.android.network.model.home.Advertisement;
import com.garterio.android.network.model.home.ContactUsBody;
import com.garterio.android.network.model.home.HomeHeader;
import com.garterio.android.network.model.home.HotVenue;
import com.garterio.android.network.model.home.MagArticlesResponse;
import com.garterio.android.network.model.like.LikeBody;
import com.garterio.android.network.model.like.LikeResponse;
import com.garterio.android.network.model.lists.CreateListBody;
import com.garterio.android.network.model.lists.UsersAutomaticListDetailResponse;
import com.garterio.android.network.model.lists.UsersListDetailResponse;
import com.garterio.android.network.model.lists.UsersListResponse;
import com.garterio.android.network.model.notification.NotificationCountResponse;
import com.garterio.android.network.model.notification.NotificationResponse;
import com.garterio.android.network.model.search.SearchResponse;
import com.garterio.android.network.model.user.AppSettings;
import com.garterio.android.network.model.user.CoinResponse;
import com.garterio.android.network.model.user.UserInfo;
import com.garterio.android.network.model.user.UserProfile;
import com.garterio.android.network.model.venue.EditVenue;
import com.garterio.android.network.model.venue.NewVenue;
import com.garterio.android.network.model.venue.TopThreeReviews;
import com.garterio.android.network.model.venue.VenueCompact;
import com.garterio.android.network.model.venue.VenueDetail;
import com.garterio.android.network.model.venue.VenueListCard;
import com.garterio.android.network.model.venue.VenuePhoto;
import com.garterio.android.network.model.venue.checkin.CheckinBody;
import com.garterio.android.network.model.venue.checkin.CheckinResponse;
import com.garterio.android.network.model.venue.rating.CurrentUserOverallRating;
import com.garterio.android.network.model.venue.rating.MemberComment;
import com.garterio.android.network.model.venue.rating.MemberCommentResponse;
import com.garterio.android.network.model.venue.rating.OverallRating;
import com.garterio.android.network.model.venue.rating.VenueRating;
import com.garterio.android.network.model.venue.review.Review;
import com.garterio.android.network.model.venue.review.ReviewComment;
import com.garterio.android.network.model.venue.review.ReviewsResponse;
import com.garterio.android.repository.AuthToken;
import com.garterio.android.ui.model.search.City;
import com.garterio.android.ui.model.search.ExtraFilter;
import com.garterio.android.ui.model.search.SearchFilterBody;
import com.garterio.android.ui.model.venue.menu.Menu;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GarterioService {

    /**
     * The username is URL-encoded before it replaces {username}, so a value such as "a/b" becomes
     * the single segment "a%2Fb", not two segments.
     */
    @GET("users/check-availability/{username}")
    Observable<BaseResponse> checkUsernameAvailability(@Path("username") String username);

    /**
     * signUp POSTs a UserInfo to users, while updateUserInfo PUTs the same model to the same path;
     * only the verb separates creating from updating.
     */
    @POST("users")
    Observable<BaseResponse> signUp(@Body UserInfo userInfo);

    /**
     * Signing in and submitting a recovery code (postRecoveryCode) both yield an AuthToken, the
     * same type refreshToken takes and returns.
     */
    @POST("login")
    Observable<AuthToken> login(@Body LoginBody loginBody);

    @PUT("login/reset-pass")
    Observable<BaseResponse> resetPassword(@Body RecoverBody body);

    /**
     * The email and mobile recovery routes take the same RecoverBody model as resetPassword; only
     * the path tells them apart.
     */
    @POST("login/forget-pass-email")
    Observable<BaseResponse> sendForgetPasswordEmail(@Body RecoverBody body);

    @POST("login/forget-pass-mobile")
    Observable<BaseResponse> sendForgetPasswordMobile(@Body RecoverBody body);

    /**
     * Sends the code check as a PUT to the bare mobiles/ path, while sendSmsToUser POSTs to
     * mobiles; the verb is what separates the two routes.
     */
    @PUT("mobiles/")
    Observable<IsMatchResponse> IsMobileVerificationCodeMatch(@Body IsVerificationCodeMatch body);

    @PUT("users")
    Observable<BaseResponse> updateUserInfo(@Body UserInfo body);

    @POST("mobiles")
    Observable<BaseResponse> sendSmsToUser(@Body SMSMessageBody body);


    @POST("login/post-recovery-code")
    Observable<AuthToken> postRecoveryCode(@Body RecoveryCodeBody body);

    @GET("home/update-checker")
    Observable<ForceUpdateResponse> forceUpdate();

    /**
     * Posts an AuthToken as the body and emits the AuthToken parsed from the response.
     */
    @POST("token/refresh")
    Observable<AuthToken> refreshToken(@Body AuthToken body);


    /**
     * The LatLng is sent directly as the request body, with no wrapper model around it.
     */
    @POST("garterio-campaign/item")
    Observable<SearchResponse> fidiliocampaignItem(@Body LatLng body);

    @POST("campaign/display")
    Observable<List<VenueCompact>> displayCampaign(@Body DisplayCampaign body);

    @GET("garterio-campaign")
    Observable<ChekinCampaign> fidiliocampaign();

    @GET("garterio-campaign/help")
    Observable<CampaignHelp> fidiliocampaignHelp();

    /**
     * Declared as Object, so the converter yields an untyped value and nothing here depends on the
     * body's shape.
     */
    @POST("campaign/log")
    Observable<Object> logCampaign(@Body LogCampaignBody body);

    @GET("users/profile/{userId}")
    Observable<UserProfile> getUserProfile(@Path("userId") String userId);

    /**
     * Reading and writing settings share one path and differ only by GET versus PUT;
     * updateSettings sends the whole AppSettings model as its body.
     */
    @GET("users/{userId}/settings")
    Observable<AppSettings> getSettings(@Path("userId") String userId);

    @PUT("users/{userId}/settings")
    Observable<Object> updateSettings(@Path("userId") String userId, @Body AppSettings request);

    //VENUE
    //Venue Details
    @GET("venues/{id}")
    Observable<VenueDetail> getVenueDetail(@Path("id") String venueId);

    @GET("venues/{id}/menu")
    Observable<Menu> getVenueMenu(@Path("id") String venueId);

    /**
     * A List result arrives as a single onNext item holding the whole list, not one emission per
     * venue.
     */
    @GET("venues/{id}/lists")
    Observable<List<VenueListCard>> getVenueLists(@Path("id") String venueId);

    @GET("venues/{id}/rating")
    Observable<VenueRating> getVenueRating(@Path("id") String venueId);

    @GET("venues/{id}/my-rating")
    Observable<CurrentUserOverallRating> getCurrentUserOverallRating(@Path("id") String venueId);

    /**
     * POST sends an OverallRating, while the GET on the same path returns a
     * CurrentUserOverallRating.
     */
    @POST("venues/{id}/my-rating")
    Observable<Object> postCurrentUserVenueRating(@Path("id") String venueId, @Body OverallRating overallRating);

    @GET("venues/{id}/reviews/top-three")
    Observable<TopThreeReviews> getVenueTopThreeReviews(@Path("id") String venueId);

    /**
     * Both paging values are nullable Integers, and Retrofit leaves a null query value out of the
     * URL. So top=10 with skip=null sends only $top=10.
     */
    @GET("venues/{id}/reviews")
    Observable<ReviewsResponse> getVenueReviews(@Path("id") String venueId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("venues/{venueId}/reviews/{reviewId}")
    Observable<Review> getVenueReviewDetails(@Path("venueId") String venueId, @Path("reviewId") String reviewId);

    /**
     * Requests the same route as getVenueReviewDetails but leaves the body untyped instead of
     * mapping it to Review.
     */
    @GET("venues/{id}/reviews/{reviewId}")
    Observable<Object> getMemberCommentDetails(@Path("id") String id, @Path("reviewId") String reviewId);

    @GET("venues/{id}/photos")
    Observable<List<VenuePhoto>> getVenuePhotos(@Path("id") String venueId);

    /**
     * Creates a review with POST on the collection path; putMemberComment below edits one by
     * adding reviewId to the path.
     */
    @POST("venues/{id}/reviews/")
    Observable<MemberCommentResponse> postMemberComment(@Path("id") String id, @Body MemberComment memberComment);

    @PUT("venues/{id}/reviews/{reviewId}")
    Observable<MemberCommentResponse> putMemberComment(@Path("id") String id, @Path("reviewId") String reviewId, @Body MemberComment memberComment);

    /**
     * No path values are used, so any identifiers travel inside the ReviewComment body.
     */
    @POST("reviews/comment")
    Observable<Object> postReviewComment(@Body ReviewComment reviewComment);


    @GET("search/similar/{venueId}")
    Observable<List<VenueCompact>> getSimilarVenues(@Path("venueId") String venueId);

    @POST("venues/{id}/report-as-closed")
    Observable<Object> reportVenueAsClosed(@Path("id") String venueId);

    @GET("venues/hot")
    Observable<List<HotVenue>> getHotVenues();

    @GET("users/lists/special")
    Observable<List<VenueListCard>> getSpecialLists(@Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("users/{userId}/lists/topfollowed")
    Observable<List<VenueListCard>> getTopFollowedLists(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("magazine")
    Observable<MagArticlesResponse> getMagArticles();

    /**
     * The int section is turned into its decimal string for the path; section 2 with position
     * "top" gives ads/2/top.
     */
    @GET("ads/{section}/{position}")
    Observable<List<Advertisement>> getAd(@Path("section") int section, @Path("position") String position);

    @GET("venues/styles")
    Observable<StylesResponse> getVenueStyles();

    @GET("photo/header")
    Observable<HomeHeader> getHomePageHeader();

    //Contact Us
    @POST("home/contactus")
    Observable<Object> contactUs(@Body ContactUsBody body);

    //SEARCH
    @POST("search")
    Observable<SearchResponse> search(@Body SearchFilterBody body);

    @GET("cities")
    Observable<List<City>> getCities();

    @GET("search/extra-filters")
    Observable<List<ExtraFilter>> getSearchExtraFilters();

    //Likes
    @POST("likes/")
    Observable<LikeResponse> like(@Body LikeBody body);

    /**
     * Removal uses DELETE with the id in the path, whereas like posts a LikeBody; dislike and
     * unDislike follow the same pairing.
     */
    @DELETE("likes/{id}")
    Observable<LikeResponse> unlike(@Path("id") String id);

    @POST("dislikes/")
    Observable<LikeResponse> dislike(@Body LikeBody body);

    @DELETE("dislikes/{id}")
    Observable<LikeResponse> unDislike(@Path("id") String id);

    //club
    @GET("club/leaderboard")
    Observable<ClubLeaderBoardResponse> getClubLeaderBoard();

    @GET("club/promotions")
    Observable<List<ClubPromotionsResponse>> getClubPromotions();

    @GET("club/{userId}/club-profile")
    Observable<ClubProfileResponse> getClubProfile(@Path("userId") String userId);

    /**
     * ItemId and PhotoType are named text parts. The file part has no name here, so the
     * MultipartBody.Part passed in must carry its own form field name and filename.
     */
    @Multipart
    @POST("photo/")
    Observable<Object> uploadPhoto(@Part("ItemId") RequestBody itemId, @Part("PhotoType") RequestBody photoType, @Part MultipartBody.Part file);


    //Lists
    @GET("users/{userId}/lists")
    Observable<UsersListResponse> getCurrentUserLists(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("users/lists/garterio")
    Observable<UsersListResponse> getGarterioLists(@Query("$top") Integer top, @Query("$skip") Integer skip);

    /**
     * The url argument is a path value, so it is encoded as one segment rather than spliced in as
     * a raw URL.
     */
    @GET("venues/lists/{url}")
    Observable<UsersAutomaticListDetailResponse> getGarterioAutomaticListDetails(@Path("url") String url, @Query("$top") Integer top, @Query("$skip") Integer skip);


    /**
     * Combines two path values with paging; listId "7", top=20 and skip=40 request
     * users/{userId}/lists/7 with $top=20 and $skip=40.
     */
    @GET("users/{userId}/lists/{listId}")
    Observable<UsersListDetailResponse> getCurrentUserListDetails(@Path("userId") String userId, @Path("listId") String listId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    /**
     * Creation POSTs to the user's list collection, while updateUserList PUTs the same
     * CreateListBody to one list's own path.
     */
    @POST("users/{userId}/lists")
    Observable<Object> createListForCurrentUser(@Path("userId") String userId, @Body CreateListBody body);

    @PUT("users/{userId}/lists/{listId}")
    Observable<Object> updateUserList(@Path("userId") String userId, @Path("listId") String listId, @Body CreateListBody body);

    @DELETE("users/{userId}/lists/{listId}")
    Observable<Object> deleteUserList(@Path("userId") String userId, @Path("listId") String listId);

    /**
     * Uses the same users/{userId}/lists route as getCurrentUserLists but sends venueId as the
     * $filter value and omits $skip.
     */
    @GET("users/{userId}/lists")
    Observable<UsersListResponse> getListsContainsVenue(@Path("userId") String userId, @Query("$top") Integer top, @Query("$filter") String venueId);

    /**
     * Removing and adding a venue use the same path and differ only by DELETE versus POST; the
     * POST carries an empty body.
     */
    @DELETE("users/{userId}/lists/{listId}/venues/{venueId}")
    Observable<Object> removeVenueFromUserList(@Path("userId") String userId, @Path("listId") String listId, @Path("venueId") String venueId);

    @POST("users/{userId}/lists/{listId}/venues/{venueId}")
    Observable<Object> addVenueToUserList(@Path("userId") String userId, @Path("listId") String listId, @Path("venueId") String venueId);

    /**
     * Following POSTs to .../follow but unfollowing DELETEs .../unfollow, so the two operations do
     * not share one path.
     */
    @POST("users/{userId}/lists/{listId}/follow")
    Observable<Object> followList(@Path("userId") String userId, @Path("listId") String listId);

    @DELETE("users/{userId}/lists/{listId}/unfollow")
    Observable<Object> unfollowList(@Path("userId") String userId, @Path("listId") String listId);

    @GET("users/{userId}/lists/followed-lists")
    Observable<UsersListResponse> getUserFollowedLists(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    //follow
    @GET("users/follow-status")
    Observable<Object> followStatus(@Path("userId") String userId);

    @GET("users/{userId}/followers")
    Observable<FollowersResponse> followers(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("users/{userId}/followings")
    Observable<FollowersResponse> followings(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    /**
     * No user id appears in the path; only the paging values are sent.
     */
    @GET("users/top-followers")
    Observable<FollowersResponse> topFollowedUsers(@Query("$top") Integer top, @Query("$skip") Integer skip);

    /**
     * User follow and unfollow both POST a FollowBody to different paths, unlike the list routes,
     * which identify the target in the path.
     */
    @POST("users/follow")
    Observable<Object> follow(@Body FollowBody body);

    @POST("users/unfollow")
    Observable<Object> unfollow(@Body FollowBody body);


    //Notifications
    @GET("users/{userId}/notifications")
    Observable<NotificationResponse> getNotifications(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("users/{userId}/timeline?")
    Observable<NotificationResponse> getTimeline(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("users/{userId}/notifications/unread-count")
    Observable<NotificationCountResponse> getNotificationCount(@Path("userId") String userId);

    @GET("users/{userId}/activity")
    Observable<NotificationResponse> getUserActivities(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @GET("users/{userId}/coins/history")
    Observable<CoinResponse> getUserCoinHistory(@Path("userId") String userId, @Query("$top") Integer top, @Query("$skip") Integer skip);

    @PATCH("users/{userId}/set-all-notifications-read")
    Observable<Object> setAllNotificationsAsRead(@Path("userId") String userId);

    /**
     * Only a file part is sent, and since no name is given here the MultipartBody.Part must supply
     * its own form field name.
     */
    @Multipart
    @POST("users/profile-picture")
    Observable<Object> uploadProfilePhoto(@Part MultipartBody.Part file);


    @GET("club/providers/categories")
    Observable<List<ClubProviderCategory>> getClubProvidersCategories();


    /**
     * The categoryLevel argument fills {categoryId}; only the annotation name ties a value to its
     * placeholder.
     */
    @GET("club/providers/categories/{categoryId}")
    Observable<List<ClubProvider>> getClubProvidersByCategory(@Path("categoryId") String categoryLevel);

    @GET("store")
    Observable<List<Product>> getAllStoreProducts();

    /**
     * The orderId argument fills {productId}, and the POST carries an empty body.
     */
    @POST("store/{productId}")
    Observable<OrderProductResponse> orderProduct(@Path("productId") String orderId);

    /**
     * Posts a CheckContactsBody and emits the parsed List<Contact> as a single item.
     */
    @POST("mobiles/check-contacts")
    Observable<List<Contact>> checkContacts(@Body CheckContactsBody checkContactsBody);

    @POST("mobiles/send-invitation")
    Observable<Object> sendInvitation(@Body SendInviteBody smsTemplate);

    @POST("checkins/")
    Observable<CheckinResponse> checkin(@Body CheckinBody body);


    /**
     * Adding and editing a venue both emit the VenueDetail parsed from the response. Editing uses
     * POST on an edit-venue sub-path rather than PUT.
     */
    @POST("venues/")
    Observable<VenueDetail> addNewVenue(@Body NewVenue newVenue);

    @POST("venues/{id}/edit-venue")
    Observable<VenueDetail> editVenue(@Path("id") String venueId, @Body EditVenue editVenue);

    /**
     * Token registration and push logging post to sibling paths under users/push, and both leave
     * the response untyped.
     */
    @POST("users/push")
    Observable<Object> sendPushToken(@Body SendPushTokenRequest pushToken);


    @POST("users/push/log")
    Observable<Object> sendPushLog(@Body SendPushLog sendPushLog);


}
