/*
 * Attaches a menu row's ViewHolder to the nine views of its layout and detaches them in unbind.
 * These views cover the dish image, the like controls, the texts and the add-picture area. Each
 * view is looked up by id and cast to the field's type. All nine are required, so a layout missing
 * any of these ids fails at construction, and after the single allowed unbind every field is null.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MenuAdapter.ViewHolder holder;

    public MenuAdapter$ViewHolder_ViewBinding(MenuAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.menuItemImageView = Utils.findRequiredViewAsType(view, R.id.menuItemImageView, "field \'menuItemImageView\'", ImageView.class);
        // The container is typed as a plain ViewGroup, so any layout class under this id is
        // accepted.
        holder.menuItemImageViewContainer = Utils.findRequiredViewAsType(view, R.id.menuItemImageViewContainer, "field \'menuItemImageViewContainer\'", ViewGroup.class);
        holder.heartBadgeImageView = Utils.findRequiredViewAsType(view, R.id.heartBadgeImageView, "field \'heartBadgeImageView\'", ImageView.class);
        holder.textViewLikeCount = Utils.findRequiredViewAsType(view, R.id.textViewLikeCount, "field \'textViewLikeCount\'", TextView.class);
        holder.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field \'textViewTitle\'", TextView.class);
        holder.textViewDescription = Utils.findRequiredViewAsType(view, R.id.textViewDescription, "field \'textViewDescription\'", TextView.class);
        holder.priceTextView = Utils.findRequiredViewAsType(view, R.id.priceTextView, "field \'priceTextView\'", TextView.class);
        // These two are cast to exact layout classes, so the layout must use a RelativeLayout and
        // a LinearLayout for these ids.
        holder.addPictureContainer = Utils.findRequiredViewAsType(view, R.id.addPictureContainer, "field \'addPictureContainer\'", RelativeLayout.class);
        holder.likeContainer = Utils.findRequiredViewAsType(view, R.id.likeContainer, "field \'likeContainer\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MenuAdapter.ViewHolder holder = this.holder;
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The holder link goes first so that any repeat call throws above.
        this.holder = null;
        holder.menuItemImageView = null;
        holder.menuItemImageViewContainer = null;
        holder.heartBadgeImageView = null;
        holder.textViewLikeCount = null;
        holder.textViewTitle = null;
        holder.textViewDescription = null;
        holder.priceTextView = null;
        holder.addPictureContainer = null;
        holder.likeContainer = null;
    }
}
