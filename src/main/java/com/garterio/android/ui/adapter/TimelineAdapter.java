/*
 * Shows timeline events in a RecyclerView using two kinds of row: news rows for NewNews and
 * MagazinePost events, and card rows for every other type. setEvents replaces the list.
 * getItemViewType maps each event's type to 0 or 1, onCreateViewHolder inflates the layout for
 * that number, and onBindViewHolder sends the row to bindNewsItem or bindCardItem. From
 * construction onward the adapter listens on the shared RxBus for like and dislike events, applies
 * them to matching events on the main thread and redraws the whole list; release stops that
 * subscription. Taps open venue, review or profile screens or a link, or toggle likes through
 * LikeManager.
 */
package com.garterio.android.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.repository.ReviewDraft;
import com.garterio.android.repository.UserManager;
import com.garterio.android.ui.activity.ProfileActivity;
import com.garterio.android.ui.activity.ReviewDetailsActivity;
import com.garterio.android.ui.activity.VenueActivity;
import com.garterio.android.ui.model.TimelineEvent;
import com.garterio.android.ui.model.event.DislikeEvent;
import com.garterio.android.ui.model.event.LikeEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.util.AppUtils;
import com.garterio.android.session.IntentHelper;
import com.garterio.android.advertising.LikeManager;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity, because news venue taps and review taps cast it to one. It is also used
     * for Glide, resources and starting screens.
     */
    private Context context;
    /**
     * The adapter keeps its own list, but the TimelineEvent objects in it belong to the caller,
     * and applyLike and applyDislike change them in place.
     */
    private List<TimelineEvent> events;
    /**
     * Set by subscribeToRxBus and cleared by release.
     */
    private RxBus rxBus = null;
    /**
     * Holds the bus subscription. Once release disposes it, any disposable added later is disposed
     * at once, so a resubscribe after release has no effect.
     */
    private CompositeDisposable disposables;

    /**
     * Subscribes right away, so every adapter listens for like and dislike events until release is
     * called.
     */
    public TimelineAdapter(Context context) {
        this.context = context;
        this.events = new ArrayList<>();
        disposables = new CompositeDisposable();
        subscribeToRxBus();
    }

    /**
     * Calling it again passes both checks without any effect.
     */
    public void release() {
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
        if (rxBus != null)
            rxBus = null;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until setEvents runs again. An empty list leaves the timeline empty.
     */
    public void setEvents(List<TimelineEvent> events) {
        this.events.clear();
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // NewNews and MagazinePost return 0. Checkin, OverallRating and any other type return 1,
        // so a review event is shown as a card row.
        switch (events.get(position).type) {
            case NewNews:
            case MagazinePost:
                return 0;
            case Checkin:
            case OverallRating:
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating a news holder for type 0 and a card
        // holder for type 1.
        if (holder.getItemViewType() == 0) {
            bindNewsItem((TimelineNewsViewHolder) holder, events.get(position));
        } else {
            bindCardItem((TimelineCardViewHolder) holder, events.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimelineCardViewHolder cardViewHolder;
        TimelineNewsViewHolder newsViewHolder;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_new, parent, false);
                newsViewHolder = new TimelineNewsViewHolder(v);
                return newsViewHolder;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_card, parent, false);
                cardViewHolder = new TimelineCardViewHolder(v);
                return cardViewHolder;
            // Never reached, because getItemViewType only returns 0 or 1.
            default:
                return null;
        }
    }

    private void bindNewsItem(TimelineNewsViewHolder newsViewHolder, TimelineEvent newsEvent) {
        newsViewHolder.textViewGarterioEventTitle.setText(newsEvent.title);
        newsViewHolder.textViewGarterioEventTime.setText(newsEvent.time);
        newsViewHolder.expandTextView.setText(newsEvent.description);

        // The listener is set again on every bind, so a recycled row acts on its current event
        // rather than the one it showed before.
        newsViewHolder.itemView.setOnClickListener(view -> {
            // NewNews opens the venue screen with request code 111. MagazinePost opens linkUrl.
            // Only these two types reach a news row, so other types do nothing here.
            switch (newsEvent.type) {
                case NewNews:
                    VenueActivity.start(((Activity) context), newsEvent.venueID, null, 111);
                    break;
                case MagazinePost:
                    IntentHelper.openUrl(context, newsEvent.linkUrl);
                    break;
            }
        });

        // The image is center-cropped, and the square placeholder shows until it loads.
        Glide.with(context)
                .load(newsEvent.imageUrl)
                .centerCrop()
                .placeholder(R.drawable.background_items_placeholder_square)
                .into(newsViewHolder.imageViewGarterioEventPic);
    }

    /**
     * Sets the shared texts and badges first. The labeled block then lays out a check-in, rating
     * or review card, and after it come the venue rate, the other-user sign, the round avatar and
     * the tap targets that every card has.
     */
    private void bindCardItem(TimelineCardViewHolder eventViewHolder, TimelineEvent friendEvent) {
        eventViewHolder.textViewEventFriendTitle.setText(friendEvent.title);
        eventViewHolder.textViewEventFriendVenueTitle.setText(friendEvent.venueName);
        eventViewHolder.textViewEventFriendTime.setText(friendEvent.time);

        if (friendEvent.venueBadgeResIds != null) {
            // Removes the old badge views so a recycled row shows only this event's badges. Each
            // resource id becomes one ImageView with 10px of left padding.
            eventViewHolder.linearLayoutVenueTypeBadge.removeAllViews();
            for (Integer resId : friendEvent.venueBadgeResIds) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(resId);
                imageView.setPadding(10, 0, 0, 0);
                eventViewHolder.linearLayoutVenueTypeBadge.addView(imageView);
            }
        }

        // This is the container's own layout params object. It is changed in place and set back on
        // the container so the new height is applied.
        ViewGroup.LayoutParams params = eventViewHolder.eventContainer.getLayoutParams();
        // Review events leave this block early; the venue and user bindings after it apply to every card
        heartSection:
        {
            // True for Checkin and false for OverallRating. Any other type leaves the block in the
            // default branch before this value is read.
            boolean isCheckedIn;
            switch (friendEvent.type) {
                case Checkin:
                    isCheckedIn = true;
                    break;
                case OverallRating:
                    isCheckedIn = false;
                    break;
                default:
                    // getDimension returns pixels as a float, and the cast drops the fraction.
                    params.height = (int) context.getResources().getDimension(R.dimen.review_events);
                    eventViewHolder.eventContainer.setLayoutParams(params);

                    eventViewHolder.linearLayoutLikeContent.setVisibility(View.VISIBLE);
                    eventViewHolder.textViewEventFriendCheckedIn.setVisibility(View.GONE);
                    eventViewHolder.linearLayoutHeartContent.setVisibility(View.GONE);
                    eventViewHolder.textViewEventFriendReview.setVisibility(View.VISIBLE);
                    eventViewHolder.textViewLikeCounterEventFriend.setText(String.valueOf(friendEvent.likeCount));
                    eventViewHolder.textViewDislikeCounterEventFriend.setText(String.valueOf(friendEvent.dislikeCount));

                    // The selected state mirrors isLiked, and a tap passes view.isSelected() to
                    // LikeManager as the current state. The callback does nothing, so counts and
                    // selection change only when a matching bus event reaches applyLike or
                    // applyDislike.
                    eventViewHolder.imageViewLikeEventFriend.setSelected(friendEvent.isLiked);
                    eventViewHolder.imageViewLikeEventFriend.setOnClickListener(view -> LikeManager.getInstance().toggleLike(friendEvent.id, friendEvent.likeCount, view.isSelected(), (isLiked, count) -> {
                    }));
                    eventViewHolder.imageViewDislikeEventFriend.setSelected(friendEvent.isDisliked);
                    eventViewHolder.imageViewDislikeEventFriend.setOnClickListener(view -> LikeManager.getInstance().toggleDislike(friendEvent.id, friendEvent.dislikeCount, view.isSelected(), (isDisLiked1, count1) -> {
                    }));
                    eventViewHolder.textViewEventFriendLevel.setText(friendEvent.userLevel);

                    eventViewHolder.textViewEventFriendReview.setText(friendEvent.description);
                    eventViewHolder.textViewEventFriendReview.setOnClickListener(view -> {
                        // Opens review details with request code 111 only when the event has a
                        // review id; otherwise the tap does nothing.
                        if (!TextUtils.isEmpty(friendEvent.reviewID)) {
                            ReviewDetailsActivity.startForResult((Activity) context, 111, friendEvent.reviewID, friendEvent.venueID, friendEvent.venueName);
                        }
                    });
                    break heartSection;
            }

            // Check-in cards and rating cards share the checked_in_events height.
            params.height = (int) context.getResources().getDimension(R.dimen.checked_in_events);
            eventViewHolder.eventContainer.setLayoutParams(params);

            // A liked Checkin gets the red heart and an unliked Checkin the gray one. An
            // OverallRating card gets the smiley icon that ReviewDraft picks for overallRating.
            int heartRes = isCheckedIn ?
                    (friendEvent.isLiked ? R.drawable.ic_heart_filled_red : R.drawable.ic_heart_filled_gray) :
                    ReviewDraft.getInstance().getSmileyIconRes(friendEvent.overallRating);
            eventViewHolder.imageViewEventFriendHeart.setImageDrawable(context.getResources().getDrawable(heartRes));
            // Only a liked check-in is shown as selected. For ratings the listener is null, which
            // also removes a like listener left on the recycled row by an earlier check-in bind.
            eventViewHolder.imageViewEventFriendHeart.setSelected(isCheckedIn && friendEvent.isLiked);
            eventViewHolder.imageViewEventFriendHeart.setOnClickListener(isCheckedIn ? view -> LikeManager.getInstance().toggleLike(friendEvent.id, friendEvent.likeCount, view.isSelected(), (isLiked, count) -> {
            }) : null);

            eventViewHolder.textViewEventFriendCheckedIn.setVisibility(View.VISIBLE);
            eventViewHolder.linearLayoutLikeContent.setVisibility(View.GONE);
            eventViewHolder.textViewEventFriendReview.setVisibility(View.GONE);
            eventViewHolder.linearLayoutHeartContent.setVisibility(View.VISIBLE);
            eventViewHolder.textViewEventFriendCheckedIn.setText(isCheckedIn ? R.string.user_has_checked_in : R.string.user_has_rated);
            eventViewHolder.textViewEventFriendHeartCounter.setText(String.valueOf(friendEvent.likeCount));
            // Rating cards hide the heart counter and show only the icon.
            eventViewHolder.textViewEventFriendHeartCounter.setVisibility(isCheckedIn ? View.VISIBLE : View.GONE);
        }

        // Assumes the rate view's background is a GradientDrawable, or the cast throws. It is
        // mutated first, so its color, set on every bind, stays this row's own.
        GradientDrawable drawable = (GradientDrawable) eventViewHolder.textViewEventFriendVenueRate.getBackground().mutate();

        int color = AppUtils.getPinColor(context, friendEvent.venueRate);
        drawable.setColor(color);

        // Shows "-" when venueRate is null, empty or exactly "0". For example "4.5" is shown as it
        // is, while "" and "0" show "-". "0.0" is not equal to "0", so it is shown as it is.
        eventViewHolder.textViewEventFriendVenueRate.setText((!TextUtils.isEmpty(friendEvent.venueRate) && !friendEvent.venueRate.equals("0")) ? friendEvent.venueRate : "-");

        // The sign is visible only when the event's user is not the current user. Ids are compared
        // without regard to case.
        eventViewHolder.imageViewFriendSignEventCheckedIn.setVisibility(!UserManager.getInstance().getUserId().equalsIgnoreCase(friendEvent.userId) ? View.VISIBLE : View.GONE);

        // Falls back to the NOT_SPECIFIED placeholder when the event has no gender.
        int imagePlaceHolder = Gender.NOT_SPECIFIED.getIconPlaceHolder();
        if (friendEvent.userGender != null) {
            imagePlaceHolder = friendEvent.userGender.getIconPlaceHolder();
        }
        // The transform call center-crops the image and then circle-crops it, giving a round
        // avatar.
        Glide.with(context)
                .load(friendEvent.imageUrl)
                .centerCrop()
                .transform(new CenterCrop(), new CircleCrop())
                .placeholder(imagePlaceHolder)
                .into(eventViewHolder.imageViewEventFriendPic);

        // Opens VenueActivity with the venue id in the "id" extra through a plain startActivity,
        // unlike the news row, which uses VenueActivity.start with a request code.
        eventViewHolder.textViewEventFriendVenueTitle.setOnClickListener(view -> {
            Intent intent = new Intent(context, VenueActivity.class);
            intent.putExtra("id", friendEvent.venueID);
            context.startActivity(intent);
        });
        // The avatar and the name share this listener. It opens the profile only for another user,
        // so tapping your own event does nothing.
        View.OnClickListener onClickListener = view -> {
            if (!UserManager.getInstance().getUserId().equalsIgnoreCase(friendEvent.userId))
                context.startActivity(ProfileActivity.getProfileIntent(context, friendEvent.userId));
        };
        eventViewHolder.imageViewEventFriendPic.setOnClickListener(onClickListener);
        eventViewHolder.textViewEventFriendTitle.setOnClickListener(onClickListener);
    }

    /**
     * Like and dislike cannot both be set on one event, so a like clears an existing dislike.
     * Example: an event that is disliked with dislikeCount 2, given isLiked true and count 4, ends
     * with likeCount 4, isLiked true, isDisliked false and dislikeCount 1.
     */
    private void applyLike(TimelineEvent eventInList, boolean isLiked, int count) {
        eventInList.likeCount = count;
        eventInList.isLiked = isLiked;
        if (eventInList.isDisliked) {
            eventInList.isDisliked = false;
            eventInList.dislikeCount--;
        }
        // Redraws every row, once for each matching event.
        notifyDataSetChanged();
    }

    /**
     * Mirrors applyLike: a dislike clears an existing like and takes one off likeCount.
     */
    private void applyDislike(TimelineEvent eventInList, boolean isDisliked, int count) {
        eventInList.dislikeCount = count;
        eventInList.isDisliked = isDisliked;
        if (eventInList.isLiked) {
            eventInList.isLiked = false;
            eventInList.likeCount--;
        }
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void subscribeToRxBus() {
        rxBus = RxBus.getInstance();
        // Events are handled on the main thread, so the list changes and the redraws happen on the
        // UI thread. Each bus event is checked against every list entry, with ids compared in
        // lower case, so every matching entry is updated.
        disposables.add(RxBus.getInstance().getEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            for (TimelineEvent eventInList : events)
                try {
                    if (event instanceof LikeEvent) {
                        LikeEvent likeEvent = (LikeEvent) event;
                        if (likeEvent.getId().toLowerCase().equals(eventInList.id.toLowerCase()))
                            applyLike(eventInList, likeEvent.isLiked(), likeEvent.getCount());
                    }
                    if (event instanceof DislikeEvent) {
                        DislikeEvent dislikeEvent = (DislikeEvent) event;
                        if (dislikeEvent.getId().toLowerCase().equals(eventInList.id.toLowerCase()))
                            applyDislike(eventInList, dislikeEvent.isDisliked(), dislikeEvent.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }, throwable -> {
            // An error ends the stream, so subscribe again
            subscribeToRxBus();
            throwable.printStackTrace();
        }));
    }

    class TimelineNewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewGarterioEventPic)
        ImageView imageViewGarterioEventPic;
        @BindView(R.id.expandable_text)
        TextView expandable_text;
        @BindView(R.id.expand_text_view)
        ExpandableTextView expandTextView;
        @BindView(R.id.textViewGarterioEventTitle)
        TextView textViewGarterioEventTitle;
        @BindView(R.id.textViewGarterioEventTime)
        TextView textViewGarterioEventTime;

        TimelineNewsViewHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields through
            // TimelineAdapter$TimelineNewsViewHolder_ViewBinding. The returned Unbinder is not
            // kept, so the fields stay set for the life of the holder.
            ButterKnife.bind(this, itemView);
        }
    }

    class TimelineCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewEventFriendVenueRate)
        TextView textViewEventFriendVenueRate;
        @BindView(R.id.linearLayoutHeartContent)
        LinearLayout linearLayoutHeartContent;
        @BindView(R.id.linearLayoutLikeContent)
        LinearLayout linearLayoutLikeContent;
        @BindView(R.id.textViewEventFriendVenueTitle)
        TextView textViewEventFriendVenueTitle;
        @BindView(R.id.textViewEventFriendHeartCounter)
        TextView textViewEventFriendHeartCounter;
        @BindView(R.id.textViewEventFriendReview)
        TextView textViewEventFriendReview;
        @BindView(R.id.textViewEventFriendLevel)
        TextView textViewEventFriendLevel;
        @BindView(R.id.textViewEventFriendTitle)
        TextView textViewEventFriendTitle;
        @BindView(R.id.textViewEventFriendCheckedIn)
        TextView textViewEventFriendCheckedIn;
        @BindView(R.id.textViewLikeCounterEventFriend)
        TextView textViewLikeCounterEventFriend;
        @BindView(R.id.textViewDislikeCounterEventFriend)
        TextView textViewDislikeCounterEventFriend;
        @BindView(R.id.textViewEventFriendTime)
        TextView textViewEventFriendTime;
        @BindView(R.id.linearLayoutVenueTypeBadge)
        LinearLayout linearLayoutVenueTypeBadge;
        @BindView(R.id.imageViewEventFriendHeart)
        ImageView imageViewEventFriendHeart;
        @BindView(R.id.imageViewEventFriendPic)
        ImageView imageViewEventFriendPic;
        @BindView(R.id.imageViewDislikeEventFriend)
        ImageView imageViewDislikeEventFriend;
        @BindView(R.id.imageViewLikeEventFriend)
        ImageView imageViewLikeEventFriend;
        @BindView(R.id.imageViewFriendSignEventCheckedIn)
        ImageView imageViewFriendSignEventCheckedIn;
        @BindView(R.id.eventContainer)
        RelativeLayout eventContainer;

        TimelineCardViewHolder(View itemView) {
            super(itemView);
            // bind fills the fields through TimelineAdapter$TimelineCardViewHolder_ViewBinding and
            // throws if the row layout lacks any bound id.
            ButterKnife.bind(this, itemView);
        }
    }
}
