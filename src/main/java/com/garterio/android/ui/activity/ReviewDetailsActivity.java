/*
 * Shows one venue review with its ratings, photos, comments and like and dislike counts, and keeps
 * those counts in step with like and dislike events from RxBus. onCreate reads the review id,
 * venue id and venue title from the intent, sets up both lists, subscribes to the bus and then
 * loads the review. Each load, and each event that matches this review, calls bindReview, which
 * redraws the whole review from the reviewItem field. Screens started with request codes 1 and 2
 * reload the review when they return RESULT_OK, and every action on the review first requires
 * checkLoggedIn to pass.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.advertising.LikeManager;
import com.garterio.android.advertising.VenueRepository;
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.activity.dialog.AskForReplyToReviewDialog;
import com.garterio.android.ui.adapter.CommentsAdapter;
import com.garterio.android.ui.adapter.ImageReviewAdapter;
import com.garterio.android.ui.model.PhotoItem;
import com.garterio.android.ui.model.event.DislikeEvent;
import com.garterio.android.ui.model.event.LikeEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.venue.ReviewItem;
import com.garterio.android.ui.view.RatingBar;

public class ReviewDetailsActivity extends BaseActivity {

    /**
     * Created in setupRecyclerViews; observeRxEvents and bindReview both use the adapters, so
     * setup must run before either of them.
     */
    ImageReviewAdapter imageReviewAdapter;
    CommentsAdapter commentsAdapter;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    @BindView(R.id.textViewTitleHeader)
    TextView textViewTitleHeader;
    @BindView(R.id.rateButtonImageView)
    ImageView rateButtonImageView;
    @BindView(R.id.starRating1)
    RatingBar starRating1;
    @BindView(R.id.starRating2)
    RatingBar starRating2;
    @BindView(R.id.starRating3)
    RatingBar starRating3;
    @BindView(R.id.starRating4)
    RatingBar starRating4;
    @BindView(R.id.recyclerViewReviewImage)
    RecyclerView recyclerViewReviewImage;
    @BindView(R.id.recyclerViewComments)
    RecyclerView recyclerViewComments;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.commentTimeTextView)
    TextView commentTimeTextView;
    @BindView(R.id.userCommentTextView)
    TextView userCommentTextView;
    @BindView(R.id.userLevelTextView)
    TextView userLevelTextView;
    @BindView(R.id.dislikeCountTextView)
    TextView dislikeCountTextView;
    @BindView(R.id.likeCountTextView)
    TextView likeCountTextView;
    @BindView(R.id.profilePicComment)
    ImageView profilePicComment;
    @BindView(R.id.dislikeImageButton)
    ImageView dislikeImageButton;
    @BindView(R.id.likeImageButton)
    ImageView likeImageButton;
    @BindView(R.id.buttonReply)
    Button buttonReply;
    @BindView(R.id.starRatingContainerReview)
    LinearLayout starRatingContainerReview;

    private VenueRepository reviewManager;
    private String venueId;
    private String venueTitle;
    private String reviewId;
    /**
     * Null until the first load succeeds; the like, dislike, photo and profile handlers all read
     * it.
     */
    private ReviewItem reviewItem;

    /**
     * The three extra keys must match those read in onCreate; createIntent and startForResult
     * write the same set.
     */
    public static Intent createIntent(Context context, String reviewId, String venueId, String venueTitle) {
        Intent intent = new Intent(context, ReviewDetailsActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("VENUE_ID", venueId);
        intent.putExtra("VENUE_TITLE", venueTitle);
        return intent;
    }

    public static void startForResult(Activity context, int requestCode, String reviewId, String venueId, String venueTitle) {
        Intent intent = new Intent(context, ReviewDetailsActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("VENUE_ID", venueId);
        intent.putExtra("VENUE_TITLE", venueTitle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Only venueId is checked; an empty one shows a generic error and closes the screen before any
     * request is made.
     */
    private void loadReview() {
        if (TextUtils.isEmpty(venueId)) {
            showMessageRes(R.string.sorry_something_went_wrong);
            finish();
            return;
        }

        showLoading(true);
        reviewManager.getReview(reviewId, venueId, venueTitle)
                .compose(bindToLifecycle())
                .subscribe(reviewItem -> {
                    // Each success replaces reviewItem and redraws from it; failures go to
                    // handleError, and bindToLifecycle drops the result once the activity is gone.
                    this.reviewItem = reviewItem;
                    bindReview();
                    showLoading(false);
                }, this::handleError);
    }

    /**
     * Creates both adapters and their layout managers. The photo row uses reverse layout, so it
     * fills from the far edge of the row.
     */
    private void setupRecyclerViews() {
        //SETUP RECYCLERVIEW
        recyclerViewReviewImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        imageReviewAdapter = new ImageReviewAdapter(this);
        recyclerViewReviewImage.setAdapter(imageReviewAdapter);
        recyclerViewReviewImage.setNestedScrollingEnabled(false);
        imageReviewAdapter.setPhotoClickListener((v, position, photoItem) -> {
            // Each photo is tagged with this review's and this venue's ids before the gallery
            // opens. Request code 2 makes a RESULT_OK from the gallery reload the review.
            for (PhotoItem photo : reviewItem.images) {
                photo.reviewId = reviewId;
                photo.venueId = venueId;
            }
            startActivityForResult(GalleryViewActivity.newIntent(ReviewDetailsActivity.this, reviewItem.images, position), 2);
        });
        //COMMENT RECYCLERVIEW
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setReverseLayout(false);
        // stackFromEnd makes a short comment list sit at the bottom of its area rather than at the
        // top.
        linearLayoutManager.setStackFromEnd(true);
        recyclerViewComments.setLayoutManager(linearLayoutManager);
        commentsAdapter = new CommentsAdapter(this);
        recyclerViewComments.setAdapter(commentsAdapter);
        recyclerViewComments.setNestedScrollingEnabled(false);
        commentsAdapter.setOnCommentClickListener(NoOpCommentsListener.INSTANCE);


        backButtonToolbar.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Takes the dislike state and count from the event as given, and drops any existing like by
     * one, since a review is never both liked and disliked. For example, a review that is liked
     * with 4 likes, followed by a dislike event of (true, 2), ends with isLiked false, likeCount 3
     * and dislikeCount 2.
     */
    private void applyDislike(boolean disliked, int dislikeCount) {
        reviewItem.dislikeCount = dislikeCount;
        reviewItem.isDisliked = disliked;
        if (reviewItem.isLiked) {
            reviewItem.isLiked = false;
            reviewItem.likeCount--;
        }
        bindReview();
    }

    /**
     * Mirrors applyDislike: a like event of (true, 5) on a review that was disliked with 3
     * dislikes leaves likeCount 5, isDisliked false and dislikeCount 2.
     */
    private void applyLike(boolean liked, int likeCount) {
        reviewItem.likeCount = likeCount;
        reviewItem.isLiked = liked;
        if (reviewItem.isDisliked) {
            reviewItem.isDisliked = false;
            reviewItem.dislikeCount--;
        }
        bindReview();
    }

    private void observeRxEvents() {
        RxBus.getInstance().getEvents()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        object -> {
                            // Any exception while handling an event is only printed, including one
                            // caused by reviewItem still being null before the first load, so the
                            // subscription stays alive.
                            try {
                                // The photo adapter is updated for every LikeEvent, whatever its
                                // id. The review's own counts change only when the event id equals
                                // reviewItem.id, ignoring case.
                                if (object instanceof LikeEvent) {
                                    LikeEvent like = (LikeEvent) object;
                                    imageReviewAdapter.updateLike(like);
                                    if (like.getId().toLowerCase().equals(reviewItem.id.toLowerCase())) {
                                        applyLike(like.isLiked(), like.getCount());
                                    }
                                }
                                if (object instanceof DislikeEvent) {
                                    DislikeEvent like = (DislikeEvent) object;
                                    if (like.getId().toLowerCase().equals(reviewItem.id.toLowerCase())) {
                                        applyDislike(like.isDisliked(), like.getCount());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, error -> {
                            // An error ends the stream, so the handler subscribes again to keep
                            // receiving events.
                            observeRxEvents();
                            error.printStackTrace();
                        }
                );
    }

    /**
     * Redraws every view from reviewItem and reassigns the click listeners, replacing those set by
     * the previous call. It runs after each load and after each matching like or dislike event.
     */
    private void bindReview() {
        textViewTitleHeader.setText(venueTitle);
        userNameTextView.setText(reviewItem.username);
        rateButtonImageView.setImageResource(ReviewDraft.getInstance().getSmileyIconRes(reviewItem.selectedRating));
        commentTimeTextView.setText(reviewItem.time);
        userCommentTextView.setText(reviewItem.text);
        userLevelTextView.setText(reviewItem.userLevel);


        String imgUrl = reviewItem.profileImageUrl;
        // The placeholder icon falls back to the NOT_SPECIFIED gender when the review has no
        // gender; Glide shows it until the profile image loads.
        int drawable = Gender.NOT_SPECIFIED.getIconPlaceHolder();
        if (reviewItem.gender != null) drawable = reviewItem.gender.getIconPlaceHolder();


        profilePicComment.setOnClickListener(view -> {
            if (checkLoggedIn()) {
                startActivity(ProfileActivity.getProfileIntent(this, reviewItem.memberUserId));
            }
        });

        userNameTextView.setOnClickListener(view -> {
            if (checkLoggedIn()) {
                startActivity(ProfileActivity.getProfileIntent(this, reviewItem.memberUserId));
            }
        });

        Glide.with(this).load(imgUrl)
                .centerCrop()
                .transform(new CenterCrop(), new CircleCrop())
                .placeholder(drawable)
                .into(profilePicComment);


        final Integer one = reviewItem.stars != null ? reviewItem.stars.get("1") : null;
        final Integer two = reviewItem.stars != null ? reviewItem.stars.get("2") : null;
        final Integer three = reviewItem.stars != null ? reviewItem.stars.get("3") : null;
        final Integer four = reviewItem.stars != null ? reviewItem.stars.get("4") : null;

        // Short-circuit keeps the sum from running when stars is null or empty; a key missing
        // from a present map counts as zero.
        boolean shouldShow = reviewItem.stars != null &&
                reviewItem.stars.size() > 0 &&
                ((one != null ? one : 0) + (two != null ? two : 0)
                        + (three != null ? three : 0) + (four != null ? four : 0)) != 0;

        starRatingContainerReview.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        // A star category missing from the map keeps whatever rate its bar held before, since only
        // present values are set.
        if (one != null) starRating1.setRate(one);
        if (two != null) starRating2.setRate(two);
        if (three != null) starRating3.setRate(three);
        if (four != null) starRating4.setRate(four);

        // The bars are disabled so they show the review's ratings without taking input.
        starRating1.setEnabled(false);
        starRating2.setEnabled(false);
        starRating3.setEnabled(false);
        starRating4.setEnabled(false);


        boolean shouldShowRV = reviewItem.images != null && reviewItem.images.size() > 0;
        recyclerViewReviewImage.setVisibility(shouldShowRV ? View.VISIBLE : View.GONE);


        imageReviewAdapter.setPhotos(reviewItem.images);

        dislikeCountTextView.setText(String.valueOf(reviewItem.dislikeCount));
        likeCountTextView.setText(String.valueOf(reviewItem.likeCount));

        likeImageButton.setSelected(reviewItem.isLiked);
        // view.isSelected() passes the state that bindReview set from reviewItem.isLiked. The
        // on-screen counts change only when a LikeEvent for this review reaches observeRxEvents.
        likeImageButton.setOnClickListener(view -> {
            if (checkLoggedIn()) {
                LikeManager.getInstance().toggleLike(reviewItem.id, reviewItem.likeCount, view.isSelected(),
                        (liked, likeCount) -> {
                        });
            }
        });

        dislikeImageButton.setSelected(reviewItem.isDisliked);
        // Same pattern as the like button, using the dislike state and count.
        dislikeImageButton.setOnClickListener(view -> {
            if (checkLoggedIn()) {
                LikeManager.getInstance().toggleDislike(reviewItem.id, reviewItem.dislikeCount, view.isSelected(),
                        (disliked, dislikeCount) -> {
                        });
            }
        });


        commentsAdapter.setItems(reviewItem.comments);
    }

    @Override
    public void showNoInternetDialog(boolean visible) {
        super.showNoInternetDialog(visible);
        if (!visible) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the reply dialog and code 2 from the gallery; a RESULT_OK from either
        // reloads the review.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                loadReview();
            }
        }
    }

    @OnClick(R.id.buttonReply)
    public void onButtonReplyClicked() {
        if (checkLoggedIn()) {
            // Request code 1 sends a successful reply back through onActivityResult, which reloads
            // the review.
            AskForReplyToReviewDialog.start(this, 1, reviewItem.id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_details);
        setPendingLink(getString(R.string.review_details_page));
        // Binding has to follow setContentView. The later steps also have an order:
        // setupRecyclerViews creates the adapters that observeRxEvents and bindReview use, and
        // reviewManager must exist before loadReview runs.
        ButterKnife.bind(this);
        reviewManager = VenueRepository.attachActivity(this);

        reviewId = getIntent().getStringExtra("REVIEW_ID");
        venueId = getIntent().getStringExtra("VENUE_ID");
        venueTitle = getIntent().getStringExtra("VENUE_TITLE");
        setupRecyclerViews();
        observeRxEvents();
        loadReview();
    }

    @OnClick(R.id.imageButtonAddReviewToolbar)
    public void onImageButtonAddReviewToolbarClicked() {
        // Opens AddReviewActivity without extras and not for a result, so nothing here reloads
        // when it returns.
        if (checkLoggedIn())
            startActivity(new Intent(this, AddReviewActivity.class));
    }
}
