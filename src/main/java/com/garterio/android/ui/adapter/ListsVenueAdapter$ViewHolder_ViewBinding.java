/*
 * Attaches a venue row's ViewHolder to its title, description and follower count texts and its
 * four icon views, and detaches them in unbind. The icons are gathered into one array in the order
 * icon 1 to icon 4. The holder's bind relies on that order to match slot i with URL i.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ListsVenueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListsVenueAdapter.ViewHolder holder;

    public ListsVenueAdapter$ViewHolder_ViewBinding(ListsVenueAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field \'textViewTitle\'", TextView.class);
        holder.textViewDescription = Utils.findRequiredViewAsType(view, R.id.textViewDescription, "field \'textViewDescription\'", TextView.class);
        holder.noOfFollowersTextView = Utils.findRequiredViewAsType(view, R.id.noOfFollowersTextView, "field \'noOfFollowersTextView\'", TextView.class);
        // Every icon lookup is required, so none is null and the filtered array always keeps all
        // four entries.
        holder.imageViews = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(view, R.id.imageViewIcon1, "field \'imageViews\'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.imageViewIcon2, "field \'imageViews\'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.imageViewIcon3, "field \'imageViews\'", ImageView.class),
                Utils.findRequiredViewAsType(view, R.id.imageViewIcon4, "field \'imageViews\'", ImageView.class)});
    }

    @Override
    public void unbind() {
        ListsVenueAdapter.ViewHolder holder = this.holder;
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the link first means a second unbind throws instead of running again.
        this.holder = null;
        holder.textViewTitle = null;
        holder.textViewDescription = null;
        holder.noOfFollowersTextView = null;
        holder.imageViews = null;
    }
}
