/*
 * Binds the three views of one app menu row into an AppMenuAdapter.ViewHolder when the holder is
 * created, and nulls them again on unbind. Unlike the dialog bindings, it has no base binding and
 * sets no listeners, so unbind only clears fields.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class AppMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppMenuAdapter.ViewHolder target;

  public AppMenuAdapter$ViewHolder_ViewBinding(AppMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageViewMenuItem = Utils.findRequiredViewAsType(source, R.id.imageViewMenuItem, "field 'imageViewMenuItem'", ImageView.class);
    target.invitationContainer = Utils.findRequiredViewAsType(source, R.id.invitationContainer, "field 'invitationContainer'", LinearLayout.class);
    target.textViewMenuItem = Utils.findRequiredViewAsType(source, R.id.textViewMenuItem, "field 'textViewMenuItem'", TextView.class);
  }

  @Override
  public void unbind() {
    AppMenuAdapter.ViewHolder target = this.target;
    // Rejects a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMenuItem = null;
    target.invitationContainer = null;
    target.textViewMenuItem = null;
  }
}
