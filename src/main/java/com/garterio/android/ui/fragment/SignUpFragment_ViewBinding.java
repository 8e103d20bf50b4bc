/*
 * Binds a SignUpFragment's views to its fields from a root view, and later undoes that binding.
 * The constructor finds two input layouts and three clickable views by id, casts each to its field
 * type, and routes clicks on all three clickables to the fragment's one onViewClicked handler.
 * unbind works once per instance: it nulls the fragment's fields, removes the listeners and drops
 * the held view references.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  /**
   * Held here as well as in the fragment so unbind can still remove the listener after the
   * fragment's fields are nulled.
   */
  private View viewSignupBtn;

  private View viewGoToLogin;

  private View viewAlreadyHaveAccount;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phoneNumberInput, "field 'phoneNumberInput'", ErrorInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", ErrorInputLayout.class);
    // The lookup fails if the id is absent; the message names both the field and the handler that
    // need this view.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'signupBtn' and method 'onViewClicked'");
    target.signupBtn = Utils.castView(view, R.id.confirm, "field 'signupBtn'", Button.class);
    viewSignupBtn = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call this same handler, so it must tell the views apart by
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goToLoginBtn, "field 'goToLoginView' and method 'onViewClicked'");
    target.goToLoginView = Utils.castView(view, R.id.goToLoginBtn, "field 'goToLoginView'", TextView.class);
    viewGoToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_already_have_account, "field 'alreadyHveAccountView' and method 'onViewClicked'");
    target.alreadyHveAccountView = Utils.castView(view, R.id.signup_already_have_account, "field 'alreadyHveAccountView'", TextView.class);
    viewAlreadyHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second call fails here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberInput = null;
    target.passwordInput = null;
    target.signupBtn = null;
    target.goToLoginView = null;
    target.alreadyHveAccountView = null;

    // Removing each listener drops the anonymous class's capture of the fragment, so a view that
    // outlives it does not keep it reachable.
    viewSignupBtn.setOnClickListener(null);
    viewSignupBtn = null;
    viewGoToLogin.setOnClickListener(null);
    viewGoToLogin = null;
    viewAlreadyHaveAccount.setOnClickListener(null);
    viewAlreadyHaveAccount = null;
  }
}
