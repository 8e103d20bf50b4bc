/*
 * Shows review photos with their like counts and a heart that toggles the like. Items are copied
 * in by setPhotos; like state changes either through a heart tap, where LikeManager's callback
 * writes the new count and state into the item, or from outside through updateLike, which matches
 * items by id. The activity must be a BaseActivity, because the heart tap casts it to ask whether
 * the user is logged in.
 */
package com.garterio.android.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.advertising.LikeManager;
import com.garterio.android.ui.activity.BaseActivity;
import com.garterio.android.ui.model.PhotoItem;
import com.garterio.android.ui.model.event.LikeEvent;

import java.util.ArrayList;
import java.util.List;

public class ImageReviewAdapter extends RecyclerView.Adapter<ImageReviewAdapter.ViewHolder> {

	private List<PhotoItem> photos;
	private Activity activity;
	PhotoClickListener listener;

	public ImageReviewAdapter(Activity activity) {
		this.activity = activity;
		photos = new ArrayList<>();
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		viewHolder.bind(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(activity).inflate(R.layout.row_review_card_image, viewGroup, false);
		return new ViewHolder(view);
	}

	public void setPhotoClickListener(PhotoClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Updates every photo whose id equals the event's id and redraws only those rows; with no
	 * match nothing changes, and a photo with a null id would throw.
	 */
	public void updateLike(LikeEvent like) {
		int size = photos.size();
		for (int i = 0; i < size; i++) {
			PhotoItem photo = photos.get(i);
			if (photo.id.equals(like.getId())) {
				photo.hasLiked = like.isLiked();
				photo.likedCount = like.getCount();
				notifyItemChanged(i);
			}
		}
	}

	/**
	 * Copies the items, so later changes to the caller's list don't show.
	 */
	public void setPhotos(List<PhotoItem> items) {
		photos.clear();
		photos.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.imageView)
		ImageView imageView;
		@BindView(R.id.textViewLikes)
		TextView textViewLikes;
		@BindView(R.id.imageViewHeartReview)
		ImageView imageViewHeartReview;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(int position) {
			PhotoItem photo = photos.get(position);
			// Joining with an empty string turns the count into text; an int passed to setText
			// would be taken as a string resource id.
			textViewLikes.setText("" + photo.likedCount);

			imageView.setOnClickListener(v -> {
				if (listener != null) {
					listener.onPhotoClick(v, getLayoutPosition(), photos.get(position));
				}
			});
			Glide.with(activity).load(photo.imageUrl).centerCrop()
					.into(imageView);
			if (photo.hasLiked) {
				imageViewHeartReview.setImageResource(R.drawable.ic_heart_filled_pink_stroke_white);
			} else {
				imageViewHeartReview.setImageResource(R.drawable.ic_heart_empty_white_overlay);
			}
			imageViewHeartReview.setOnClickListener(v -> {
				// Nothing happens unless checkLoggedIn returns true.
				if (((BaseActivity) activity).checkLoggedIn()) {
					// Sends the current state and count; the callback writes the returned values
					// onto the same photo object and redraws, so heart and count change together.
					LikeManager.getInstance().toggleLike(photo.id, photo.likedCount, photo.hasLiked, (hasLiked, count) -> {
						photo.likedCount = count;
						photo.hasLiked = hasLiked;
						notifyDataSetChanged();
					});

				}
			});
		}
	}

	public interface PhotoClickListener {
		void onPhotoClick(View v, int position, PhotoItem item);
	}
}
