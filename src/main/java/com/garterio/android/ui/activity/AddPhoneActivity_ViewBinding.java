/*
 * Wires AddPhoneActivity's annotated fields to views in the inflated layout, and routes taps on
 * the confirm button and the skip link to the activity's handlers. The constructor looks up each
 * required view and fails if one is missing or has the wrong type. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.ErrorInputLayout;
import com.garterio.android.ui.view.MainToolbar;

public class AddPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddPhoneActivity target;

  /**
   * Kept so unbind can remove the click listener without looking the view up again.
   */
  private View viewConfirmBtn;

  private View viewSkip;

  public AddPhoneActivity_ViewBinding(final AddPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.add_phone_phone_input, "field 'phoneInput'", ErrorInputLayout.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.add_phone_phone_confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.add_phone_phone_confirm_btn, "field 'confirmBtn'", Button.class);
    viewConfirmBtn = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap sends only one
    // SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_phone_skip, "field 'skipView' and method 'onBackClicked'");
    target.skipView = Utils.castView(view, R.id.add_phone_skip, "field 'skipView'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
    target.addPhonePhoneDescription = Utils.findRequiredViewAsType(source, R.id.add_phone_phone_description, "field 'addPhonePhoneDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPhoneActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInput = null;
    target.confirmBtn = null;
    target.skipView = null;
    target.mainToolbar = null;
    target.addPhonePhoneDescription = null;

    // Removing the listeners ends the view's reference to the activity held through the anonymous
    // listener classes.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
