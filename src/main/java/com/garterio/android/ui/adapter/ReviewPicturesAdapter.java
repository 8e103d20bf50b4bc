/*
 * Keeps an ordered list of picture Uris. Pictures are added with insert notifications and removed
 * through each row's button. Removal uses the holder's position at the moment of the tap, not the
 * position it was bound at, so the right picture goes even after earlier removals have shifted the
 * rows. getPictures hands out a snapshot of the list.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garterio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a review or a menu photo upload, shown in a row, each with a remove
 * button. Removing a picture reports its former position to the pictures-changed listener.
 */
public class ReviewPicturesAdapter extends RecyclerView.Adapter<ReviewPicturesAdapter.ViewHolder> {

    private Context context;
    /**
     * List order is display order. The positions reported to the listener index into this list.
     */
    private List<Uri> pictures = new ArrayList<>();
    private OnPicturesChangedListener onPicturesChangedListener;

    /**
     * The listener may be null.
     */
    public ReviewPicturesAdapter(Context context, OnPicturesChangedListener onPicturesChangedListener) {
        this.context = context;
        this.onPicturesChangedListener = onPicturesChangedListener;
    }

    public void setOnPicturesChangedListener(OnPicturesChangedListener onPicturesChangedListener) {
        this.onPicturesChangedListener = onPicturesChangedListener;
    }

    public void addPicture(Uri picture) {
        // A null Uri is ignored and nothing is inserted.
        if (picture == null) return;
        pictures.add(picture);
        // The new picture goes to the end. With 2 pictures, for example, it becomes index 2.
        notifyItemInserted(pictures.size() - 1);
    }

    /**
     * Null adds nothing.
     */
    public void addPictures(List<Uri> newPictures) {
        if (newPictures == null) return;
        // The start is taken before addAll. With 3 pictures plus 2 new ones, rows 3 and 4 are
        // reported as inserted. Duplicates are added as separate rows.
        int start = pictures.size();
        pictures.addAll(newPictures);
        notifyItemRangeInserted(start, newPictures.size());
    }

    /**
     * A copy, so later changes here do not reach the caller's list.
     */
    public List<Uri> getPictures() {
        return new ArrayList<>(pictures);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_review_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // centerCrop fills the thumbnail, cutting off whatever falls outside its shape.
        Glide.with(context).load(pictures.get(position)).centerCrop().into(holder.imageViewReviewPicture);
        holder.imageButtonRemovePicture.setOnClickListener(view -> {
            // The position is read at tap time because the bound position goes stale. A row bound
            // at 2 is at 1 once row 0 has been removed.
            int adapterPosition = holder.getAdapterPosition();
            // During a pending layout, or after the row has gone, the holder has no position. The
            // tap is dropped so no wrong index is removed.
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            pictures.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            if (onPicturesChangedListener != null) {
                // Reports the index the picture had. The list is already shortened, so a listener
                // calling getPictures no longer sees it.
                onPicturesChangedListener.onPicturesChanged(adapterPosition);
            }
        });
    }

    public interface OnPicturesChangedListener {
        void onPicturesChanged(int position);
    }

    /**
     * Static because the holder needs nothing from the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewReviewPicture;
        ImageButton imageButtonRemovePicture;

        ViewHolder(View itemView) {
            super(itemView);
            imageViewReviewPicture = itemView.findViewById(R.id.imageViewReviewPicture);
            imageButtonRemovePicture = itemView.findViewById(R.id.imageButtonRemovePicture);
        }
    }
}
