/*
 * Shows review rows and keeps each review's like and dislike state in the ReviewItem objects
 * themselves. A tap does not change that state directly; it hands the review's id, count and
 * selected state to LikeManager. Any LikeEvent or DislikeEvent that then reaches the bus
 * subscription started in the constructor updates every review with the same id, after which the
 * whole list redraws. The subscription runs from construction until dispose, and a disposed
 * adapter never subscribes again.
 */
package com.garterio.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.advertising.LikeManager;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.model.event.DislikeEvent;
import com.garterio.android.ui.model.event.LikeEvent;
import com.garterio.android.ui.model.event.RxBus;
import com.garterio.android.ui.model.venue.ReviewItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The reviews shown on a venue page: the writer, the time, the text and the like and dislike
 * counts of each review. Like and dislike taps go through LikeManager; the counts follow the like
 * and dislike events on the RxBus, so dispose() must be called when the screen goes away.
 */
public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {

    /**
     * setReviews copies references only, so the bus handler's edits change the caller's ReviewItem
     * objects too.
     */
    private List<ReviewItem> reviews = new ArrayList<>();
    private OnReviewClickListener onReviewClickListener;
    /**
     * Holds only the bus subscription made in the constructor.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public ReviewsAdapter() {
        // observeOn moves event handling to the main thread, so edits to reviews and the redraw
        // happen on the thread that binds rows.
        disposables.add(RxBus.getInstance().getEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            for (ReviewItem review : reviews) {
                // Reviews without an id never match an event.
                if (review.id == null) continue;
                // Ids are compared ignoring case.
                if (event instanceof LikeEvent && review.id.equalsIgnoreCase(((LikeEvent) event).getId())) {
                    LikeEvent like = (LikeEvent) event;
                    // A like clears a dislike, and the other way round.
                    if (like.isLiked() && review.isDisliked) {
                        // For example, a review with dislikeCount 2 and isDisliked true gets a
                        // LikeEvent that is liked with count 5. It ends with isDisliked false,
                        // dislikeCount 1, isLiked true and likeCount 5. An event that is not liked
                        // leaves the dislike alone.
                        review.isDisliked = false;
                        review.dislikeCount--;
                    }
                    review.isLiked = like.isLiked();
                    // The count is copied from the event rather than stepped here, so the event's
                    // count wins.
                    review.likeCount = like.getCount();
                }
                if (event instanceof DislikeEvent && review.id.equalsIgnoreCase(((DislikeEvent) event).getId())) {
                    DislikeEvent dislike = (DislikeEvent) event;
                    // The mirror case: a dislike clears a like. Only likeCount is lowered by one
                    // here, because the event carries just the dislike count.
                    if (dislike.isDisliked() && review.isLiked) {
                        review.isLiked = false;
                        review.likeCount--;
                    }
                    review.isDisliked = dislike.isDisliked();
                    review.dislikeCount = dislike.getCount();
                }
            }
            // Runs for every bus event, including other event types and events that matched no
            // review, and redraws all rows.
            notifyDataSetChanged();
        }, Throwable::printStackTrace));
    }

    /**
     * Copies into the adapter's own list; null clears it.
     */
    public void setReviews(List<ReviewItem> reviews) {
        this.reviews.clear();
        if (reviews != null) {
            this.reviews.addAll(reviews);
        }
        notifyDataSetChanged();
    }

    public void setOnReviewClickListener(OnReviewClickListener onReviewClickListener) {
        this.onReviewClickListener = onReviewClickListener;
    }

    /**
     * Stops following the like and dislike events.
     */
    public void dispose() {
        // The guard makes a repeated call harmless. Once disposed, this adapter never follows
        // events again.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context because the adapter stores none.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_venue_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(reviews.get(position));
    }

    public interface OnReviewClickListener {
        void onReviewClick(View view, int position, ReviewItem reviewItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewReviewUser;
        TextView textViewReviewUsername;
        TextView textViewReviewUserLevel;
        TextView textViewReviewTime;
        TextView textViewReviewText;
        TextView textViewReviewLike;
        TextView textViewReviewLikeCount;
        TextView textViewReviewDislike;
        TextView textViewReviewDislikeCount;

        ViewHolder(View itemView) {
            super(itemView);
            imageViewReviewUser = itemView.findViewById(R.id.imageViewReviewUser);
            textViewReviewUsername = itemView.findViewById(R.id.textViewReviewUsername);
            textViewReviewUserLevel = itemView.findViewById(R.id.textViewReviewUserLevel);
            textViewReviewTime = itemView.findViewById(R.id.textViewReviewTime);
            textViewReviewText = itemView.findViewById(R.id.textViewReviewText);
            textViewReviewLike = itemView.findViewById(R.id.textViewReviewLike);
            textViewReviewLikeCount = itemView.findViewById(R.id.textViewReviewLikeCount);
            textViewReviewDislike = itemView.findViewById(R.id.textViewReviewDislike);
            textViewReviewDislikeCount = itemView.findViewById(R.id.textViewReviewDislikeCount);
        }

        void bind(ReviewItem review) {
            textViewReviewUsername.setText(review.username);
            textViewReviewUserLevel.setText(review.userLevel);
            textViewReviewTime.setText(review.time);
            textViewReviewText.setText(review.text);
            textViewReviewLikeCount.setText(String.valueOf(review.likeCount));
            textViewReviewDislikeCount.setText(String.valueOf(review.dislikeCount));
            // The selected state mirrors isLiked and isDisliked, and the tap handlers read it back
            // as the current state.
            textViewReviewLike.setSelected(review.isLiked);
            textViewReviewDislike.setSelected(review.isDisliked);

            int placeholder = (review.gender != null ? review.gender : Gender.NOT_SPECIFIED).getIconPlaceHolder();
            Glide.with(itemView.getContext())
                    .load(review.profileImageUrl)
                    .transform(new CenterCrop(), new CircleCrop())
                    .placeholder(placeholder)
                    .into(imageViewReviewUser);

            // The counts on screen change when LikeManager's event reaches the bus subscription.
            textViewReviewLike.setOnClickListener(view -> LikeManager.getInstance().toggleLike(review.id, review.likeCount, view.isSelected(), (isLiked, count) -> {
            }));
            // isSelected is read at tap time, so it reflects whatever the latest bind set.
            textViewReviewDislike.setOnClickListener(view -> LikeManager.getInstance().toggleDislike(review.id, review.dislikeCount, view.isSelected(), (isDisliked, count) -> {
            }));
            itemView.setOnClickListener(view -> {
                if (onReviewClickListener != null) {
                    // The position is read at tap time. While a layout is pending it can be
                    // RecyclerView.NO_POSITION (-1), and it is passed on as is.
                    onReviewClickListener.onReviewClick(view, getAdapterPosition(), review);
                }
            });
        }
    }
}
