/*
 * Adds the confirm click on top of the parent question dialog's binding, whose superclass
 * constructor sets up all other views.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForSituationFilterDialog_ViewBinding extends ReviewAdditionalQuestionDialogActivity_ViewBinding {
  private AskForSituationFilterDialog target;

  private View positiveButtonView;

  public AskForSituationFilterDialog_ViewBinding(final AskForSituationFilterDialog target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The click goes to the subclass's onPositiveClicked override, which calls the parent version
    // first.
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This binding has no field views of its own, so unbind only detaches the confirm listener
    // before the superclass cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}
