/*
 * Lists VenueCard entries as row_similar_venue rows in a RecyclerView, each with a title, two
 * description lines, a coloured rate badge and an image loaded by Glide. The list starts empty and
 * is replaced as a whole by setVenues, which redraws every row. The click listener is set
 * separately and may stay null. Each ViewHolder binds its widgets on creation, and bind fills them
 * from the venue at the requested position.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garterio.R;
import com.garterio.android.util.AppUtils;
import com.garterio.android.ui.model.venue.VenueCard;

import java.util.ArrayList;
import java.util.List;

public class SimilarVenuesAdapter extends RecyclerView.Adapter<SimilarVenuesAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to pick badge colours and as the scope for Glide image loads.
     */
    private Context context;
    private List<VenueCard> venues;
    private VenueClickListener listener;

    public SimilarVenuesAdapter(Context context) {
        this.context = context;
        // Starts as an empty list, so getItemCount works before setVenues is called.
        venues = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    // inflates the cell layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_similar_venue, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setListener(VenueClickListener listener) {
        this.listener = listener;
    }

    public void setVenues(List<VenueCard> venues) {
        // The list reference is kept as given and must be non-null, because getItemCount calls
        // size on it without a check.
        this.venues = venues;
        // notifyDataSetChanged rebinds every visible row, since no finer change information is
        // kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewIcon1)
        ImageView imageView;

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        @BindView(R.id.textViewDescription)
        TextView textViewDescription;

        @BindView(R.id.textViewDescription2)
        TextView textViewDescription2;

        @BindView(R.id.venueRateTextView)
        TextView venueRateTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {

            // This captured venue fills the widgets; the tap handler below looks its venue up
            // again.
            final VenueCard venue = venues.get(position);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // Both position and venue are read at tap time through getLayoutPosition,
                    // rather than using the venue captured during bind.
                    listener.onVenueClick(getLayoutPosition(), venues.get(getLayoutPosition()));
                }
            });

            textViewTitle.setText(venue.title);
            textViewDescription.setText(venue.description);
            textViewDescription2.setText(venue.description2);
            // The cast needs the badge background in the layout to be a GradientDrawable; any
            // other drawable type throws ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) venueRateTextView.getBackground().mutate();
            // The background drawable is mutated first, so setting its colour affects only
            // this badge.
            drawable.setColor(AppUtils.getPinColor(context,venue.rate));
            // A rate of "0" is shown as "-"; a null rate leaves the text empty.
            venueRateTextView.setText("0".equals(venue.rate) ? "-" : venue.rate);

            // Glide loads the image URL asynchronously, scales and crops it to fill imageView, and
            // ties the request to the given context.
            Glide.with(context)
                    .load(venue.imageUrl)
                    .centerCrop()
                    .into(imageView);


        }
    }

    /**
     * Receives the tapped row's layout position and the VenueCard at that position.
     */
    public interface VenueClickListener {
        void onVenueClick(int position, VenueCard selectedVenue);
    }
}
