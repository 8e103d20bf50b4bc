/*
 * Connects a club row's ViewHolder to the views of its inflated item layout and later disconnects
 * it. The constructor looks up four required views by id and stores them in the holder's fields,
 * and unbind drops them again; unbind may run only once.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ListsClubAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListsClubAdapter.ViewHolder holder;

    /**
     * Each lookup fails at once if the id is missing from the view or the view has another type.
     * The quoted text names the field in that error.
     */
    public ListsClubAdapter$ViewHolder_ViewBinding(ListsClubAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.image = Utils.findRequiredViewAsType(view, R.id.imageView, "field \'image\'", ImageView.class);
        holder.textViewCounter = Utils.findRequiredViewAsType(view, R.id.textViewCounter, "field \'textViewCounter\'", TextView.class);
        holder.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field \'textViewTitle\'", TextView.class);
        holder.cardview1 = Utils.findRequiredViewAsType(view, R.id.cardViewItemClub, "field \'cardview1\'", CardView.class);
    }

    @Override
    public void unbind() {
        ListsClubAdapter.ViewHolder holder = this.holder;
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the holder link first marks the bindings as released, so any later unbind
        // throws above.
        this.holder = null;
        holder.image = null;
        holder.textViewCounter = null;
        holder.textViewTitle = null;
        holder.cardview1 = null;
    }
}
