/*
 * Binds a user club card row's ViewHolder to its card number and status text views and releases
 * them on unbind. Both views are required by id, and a second unbind throws because the first one
 * clears the holder link.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ListsUserCardClubAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListsUserCardClubAdapter.ViewHolder holder;

    public ListsUserCardClubAdapter$ViewHolder_ViewBinding(ListsUserCardClubAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.textViewCardNumber = Utils.findRequiredViewAsType(view, R.id.textViewCardNumber, "field \'textViewCardNumber\'", TextView.class);
        holder.textViewCardStatus = Utils.findRequiredViewAsType(view, R.id.textViewCardStatus, "field \'textViewCardStatus\'", TextView.class);
    }

    @Override
    public void unbind() {
        ListsUserCardClubAdapter.ViewHolder holder = this.holder;
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The holder link is cleared before the fields so that a repeat call fails above.
        this.holder = null;
        holder.textViewCardNumber = null;
        holder.textViewCardStatus = null;
    }
}
