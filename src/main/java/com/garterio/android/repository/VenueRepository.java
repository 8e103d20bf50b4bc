/*
 * Acts as the single access point for venue data. Each instance method hands its arguments to the
 * VenueRemoteSource captured at construction and returns that Observable, with no caching, mapping
 * or scheduling added. extractSlug is static and separate from that path: it turns a venue page
 * link into a path-style identifier.
 */
package com.garterio.android.repository;

import android.text.TextUtils;

import com.garterio.android.network.model.venue.EditVenue;
import com.garterio.android.network.model.venue.NewVenue;
import com.garterio.android.network.model.venue.TopThreeReviews;
import com.garterio.android.network.model.venue.VenueCompact;
import com.garterio.android.network.model.venue.VenueDetail;
import com.garterio.android.network.model.venue.VenueListCard;
import com.garterio.android.network.model.venue.VenuePhoto;
import com.garterio.android.network.model.venue.checkin.CheckinResponse;
import com.garterio.android.network.model.venue.rating.VenueRating;
import com.garterio.android.network.model.venue.review.Review;
import com.garterio.android.network.model.venue.review.ReviewsResponse;
import com.garterio.android.remote.VenueRemoteSource;
import com.garterio.android.ui.model.venue.menu.Menu;

import io.reactivex.Observable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Process-wide singleton that hands venue calls to VenueRemoteSource and returns its Observable results
 * unchanged. The only logic of its own is extractSlug.
 */
public class VenueRepository {

    private VenueRemoteSource remoteSource;

    /**
     * Initialising this class also initialises VenueRemoteSource and its RestClient lookup, so the
     * first getInstance call carries that whole setup.
     */
    private static final VenueRepository instance = new VenueRepository();

    private VenueRepository() {
        remoteSource = VenueRemoteSource.getInstance();
    }

    public static VenueRepository getInstance() {
        return instance;
    }

    public Observable<VenueDetail> addVenue(NewVenue newVenue) {
        return remoteSource.addVenue(newVenue);
    }

    public Observable<CheckinResponse> checkin(String venueId, double latitude, double longitude) {
        return remoteSource.checkin(venueId, latitude, longitude);
    }

    public Observable<VenueDetail> editVenue(String venueId, EditVenue editVenue) {
        return remoteSource.editVenue(venueId, editVenue);
    }

    public Observable<List<VenueCompact>> getSimilarVenues(String venueId) {
        return remoteSource.getSimilarVenues(venueId);
    }

    public Observable<VenueDetail> getVenueDetail(String venueId) {
        return remoteSource.getVenueDetail(venueId);
    }

    /**
     * Null or empty input skips matching and falls through to the empty-string result.
     */
    public static String extractSlug(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Compiled on every call; matches() below must cover the whole string, and group 7 is
            // the greedy (.+) right after the category segment.
            Pattern pattern = Pattern.compile(
                    "(http)[s]*:\\/\\/[www.]*(fidilio.com)\\/+((restaurants)|(coffeeshops)|(confectioneries))\\/+(.+)(\\/+(.*))?"
            );

            Matcher matcher = pattern.matcher(url);
            // Group 7 swallows every later segment and any query string, so splitting on "/" and
            // then "?" keeps only the first segment: for a path ending in
            // /restaurants/some-place/menu?x=1, group 7 is "some-place/menu?x=1", cut to
            // "some-place", giving "slug/some-place".
            if (matcher.matches())
                return "slug/" + matcher.group(7).split("/")[0].split("\\?")[0];
        }
        // Callers get an empty string, never null, when no slug is found.
        return "";
    }

    public Observable<List<VenueListCard>> getVenueLists(String venueId) {
        return remoteSource.getVenueLists(venueId);
    }

    public Observable<Menu> getVenueMenu(String venueId) {
        return remoteSource.getVenueMenu(venueId);
    }

    public Observable<List<VenuePhoto>> getVenuePhotos(String venueId) {
        return remoteSource.getVenuePhotos(venueId);
    }

    public Observable<VenueRating> getVenueRating(String venueId) {
        return remoteSource.getVenueRating(venueId);
    }

    public Observable<Review> getVenueReviewDetails(String venueId, String reviewId) {
        return remoteSource.getVenueReviewDetails(venueId, reviewId);
    }

    /**
     * page and size pass through untouched; no defaults are applied at this layer.
     */
    public Observable<ReviewsResponse> getVenueReviews(String venueId, int page, int size) {
        return remoteSource.getVenueReviews(venueId, page, size);
    }

    public Observable<TopThreeReviews> getVenueTopThreeReviews(String venueId) {
        return remoteSource.getVenueTopThreeReviews(venueId);
    }

    public Observable<Object> postReviewComment(String reviewId, String comment) {
        return remoteSource.postReviewComment(reviewId, comment);
    }

    public Observable<Object> reportVenueAsClosed(String venueId) {
        return remoteSource.reportVenueAsClosed(venueId);
    }


}
