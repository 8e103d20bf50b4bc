/*
 * Holds its own copy of the notification list and binds each TimelineEvent into a row_notification
 * row with a round avatar. setEvents replaces the whole list and redraws every row. The ViewHolder
 * is an inner class, so binding reads the adapter's context and its current click listener.
 * Because the listener is looked up when a row is tapped, one set after the rows are bound still
 * takes effect.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.garterio.R;
import com.garterio.android.network.model.user.Gender;
import com.garterio.android.ui.model.TimelineEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's notifications: the actor's picture, the title, the summary and the time of
 * each event. Tapping a row reports the row's view and event to the click listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and for Glide.with, so image loads are tied to this context.
     */
    private Context context;
    /**
     * Never null. setEvents empties and refills it rather than replacing it.
     */
    private List<TimelineEvent> events = new ArrayList<>();
    private OnEventClickListener onEventClickListener;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list; null clears it.
     */
    public void setEvents(List<TimelineEvent> events) {
        this.events.clear();
        if (events != null) {
            this.events.addAll(events);
        }
        // A full refresh with no per-row change animations.
        notifyDataSetChanged();
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(events.get(position));
    }

    public interface OnEventClickListener {
        void onEventClick(View view, TimelineEvent event);
    }

    /**
     * An inner class, not static, so bind can use context and onEventClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewNotification;
        TextView textViewNotificationTitle;
        TextView textViewNotificationDescription;
        TextView textViewNotificationTime;

        ViewHolder(View itemView) {
            super(itemView);
            imageViewNotification = itemView.findViewById(R.id.imageViewNotification);
            textViewNotificationTitle = itemView.findViewById(R.id.textViewNotificationTitle);
            textViewNotificationDescription = itemView.findViewById(R.id.textViewNotificationDescription);
            textViewNotificationTime = itemView.findViewById(R.id.textViewNotificationTime);
        }

        void bind(TimelineEvent event) {
            textViewNotificationTitle.setText(event.title);
            textViewNotificationDescription.setText(event.description);
            // A null or empty description hides the second line, so rows without text collapse to
            // the title and the time.
            textViewNotificationDescription.setVisibility(TextUtils.isEmpty(event.description) ? View.GONE : View.VISIBLE);
            textViewNotificationTime.setText(event.time);

            // A null gender falls back to NOT_SPECIFIED's placeholder. The placeholder is shown
            // while imageUrl loads.
            int placeholder = (event.userGender != null ? event.userGender : Gender.NOT_SPECIFIED).getIconPlaceHolder();
            // CenterCrop fills the view first, then CircleCrop trims the result to a circle.
            Glide.with(context)
                    .load(event.imageUrl)
                    .transform(new CenterCrop(), new CircleCrop())
                    .placeholder(placeholder)
                    .into(imageViewNotification);

            // The listener is replaced on every bind, so a recycled row reports its current event,
            // not the one it showed before.
            itemView.setOnClickListener(view -> {
                // With no listener set, taps do nothing.
                if (onEventClickListener != null) {
                    onEventClickListener.onEventClick(view, event);
                }
            });
        }
    }
}
