/*
 * Wires a magazine card row's ViewHolder to its background image and title text, and unwires them
 * on unbind. Both views must exist in the row under their ids, or construction fails.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class MagCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MagCardAdapter.ViewHolder holder;

    public MagCardAdapter$ViewHolder_ViewBinding(MagCardAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.backgroundImageViewMag = Utils.findRequiredViewAsType(view, R.id.backgroundImageViewMag, "field \'backgroundImageViewMag\'", ImageView.class);
        holder.textViewTitleMag = Utils.findRequiredViewAsType(view, R.id.textViewTitleMag, "field \'textViewTitleMag\'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null holder means unbind already ran. The holder link is cleared before the fields, so
        // only the first call succeeds.
        MagCardAdapter.ViewHolder holder = this.holder;
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.backgroundImageViewMag = null;
        holder.textViewTitleMag = null;
    }
}
