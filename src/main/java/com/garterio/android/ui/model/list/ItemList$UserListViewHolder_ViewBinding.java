/*
 * Finds the six views of a UserListViewHolder row by id and stores them on the holder; unbind
 * nulls each of them and the held target. ItemList uses this holder for every view type other than
 * 0, -1 and 1.
 */
package com.garterio.android.ui.model.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ItemList$UserListViewHolder_ViewBinding implements Unbinder {
  private ItemList.UserListViewHolder target;

  public ItemList$UserListViewHolder_ViewBinding(ItemList.UserListViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewClub = Utils.findRequiredViewAsType(source, R.id.textViewClub, "field 'textViewClub'", TextView.class);
    // The field textViewFollowed is filled from the view whose id is textViewFollowers; the two
    // names differ, so match by id, not by field name, when changing the layout.
    target.textViewFollowed = Utils.findRequiredViewAsType(source, R.id.textViewFollowers, "field 'textViewFollowed'", TextView.class);
    target.OfferBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.OfferBackgroundImageView, "field 'OfferBackgroundImageView'", ImageView.class);
    target.imageViewListIcon = Utils.findRequiredViewAsType(source, R.id.imageViewListIcon, "field 'imageViewListIcon'", ImageView.class);
    target.overlay_row_offer = Utils.findRequiredViewAsType(source, R.id.overlay_row_offer, "field 'overlay_row_offer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemList.UserListViewHolder target = this.target;
    // Once cleared, target is null, so a second call to unbind throws IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewClub = null;
    target.textViewFollowed = null;
    target.OfferBackgroundImageView = null;
    target.imageViewListIcon = null;
    target.overlay_row_offer = null;
  }
}
