/*
 * Lets the user write a text review of a venue, attach pictures and, when the
 * complementary-question flag is set, open a star-rating dialog. The review state lives in the
 * ReviewDraft singleton. onCreate loads or resets the draft and stores the venue, decoded from the
 * intent extra or from the saved-state bundle. The editor text and the adapter's pictures are
 * copied in only when the user confirms, and going back resets the draft. A successful submit
 * either opens the additional-question dialog or shows a confirmation message, then finishes. The
 * toolbar confirm button stays enabled only while the text is not blank.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.session.ImageHelper;
import com.garterio.android.ui.activity.dialog.ReviewAdditionalQuestionDialogActivity;
import com.garterio.android.ui.activity.dialog.StarRatingsDialogActivity;
import com.garterio.android.ui.adapter.ReviewPicturesAdapter;
import com.garterio.android.ui.model.venue.Venue;
import com.garterio.android.utils.ObjectUtils;
import com.garterio.android.util.AppUtils;
import com.google.android.material.appbar.AppBarLayout;

import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class AddReviewActivity extends BaseActivity {

    /**
     * Shared draft from ReviewDraft.getInstance(); its state outlives this activity, so
     * onBackPressed resets it.
     */
    private ReviewDraft reviewManager;
    private ReviewPicturesAdapter reviewPicturesAdapter;


    /**
     * The venue travels as a Gson JSON string under EXTRA_VENUE, and onCreate decodes it with
     * Venue.fromJson.
     */
    public static Intent createAddReviewIntent(Context context, boolean hasComplimentaryQuestion, Venue venue) {
        Intent intent = new Intent(context, AddReviewActivity.class);
        intent.putExtra("extra_hasComplimentaryQuestion", hasComplimentaryQuestion);
        intent.putExtra("EXTRA_VENUE", new Gson().toJson(venue));
        return intent;
    }

    private boolean hasComplimentaryQuestion() {
        // Defaults to true when the extra is absent, so a launch without createAddReviewIntent
        // shows the rating row and the follow-up dialog.
        return getIntent().getBooleanExtra("extra_hasComplimentaryQuestion", true);
    }

    @BindView(R.id.confirmButtonToolbar)
    TextView confirmButtonToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @OnClick(R.id.confirmButtonToolbar)
    public void onConfirmClicked() {
        showLoading(true);
        // Text and pictures go into the draft only here, right before submitting, so until then
        // the draft does not reflect edits.
        reviewManager.setText(commentEditText.getText().toString());
        reviewManager.setPhotos(reviewPicturesAdapter.getPictures());

        // With no venue set, the draft is saved locally before submission is tried.
        if (reviewManager.getVenue() == null) {
            reviewManager.saveDraft(this);
        }

        reviewManager
                .submitReview(this)
                .compose(bindToLifecycle())
                .subscribe(comments -> {
                    showLoading(false);
                    if (hasComplimentaryQuestion()) {
                        // The dialog is launched, and this activity then finishes in either
                        // branch.
                        startActivityForResult(new Intent(this, ReviewAdditionalQuestionDialogActivity.class), 2);
                    } else {
                        showMessageRes(R.string.your_review_is_submitted);
                    }
                    finish();
                }, throwable -> {
                    showLoading(false);
                    handleError(throwable);
                });
    }

    @BindView(R.id.commentEditText)
    EditText commentEditText;
    @BindView(R.id.commentImagesRecyclerView)
    RecyclerView commentImagesRecyclerView;
    @BindView(R.id.addPictureContainerComment)
    LinearLayout addPictureContainerComment;
    @OnClick(R.id.addPictureContainerComment)
    public void onAddPictureClicked() {
        // Each uri that ImageHelper's picker returns is appended to the pictures adapter.
        ImageHelper.showPickerDialog(this, 15, 1, uri -> reviewPicturesAdapter.addPicture(uri));
    }

    @BindView(R.id.rateContainerComment)
    LinearLayout rateContainerComment;
    @BindView(R.id.bottomContainerComment)
    LinearLayout bottomContainerComment;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.averageStarRating)
    TextView averageStarRating;
    @BindView(R.id.averageRatingSingleStar)
    ImageView averageRatingSingleStar;

    @OnClick(R.id.backButtonToolbar)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Runs before super for both the system back key and the toolbar back button, so leaving
        // without submitting discards the draft's comment.
        reviewManager.resetCommentItem();
        super.onBackPressed();
    }

    private void setupCommentEditor() {
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; an empty field leaves the button disabled and drawn at
                // half opacity, and any non-blank text restores full opacity.
                boolean isValid = !ObjectUtils.isBlank(s.toString());
                confirmButtonToolbar.setEnabled(isValid);
                confirmButtonToolbar.setAlpha(isValid ? 1F : 0.5F);
            }
        });

        // Pictures scroll in a single horizontal row.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        commentImagesRecyclerView.setLayoutManager(mLayoutManager);

        // Taps on a picture do nothing.
        reviewPicturesAdapter = new ReviewPicturesAdapter(this, position -> {
        });
        commentImagesRecyclerView.setAdapter(reviewPicturesAdapter);

        boolean hideRate = !hasComplimentaryQuestion();
        // INVISIBLE rather than GONE keeps the row's space in the layout, and the null listener
        // stops it from opening the rating dialog.
        rateContainerComment.setVisibility(hideRate ? View.INVISIBLE : View.VISIBLE);
        // Request code 3 matches the rating branch in onActivityResult.
        rateContainerComment.setOnClickListener(hideRate ? null : view -> AddReviewActivity.this.startActivityForResult(new Intent(AddReviewActivity.this, StarRatingsDialogActivity.class), 3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Results for request code 1 are decoded with Matisse.obtainResult and appended after
            // the pictures already shown.
            List<Uri> pictures = Matisse.obtainResult(data);
            reviewPicturesAdapter.addPictures(pictures);

        }

        if (requestCode == 3 && resultCode == RESULT_OK) {
            // After the rating dialog returns OK, the draft's average is formatted into the label
            // and the single-star icon switches to its selected state.
            float starRatingSum = reviewManager.getAverageStarRating();
            averageStarRating.setText(AppUtils.formatDecimal(starRatingSum));
            averageRatingSingleStar.setSelected(true);


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review);
        ButterKnife.bind(this);
        setPendingLink(getString(R.string.add_new_review));

        retryEnabled = false;

        reviewManager = ReviewDraft.getInstance();

        // If no stored draft loads, a fresh comment item is started.
        if (reviewManager.loadDraft(this) == null) {
            reviewManager.resetCommentItem();
        }

        String venuePassed = getIntent().getStringExtra("EXTRA_VENUE");
        // The intent extra takes priority; the saved bundle is read only when the extra is empty.
        // For example, with no extra and a bundle that holds outState_currentVenue, that JSON is
        // used.
        if (TextUtils.isEmpty(venuePassed)) {
            if (savedInstanceState != null) {
                venuePassed = savedInstanceState.getString("outState_currentVenue");
            }
        }
        Venue venue = null;
        if (!TextUtils.isEmpty(venuePassed)) {
            venue = Venue.fromJson(venuePassed);
        }
        // A missing venue leaves whatever venue the draft already holds.
        if (venue != null) {
            reviewManager.setVenue(venue);
        }

        // Runs last because it needs the bound views, and its picture adapter must exist before
        // any click handler uses it.
        setupCommentEditor();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Saves the venue as JSON under the key that onCreate reads back.
        outState.putString("outState_currentVenue", Venue.toJson(reviewManager.getVenue()));
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
