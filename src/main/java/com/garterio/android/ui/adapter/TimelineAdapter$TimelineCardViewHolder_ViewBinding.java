/*
 * Looks up each view of a timeline card row by its id and stores it in the matching field of the
 * card view holder, then sets those fields back to null on unbind. The constructor does every
 * lookup at once, so a row layout that lacks one of these ids fails when the holder is built
 * rather than when the view is first used. unbind can run only once, because the first call drops
 * the stored holder and a second call finds it gone and throws.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class TimelineAdapter$TimelineCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the card holder from construction until unbind; a null value here is how unbind
     * detects a repeated call.
     */
    private TimelineAdapter.TimelineCardViewHolder target;

    /**
     * source is the row's root view. Each findRequiredViewAsType call finds the id beneath it and
     * casts the view to the given class, and throws when the view is missing or has another type.
     */
    public TimelineAdapter$TimelineCardViewHolder_ViewBinding(TimelineAdapter.TimelineCardViewHolder target, View source) {
        this.target = target;

        // The quoted field text is used only in the error message. The lookups are independent of
        // each other, so their order does not matter.
        target.textViewEventFriendVenueRate = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendVenueRate, "field 'textViewEventFriendVenueRate'", TextView.class);
        target.linearLayoutHeartContent = Utils.findRequiredViewAsType(source, R.id.linearLayoutHeartContent, "field 'linearLayoutHeartContent'", LinearLayout.class);
        target.linearLayoutLikeContent = Utils.findRequiredViewAsType(source, R.id.linearLayoutLikeContent, "field 'linearLayoutLikeContent'", LinearLayout.class);
        target.textViewEventFriendVenueTitle = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendVenueTitle, "field 'textViewEventFriendVenueTitle'", TextView.class);
        target.textViewEventFriendHeartCounter = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendHeartCounter, "field 'textViewEventFriendHeartCounter'", TextView.class);
        target.textViewEventFriendReview = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendReview, "field 'textViewEventFriendReview'", TextView.class);
        target.textViewEventFriendLevel = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendLevel, "field 'textViewEventFriendLevel'", TextView.class);
        target.textViewEventFriendTitle = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendTitle, "field 'textViewEventFriendTitle'", TextView.class);
        target.textViewEventFriendCheckedIn = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendCheckedIn, "field 'textViewEventFriendCheckedIn'", TextView.class);
        target.textViewLikeCounterEventFriend = Utils.findRequiredViewAsType(source, R.id.textViewLikeCounterEventFriend, "field 'textViewLikeCounterEventFriend'", TextView.class);
        target.textViewDislikeCounterEventFriend = Utils.findRequiredViewAsType(source, R.id.textViewDislikeCounterEventFriend, "field 'textViewDislikeCounterEventFriend'", TextView.class);
        target.textViewEventFriendTime = Utils.findRequiredViewAsType(source, R.id.textViewEventFriendTime, "field 'textViewEventFriendTime'", TextView.class);
        target.linearLayoutVenueTypeBadge = Utils.findRequiredViewAsType(source, R.id.linearLayoutVenueTypeBadge, "field 'linearLayoutVenueTypeBadge'", LinearLayout.class);
        target.imageViewEventFriendHeart = Utils.findRequiredViewAsType(source, R.id.imageViewEventFriendHeart, "field 'imageViewEventFriendHeart'", ImageView.class);
        target.imageViewEventFriendPic = Utils.findRequiredViewAsType(source, R.id.imageViewEventFriendPic, "field 'imageViewEventFriendPic'", ImageView.class);
        target.imageViewDislikeEventFriend = Utils.findRequiredViewAsType(source, R.id.imageViewDislikeEventFriend, "field 'imageViewDislikeEventFriend'", ImageView.class);
        target.imageViewLikeEventFriend = Utils.findRequiredViewAsType(source, R.id.imageViewLikeEventFriend, "field 'imageViewLikeEventFriend'", ImageView.class);
        target.imageViewFriendSignEventCheckedIn = Utils.findRequiredViewAsType(source, R.id.imageViewFriendSignEventCheckedIn, "field 'imageViewFriendSignEventCheckedIn'", ImageView.class);
        target.eventContainer = Utils.findRequiredViewAsType(source, R.id.eventContainer, "field 'eventContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local before the field is cleared, so its view fields can
        // still be nulled after this binding lets go of it.
        TimelineAdapter.TimelineCardViewHolder target = this.target;
        // A second call to unbind ends here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, any later bind that uses this holder gets a
        // NullPointerException.
        target.textViewEventFriendVenueRate = null;
        target.linearLayoutHeartContent = null;
        target.linearLayoutLikeContent = null;
        target.textViewEventFriendVenueTitle = null;
        target.textViewEventFriendHeartCounter = null;
        target.textViewEventFriendReview = null;
        target.textViewEventFriendLevel = null;
        target.textViewEventFriendTitle = null;
        target.textViewEventFriendCheckedIn = null;
        target.textViewLikeCounterEventFriend = null;
        target.textViewDislikeCounterEventFriend = null;
        target.textViewEventFriendTime = null;
        target.linearLayoutVenueTypeBadge = null;
        target.imageViewEventFriendHeart = null;
        target.imageViewEventFriendPic = null;
        target.imageViewDislikeEventFriend = null;
        target.imageViewLikeEventFriend = null;
        target.imageViewFriendSignEventCheckedIn = null;
        target.eventContainer = null;
    }
}
