/*
 * Shows menu rows with a dish image, name, description, price and like count, and lets the user
 * add a picture or like a dish. setItems swaps in the caller's list, and each bind fills one row
 * from it and sets two click handlers, one on the add-picture area and one on the like area. A
 * like first asks the hosting BaseActivity whether the user is logged in. It then flips the heart
 * at once and tells the listener.
 */
package com.garterio.android.ui.adapter;

import android.app.Activity;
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
import com.garterio.R;
import com.garterio.android.ui.activity.BaseActivity;
import com.garterio.android.ui.model.venue.menu.MenuItem;
import com.garterio.android.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private List<MenuItem> items;
    /**
     * Must be a BaseActivity, because the like handler casts it and any other Activity throws
     * ClassCastException on the first like tap.
     */
    private Activity activity;
    MenuClickListener listener;


    public MenuAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_menu, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(MenuClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from setItems is shown as zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    public interface MenuClickListener {
        /**
         * Fired from the add-picture area, which is passed as the view.
         */
        void onItemClick(View view, int position, MenuItem menuItem);

        /**
         * Fired only after checkLoggedIn() returns true and the heart has been flipped.
         */
        void onLikeClick(View view, int position, MenuItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menuItemImageViewContainer)
        ViewGroup menuItemImageViewContainer;
        @BindView(R.id.menuItemImageView)
        ImageView menuItemImageView;

        @BindView(R.id.heartBadgeImageView)
        ImageView heartBadgeImageView;
        @BindView(R.id.textViewLikeCount)
        TextView textViewLikeCount;

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        @BindView(R.id.textViewDescription)
        TextView textViewDescription;

        @BindView(R.id.priceTextView)
        TextView priceTextView;

        @BindView(R.id.addPictureContainer)
        RelativeLayout addPictureContainer;

        @BindView(R.id.likeContainer)
        LinearLayout likeContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            final MenuItem menuItem = items.get(position);

            // The position is the one captured at bind time, and the item is read from the list
            // again when the area is tapped.
            addPictureContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(addPictureContainer, position, items.get(position));
                }
            });

            textViewTitle.setText(menuItem.name);

            textViewDescription.setText(menuItem.description);
            // The check reads the text actually shown, so a null or an empty description both hide
            // the view.
            textViewDescription.setVisibility(TextUtils.isEmpty(textViewDescription.getText()) ? View.GONE : View.VISIBLE);

            textViewLikeCount.setText(String.valueOf(menuItem.likes));
            // Both views mirror userLiked, so a reused row drops the previous dish's like state.
            heartBadgeImageView.setSelected(menuItem.userLiked);
            likeContainer.setSelected(menuItem.userLiked);

            likeContainer.setOnClickListener(v -> {
                // If the user is not logged in, nothing changes. Otherwise only the heart is
                // toggled here, while the count text and likeContainer stay as bound until the row
                // is bound again.
                if (((BaseActivity) activity).checkLoggedIn()) {
                    heartBadgeImageView.setSelected(!heartBadgeImageView.isSelected());

                    if (listener != null) {
                        listener.onLikeClick(v, position, items.get(position));
                    }
                }
            });

            // An image URL is used when it is not blank. Otherwise imageUri is loaded, and the
            // placeholder shows while it loads.
            boolean isImageUrlPresent = !ObjectUtils.isBlank(menuItem.image);
            if (isImageUrlPresent) {
                Glide.with(activity)
                        .load(menuItem.image)
                        .centerCrop()
                        .placeholder(R.drawable.background_items_placeholder_square)
                        .into(menuItemImageView);
            } else {
                Glide.with(activity)
                        .load(menuItem.imageUri)
                        .centerCrop()
                        .placeholder(R.drawable.background_items_placeholder_square)
                        .into(menuItemImageView);
            }

            // The add-picture area appears only when the dish has neither a URL nor a local Uri.
            // For example, a blank image with a null imageUri gives VISIBLE, while a blank image
            // with imageUri set gives GONE.
            addPictureContainer.setVisibility(isImageUrlPresent || menuItem.imageUri != null ? View.GONE : View.VISIBLE);

            priceTextView.setText(menuItem.price);
        }
    }
}
