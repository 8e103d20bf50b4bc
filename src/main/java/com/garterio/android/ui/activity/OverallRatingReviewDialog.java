/*
 * Dialog where the user picks one of five smileys to rate a venue, with the venue id, title and a
 * flag passed in the intent. The last rating from RatingManager preselects a smiley. Each
 * selection enables the submit button and installs a click handler that sends the chosen 1-based
 * rating. On success the dialog returns RESULT_OK and, if the flag is set, opens the review prompt
 * before finishing. Failures show the error and keep the dialog open.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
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
import com.garterio.android.manager.RatingManager;

public class OverallRatingReviewDialog extends BaseDialogActivity {
    private RatingManager ratingManager;

    @BindView(R.id.smileyRadioGroup) RadioGroup smileyRadioGroup;
    @BindView(R.id.submitButtonDialog) Button submitButtonDialog;
    @BindView(R.id.textViewTitleDialog) TextView textViewTitleDialog;


    public static Intent createIntent(Context context, String venueId, String venueTitle,
            boolean shouldGoToAddReview) {
        Intent intent = new Intent(context, OverallRatingReviewDialog.class);
        intent.putExtra("venueId", venueId);
        intent.putExtra("venueTitle", venueTitle);
        intent.putExtra("shouldGoToAddReview", shouldGoToAddReview);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_overall_rating);
        ButterKnife.bind(this);
        ratingManager = RatingManager.getInstance();

        String venueId = getIntent().getStringExtra("venueId");
        String venueTitle = getIntent().getStringExtra("venueTitle");
        textViewTitleDialog
                .setText(getString(R.string.what_is_your_comment_about_venue_, venueTitle));

        // Zero means there is no earlier rating, and otherwise rating n checks child n-1, so a
        // last rating of 4 checks the fourth smiley. This runs before the change listener is set,
        // so it doesn't enable submit.
        int selectedRating = ratingManager.getLastRating();
        if (selectedRating != 0) {
            ((ToggleButton) smileyRadioGroup.getChildAt(selectedRating - 1)).setChecked(true);
        }

        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);

        // Submit stays disabled until the listener below sees a selection.
        submitButtonDialog.setEnabled(false);

        // The group holds toggle buttons, so the listener checks or unchecks each one itself and
        // records the index of the child whose id matches.
        smileyRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedIndex = -1;
            for (int i = 0; i < group.getChildCount(); i++) {
                ToggleButton toggleButton = (ToggleButton) group.getChildAt(i);
                boolean isChecked = toggleButton.getId() == checkedId;
                toggleButton.setChecked(isChecked);
                if (isChecked) {
                    checkedIndex = i;
                }
            }

            submitButtonDialog.setEnabled(true);
            submitButtonDialog.setAlpha(1);

            // Turns the 0-based child index into the 1-based rating, so the third smiley gives
            // index 2 and rating 3. When checkedId matches no child, as with the -1 sent by
            // clearCheck, the rating becomes 0.
            final int index = checkedIndex + 1;

            // Each selection replaces the click listener, so submit sends the rating chosen last.
            submitButtonDialog.setOnClickListener(v -> {
                setLoadingVisible(true);
                ratingManager.rateVenue(venueId, index)
                        .b(a.b.i.a_2.b())
                        .a(a.b.a.b.a_2.a())
                        .a(bindToLifecycle())
                        .a(result -> {
                            setLoadingVisible(false);
                            setResult(Activity.RESULT_OK);
                            // The review prompt starts before finish, with request code 1, so it
                            // shows once this dialog closes.
                            if (getIntent().getBooleanExtra("shouldGoToAddReview", false)) {
                                startActivityForResult(
                                        AskForReviewDialog.createIntent(this, venueTitle), 1);
                            }
                            finish();
                        }, throwable -> {
                            showError(throwable);
                            setLoadingVisible(false);
                        });
            });
        });
    }

    @OnClick(value = {R.id.textSmiley1, R.id.textSmiley2, R.id.textSmiley3, R.id.textSmiley4,
            R.id.textSmiley5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing first makes the group report a change even when the same smiley is tapped
            // again. clearCheck reports -1, then check reports the tapped id, and that second call
            // sets the final rating.
            default:
                ((RadioGroup) view.getParent()).clearCheck();
                ((RadioGroup) view.getParent()).check(view.getId());
        }
    }
}
