/*
 * Assigns VenueMapActivity's toolbar and location image fields from the inflated layout and clears
 * them in unbind. Both lookups throw at bind time if the id is missing or the view has another
 * type.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.MainToolbar;

public class VenueMapActivity_ViewBinding implements Unbinder {
  private VenueMapActivity target;

  public VenueMapActivity_ViewBinding(VenueMapActivity target, View source) {
    this.target = target;

    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
    target.imageViewLocation = Utils.findRequiredViewAsType(source, R.id.imageViewLocation, "field 'imageViewLocation'", ImageView.class);
  }

  @Override
  public void unbind() {
    VenueMapActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainToolbar = null;
    target.imageViewLocation = null;
  }
}
