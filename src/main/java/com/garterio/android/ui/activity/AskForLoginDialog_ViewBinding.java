/*
 * Wires AskForLoginDialog to its views. The constructor fills the text view field and sends both
 * button clicks to onViewClicked, and unbind undoes all of it. The superclass constructor runs
 * first, so the base dialog's close button is wired before these.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForLoginDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForLoginDialog target;

  private View discardLoginButtonView;

  private View submitLoginButtonView;

  public AskForLoginDialog_ViewBinding(final AskForLoginDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the inflated layout, and the quoted
    // string names the member in that error.
    target.textViewCheckLogin = Utils.findRequiredViewAsType(source, R.id.textViewCheckLoginDialog, "field 'textViewCheckLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitLoginButton, "method 'onViewClicked'");
    submitLoginButtonView = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view on, and
    // onViewClicked picks its branch from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discardLoginButton, "method 'onViewClicked'");
    discardLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AskForLoginDialog target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCheckLogin = null;

    submitLoginButtonView.setOnClickListener(null);
    submitLoginButtonView = null;
    discardLoginButtonView.setOnClickListener(null);
    discardLoginButtonView = null;

    // Runs last, so the base binding releases the close button only after this class's own views
    // are released.
    super.unbind();
  }
}
