/*
 * Collects a reply to a review and posts it. start passes the review id as an extra, and the
 * submit button sends the typed text with that id through VenueRepository. The dialog finishes
 * with RESULT_OK once the request succeeds. On failure the error is reported and the dialog stays
 * open for another try.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.advertising.VenueRepository;

public class AskForReplyToReviewDialog extends BaseDialogActivity {


    @BindView(R.id.editTextTextOfReply)
    EditText editTextTextOfReply;

    static {
        // Runs once when the class loads and turns on AppCompat loading of vector drawables from
        // resources for the whole process, before any layout of this dialog is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void start(Activity activity, int requestCode, String reviewId) {
        Intent intent = new Intent(activity, AskForReplyToReviewDialog.class);
        intent.putExtra(reviewIdExtra, reviewId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String reviewIdExtra = "EXTRA_REVIEW_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_reply_to_review);
        ButterKnife.bind(this);

        setNegativeVisible(false);
        setPositiveVisible(false);

    }

    @OnClick(R.id.submitCommentButton)
    public void onViewClicked(View view) {
        String text = editTextTextOfReply.getText().toString();
        String reviewId = getIntent().getStringExtra(reviewIdExtra);

        // The loading view stays up until either callback hides it.
        setLoadingVisible(true);
        VenueRepository.attachActivity(this)
                .replyToReview(reviewId, text)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    setLoadingVisible(false);
                    setResult(Activity.RESULT_OK);
                    finish();
                }, error -> {
                    handleError(error);
                    setLoadingVisible(false);

                });
    }
}
