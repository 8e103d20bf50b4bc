/*
 * Stores the toggle button of a filter chip in FilterStylesAdapter.ViewHolder and clears it on
 * unbind; a second unbind throws.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class FilterStylesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterStylesAdapter.ViewHolder target;

  public FilterStylesAdapter$ViewHolder_ViewBinding(FilterStylesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the layout lacks this id or the view is not a ToggleButton.
    target.textToggleButtonFilter = Utils.findRequiredViewAsType(source, R.id.textToggleButtonFilter, "field 'textToggleButtonFilter'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    FilterStylesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textToggleButtonFilter = null;
  }
}
