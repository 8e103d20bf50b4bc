/*
 * Finds the two text views of a WorkingHourViewHolder in a source View and assigns them to its
 * fields. unbind nulls them again and drops the holder reference.
 */
package com.garterio.android.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class WorkingHourItem$WorkingHourViewHolder_ViewBinding implements Unbinder {
  private WorkingHourItem.WorkingHourViewHolder target;

  public WorkingHourItem$WorkingHourViewHolder_ViewBinding(
      WorkingHourItem.WorkingHourViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from source or the view found is not a
    // TextView.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewAddRemoveVenueFromList = Utils.findRequiredViewAsType(source, R.id.textViewAddRemoveVenueFromList, "field 'textViewAddRemoveVenueFromList'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkingHourItem.WorkingHourViewHolder target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewAddRemoveVenueFromList = null;
  }
}
