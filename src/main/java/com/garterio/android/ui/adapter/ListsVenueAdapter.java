/*
 * Lists venues as rows with a title, a description, a follower count and up to four icons.
 * setItems swaps in the caller's list and redraws all rows. onBindViewHolder passes the position
 * to the holder, which fills the views and loads each icon with Glide. A tap reports the current
 * position and the item at that position to the listener, if one is set.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.ui.model.venue.VenueListItem;

import java.util.ArrayList;
import java.util.List;

public class ListsVenueAdapter extends RecyclerView.Adapter<ListsVenueAdapter.ViewHolder> {
    /**
     * Starts as an empty list. After setItems it is the caller's list itself, so later changes to
     * that list need another notify.
     */
    private List<VenueListItem> items;
    private Context context;
    private ListsVenueAdapter.VenueClickListener listener;

    public ListsVenueAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ListsVenueAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ListsVenueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached, because RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_venue_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // There is no null check here, so setItems must not be given null.
        return this.items.size();
    }

    public void setOnItemClickListener(ListsVenueAdapter.VenueClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every row is rebound, since notifyDataSetChanged gives no detail of what changed.
     */
    public void setItems(List<VenueListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewDescription)
        TextView textViewDescription;
        @BindView(R.id.noOfFollowersTextView)
        TextView noOfFollowersTextView;
        @BindViews({R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4})
        ImageView[] imageViews;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            VenueListItem item = items.get(position);

            // The position and the item are looked up again at tap time, so the listener gets the
            // element now in that row, not the one bound here.
            this.itemView.setOnClickListener((View v) -> {
                if (listener != null) {
                    listener.onItemClick(getLayoutPosition(), items.get(getLayoutPosition()));
                }
            });
            textViewTitle.setText(item.title);
            textViewDescription.setText(item.description);
            noOfFollowersTextView.setText(item.noOfFollowers);

            // Icon slots beyond the available URLs load nothing, so they are cleared.
            int urlCount = item.imageUrls == null ? 0 : item.imageUrls.size();
            try {
                // Slot i shows imageUrls[i]. With 2 URLs, slots 1 and 2 load and slots 3 and 4
                // are cleared.
                for (int i = 0; i < imageViews.length; i++) {
                    Glide.with(context)
                            .load(i < urlCount ? item.imageUrls.get(i) : null)
                            .centerCrop()
                            .into(imageViews[i]);
                }
            } catch (Exception e) {
                // Any failure here is only printed. The texts set above
                // stay.
                e.printStackTrace();
            }

        }
    }

    /**
     * Receives the row position and the element at that position when a venue row is tapped.
     */
    public interface VenueClickListener {
        void onItemClick(int position, VenueListItem selectedClubCard);
    }
}
