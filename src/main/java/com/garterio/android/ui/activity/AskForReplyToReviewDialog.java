/*
 * Dialog that collects reply text for one review, whose id arrives as an intent extra set by
 * start. Submitting sends the text through ReviewService while the loading view is shown. Success
 * returns RESULT_OK to the caller. Failure shows the error and leaves the dialog open for another
 * try.
 */
package com.garterio.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.ui.manager.ReviewService;

public class AskForReplyToReviewDialog extends BaseDialogActivity {

    // Allows vector drawables to be loaded from resources on older platforms.
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Key under which start stores the review id and onViewClicked reads it back.
     */
    public static String EXTRA_REVIEW_ID_KEY = "EXTRA_REVIEW_ID";

    @BindView(R.id.editTextTextOfReply) EditText editTextTextOfReply;


    public static void start(Activity activity, int code, String reviewId) {
        Intent intent = new Intent(activity, AskForReplyToReviewDialog.class);
        intent.putExtra(EXTRA_REVIEW_ID_KEY, reviewId);
        // The caller's request code comes back with the result in the caller's onActivityResult.
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_reply_to_review);
        ButterKnife.bind(this);

        setNegativeButtonVisible(false);
        setPositiveButtonVisible(false);
    }

    @OnClick(R.id.submitCommentButton)
    public void onViewClicked(View view) {
        // The reply is sent exactly as typed, and an empty field gives an empty string.
        String textOfReply = editTextTextOfReply.getText().toString();
        String reviewId = getIntent().getStringExtra(EXTRA_REVIEW_ID_KEY);

        // The loading view stays visible until one of the two callbacks below hides it.
        setLoadingVisible(true);
        ReviewService.getInstance(this).replyToReview(reviewId, textOfReply)
                .a(bindToLifecycle())
                .a(result -> {
                    setLoadingVisible(false);
                    setResult(Activity.RESULT_OK);
                    finish();
                }, throwable -> {
                    // Loading is hidden but the activity stays open, so the typed text is kept for
                    // a retry.
                    showError(throwable);
                    setLoadingVisible(false);
                });
    }
}
