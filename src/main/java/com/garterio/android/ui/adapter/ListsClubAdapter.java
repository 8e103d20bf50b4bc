/*
 * Shows a list of clubs in a RecyclerView, one card per club with a title, a counter and an image.
 * setItems replaces the contents of the adapter's own list and refreshes every row.
 * onCreateViewHolder inflates the club item layout, and onBindViewHolder hands the position to the
 * holder, which fills the views from that list. Taps go to the single listener set through
 * setOnItemClickListener, which receives the row view and its current position.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.ui.model.club.ClubItem;
import com.garterio.android.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListsClubAdapter extends RecyclerView.Adapter<ListsClubAdapter.ViewHolder> {
    /**
     * Owned by the adapter: setItems copies into it rather than keeping the caller's collection.
     */
    private List<ClubItem> items;
    private LayoutInflater inflater;
    ClubClickListener listener;
    private Context context;

    public ListsClubAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public ClubItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(ListsClubAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ListsClubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_club_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void setOnItemClickListener(ListsClubAdapter.ClubClickListener listener) {
        this.listener = listener;
    }

    /**
     * The argument must not be null, since addAll would throw after the list has already been
     * cleared.
     */
    public void setItems(Collection<? extends ClubItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardViewItemClub)
        CardView cardview1;
        @BindView(R.id.imageView)
        ImageView image;
        @BindView(R.id.textViewCounter)
        TextView textViewCounter;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // The listener reads getLayoutPosition() at tap time, so it reports the row's current
            // place even if items moved after this bind.
            this.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });
            ClubItem item = items.get(position);
            textViewCounter.setText(item.counter);
            textViewTitle.setText(item.title);

            // A non-blank imageUrl wins; otherwise imageUri is loaded, and the square placeholder
            // shows until the load finishes.
            if (!ObjectUtils.isBlank(item.imageUrl)) {
                Glide.with(context)
                        .load(item.imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.background_items_placeholder_square)
                        .into(image);
            } else {
                Glide.with(context)
                        .load(item.imageUri)
                        .centerCrop()
                        .placeholder(R.drawable.background_items_placeholder_square)
                        .into(image);
            }
        }
    }

    public interface ClubClickListener {
        void onItemClick(View view, int position);
    }
}
