/*
 * Dialog shown after a rating that asks the user to write a review of the venue. The venue title
 * arrives in the "title" extra from createIntent and fills both texts, and the smiley image comes
 * from RatingManager. Submit opens AddReviewActivity and logs an analytics event with the title,
 * while discard goes back.
 */
package com.garterio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.manager.AnalyticsManager;
import com.garterio.android.manager.RatingManager;
import com.garterio.android.network.model.analytics.EventContract;

public class AskForReviewDialog extends BaseDialogActivity {
    /**
     * Kept after onCreate so the submit click can pass it to analytics.
     */
    private String venueTitle;

    @BindView(R.id.smileyToggleButton1) ImageView smileyToggleButton1;
    @BindView(R.id.textViewTitleDialog) TextView textViewTitleDialog;
    @BindView(R.id.textViewDescriptionDialog) TextView textViewDescriptionDialog;


    public static Intent createIntent(Context context, String venueTitle) {
        Intent intent = new Intent(context, AskForReviewDialog.class);
        intent.putExtra("title", venueTitle);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_ask_user_for_review);
        ButterKnife.bind(this);

        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);

        venueTitle = getIntent().getStringExtra("title");

        // Each string resource takes the venue title as its format argument.
        textViewDescriptionDialog.setText(getString(R.string.would_you_mind_adding_review_about_venue, venueTitle));
        textViewTitleDialog.setText(getString(R.string.thanks_for_your_rating_, venueTitle));

        smileyToggleButton1.setImageResource(RatingManager.getInstance().getSmileyResource(this));
    }

    @OnClick(value = {R.id.discardCommentButton, R.id.submitCommentButton})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.discardCommentButton:
                onBackPressed();
                break;
            case R.id.submitCommentButton:
                Intent intent = new Intent(this, AddReviewActivity.class);
                // Request code 1 is passed with the AddReviewActivity start, and this dialog
                // finishes right away, so the review screen takes its place.
                startActivityForResult(intent, 1);
                finish();

                // The event is still logged after finish is called, because finish only schedules
                // the close.
                AnalyticsManager.getInstance().logEvent(EventContract.SELECT_CONTENT.Venue_Review_After_Rate, venueTitle);
                break;
            default:
                break;
        }
    }
}
