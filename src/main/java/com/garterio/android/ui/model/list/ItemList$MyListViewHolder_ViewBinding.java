/*
 * Finds the title, place-count text, background image, list icon and overlay views of a
 * MyListViewHolder row by id and stores them on the holder; unbind clears them. ItemList uses this
 * holder for both the row_lists and row_lists_dialog layouts, so both layouts must define all five
 * ids.
 */
package com.garterio.android.ui.model.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ItemList$MyListViewHolder_ViewBinding implements Unbinder {
  private ItemList.MyListViewHolder target;

  /**
   * Every lookup is required and throws if its id is missing or the view has another type.
   */
  public ItemList$MyListViewHolder_ViewBinding(ItemList.MyListViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPlaces = Utils.findRequiredViewAsType(source, R.id.textViewPlaces, "field 'textViewPlaces'", TextView.class);
    target.OfferBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.OfferBackgroundImageView, "field 'OfferBackgroundImageView'", ImageView.class);
    target.imageViewListIcon = Utils.findRequiredViewAsType(source, R.id.imageViewListIcon, "field 'imageViewListIcon'", ImageView.class);
    target.overlay_row_offer = Utils.findRequiredViewAsType(source, R.id.overlay_row_offer, "field 'overlay_row_offer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemList.MyListViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewPlaces = null;
    target.OfferBackgroundImageView = null;
    target.imageViewListIcon = null;
    target.overlay_row_offer = null;
  }
}
