/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view in
 * source, assigns the fragment's fields, and attaches debouncing click listeners that forward taps
 * to onViewClicked or onLoginAsGuestClicked. Each clickable view is also kept in a private field
 * so that unbind can detach its listener. unbind clears the fragment's fields and these
 * references, and can run only once per instance.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.ErrorInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginFragment target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View viewLoginBtn;

  private View viewGoToSignup;

  private View viewDontHaveAccount;

  private View viewLoginAsGuest;

  private View viewForgetPassword;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'phoneNumberInput'", ErrorInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordInput'", ErrorInputLayout.class);
    // The view is first looked up untyped because it serves both a field and a click method;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    // Passes the tapped view so onViewClicked can switch on its id. DebouncingOnClickListener
    // drops taps that follow each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_go_to_signup, "field 'goToLoginView' and method 'onViewClicked'");
    target.goToLoginView = Utils.castView(view, R.id.login_go_to_signup, "field 'goToLoginView'", TextView.class);
    viewGoToSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_dont_have_account, "field 'dontHaveAccount' and method 'onViewClicked'");
    target.dontHaveAccount = Utils.castView(view, R.id.login_dont_have_account, "field 'dontHaveAccount'", TextView.class);
    viewDontHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'forgetPasswordView' and method 'onViewClicked'");
    target.forgetPasswordView = Utils.castView(view, R.id.login_forget_password, "field 'forgetPasswordView'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // login_as_guest has no field on the fragment, only a click method, so only the listener and
    // the held view are set.
    view = Utils.findRequiredView(source, R.id.login_as_guest, "method 'onLoginAsGuestClicked'");
    viewLoginAsGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginAsGuestClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here instead of failing later on the already-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so later code sees null rather than views from a released
    // layout.
    target.phoneNumberInput = null;
    target.passwordInput = null;
    target.loginBtn = null;
    target.goToLoginView = null;
    target.dontHaveAccount = null;
    target.forgetPasswordView = null;

    // Each listener is removed before its view is dropped, because the anonymous listener holds
    // the fragment through target.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewGoToSignup.setOnClickListener(null);
    viewGoToSignup = null;
    viewDontHaveAccount.setOnClickListener(null);
    viewDontHaveAccount = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLoginAsGuest.setOnClickListener(null);
    viewLoginAsGuest = null;
  }
}
