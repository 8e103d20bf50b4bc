/*
 * Lists coin score entries in a RecyclerView with one row_coin_score row per item. The holder
 * copies description, venue, points and date into four text views. setItems swaps in the caller's
 * list and redraws every row. No click handling is set up.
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
import com.garterio.android.ui.model.CoinScoreItem;

import java.util.ArrayList;
import java.util.List;

public class CoinScoreAdapter extends RecyclerView.Adapter<CoinScoreAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list. After setItems it is the caller's own list, so later caller changes
     * are seen only when a notify method is called.
     */
    private List<CoinScoreItem> items;

    public CoinScoreAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A LayoutInflater is taken from the stored context on each call. attachToRoot is false so
        // that RecyclerView can add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_coin_score, parent, false);
        return new ViewHolder(view);
    }

    public void setItems(List<CoinScoreItem> items) {
        // Keeps the reference it is given instead of copying the entries.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewCoinScoreAction)
        TextView textViewCoinScoreAction;
        @BindView(R.id.textViewCoinScoreCoins)
        TextView textViewCoinScoreCoins;
        @BindView(R.id.textViewCoinScoreTime)
        TextView textViewCoinScoreTime;
        @BindView(R.id.textViewCoinScoreTitle)
        TextView textViewCoinScoreTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            CoinScoreItem item = items.get(position);
            // description goes to the action view and venue to the title view. The field names and
            // view names differ, so keep this mapping when editing the layout.
            textViewCoinScoreAction.setText(item.description);
            textViewCoinScoreTitle.setText(item.venue);
            textViewCoinScoreCoins.setText(item.points);
            textViewCoinScoreTime.setText(item.date);
        }
    }
}
