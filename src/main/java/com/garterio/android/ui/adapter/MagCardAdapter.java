/*
 * Shows magazine cards as rows of a title over a background image loaded with Glide. setItems
 * replaces the list with the caller's one and redraws everything, and each bind fills one row from
 * that list. Tapping a row hands its current position and card to the listener, if one is set.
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
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.ui.model.home.MagCard;

import java.util.ArrayList;
import java.util.List;

public class MagCardAdapter extends RecyclerView.Adapter<MagCardAdapter.ViewHolder> {
    /**
     * Empty until setItems, then the caller's own list. getItemCount reads it without a null
     * check, so it must stay non-null.
     */
    private List<MagCard> items;
    private Context context;
    private MagCardAdapter.MagCardClickListener listener;

    public MagCardAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(MagCardAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public MagCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_mag_card, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(MagCardAdapter.MagCardClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MagCard> items) {
        // No copy is made, so later changes the caller makes to this list appear only after
        // another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewTitleMag)
        TextView textViewTitleMag;
        @BindView(R.id.backgroundImageViewMag)
        ImageView backgroundImageViewMag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            MagCard magCard = items.get(position);

            // The click reads getLayoutPosition() when tapped, so it fetches the card that sits in
            // the row at that moment.
            this.itemView.setOnClickListener((View v) -> {
                if (listener != null) {
                    listener.onItemClick(getLayoutPosition(), items.get(getLayoutPosition()));
                }
            });

            textViewTitleMag.setText(magCard.title);
            Glide.with(context)
                    .load(magCard.imageUrl)
                    .centerCrop()
                    .into(backgroundImageViewMag);
        }
    }

    /**
     * Called with the tapped row's position and the card at that position.
     */
    public interface MagCardClickListener {
        void onItemClick(int position, MagCard magCard);
    }
}
