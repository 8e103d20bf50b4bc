/*
 * Connects the close button of a dialog activity to its onCloseClicked method and later removes
 * that link; subclass bindings build on it and call this unbind last.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class BaseDialogActivity_ViewBinding implements Unbinder {

  private BaseDialogActivity target;

  private View viewCloseButton;

  public BaseDialogActivity_ViewBinding(final BaseDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeButtonDialog, "method 'onCloseClicked'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * Valid once only: the first call nulls target, so calling again throws instead of touching a
   * released button.
   */
  @Override public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
