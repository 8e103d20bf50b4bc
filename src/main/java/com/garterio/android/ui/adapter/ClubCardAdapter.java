/*
 * Shows club provider cards in a RecyclerView. Each row is inflated from row_club_card, and its
 * views are found through ButterKnife. The holder's bind fills them from the item at the bound
 * position and loads the picture with Glide. The constructor's list is kept and read directly, so
 * the caller must call the notify methods after changing it. Row taps go to the optional
 * OnItemClickListener.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.garterio.android.ui.model.club.ClubProviderCardItem;

import java.util.ArrayList;
import java.util.List;

public class ClubCardAdapter extends RecyclerView.Adapter<ClubCardAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's own list object, not a copy. If it is null, getItemCount reports zero and no
     * row is bound.
     */
    private List<ClubProviderCardItem> items;
    /**
     * Package-private field, read only when a row is tapped. A listener set after rows are bound
     * still receives their taps.
     */
    OnItemClickListener listener;

    public ClubCardAdapter(Context context, ArrayList<ClubProviderCardItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * Reads the shared list directly. Positions outside 0 to size-1 throw
     * IndexOutOfBoundsException.
     */
    public ClubProviderCardItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.row_club_card, parent, false);
        return new ClubCardAdapter.ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewDiscount)
        TextView textViewDiscount;
        @BindView(R.id.textViewDayRemaining)
        TextView textViewDayRemaining;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewDescription1)
        TextView textViewDescription1;
        @BindView(R.id.imageViewClub)
        ImageView imageViewClub;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // The handler is set again on every bind because holders are recycled between items.
            // It calls getLayoutPosition at tap time instead of capturing position, so the index
            // it reports matches where the row is when tapped.
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });
            ClubProviderCardItem item = items.get(position);
            textViewDiscount.setText(item.discount);
            // The discount badge is hidden for null or empty text, so cards without a discount
            // leave no gap for it.
            textViewDiscount.setVisibility(TextUtils.isEmpty(item.discount) ? View.GONE : View.VISIBLE);

            // Only a null DayRemaining gives an empty label. Any other value, zero included, is
            // passed as the format argument of the days_remaining string.
            String remainingDays = item.DayRemaining != null ? context.getString(R.string.days_remaining, item.DayRemaining) : "";
            textViewDayRemaining.setText(remainingDays);
            textViewTitle.setText(item.title);
            textViewDescription1.setText(item.description);
            // The square placeholder shows until the image arrives. Calling into on a recycled
            // ImageView replaces whatever Glide load that view had for its earlier item.
            Glide.with(context).load(item.imageUrl).centerCrop().placeholder(R.drawable.background_items_placeholder_square).into(imageViewClub);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
