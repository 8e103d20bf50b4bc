/*
 * Connects ReviewDetailsActivity to its layout. The constructor finds each bound view inside
 * source by id, checks its type and stores it in the matching activity field. It then routes the
 * reply button and the add-review toolbar button to their click methods. Only those two views get
 * listeners, so only they are kept in fields here for unbind. unbind clears every activity field
 * and both listeners, and a second call throws.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.RatingBar;

public class ReviewDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private ReviewDetailsActivity activity;
    /**
     * Kept only so unbind can remove this view's listener; the toolbar button has no field on the
     * activity.
     */
    private View viewAddReviewToolbar;
    private View viewButtonReply;

    public ReviewDetailsActivity_ViewBinding(final ReviewDetailsActivity target, View source) {

        activity = target;
        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // missing or the view is not of the given class, so the layout and the field types must
        // stay in step.
        target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
        target.textViewTitleHeader = Utils.findRequiredViewAsType(source, R.id.textViewTitleHeader, "field 'textViewTitleHeader'", TextView.class);
        target.rateButtonImageView = Utils.findRequiredViewAsType(source, R.id.rateButtonImageView, "field 'rateButtonImageView'", ImageView.class);
        target.starRating1 = Utils.findRequiredViewAsType(source, R.id.starRating1, "field 'starRating1'", RatingBar.class);
        target.starRating2 = Utils.findRequiredViewAsType(source, R.id.starRating2, "field 'starRating2'", RatingBar.class);
        target.starRating3 = Utils.findRequiredViewAsType(source, R.id.starRating3, "field 'starRating3'", RatingBar.class);
        target.starRating4 = Utils.findRequiredViewAsType(source, R.id.starRating4, "field 'starRating4'", RatingBar.class);
        target.recyclerViewReviewImage = Utils.findRequiredViewAsType(source, R.id.recyclerViewReviewImage, "field 'recyclerViewReviewImage'", RecyclerView.class);
        target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerViewComments, "field 'recyclerViewComments'", RecyclerView.class);
        target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
        target.commentTimeTextView = Utils.findRequiredViewAsType(source, R.id.commentTimeTextView, "field 'commentTimeTextView'", TextView.class);
        target.userCommentTextView = Utils.findRequiredViewAsType(source, R.id.userCommentTextView, "field 'userCommentTextView'", TextView.class);
        target.userLevelTextView = Utils.findRequiredViewAsType(source, R.id.userLevelTextView, "field 'userLevelTextView'", TextView.class);
        target.dislikeCountTextView = Utils.findRequiredViewAsType(source, R.id.dislikeCountTextView, "field 'dislikeCountTextView'", TextView.class);
        target.likeCountTextView = Utils.findRequiredViewAsType(source, R.id.likeCountTextView, "field 'likeCountTextView'", TextView.class);
        target.profilePicComment = Utils.findRequiredViewAsType(source, R.id.profilePicComment, "field 'profilePicComment'", ImageView.class);
        target.dislikeImageButton = Utils.findRequiredViewAsType(source, R.id.dislikeImageButton, "field 'dislikeImageButton'", ImageView.class);
        target.likeImageButton = Utils.findRequiredViewAsType(source, R.id.likeImageButton, "field 'likeImageButton'", ImageView.class);
        // The reply button is both a field and a click target, so it is found untyped first, cast
        // for the field and kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.buttonReply, "field 'buttonReply' and method 'onButtonReplyClicked'");
        target.buttonReply = Utils.castView(view, R.id.buttonReply, "field 'buttonReply'", Button.class);
        viewButtonReply = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks, so a fast double tap
        // reaches onButtonReplyClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonReplyClicked();
            }

        });
        // This container gets no click handler here; it is only stored so bindReview can show or
        // hide it.
        target.starRatingContainerReview = Utils.findRequiredViewAsType(source, R.id.starRatingContainerReview, "field 'starRatingContainerReview'", LinearLayout.class);
        // The add-review button is only a click target with no activity field, so the error text
        // for its lookup names just the method.
        view = Utils.findRequiredView(source, R.id.imageButtonAddReviewToolbar, "method 'onImageButtonAddReviewToolbarClicked'");
        viewAddReviewToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageButtonAddReviewToolbarClicked();
            }

        });
    }


    @Override
    public void unbind() {
        ReviewDetailsActivity target = activity;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // activity is cleared before the fields, so a second unbind throws at the null check
            // rather than touching views already released.
            activity = null;
            target.backButtonToolbar = null;
            target.textViewTitleHeader = null;
            target.rateButtonImageView = null;
            target.starRating1 = null;
            target.starRating2 = null;
            target.starRating3 = null;
            target.starRating4 = null;
            target.recyclerViewReviewImage = null;
            target.recyclerViewComments = null;
            target.userNameTextView = null;
            target.commentTimeTextView = null;
            target.userCommentTextView = null;
            target.userLevelTextView = null;
            target.dislikeCountTextView = null;
            target.likeCountTextView = null;
            target.profilePicComment = null;
            target.dislikeImageButton = null;
            target.likeImageButton = null;
            target.buttonReply = null;
            target.starRatingContainerReview = null;
            // Listeners are removed so the views stop holding the anonymous listeners, which
            // capture the activity.
            viewButtonReply.setOnClickListener((android.view.View.OnClickListener)null);
            viewButtonReply = null;
            viewAddReviewToolbar.setOnClickListener((android.view.View.OnClickListener)null);
            viewAddReviewToolbar = null;
        }
    }
}
