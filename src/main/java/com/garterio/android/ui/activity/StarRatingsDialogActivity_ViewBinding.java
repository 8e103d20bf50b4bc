/*
 * Binds only the positive dialog button to StarRatingsDialogActivity's onPositiveClicked, on top
 * of the parent question dialog's bindings. unbind removes that listener before calling the parent
 * unbind, and a second call throws.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class StarRatingsDialogActivity_ViewBinding extends ReviewAdditionalQuestionDialogActivity_ViewBinding {
  private StarRatingsDialogActivity target;

  private View positiveButtonView;

  public StarRatingsDialogActivity_ViewBinding(final StarRatingsDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is found in the same source view that the parent binding received.
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPositiveClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}
