/*
 * Connects AskForLoginDialog to its layout. The constructor stores the text view in the dialog's
 * field and wires the submit and discard buttons to the single onViewClicked handler, which tells
 * them apart by view id. unbind undoes both steps and then lets the parent binding release the
 * base dialog views.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForLoginDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForLoginDialog target;

  private View submitButtonView;

  private View discardButtonView;

  public AskForLoginDialog_ViewBinding(AskForLoginDialog target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.textViewCheckLogin = Utils.findRequiredViewAsType(source, R.id.textViewCheckLoginDialog, "field 'textViewCheckLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitLoginButton, "method 'onViewClicked'");
    submitButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.discardLoginButton, "method 'onViewClicked'");
    discardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AskForLoginDialog target = this.target;
    // Calling unbind a second time fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCheckLogin = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    discardButtonView.setOnClickListener(null);
    discardButtonView = null;

    super.unbind();
  }
}
