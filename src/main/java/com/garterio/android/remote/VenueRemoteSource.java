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

import g.b.k_2;

import java.util.List;

/**
 * Singleton that builds request bodies and maps some responses before calling GarterioService.
 * Because it is created eagerly, RestClient must be usable before this class is first touched.
 */
public class VenueRemoteSource {

    private GarterioService service;
    private static final VenueRemoteSource instance = new VenueRemoteSource();

    private VenueRemoteSource() {
        // The service is read once, so later changes to RestClient's service are not seen here.
        service = RestClient.getInstance().getGarterioService();
    }

    public static VenueRemoteSource getInstance() {
        return instance;
    }

    public k_2<VenueDetail> addVenue(NewVenue newVenue) {
        return service.addNewVenue(newVenue);
    }

    /**
     * Wraps the id and coordinates in a CheckinBody, since the service takes one body object and
     * not separate fields.
     */
    public k_2<CheckinResponse> checkin(String venueId, double latitude, double longitude) {
        CheckinBody checkinBody = new CheckinBody();
        checkinBody.venueId = venueId;
        checkinBody.latitude = latitude;
        checkinBody.longitude = longitude;

        return service.checkin(checkinBody);
    }

    public k_2<VenueDetail> editVenue(String venueId, EditVenue editVenue) {
        return service.editVenue(venueId, editVenue);
    }

    /**
     * Exposes only selectedRating from the response, so callers never see the rest of the rating
     * object.
     */
    public k_2<Integer> getCurrentUserRating(String venueId) {
        return service.getCurrentUserOverallRating(venueId).V(userRating -> userRating.selectedRating);
    }

    public k_2<List<VenueCompact>> getSimilarVenues(String venueId) {
        return service.getSimilarVenues(venueId);
    }

    public k_2<VenueDetail> getVenueDetail(String venueId) {
        return service.getVenueDetail(venueId);
    }

    public k_2<List<VenueListCard>> getVenueLists(String venueId) {
        return service.getVenueLists(venueId);
    }

    public k_2<Menu> getVenueMenu(String venueId) {
        return service.getVenueMenu(venueId);
    }

    public k_2<List<VenuePhoto>> getVenuePhotos(String venueId) {
        return service.getVenuePhotos(venueId);
    }

    public k_2<VenueRating> getVenueRating(String venueId) {
        return service.getVenueRating(venueId);
    }

    public k_2<Review> getVenueReviewDetails(String venueId, String reviewId) {
        return service.getVenueReviewDetails(venueId, reviewId);
    }

    public k_2<ReviewsResponse> getVenueReviews(String venueId, int page, int size) {
        return service.getVenueReviews(venueId, page, size);
    }

    public k_2<TopThreeReviews> getVenueTopThreeReviews(String venueId) {
        return service.getVenueTopThreeReviews(venueId);
    }

    /**
     * Returns only the new reviewId from the service response.
     */
    public k_2<String> addMemberComment(String venueId, MemberComment comment) {
        return service.postMemberComment(venueId, comment).V(res -> res.reviewId);
    }

    /**
     * The reviewId goes into itemId, so the comment is attached to that review.
     */
    public k_2<Object> postReviewComment(String reviewId, String comment) {
        ReviewComment reviewComment = new ReviewComment();
        reviewComment.itemId = reviewId;
        reviewComment.message = comment;

        return service.postReviewComment(reviewComment);
    }

    /**
     * Like addMemberComment, but sends a PUT for an existing review in the given language and
     * returns its reviewId.
     */
    public k_2<String> updateMemberComment(String reviewId, String languageCode, MemberComment comment) {
        return service.putMemberComment(reviewId, languageCode, comment).V(res -> res.reviewId);
    }

    public k_2<Object> reportVenueAsClosed(String venueId) {
        return service.reportVenueAsClosed(venueId);
    }

    /**
     * Sends only currentUserRating; other OverallRating fields are left at their defaults.
     */
    public k_2<Object> rateVenue(String venueId, int rate) {
        OverallRating overallRating = new OverallRating();
        overallRating.currentUserRating = rate;

        return service.postCurrentUserVenueRating(venueId, overallRating);
    }
}
