/*
 * Lists a user's club cards, each row showing the card number and status. The adapter reads
 * straight from the list given to its constructor and has no setter for it, so callers that change
 * that list must notify the adapter themselves. Taps go to the listener set through
 * setOnItemClickListener, with the row view and its current position.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.ui.model.club.UserClubCard;

import java.util.List;

public class ListsUserCardClubAdapter extends RecyclerView.Adapter<ListsUserCardClubAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy. It may be null, which getItemCount treats as
     * empty.
     */
    private List<UserClubCard> items;
    private LayoutInflater inflater;
    UserCardClickListener listener;

    public ListsUserCardClubAdapter(Context context, List<UserClubCard> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ListsUserCardClubAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ListsUserCardClubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_user_club_card_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void setOnItemClickListener(ListsUserCardClubAdapter.UserCardClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewCardNumber)
        TextView textViewCardNumber;
        @BindView(R.id.textViewCardStatus)
        TextView textViewCardStatus;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Each bind replaces the previous listener, and getLayoutPosition() is read at tap
            // time, not at bind time.
            this.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });

            // Both texts come from the same element. A null cardNumber or cardStatus leaves that
            // view empty.
            final String cardNumber = items.get(position).cardNumber;
            textViewCardNumber.setText(cardNumber);
            final String cardStatus = items.get(position).cardStatus;
            textViewCardStatus.setText(cardStatus);
        }
    }

    public interface UserCardClickListener {
        void onItemClick(View view, int position);
    }
}
