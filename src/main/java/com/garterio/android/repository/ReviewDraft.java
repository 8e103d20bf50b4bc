/*
 * Holds one in-progress venue review and sends it to the server. The UI fills a MemberCommentItem
 * through the setters. It can park the item in SharedPreferences as JSON with saveDraft and
 * restore it once with loadDraft. submitReview then converts the item to a MemberComment, posts
 * it, keeps the returned review id and uploads the chosen photos against that id, and updateReview
 * later reuses that id. The venue rating is kept apart from the comment and is read with
 * fetchRating and written with submitRating, all inside a lazily created shared instance that
 * reset discards.
 */
package com.garterio.android.repository;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.garterio.android.GarterioApplication;
import com.garterio.android.network.model.UploadingType;
import com.garterio.android.network.model.venue.rating.CommentAnswer;
import com.garterio.android.network.model.venue.rating.MemberComment;
import com.garterio.android.remote.VenueRemoteSource;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.ui.model.venue.rating.MemberCommentItem;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import io.reactivex.schedulers.Schedulers;

public class ReviewDraft {
    /**
     * Built on the first getInstance call and cleared by reset, so the next caller starts with an
     * empty draft, no venue and no review id.
     */
    private static ReviewDraft instance;
    private Venue venue;
    private VenueRemoteSource venueRepository;
    private String reviewId; //initialized when member's first comment is uploaded.
    private MemberCommentItem commentItem;
    private List<Uri> photos;
    private int rating;
    private RxSharedPreferences prefs;

    private ReviewDraft() {
        resetCommentItem();
        venueRepository = VenueRemoteSource.getInstance();
    }

    public static ReviewDraft getInstance() {
        if (instance == null)
            instance = new ReviewDraft();

        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    private Observable<List<Object>> uploadPhotos(Context context, String reviewId) {
        return PhotoUploadRepository.getInstance().uploadPhotos(context, UploadingType.REVIEW, reviewId, photos);
    }

    /**
     * Flattens the item's maps into lists of key/value answers; map iteration order is not fixed,
     * so list order is not either. Each complementary question becomes one answer whose value is
     * the sum of its selected values, e.g. a set of 1 and 4 gives 5 and an empty set gives 0.
     */
    private MemberComment toMemberComment(MemberCommentItem commentItem) {
        MemberComment memberComment = new MemberComment();
        memberComment.text = commentItem.text;

        if (commentItem.starRating != null) {
            memberComment.starRating = new ArrayList<>();
            Iterator<String> starIterator = commentItem.starRating.keySet().iterator();

            while (starIterator.hasNext()) {
                String key = starIterator.next();
                CommentAnswer star = new CommentAnswer();
                star.key = key;
                star.value = commentItem.starRating.get(key);
                memberComment.starRating.add(star);
            }
        }

        if (commentItem.complementaryQuestions != null) {
            memberComment.complementaryQuestions = new ArrayList<>();
            Iterator<String> questionIterator = commentItem.complementaryQuestions.keySet().iterator();

            while (questionIterator.hasNext()) {
                String questionKey = questionIterator.next();

                if (commentItem.complementaryQuestions.containsKey(questionKey)) {
                    CommentAnswer question = new CommentAnswer();
                    question.key = questionKey;
                    question.value = 0;

                    Set<Integer> values = commentItem.complementaryQuestions.get(questionKey);

                    for (Integer value : values)
                        question.value += value;

                    memberComment.complementaryQuestions.add(question);
                }
            }
        }

        return memberComment;
    }

    public void setPhotos(List<Uri> photos) {
        this.photos = photos;
    }

    public void putStarRating(String category, Integer value) {
        // A zero is dropped rather than stored, so it cannot clear an earlier value for that
        // category; a null value fails on unboxing.
        if (value == 0) return;

        if (commentItem.starRating == null)
            commentItem.starRating = new HashMap<>();

        commentItem.starRating.put(category, value);
    }

    public void setStarRating(HashMap<String, Integer> starRating) {
        this.commentItem.starRating = starRating;
    }

    public void removeComplementaryAnswer(String complementaryKey) {
        // Requires the question map to be non-null; setComplementaryAnswer creates it when it is
        // missing.
        if (commentItem.complementaryQuestions.containsKey(complementaryKey))
            commentItem.complementaryQuestions.remove(complementaryKey);
    }

    /**
     * Reads the JSON written by saveDraft and deletes it, so a draft is restored at most once;
     * when nothing is stored, the current item is kept and null is returned.
     */
    public MemberCommentItem loadDraft(Context context) {
        prefs = RxSharedPreferences.create(context.getSharedPreferences("reviewDetails", Context.MODE_PRIVATE));
        Preference<String> reviewPrefs = prefs.getString("reviewDetails");
        String reviewDetailsString = reviewPrefs.get();

        if (!TextUtils.isEmpty(reviewDetailsString)) {
            MemberCommentItem commentItem = new Gson().fromJson(reviewDetailsString, MemberCommentItem.class);
            reviewPrefs.delete();
            this.commentItem = commentItem;
            return commentItem;
        }

        return null;
    }

    public int getRating() {
        return rating;
    }

    /**
     * The fetched rating is stored through doOnNext before results are handed to the main thread,
     * so getRating and hasRating already reflect it when subscribers see it.
     */
    public Observable<Integer> fetchRating(String venueId) {
        return venueRepository.getCurrentUserRating(venueId)
                .doOnNext(this::setRating)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public int getSmileyIcon() {
        return getSmileyIconRes(getRating());
    }

    public int getSmileyIconRes(int rating) {
        // Looks up a drawable by name, e.g. a rating of 3 resolves ic_smiley_3; getIdentifier
        // returns 0 when no such drawable exists.
        return GarterioApplication.appContext.getResources()
                .getIdentifier("ic_smiley_" + rating,
                        "drawable", GarterioApplication.appContext.getPackageName());
    }

    public Venue getVenue() {
        return venue;
    }

    public MemberCommentItem getCommentItem() {
        return commentItem;
    }

    public HashMap<String, Integer> getStarRating() {
        return commentItem.starRating;
    }

    public float getAverageStarRating() {
        int sum = 0;

        Iterator<String> starRatingIterator = commentItem.starRating.keySet().iterator();

        while (starRatingIterator.hasNext())
            sum += commentItem.starRating.get(starRatingIterator.next());

        // The float cast keeps fractions, e.g. ratings 4 and 5 give 4.5 instead of 4; an empty map
        // yields NaN.
        return (float) sum / commentItem.starRating.size();
    }

    public boolean hasAllStarRatings() {
        // Categories are the string keys "1" to "4"; any further keys neither help nor hurt.
        return commentItem != null &&
                commentItem.starRating != null &&
                commentItem.starRating.containsKey("1") &&
                commentItem.starRating.containsKey("2") &&
                commentItem.starRating.containsKey("3") &&
                commentItem.starRating.containsKey("4");
    }

    public boolean hasRating() {
        return rating != 0;
    }

    public boolean hasComplementaryAnswers(String questionKey) {

        // A question whose answers were all deselected keeps an empty set in the map, so the size
        // check is what makes it count as unanswered.
        return commentItem != null &&
                commentItem.complementaryQuestions != null &&
                commentItem.complementaryQuestions.containsKey(questionKey) &&
                commentItem.complementaryQuestions.get(questionKey).size() > 0;
    }

    /**
     * The photo upload starts only after the comment call returns its id, since photos are
     * attached to that review id. Work runs on a background scheduler and results arrive on the
     * main thread.
     */
    public Observable<List<Object>> submitReview(Context context) {
        // The MemberComment is built when submitReview is called, not on subscription, so edits
        // made in between are not sent; the venue must be set first.
        return venueRepository.addMemberComment(venue.id, toMemberComment(commentItem))
                .flatMap(response -> {
                    reviewId = response;
                    return uploadPhotos(context, reviewId);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> updateReview() {
        // Uses the id saved by the last successful submitReview on this instance; before that, or
        // after reset, it is null.
        return venueRepository.updateMemberComment(venue.id, reviewId, toMemberComment(commentItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void resetCommentItem() {
        this.commentItem = new MemberCommentItem();
    }

    public void saveDraft(Context context) {
        prefs = RxSharedPreferences.create(context.getSharedPreferences("reviewDetails", Context.MODE_PRIVATE));

        // Only the comment item is serialized; venue, photos, rating and review id are not, and
        // each save overwrites the previous draft.
        prefs.getString("reviewDetails")
                .set(new Gson().toJson(commentItem));
    }

    public void setComplementaryAnswer(String key, Integer value, boolean selected) {
        HashMap<String, Set<Integer>> questions;

        if (commentItem.complementaryQuestions != null)
            questions = commentItem.complementaryQuestions;
        else questions = new HashMap<>();

        Set<Integer> questionAnswers;

        if (questions.get(key) != null)
            questionAnswers = questions.get(key);
        else
            questionAnswers = new HashSet<>();

        // Sets ignore duplicates, so selecting the same value twice counts it only once in the sum
        // built by toMemberComment; deselecting leaves the key with a possibly empty set.
        if (selected)
            questionAnswers.add(value);
        else if (questionAnswers.contains(value))
            questionAnswers.remove(value);

        questions.put(key, questionAnswers);

        commentItem.complementaryQuestions = questions;
    }

    public void setText(String text) {
        commentItem.text = text;
    }

    public Observable<Object> submitRating(String venueId, int rating) {
        // Stores the requested rating, not anything taken from the response, and only once the
        // server emits; unlike fetchRating, no schedulers are set.
        return venueRepository.rateVenue(venueId, rating)
                .doOnNext(respone -> setRating(rating));
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
