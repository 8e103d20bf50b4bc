/*
 * Copies the five club card views from an inflated row into a ClubCardAdapter.ViewHolder by
 * resource id, and sets them back to null when unbind is called. ButterKnife.bind in the holder's
 * constructor creates this object. Each instance unbinds only once.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ClubCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets this to null, which is how a second unbind call is
   * detected and rejected.
   */
  private ClubCardAdapter.ViewHolder target;

  public ClubCardAdapter$ViewHolder_ViewBinding(ClubCardAdapter.ViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // class. So removing or retyping any of these views in the layout fails here, when the holder
    // is created.
    target.textViewDiscount = Utils.findRequiredViewAsType(view, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
    target.textViewDayRemaining = Utils.findRequiredViewAsType(view, R.id.textViewDayRemaining, "field 'textViewDayRemaining'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription1 = Utils.findRequiredViewAsType(view, R.id.textViewDescription1, "field 'textViewDescription1'", TextView.class);
    target.imageViewClub = Utils.findRequiredViewAsType(view, R.id.imageViewClub, "field 'imageViewClub'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClubCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.textViewDiscount = null;
    target.textViewDayRemaining = null;
    target.textViewTitle = null;
    target.textViewDescription1 = null;
    target.imageViewClub = null;
  }
}
