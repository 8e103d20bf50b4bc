/*
 * Attaches SignOutDialog's yes and no handlers to the shared dialog buttons after the base binding
 * has set up the frame, and detaches them in unbind. It assigns no fields on the activity, so
 * unbind only drops its own references and listeners before it calls the base unbind.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class SignOutDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private SignOutDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public SignOutDialog_ViewBinding(final SignOutDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws while binding if the inflated layout has no negativeButtonDialog view.
    view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    negativeButtonView = view;
    // The anonymous listener holds the final target parameter, so it keeps the activity reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeClicked(clickedView);
      }
    });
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
    // Clearing target first makes any repeat call throw instead of removing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    // The base class's cleanup runs after this class's listeners are gone.
    super.unbind();
  }
}
