/*
 * Binds ConfirmDialog's description text view and its negative and positive buttons on top of the
 * close button bound by the superclass. The superclass lookup runs first; unbind clears this
 * class's fields and listeners before delegating, so the close button is released last.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ConfirmDialog_ViewBinding extends BaseDialogActivity_ViewBinding {

  /**
   * Kept apart from the superclass target, which this class cannot reach, so unbind can clear the
   * dialog's own field.
   */
  private ConfirmDialog target2;

  private View viewNegativeButton;

  private View viewPositiveButton;

  public ConfirmDialog_ViewBinding(final ConfirmDialog target2, View source) {
    super(target2, source);

    this.target2 = target2;

    View view;
    target2.textViewDescriptionDialog =
        Utils.findRequiredViewAsType(source, R.id.textViewDescriptionDialog, "field 'textViewDescriptionDialog'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    viewNegativeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target2.onNegativeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    viewPositiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target2.onPositiveClicked(p0);
      }
    });
  }

  @Override public void unbind() {
    ConfirmDialog target2 = this.target2;
    // A second unbind finds target2 already null and throws rather than touching released views.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.textViewDescriptionDialog = null;

    viewNegativeButton.setOnClickListener(null);
    viewNegativeButton = null;
    viewPositiveButton.setOnClickListener(null);
    viewPositiveButton = null;

    super.unbind();
  }
}
