/*
 * Connects SkipTutorialDialog's answer handlers to the shared negative and positive dialog buttons
 * once the base binding has set up the frame, and undoes this in unbind. The listeners capture the
 * final target parameter, so unbind must remove them from the views to drop that reference. It
 * then clears its own fields and calls the base unbind, and it throws if called twice.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class SkipTutorialDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private SkipTutorialDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public SkipTutorialDialog_ViewBinding(final SkipTutorialDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails at bind time if the id is absent from the inflated layout.
    view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    // Debounced, so a rapid second tap does not call onPositiveClicked again.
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

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}
