/*
 * Shows transaction rows in a RecyclerView from a list the adapter owns. setItems replaces that
 * list's contents and redraws every row. onCreateViewHolder inflates row_club_transaction. Each
 * holder's bind writes title, price, score and description from the item at its position. Taps go
 * to the optional OnItemClickListener with the row's layout position at tap time.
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
import com.garterio.android.ui.model.TransactionItem;

import java.util.ArrayList;
import java.util.List;

public class ClubTransactionAdapter extends RecyclerView.Adapter<ClubTransactionAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and never reassigned, so it is never null. Later changes to
     * the list given to setItems do not reach the adapter.
     */
    private List<TransactionItem> items;
    OnItemClickListener listener;

    public ClubTransactionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.row_club_transaction, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    /**
     * Clearing and then adding keeps the adapter's own list object. newItems must not be null,
     * because addAll throws on null. notifyDataSetChanged rebinds every visible row and runs no
     * item animations.
     */
    public void setItems(List<TransactionItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewPrice)
        TextView textViewPrice;
        @BindView(R.id.textViewScore)
        TextView textViewScore;
        @BindView(R.id.textView)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // The listener is looked up when the row is tapped, so setOnItemClickListener works
            // before or after binding. getLayoutPosition gives the row's current place, not the
            // position it was bound at.
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });
            TransactionItem item = items.get(position);

            textViewTitle.setText(item.title);
            textViewPrice.setText(item.price);
            textViewScore.setText(item.score);
            textView.setText(item.description);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
