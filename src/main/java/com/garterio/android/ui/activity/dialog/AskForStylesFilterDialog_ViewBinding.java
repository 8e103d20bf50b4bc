/*
 * Binds AskForStylesFilterDialog's recycler view. It also routes the base dialog's negative and
 * positive buttons, found by id in the same source view, to onNegativeClicked and
 * onPositiveClicked. The parent binding runs first. unbind clears the recycler field and both
 * listeners, then calls the parent's unbind.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForStylesFilterDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForStylesFilterDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public AskForStylesFilterDialog_ViewBinding(AskForStylesFilterDialog target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.stylesRecyclerView = Utils.findRequiredViewAsType(source, R.id.stylesRecyclerView, "field 'stylesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    negativeButtonView = view;
    // A view keeps one click listener, so these replace any listener that the parent binding set
    // on the same buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AskForStylesFilterDialog target = this.target;
    // A second unbind throws, since target is null after the first.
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
