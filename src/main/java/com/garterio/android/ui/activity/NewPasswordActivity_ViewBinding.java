/*
 * Binds NewPasswordActivity's two password inputs and confirm button from its layout and routes
 * button clicks to onViewClicked. unbind nulls the fields, removes the listener, and throws if
 * called a second time.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.ErrorInputLayout;

public class NewPasswordActivity_ViewBinding implements Unbinder {
  private NewPasswordActivity target;

  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View confirmButtonView;

  public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
    this.target = target;

    target.passInput = Utils.findRequiredViewAsType(source, R.id.new_password_pass_input, "field 'passInput'", ErrorInputLayout.class);
    target.confirmInput = Utils.findRequiredViewAsType(source, R.id.new_password_confirm_input, "field 'confirmInput'", ErrorInputLayout.class);
    View view;
    // One lookup serves both the field and the click handler; it fails with this description if
    // the button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.new_password_confirm_btn, "field 'newPasswordConfirmBtn' and method 'onViewClicked'");
    target.newPasswordConfirmBtn = Utils.castView(view, R.id.new_password_confirm_btn, "field 'newPasswordConfirmBtn'", Button.class);
    confirmButtonView = view;
    // Rapid repeat taps are dropped, which limits duplicate password submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewPasswordActivity target = this.target;
    // target is set to null on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passInput = null;
    target.confirmInput = null;
    target.newPasswordConfirmBtn = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
