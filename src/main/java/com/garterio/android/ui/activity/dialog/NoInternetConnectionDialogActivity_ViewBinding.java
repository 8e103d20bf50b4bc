/*
 * Attaches NoInternetConnectionDialogActivity's title text and animation view to its fields and
 * routes submitButton clicks to onViewClicked, after the superclass has bound the close button.
 * Each lookup fails at construction if the layout lacks that id, with the quoted field or method
 * name in the error.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;

public class NoInternetConnectionDialogActivity_ViewBinding extends BaseDialogActivity_ViewBinding {

  private NoInternetConnectionDialogActivity target3;

  private View viewSubmitButton;

  public NoInternetConnectionDialogActivity_ViewBinding(
      final NoInternetConnectionDialogActivity target3, View source) {
    super(target3, source);

    this.target3 = target3;

    View view;
    target3.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'",
        LottieAnimationView.class);
    target3.textViewTitleDialog =
        Utils.findRequiredViewAsType(source, R.id.textViewTitleDialog, "field 'textViewTitleDialog'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target3.onViewClicked();
      }
    });
  }

  /**
   * Nulls both view fields and detaches the submit listener before the superclass clears the close
   * button; a second call throws because target3 is already null.
   */
  @Override public void unbind() {
    NoInternetConnectionDialogActivity target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.animationView = null;
    target3.textViewTitleDialog = null;

    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;

    super.unbind();
  }
}
