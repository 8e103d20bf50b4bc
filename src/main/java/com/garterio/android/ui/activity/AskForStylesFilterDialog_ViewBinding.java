/*
 * Binds the styles list of AskForStylesFilterDialog and sends the negative and positive dialog
 * buttons to its onNegativeClicked and onPositiveClicked. Those buttons belong to the base dialog
 * frame, so they are looked up from the same source view as the list. unbind clears the list field
 * and detaches both listeners before the base binding runs.
 */
package com.garterio.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForStylesFilterDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForStylesFilterDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public AskForStylesFilterDialog_ViewBinding(final AskForStylesFilterDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.stylesRecyclerView = Utils.findRequiredViewAsType(source, R.id.stylesRecyclerView, "field 'stylesRecyclerView'", RecyclerView.class);
    // Both buttons must be present in the inflated view tree, or this lookup fails with the quoted
    // method name.
    view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeClicked(v);
      }
    });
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
    AskForStylesFilterDialog target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stylesRecyclerView = null;

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}
