/*
 * Reuses the review question dialog as an editor for the star-rating step only. onCreate snapshots
 * the current ratings, jumps to that step and shows it. Confirm finishes with RESULT_OK, while the
 * negative button restores the snapshot before the parent's handling.
 */
package com.garterio.android.ui.activity.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garterio.R;

import java.util.HashMap;

public class StarRatingsDialogActivity extends ReviewAdditionalQuestionDialogActivity {

    private HashMap<String, Integer> ratingsMap;

    @Override
    protected void showCurrentStep() {
        // Runs after the parent so that these two changes override whatever the parent set for the
        // step.
        super.showCurrentStep();
        sliderIndicator.setVisibility(View.GONE);
        setPositiveText(getString(R.string.confirm));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a copy, or null when there are no ratings, so in-place edits to the manager's
        // map later do not alter the snapshot.
        ratingsMap = reviewManager.getStarRating() == null ? null : new HashMap<>(reviewManager.getStarRating());
        currentStep = Step.STAR_RATING;
        isNewReview = true;
        // The step and the flag are set before showing, so the first display already uses the
        // star-rating step.
        showCurrentStep();
    }

    @Override
    public void onNegativeClicked(View view) {
        // put back the ratings taken when the dialog was created
        reviewManager.setStarRating(ratingsMap);
        super.onNegativeClicked(view);
    }

    @OnClick(R.id.positiveButtonDialog)
    @Override
    public void onPositiveClicked(View view) {
        // The parent's handler runs first; this dialog then finishes with RESULT_OK.
        super.onPositiveClicked(view);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * An empty override, so this dialog itself submits nothing when the method is called.
     */
    @Override
    protected void submitAnswers() {
    }

}
