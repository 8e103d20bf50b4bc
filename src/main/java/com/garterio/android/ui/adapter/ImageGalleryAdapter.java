/*
 * Shows the photos of a list given at construction, each loaded by Glide with a square
 * placeholder, and passes taps on an item to an optional ItemClickListener with the tapped view
 * and its current position.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.ui.model.PhotoItem;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept by reference; a null list gives zero rows.
     */
    private List<PhotoItem> photos;
    /**
     * Null until setItemClickListener is called; taps are ignored meanwhile.
     */
    ItemClickListener listener;

    public ImageGalleryAdapter(Context context, List<PhotoItem> photos) {
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_gallery, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(i);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewPhoto)
        ImageView imageViewPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            itemView.setOnClickListener(v -> {
                // The position is read when tapped, so it matches the row's place at that time.
                if (listener != null) listener.onItemClick(itemView, getLayoutPosition());
            });
            PhotoItem currentItem = photos.get(position);
            // Glide is scoped to the item view's context; loading into a recycled view replaces
            // its earlier request.
            Glide.with(itemView.getContext())
                    .load(currentItem.imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.background_items_placeholder_square)
                    .into(imageViewPhoto);
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
