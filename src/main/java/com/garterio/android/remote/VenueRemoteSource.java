/*
 * Exposes venue operations as RxJava Observables on top of the GarterioService taken from
 * RestClient. Most methods forward their arguments unchanged. checkin, postReviewComment and
 * rateVenue first copy their parameters into a new request object, while getCurrentUserRating,
 * addMemberComment and updateMemberComment map each response down to one field. No method
 * subscribes or picks a scheduler, so threading is left to whoever subscribes.
 */
package com.garterio.android.remote;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.venue.EditVenue;
import com.garterio.android.network.model.venue.NewVenue;
import com.garterio.android.network.model.venue.TopThreeReviews;
import com.garterio.android.network.model.venue.VenueCompact;
import com.garterio.android.network.model.venue.VenueDetail;
import com.garterio.android.network.model.venue.VenueListCard;
import com.garterio.android.network.model.venue.VenuePhoto;
import com.garterio.android.network.model.venue.checkin.CheckinBody;
import com.garterio.android.network.model.venue.checkin.CheckinResponse;
import com.garterio.android.network.model.venue.rating.MemberComment;
import com.garterio.android.network.model.venue.rating.OverallRating;
import com.garterio.android.network.model.venue.rating.VenueRating;
import com.garterio.android.network.model.venue.review.Review;
import com.garterio.android.network.model.venue.review.ReviewComment;
import com.garterio.android.network.model.venue.review.ReviewsResponse;
import com.garterio.android.ui.model.venue.menu.Menu;

import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton that builds request bodies and maps some responses before calling GarterioService.
 * Because it is created eagerly, RestClient must be usable before this class is first touched.
 */
public class VenueRemoteSource {

    /**
     * Looked up once in the constructor and never reassigned, so later changes to what RestClient
     * returns do not reach this object.
     */
    private GarterioService service;
    /**
     * Class initialisation runs this at most once, even when several threads call getInstance
     * together, so no extra locking is needed.
     */
    private static final VenueRemoteSource instance = new VenueRemoteSource();

    private VenueRemoteSource() {
        service = RestClient.getInstance().getGarterioService();
    }

    public static VenueRemoteSource getInstance() {
        return instance;
    }

    public Observable<VenueDetail> addVenue(NewVenue newVenue) {
        return service.addNewVenue(newVenue);
    }

    /**
     * A fresh CheckinBody is built per call; coordinates go in as given with no range check, and a
     * null venueId stays null in the body.
     */
    public Observable<CheckinResponse> checkin(String venueId, double latitude, double longitude) {
        CheckinBody checkinBody = new CheckinBody();
        checkinBody.venueId = venueId;
        checkinBody.latitude = latitude;
        checkinBody.longitude = longitude;

        return service.checkin(checkinBody);
    }

    public Observable<VenueDetail> editVenue(String venueId, EditVenue editVenue) {
        return service.editVenue(venueId, editVenue);
    }

    /**
     * Keeps only selectedRating; under RxJava 2 a null returned from map ends the stream with a
     * NullPointerException instead of emitting.
     */
    public Observable<Integer> getCurrentUserRating(String venueId) {
        return service.getCurrentUserOverallRating(venueId).map(userRating -> userRating.selectedRating);
    }

    public Observable<List<VenueCompact>> getSimilarVenues(String venueId) {
        return service.getSimilarVenues(venueId);
    }

    public Observable<VenueDetail> getVenueDetail(String venueId) {
        return service.getVenueDetail(venueId);
    }

    public Observable<List<VenueListCard>> getVenueLists(String venueId) {
        return service.getVenueLists(venueId);
    }

    public Observable<Menu> getVenueMenu(String venueId) {
        return service.getVenueMenu(venueId);
    }

    public Observable<List<VenuePhoto>> getVenuePhotos(String venueId) {
        return service.getVenuePhotos(venueId);
    }

    public Observable<VenueRating> getVenueRating(String venueId) {
        return service.getVenueRating(venueId);
    }

    public Observable<Review> getVenueReviewDetails(String venueId, String reviewId) {
        return service.getVenueReviewDetails(venueId, reviewId);
    }

    public Observable<ReviewsResponse> getVenueReviews(String venueId, int page, int size) {
        return service.getVenueReviews(venueId, page, size);
    }

    public Observable<TopThreeReviews> getVenueTopThreeReviews(String venueId) {
        return service.getVenueTopThreeReviews(venueId);
    }

    /**
     * Emits only the reviewId of the posted comment, which can later be handed to
     * updateMemberComment as its reviewId.
     */
    public Observable<String> addMemberComment(String venueId, MemberComment comment) {
        return service.postMemberComment(venueId, comment).map(res -> res.reviewId);
    }

    /**
     * The id goes into itemId and the text into message of a new ReviewComment; the result is
     * typed as Object, so callers get no typed response.
     */
    public Observable<Object> postReviewComment(String reviewId, String comment) {
        ReviewComment reviewComment = new ReviewComment();
        reviewComment.itemId = reviewId;
        reviewComment.message = comment;

        return service.postReviewComment(reviewComment);
    }

    /**
     * Same mapping as addMemberComment, but the target is addressed by reviewId plus languageCode
     * rather than by venueId.
     */
    public Observable<String> updateMemberComment(String reviewId, String languageCode, MemberComment comment) {
        return service.putMemberComment(reviewId, languageCode, comment).map(res -> res.reviewId);
    }

    public Observable<Object> reportVenueAsClosed(String venueId) {
        return service.reportVenueAsClosed(venueId);
    }

    /**
     * rate is stored as currentUserRating with no range check, so any int reaches the service.
     */
    public Observable<Object> rateVenue(String venueId, int rate) {
        OverallRating overallRating = new OverallRating();
        overallRating.currentUserRating = rate;

        return service.postCurrentUserVenueRating(venueId, overallRating);
    }
}
