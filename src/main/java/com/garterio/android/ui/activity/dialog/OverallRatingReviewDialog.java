/*
 * Asks for an overall venue rating through five toggle buttons held in a RadioGroup and posts it
 * through the shared ReviewDraft. The intent supplies the venue id, the title and whether
 * AskForReviewDialog should open afterwards. Picking a button sets rating, which submitRating
 * sends off the main thread; success returns RESULT_OK and finishes, while failure shows the error
 * and leaves the dialog open for another try.
 */
package com.garterio.android.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.ReviewDraft;

public class OverallRatingReviewDialog extends BaseDialogActivity {
  @BindView(R.id.smileyRadioGroup) RadioGroup smileyRadioGroup;
  @BindView(R.id.submitButtonDialog) Button submitButtonDialog;
  @BindView(R.id.textViewTitleDialog) TextView textViewTitleDialog;
  private ReviewDraft reviewManager;
  private String venueId;
  private String venueTitle;
  /**
   * One-based position of the picked smiley, 0 until one is picked.
   */
  private int rating;

  public static Intent createIntent(Context context, String venueId, String venueTitle,
      boolean shouldGoToAddReview) {
    Intent intent = new Intent(context, OverallRatingReviewDialog.class);
    intent.putExtra("venueId", venueId);
    intent.putExtra("venueTitle", venueTitle);
    intent.putExtra("shouldGoToAddReview", shouldGoToAddReview);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentLayout(R.layout.dialog_review_overall_rating);
    ButterKnife.bind(this);

    reviewManager = ReviewDraft.getInstance();
    venueId = getIntent().getStringExtra("venueId");
    venueTitle = getIntent().getStringExtra("venueTitle");

    textViewTitleDialog.setText(getString(R.string.what_is_your_comment_about_venue_, venueTitle));

    int reviewRating = reviewManager.getRating();
    // A stored rating preselects its button, so rating 3 checks child 2. The change listener does
    // not exist yet, so rating stays 0 and submit stays disabled until the user picks.
    if (reviewRating != 0) {
      ((ToggleButton)smileyRadioGroup.getChildAt(reviewRating - 1)).setChecked(true);
    }

    setNegativeVisible(false);
    setPositiveVisible(false);

    submitButtonDialog.setEnabled(false);

    smileyRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      // Stays -1 when no child has checkedId, as right after clearCheck, which gives rating 0.
      int viewChecked = -1;
      for (int i = 0; i < group.getChildCount(); i++) {
        ToggleButton view = (ToggleButton)group.getChildAt(i);
        boolean isChecked = view.getId() == checkedId;
        view.setChecked(isChecked);
        if (isChecked) viewChecked = i;
      }

      submitButtonDialog.setEnabled(true);
      submitButtonDialog.setAlpha(1f);
      // Child index 4 gives rating 5.
      rating = viewChecked + 1;
      submitButtonDialog.setOnClickListener(view -> submitRating());
    });
  }

  @OnClick({R.id.smileyToggleButton1, R.id.smileyToggleButton2, R.id.smileyToggleButton3, R.id.smileyToggleButton4, R.id.smileyToggleButton5}) public void onViewClicked(View view) {
    // Clearing first makes check fire the listener again even when the same button is clicked
    // twice, since RadioGroup ignores a check of the id it already holds.
    switch (view.getId()) {
      default:
        ((RadioGroup) view.getParent()).clearCheck();
        ((RadioGroup) view.getParent()).check(view.getId());
    }
  }

  /**
   * Hides the previous error and resends the current rating.
   */
  @Override protected void onConfirmClicked() {
    setErrorVisible(false);
    submitRating();
  }

  private void submitRating() {
    showLoading(true);
    reviewManager.submitRating(venueId, rating).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(
        s -> {
          showLoading(false);
          setResult(RESULT_OK);
          if (getIntent().getBooleanExtra("shouldGoToAddReview", false)) {
            startActivityForResult(AskForReviewDialog.newIntent(this, venueTitle), 1);
          }
          finish();
        }, e1 -> {
          showError(e1);
          showLoading(false);
        });
  }
}
