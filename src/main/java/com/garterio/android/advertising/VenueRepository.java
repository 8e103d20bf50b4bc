/*
 * Turns venue, review, photo and list data from the network-level repository into UI models, and
 * schedules each request on the io scheduler with results delivered on the Android main thread.
 * attachActivity returns the shared instance and keeps a weak reference to an activity that is
 * used to format localized strings. loadVenue caches the mapped venue in currentVenue.
 * getVenueRatingDetail, toPhotoItem (through getVenuePhotos), getCurrentVenue and the fallbacks in
 * getReview read that cache, so a venue should be loaded before they are used. A page counter for
 * paged reviews and a per-venue table of request times keep further state between calls.
 */
package com.garterio.android.advertising;

import android.app.Activity;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.garterio.R;
import com.garterio.android.repository.PhotoUploadRepository;
import com.garterio.android.util.AppUtils;
import com.garterio.android.network.model.UploadingType;
import com.garterio.android.network.model.constants.UserCoinDefaults;
import com.garterio.android.network.model.venue.EditVenue;
import com.garterio.android.network.model.venue.NewVenue;
import com.garterio.android.network.model.venue.Style;
import com.garterio.android.network.model.venue.TypesItem;
import com.garterio.android.network.model.venue.VenueCompact;
import com.garterio.android.network.model.venue.VenueDetail;
import com.garterio.android.network.model.venue.VenueListCard;
import com.garterio.android.network.model.venue.VenuePhoto;
import com.garterio.android.network.model.venue.WorkingTimes;
import com.garterio.android.network.model.venue.checkin.CheckinResponse;
import com.garterio.android.network.model.venue.review.Comment;
import com.garterio.android.network.model.venue.review.Review;
import com.garterio.android.network.model.venue.review.ReviewPhoto;
import com.garterio.android.ui.model.CommentItem;
import com.garterio.android.ui.model.PhotoItem;
import com.garterio.android.ui.model.venue.ReviewItem;
import com.garterio.android.ui.model.venue.Reviews;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.ui.model.venue.VenueCard;
import com.garterio.android.ui.model.venue.VenueListItem;
import com.garterio.android.ui.model.venue.VenueOffer;
import com.garterio.android.ui.model.venue.VenueType;
import com.garterio.android.ui.model.venue.menu.Menu;
import com.garterio.android.ui.model.venue.rating.VenueRatingDetail;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class VenueRepository {

    /**
     * Shared instance, built once in the static initializer and handed out by attachActivity.
     */
    private static final VenueRepository instance;
    static {
        instance = new VenueRepository();
    }
    /**
     * Static, so a single reference is shared by every instance; being weak it does not keep the
     * activity alive, so get() can return null once the activity is gone.
     */
    private static WeakReference<Activity> activityRef = null;

    /**
     * One-based page counter for getPagedReviews, which reads it and then advances it on every
     * call; resetPage sets it back to 1.
     */
    private int currentPage = 1;

    /**
     * Venue most recently mapped by loadVenue; null until a load has emitted.
     */
    private Venue currentVenue = null;

    /**
     * Venue id mapped to the epoch milliseconds of that venue's last allowed request, read and
     * written by getCooldownRemaining.
     */
    private HashMap<String, Long> lastRequestTimes = new HashMap();
    /**
     * Replaces the stored activity reference on every call. toVenue calls activityRef.get()
     * whenever a venue has a check-in offer, so this must have run before loadVenue.
     */
    public static VenueRepository attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);

        return instance;
    }
    /**
     * Network-level repository with the same simple name in another package, hence the qualified
     * name; every public method here delegates its request to it.
     */
    private com.garterio.android.repository.VenueRepository service = com.garterio.android.repository.VenueRepository.getInstance();

    /**
     * Copies a network Review into a ReviewItem. Comments become CommentItems, and each photo
     * becomes both an entry in a URL list and a PhotoItem that carries toolbarTitle plus the
     * review's text, author and date. Star values are rounded into whole numbers.
     */
    private ReviewItem toReviewItem(Review review, String toolbarTitle) {
        ReviewItem reviewItem = new ReviewItem();

        reviewItem.id = review.id;
        reviewItem.username = review.name;
        reviewItem.text = review.text;
        reviewItem.userLevel = review.level;
        reviewItem.memberUserId = review.memberUserId;
        reviewItem.profileImageUrl = review.profileImage;
        reviewItem.gender = review.gender;
        // Created on every call, so a review without comments gives an empty list rather than no
        // list.
        reviewItem.comments = new ArrayList<>();

        if(review.comments != null){
            for(Comment comment : review.comments){
                CommentItem ci = new CommentItem();

                ci.id = comment.id;
                ci.memberUserId= comment.memberUserId;
                ci.userName = comment.name;
                ci.text = comment.text;
                ci.profileImageUrl = comment.profileImage;
                ci.time = comment.formattedDate;

                reviewItem.comments.add(ci);
            }
        }
        reviewItem.photoThumbnails = review.photoThumbnails;
        // imagesUrls and images are only assigned when the review has a photo list; otherwise this
        // method leaves them untouched.
        if(review.photos != null){

            reviewItem.imagesUrls = new ArrayList();

            reviewItem.images = new ArrayList<>();

            for(ReviewPhoto reviewPhoto : review.photos){

                // An empty URL is left out of imagesUrls but still produces a PhotoItem, so the
                // two lists can differ in length.
                if (!TextUtils.isEmpty(reviewPhoto.url)){
                    reviewItem.imagesUrls.add(reviewPhoto.url);
                }

                PhotoItem photoItem = new PhotoItem();

                photoItem.title = toolbarTitle;
                photoItem.description = review.text;
                photoItem.userName = review.name;
                photoItem.date = review.formattedDate;
                photoItem.id = reviewPhoto.photoId;
                photoItem.likedCount = reviewPhoto.likeCount;
                photoItem.imageUrl = reviewPhoto.url;
                photoItem.hasLiked = reviewPhoto.liked;
                reviewItem.images.add(photoItem);
            }


        }
        reviewItem.time = review.formattedDate;
        reviewItem.likeCount = review.likeCount;
        reviewItem.isLiked = review.liked;
        reviewItem.dislikeCount = review.disLikes;
        reviewItem.selectedRating = review.selectedRating;
        reviewItem.isDisliked = review.disLiked;
        // Each star value is rounded to the nearest int only when it lies in 0..5, and anything
        // outside that range is stored as 0. Examples: 3.5 gives 4, 4.4 gives 4, 7.0 gives 0. The
        // LinkedHashMap keeps the order in which review.stars yielded its keys.
        if(review.stars != null) {
            reviewItem.stars = new LinkedHashMap<>();
            List<String> keys = new ArrayList<String>(review.stars.keySet());

            for (String k : keys) {
                Double v = review.stars.get(k);
                int value = 0;
                if (v >= 0 && v <= 5) {
                    value = (int) Math.round(v);
                }
                reviewItem.stars.put(k, value);
            }
        }
        return reviewItem;
    }

    /**
     * Maps the reviews in their given order; the list is iterated directly, so it must not be
     * null.
     */
    private List<ReviewItem> toReviewItems(List<Review> reviews, String toolbarTitle){
        List<ReviewItem> reviewItems = new ArrayList<>();

        for(Review review : reviews){
            reviewItems.add(toReviewItem(review, toolbarTitle));
        }

        return reviewItems;
    }

    /**
     * Reads currentVenue.title, so it must only run after loadVenue has set currentVenue.
     */
    private PhotoItem toPhotoItem(VenuePhoto venuePhoto){
        PhotoItem photoItem = new PhotoItem();
        photoItem.title = currentVenue.title;
        photoItem.id = venuePhoto.id;
        photoItem.reviewId = venuePhoto.reviewId;
        photoItem.venueId = venuePhoto.itemId;
        photoItem.description = venuePhoto.text;
        photoItem.userName = venuePhoto.userDisplayName;
        photoItem.date = venuePhoto.formattedDate;
        photoItem.likedCount = venuePhoto.likes;
        photoItem.imageUrl = venuePhoto.photo;
        photoItem.hasLiked = venuePhoto.liked;

        return photoItem;
    }

    /**
     * Static, so card lists elsewhere can use it without the shared instance. Styles are joined
     * into description2, and each type contributes its gray icon to badgeResIds, so types must be
     * non-null. The coordinates become a LatLng.
     */
    public static VenueCard toVenueCard(VenueCompact venueCompact, boolean hasRowNumber){
        VenueCard venueCard = new VenueCard();
        venueCard.id = venueCompact.id;
        venueCard.title = venueCompact.name;
        venueCard.imageUrl = venueCompact.image;
        venueCard.description = venueCompact.address;
        venueCard.description2 = AppUtils.joinWithSeparator(venueCompact.styles);;
        venueCard.rate = AppUtils.formatDecimal(venueCompact.rating);
        venueCard.distance = venueCompact.distance;
        venueCard.hasRowNumber = hasRowNumber;
        venueCard.hasDiscountBadge = venueCompact.hasOffer;
        venueCard.hasExtraCoins = venueCompact.hasExtraCoins;
        venueCard.hasCheckinOffer = venueCompact.hasCheckinOffer;
        venueCard.pinColor = venueCompact.pinColor;
        venueCard.priceLevel = venueCompact.priceClass;


        venueCard.badgeResIds = new ArrayList<>();
        for(VenueType  venueType : venueCompact.types){
            venueCard.badgeResIds.add(venueType.getIconGray());
        }

        LatLng location = new LatLng(venueCompact.latitude, venueCompact.longitude);

        venueCard.location = location;

        return venueCard;
    }

    /**
     * The follower count is stored as text, for example 12 becomes "12". Null thumbnails are
     * skipped, and imageUrls is always a list, even an empty one.
     */
    private VenueListItem toVenueListItem(VenueListCard venueListCard){
        VenueListItem listItem = new VenueListItem();

        listItem.id = venueListCard.id;
        listItem.title = venueListCard.title;
        listItem.description = venueListCard.creator;
        listItem.noOfFollowers = String.valueOf(venueListCard.followerCount);

        listItem.imageUrls = new ArrayList<>();

        if(venueListCard.thumbnails != null){
            for(String url : venueListCard.thumbnails){
                if (url != null) {
                    listItem.imageUrls.add(url);
                }
            }
        }

        return listItem;
    }


    /**
     * Builds the detail-screen Venue, normalising optional fields and setting flags and offer
     * texts that the UI reads directly.
     */
    private Venue toVenue(VenueDetail venueDetail){

        Venue venue = new Venue();

        venue.id = venueDetail.venueId;
        venue.title = venueDetail.name;

        String s = venueDetail.description;
        // A null or empty description is turned into "" before Html.fromHtml. String.valueOf then
        // flattens the parsed result to plain text, which drops the markup.
        s = TextUtils.isEmpty(s) ? "" : s;

        venue.description = String.valueOf(Html.fromHtml(s));

        venue.adReportageLink = venueDetail.adReportageLink;
        venue.cityName = venueDetail.cityName;
        venue.reyhoonUrl = venueDetail.reyhoonUrl;
        venue.onlineDeliverLogo = venueDetail.onlineDeliverLogo;
        venue.staticMapImage = venueDetail.staticMapImage;
        venue.rate = AppUtils.formatDecimal(venueDetail.rating);

        // location stays unset when either coordinate is exactly 0, so a venue on the equator or
        // the prime meridian also gets no location.
        if(venueDetail.latitude != 0 && venueDetail.longitude !=0) {
            venue.location = new LatLng(venueDetail.latitude, venueDetail.longitude);
        }

        venue.imageUrls = venueDetail.imageUrls;
        venue.addToListButtonIsOn = venueDetail.addToListButtonIsOn;

        // types is only created when the detail has types, and each entry is resolved through
        // VenueType.get.
        if(venueDetail.types != null) {
            venue.types = new ArrayList<VenueType>();
            for (TypesItem typesItem : venueDetail.types) {
                venue.types.add(VenueType.get(typesItem.type));
            }
        }

        WorkingTimes wt = venueDetail.workingTimes;
        // isOpenNow is only copied when working times exist, but workingTimes itself is copied
        // even when null.
        if(wt != null) {
            venue.isOpenNow = venueDetail.workingTimes.isOpenNow;
        }

        venue.workingTimes = venueDetail.workingTimes;

        venue.priceLevel = venueDetail.priceClass;
        venue.videoUrl = venueDetail.videoUrl;
        venue.videoImageUrl = venueDetail.videoImageUrl;
        // hasVideo depends only on videoUrl; the thumbnail URL plays no part.
        venue.hasVideo = !TextUtils.isEmpty(venueDetail.videoUrl);

        // A zero or negative discount leaves the Venue default in place.
        if(venueDetail.garterioClubDiscount > 0){
            venue.garterioClubDiscount = venueDetail.garterioClubDiscount;
        }

        //---- venue offers
        VenueOffer venueOffer = new VenueOffer();
        // VenueOffer is attached on every path, so the UI can read offer fields without a null
        // check on venueOffer.
        venue.venueOffer = venueOffer;
        //--- checkin offer
        if (venueDetail.checkInOffer != null){
            venue.venueOffer.hasCheckInOffer = true;
            venue.venueOffer.checkInOfferTitle = venueDetail.checkInOffer.title;
            venue.venueOffer.checkInOfferDescription = venueDetail.checkInOffer.description;
            venue.venueOffer.checkInOfferCoins = String.valueOf(venueDetail.checkInOffer.coins);

            //-- format coin to text
            if (activityRef.get() != null) {
                venue.venueOffer.checkInOfferCoinDescription = activityRef.get().getString(R.string.coins_, venueDetail.checkInOffer.coins);
            }

            //--- hide coins offer if zero coins
            if (venueDetail.checkInOffer.coins < 1){
                venue.venueOffer.checkInOfferCoinDescription = "";
            }
        }
        else{
            venue.venueOffer.checkInOfferCoins = String.valueOf(UserCoinDefaults.COIN_CHECKIN);
        }
        //--- promotionOffer
        if (venueDetail.promotion != null){
            venue.venueOffer.hasPromotionOffer = true;
            venue.venueOffer.promotionTitle = venueDetail.promotion.title;
            venue.venueOffer.promotionDescription = venueDetail.promotion.description;
        }

        venue.address = venueDetail.address;

        // phones is always a list, but phonesText is only set to "" when the detail has a phone
        // list. Each non-empty number gets the area code prefixed when there is one, and is
        // appended after a space. Example: area code "021" with ["123", ""] gives phones
        // ["021123"] and phonesText " 021123".
        venue.phones = new ArrayList<>();

        List<String> phones = venueDetail.phones;

        if(phones != null){
            venue.phonesText = "";
            for (String phone : phones){
                if(!TextUtils.isEmpty(phone)){
                    if(!TextUtils.isEmpty(venueDetail.areaCode)){
                        phone = venueDetail.areaCode + phone;
                    }

                    venue.phones.add(phone);
                    venue.phonesText = venue.phonesText.concat(" " + phone);
                }
            }
        }

        // An empty or missing style list leaves styles unset rather than empty.
        if(venueDetail.styles != null && venueDetail.styles.size() > 0){
            venue.styles = new ArrayList<>();

            for(Style style : venueDetail.styles){
                venue.styles.add(style.name);
            }
        }

        venue.facilities = venueDetail.facilities;
        // Facilities are joined with " - ", so ["Wi-Fi", "Parking"] gives "Wi-Fi - Parking" and a
        // single entry is used as is.
        if(venue.facilities != null && venue.facilities.size() > 0){

            venue.facilitiesText = venueDetail.facilities.get(0);

            for(int i = 1; i < venueDetail.facilities.size(); i++){
                String facility = venueDetail.facilities.get(i);
                venue.facilitiesText = venue.facilitiesText.concat(" - " + facility);
            }

        }

        venue.promotionImageUrl = venueDetail.promotionImage;

        venue.url = venueDetail.webUrl;

        return venue;
    }

    /**
     * Posts a comment under a review; the network work runs on io and the result is delivered on
     * the main thread.
     */
    public Observable<Object> replyToReview(String reviewId, String message) {
        return service.postReviewComment(reviewId, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> reportVenueAsClosed(String venueId){
        return service.reportVenueAsClosed(venueId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Call this before the first getPagedReviews of a new listing, because paging continues from
     * whatever page the last call left.
     */
    public void resetPage() {
        this.currentPage = 1;
    }

    /**
     * Overwrites any earlier time for the venue.
     */
    public void setLastRequestTime(String venueId, Long timeMills) {
        this.lastRequestTimes.put(venueId, timeMills);
    }

    /**
     * Creates the venue, then uses the returned venueId to upload menu photos. For each emission
     * of that upload it then uploads the venue photos, and the result is what the venue-photo
     * upload emits. An error at any stage ends the chain.
     */
    public Observable<List<Object>> addVenue(final Activity activity, NewVenue venue, final List<Uri> venuePhotoUris,
                                      final List<Uri> menuPhotoUris) {

        return service.addVenue(venue)
                .flatMap(venueDetail->  PhotoUploadRepository.getInstance().uploadPhotos(activity, UploadingType.MENU, venueDetail.venueId, menuPhotoUris)
                        .flatMap(photoUrls-> PhotoUploadRepository.getInstance().uploadPhotos(activity, UploadingType.VENUE, venueDetail.venueId, venuePhotoUris))
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments are passed to the service in longitude, latitude order, unchanged.
     */
    public Observable<CheckinResponse> checkIn(String venueId, double longitude, double latitude){
        return service.checkin(venueId, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Object>> editVenue(Activity activity, String venueId, EditVenue venue, final List<Uri> venuePhotoUris,
                                                                final List<Uri> menuPhotoUris) {
        // After the edit request emits, menuPhotoUris are uploaded under the given venueId, and
        // the upload's emission becomes the result.
        return service.editVenue(venueId, venue)
                .flatMap(venueDetail->  PhotoUploadRepository.getInstance().uploadPhotos(activity, UploadingType.MENU, venueId, menuPhotoUris))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the remaining cooldown in seconds for the given venue.
     */
    public Long getCooldownRemaining(String venueId) {

        // The window is 300 seconds and elapsed time is truncated to whole seconds. The first call
        // for a venue records now and returns 300. Later, 120.9 s after the stored time, elapsed
        // is 120 and the call returns 180 without updating. At exactly 300 s it returns 0 and
        // still does not reset. From 301 s on it stores now and returns a fresh 300.
        long currentTime = System.currentTimeMillis();

        if (lastRequestTimes.containsKey(venueId)){

            Long timeDiff = (currentTime - lastRequestTimes.get(venueId))/1000;

            boolean canRequest = timeDiff > 300;


            if(canRequest){
                // update request time in stored list with current time
                setLastRequestTime(venueId, currentTime);
            }

            //  if allowed start a new full cooldown, if not return remained time
            return canRequest ? 300L : 300 - timeDiff;

        }
        else{
            setLastRequestTime(venueId, currentTime);

            //---- cooldown button for the first time
            return 300L;
        }
    }

    /**
     * Returns the cached venue from the last loadVenue, or null before any load.
     */
    public Venue getCurrentVenue() {
        if(currentVenue != null){
            return currentVenue;
        }

        return null;
    }


    public Single<List<VenueCard>> getNearbyVenues(String venueId) {

        // Similar venues are mapped to cards without row numbers and collected, in emission order,
        // into one list that is emitted once.
        return service.getSimilarVenues(venueId)
                .flatMap(Observable::fromIterable)
                .map(venueCompact -> toVenueCard(venueCompact, false))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Venue> loadVenue(String venueId) {

        // The detail is mapped and cached in currentVenue on the io scheduler, before the value
        // reaches the main thread; a later load replaces the cache.
        return service.getVenueDetail(venueId)
                .flatMap(venueDetail -> {
                    currentVenue = toVenue(venueDetail);
                    return  Observable.just(currentVenue);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<VenueListItem>> getVenueList(String venueId) {

        // Each list card from the service becomes a VenueListItem, and all of them are collected
        // into one list.
        return service.getVenueLists(venueId)
                .flatMap(Observable::fromIterable)
                .map(this::toVenueListItem)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Menu> getMenu(String venueId) {

        return service.getVenueMenu(venueId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<PhotoItem>> getVenuePhotos(String venueId) {

        // toPhotoItem reads currentVenue, so loadVenue must have completed first. toList followed
        // by toObservable makes the result a single emission holding the whole list.
        return service.getVenuePhotos(venueId)
                .flatMap(Observable::fromIterable)
                .map(this::toPhotoItem)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VenueRatingDetail> getVenueRatingDetail() {

        // Fails at once, without a request, when no venue has been loaded.
        if (currentVenue == null){
            return Observable.error(new Exception("No venue Found"));
        }

        return service.getVenueRating(currentVenue.id)
                .flatMap(venueRating -> {
                    VenueRatingDetail ratingDetail = new VenueRatingDetail();

                    ratingDetail.rate = AppUtils.formatDecimal(venueRating.overallRating);
                    // Localized title and count texts are only set while the activity is alive;
                    // otherwise those fields stay unset and only the raw values below are filled.
                    Activity activity = activityRef != null ? activityRef.get() : null;
                    if (activity != null) {
                        ratingDetail.title = activity.getString(R.string.venue_rate_, currentVenue.title);
                        ratingDetail.userVenueRateCount = activity.getString(R.string.no_of_persons_, venueRating.totalRatingsCount);
                        ratingDetail.userVenueStarRatingCount = activity.getString(R.string.no_of_persons_, venueRating.totalStarRatingsCount);
                    }
                    ratingDetail.venueName = currentVenue.title;
                    ratingDetail.ratingCount = venueRating.ratingCount;
                    ratingDetail.starsCount = venueRating.stars;

                    return Observable.just(ratingDetail);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ReviewItem> getReview(String reviewId, String venueId, String toolbarTitle) {
        // An empty venueId falls back to currentVenue.id, and an empty toolbarTitle to
        // currentVenue.title, so either fallback needs a loaded venue.
        venueId = TextUtils.isEmpty(venueId) ? currentVenue.id : venueId;
        return service.getVenueReviewDetails(venueId, reviewId)
                .map(review -> toReviewItem(review, TextUtils.isEmpty(toolbarTitle) ? currentVenue.title : toolbarTitle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Reviews> getPagedReviews(String venueId, String toolbarTitle) {

        // Pages hold 20 reviews. The counter advances when the call is made, not when it succeeds,
        // so a failed request still moves on to the next page. Example: page 3 gives skip 40; a
        // count of 45 then gives totalPages (45 + 19) / 20 = 3 and hasMore = 45 > 40, true.
        int skip = (currentPage - 1) * 20;
        currentPage++;

        return service.getVenueReviews(venueId, 20, skip)
                .flatMap(reviewsResponse -> {
                    Reviews reviews = new Reviews();
                    reviews.reviewItems = toReviewItems(reviewsResponse.value, toolbarTitle);
                    reviews.hasMore = reviewsResponse.count > skip;
                    reviews.numberOfAllReviews = reviewsResponse.count;
                    reviews.totalPages = (reviews.numberOfAllReviews + 20 - 1) / 20;
                    return Observable.just(reviews);
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Reviews> getVenueComments(String venueId, String toolbarTitle){

        // Uses the top-three endpoint, so hasMore is true only when more than three reviews exist;
        // totalPages is not set here.
        return service.getVenueTopThreeReviews(venueId)
                            .flatMap(topThreeReviews -> {
                                Reviews reviews= new Reviews();
                                reviews.reviewItems = toReviewItems(topThreeReviews.comments, toolbarTitle);
                                reviews.hasMore = topThreeReviews.totalReviews > 3;
                                reviews.numberOfAllReviews = topThreeReviews.totalReviews;

                                return Observable.just(reviews);
                            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
