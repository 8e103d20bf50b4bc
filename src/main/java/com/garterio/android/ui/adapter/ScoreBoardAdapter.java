/*
 * Shows a ranked list of ScoreBoardItem rows in a RecyclerView, numbering them from 1 and
 * highlighting the first three. The adapter inflates item_scores_list rows, and each ViewHolder
 * binds its widgets through ButterKnife when created. onBindViewHolder then calls bind with the
 * requested position, which fills the widgets from the item list. Row taps go to the optional
 * listener field.
 */
package com.garterio.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;
import com.garterio.android.ui.model.ScoreBoardItem;

import java.util.List;

public class ScoreBoardAdapter extends RecyclerView.Adapter<ScoreBoardAdapter.ViewHolder> {

    /**
     * Null by default, and taps are ignored while it is null.
     */
    ItemClickListener listener;
    private List<ScoreBoardItem> items;
    private LayoutInflater inflater;

    public ScoreBoardAdapter(Context context, List<ScoreBoardItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ScoreBoardAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    // inflates the cell layout from xml when needed
    @Override
    @NonNull
    public ScoreBoardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_scores_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items != null ? items.size() : 0;
    }






    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewID)
        TextView textViewID;
        @BindView(R.id.textViewUserName)
        TextView textViewUserName;

        @BindView(R.id.textViewUserScore)
        TextView textViewUserScore;

        @BindView(R.id.textView3)
        TextView textView3;




        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // The listener is read at tap time, and the reported position is the holder's layout
            // position then, not the position passed to bind.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });

            ScoreBoardItem model = items.get(position);
            // Rank is the zero-based position plus one; the addition runs before string
            // concatenation, so position 0 shows "1", not "01".
            textViewID.setText(position + 1 + "");
            textViewUserName.setText(model.userName);
            textViewUserScore.setText(model.userScore + "");


            // Positions 0, 1 and 2 (ranks 1 to 3) get the first colour and every later row the
            // second; both branches set a colour, so a recycled holder does not keep an old
            // highlight.
            String textColor = position <=2 ?"#E0A213" :"#B8B9B4";
            textView3.setBackgroundColor(Color.parseColor(textColor));
        }
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
