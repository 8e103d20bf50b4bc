/*
 * Reuses the additional-question dialog in star-rating mode. onCreate saves the review's current
 * answers. Confirm runs the parent's positive handling, then returns RESULT_OK and closes. Cancel
 * puts the saved answers back on the review before the parent's negative handling, so answer
 * changes made here are reverted.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garterio.R;

import java.util.HashMap;

public class StarRatingsDialogActivity extends ReviewAdditionalQuestionDialogActivity {
    /**
     * The answers as they stood when this dialog opened; onNegativeClicked restores them.
     */
    private HashMap<String, Integer> savedAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        savedAnswers = review.getAnswers();
        // Both mode flags are set before setupViews, so the overridden setup and the parent's code
        // see star-rating mode.
        questionType = QuestionType.STAR_RATING;
        starRatingMode = true;

        setupViews();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // The slider indicator is hidden in this mode, and the positive button reads confirm.
        sliderIndicator.setVisibility(View.GONE);
        setPositiveButtonText(getString(R.string.confirm));
    }

    @OnClick
    @Override
    public void onPositiveClicked(View view) {
        super.onPositiveClicked(view);

        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The empty body means the parent's question loading does nothing for this dialog.
     */
    @Override
    protected void loadQuestions() {
    }

    @Override
    public void onNegativeClicked(View view) {
        // The saved answers are restored before the parent's negative handling runs.
        review.setAnswers(savedAnswers);
        super.onNegativeClicked(view);
    }
}
