/*
 * Finds the title and add/remove text views of an ItemList add-to-list row by id and stores them
 * on its holder; unbind nulls them again so the holder no longer points at the row's views.
 */
package com.garterio.android.ui.model.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ItemList$AddToListViewHolder_ViewBinding implements Unbinder {
  private ItemList.AddToListViewHolder target;

  public ItemList$AddToListViewHolder_ViewBinding(ItemList.AddToListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or the view has another type, so the
    // row layout must contain both views.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewAddRemoveVenueFromList = Utils.findRequiredViewAsType(source, R.id.textViewAddRemoveVenueFromList, "field 'textViewAddRemoveVenueFromList'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemList.AddToListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewAddRemoveVenueFromList = null;
  }
}
