/*
 * Thanks the user for a venue rating and offers to write a full review. The venue title passed
 * through newIntent fills both texts and tags the analytics event. The smiley shows the icon that
 * the ReviewDraft singleton reports for the current draft. Submit opens AddReviewActivity and
 * closes this dialog, while discard acts like the back key.
 */
package com.garterio.android.ui.activity.dialog;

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
import com.garterio.android.repository.AnalyticsTracker;
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.network.model.analytics.EventContract;
import com.garterio.android.ui.activity.AddReviewActivity;

public class AskForReviewDialog extends BaseDialogActivity {

    private String title;

    public static Intent newIntent(Context context, String venueTitle) {
        Intent intent = new Intent(context, AskForReviewDialog.class);
        intent.putExtra("title", venueTitle);
        return intent;
    }

    @BindView(R.id.smileyToggleButton1)
    ImageView smileyToggleButton1;
    @BindView(R.id.textViewTitleDialog)
    TextView textViewTitleDialog;
    @BindView(R.id.textViewDescriptionDialog)
    TextView textViewDescriptionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_review_ask_user_for_review);
        // Binding follows setContentLayout because every bound view lives in that layout, and
        // required lookups throw if a view is missing.
        ButterKnife.bind(this);

        setNegativeVisible(false);
        setPositiveVisible(false);

        title = getIntent().getStringExtra("title");
        textViewDescriptionDialog.setText(getString(R.string.would_you_mind_adding_review_about_venue, title));
        textViewTitleDialog.setText(getString(R.string.thanks_for_your_rating_, title));
        smileyToggleButton1.setImageResource(ReviewDraft.getInstance().getSmileyIcon());
    }

    @OnClick({R.id.submitCommentButton, R.id.discardCommentButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discardCommentButton:
                onBackPressed();
                break;
            case R.id.submitCommentButton:
                // The review screen starts before this dialog finishes. finish() only schedules
                // closing, so the analytics call below still runs with the venue title.
                startActivityForResult(new Intent(this, AddReviewActivity.class), 1);
                finish();
                AnalyticsTracker.getInstance().logContentEvent(EventContract.SELECT_CONTENT.Venue_Review_After_Rate, title);
                break;
        }

    }
}
