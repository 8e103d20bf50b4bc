/*
 * Routes clicks on the shared positive button to AskForFacilitiesFilterDialog.onPositiveClicked,
 * after the parent binding has bound the question dialog's views. unbind removes that routing.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForFacilitiesFilterDialog_ViewBinding extends ReviewAdditionalQuestionDialogActivity_ViewBinding {
  private AskForFacilitiesFilterDialog target;

  private View positiveButtonView;

  public AskForFacilitiesFilterDialog_ViewBinding(final AskForFacilitiesFilterDialog target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    // A view keeps one click listener, so this replaces any listener the parent binding may have
    // set on the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class that holds the dialog.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}
