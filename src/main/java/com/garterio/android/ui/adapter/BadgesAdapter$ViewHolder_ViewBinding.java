/*
 * Finds the badge image and name views in a badge row and stores them in a
 * BadgesAdapter.ViewHolder. unbind nulls both and may be called only once; a second call throws.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class BadgesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BadgesAdapter.ViewHolder target;

  public BadgesAdapter$ViewHolder_ViewBinding(BadgesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in whichever row layout the adapter inflated, fixed or not, or the
    // lookup throws.
    target.imageViewProfileBadge = Utils.findRequiredViewAsType(source, R.id.imageViewProfileBadge, "field 'imageViewProfileBadge'", ImageView.class);
    target.textViewProfileBadgeName = Utils.findRequiredViewAsType(source, R.id.textViewProfileBadgeName, "field 'textViewProfileBadgeName'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewProfileBadge = null;
    target.textViewProfileBadgeName = null;
  }
}
