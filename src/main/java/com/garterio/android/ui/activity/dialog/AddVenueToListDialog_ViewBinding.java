/*
 * Binds AddVenueToListDialog's recycler view and title after the base dialog bindings, and wires
 * the dialog's negative and positive buttons to onNegativeClicked and onPositiveClicked. Every
 * lookup is required, so a layout missing any of these views fails at bind time with the quoted
 * description in the message. unbind clears everything once; a second call throws.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AddVenueToListDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AddVenueToListDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public AddVenueToListDialog_ViewBinding(AddVenueToListDialog target, View source) {
    super(target, source);

    this.target = target;

    target.listsRecyclerView = Utils.findRequiredViewAsType(source, R.id.stylesRecyclerView, "field 'listsRecyclerView'", RecyclerView.class);
    target.textViewTitleDialogStyles = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialogStyles, "field 'textViewTitleDialogStyles'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    negativeButtonView = view;
    // The clicked view is passed straight through as the handler's argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddVenueToListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listsRecyclerView = null;
    target.textViewTitleDialogStyles = null;

    // No null checks are needed because the required lookups never leave these views null.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}
