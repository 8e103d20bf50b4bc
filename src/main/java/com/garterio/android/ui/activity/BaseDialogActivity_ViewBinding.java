/*
 * Root binding for the dialog activities. It wires the close button to onCloseClicked and detaches
 * it on unbind. Each subclass binding calls this constructor first and this unbind last.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class BaseDialogActivity_ViewBinding implements Unbinder {
  private BaseDialogActivity target;

  private View closeButtonView;

  public BaseDialogActivity_ViewBinding(final BaseDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeButtonDialog, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDialogActivity target = this.target;
    // A repeated unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
