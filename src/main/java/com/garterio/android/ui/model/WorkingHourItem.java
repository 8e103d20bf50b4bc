/*
 * FastAdapter list item showing a title and a description in the row_add_to_list_dialog layout.
 * getViewHolder builds a WorkingHourViewHolder whose text views ButterKnife binds on creation.
 * bindView then writes the item's two strings into them.
 */
package com.garterio.android.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.R;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class WorkingHourItem extends AbstractItem<WorkingHourItem, FastAdapter.ViewHolder> {

    public String title;
    public String description;

    @Override
    public FastAdapter.ViewHolder getViewHolder(View v) {
        return new WorkingHourViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_add_to_list_dialog;
    }

    /**
     * Returns 0, the same view type value that ProductItem returns.
     */
    @Override
    public int getType() {
        return 0;
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its creating item, though
     * bindView reads the item argument.
     */
    public class WorkingHourViewHolder extends FastAdapter.ViewHolder<WorkingHourItem> {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewAddRemoveVenueFromList)
        TextView textViewAddRemoveVenueFromList;


        public WorkingHourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindView(WorkingHourItem item, List<Object> items) {
            itemView.getContext();


            textViewTitle.setText(item.title);
            textViewAddRemoveVenueFromList.setText(item.description);
            // Reapplied on every bind, so any recycled row shows at most two lines of description.
            textViewAddRemoveVenueFromList.setMaxLines(2);
        }

        @Override
        public void unbindView(WorkingHourItem item) {
        }
    }

}
