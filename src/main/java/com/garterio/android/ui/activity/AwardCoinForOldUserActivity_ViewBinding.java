/*
 * Attaches a debounced click listener to the confirm button of AwardCoinForOldUserActivity, and
 * removes it again on unbind. The activity has no bound fields, so only the listener and the view
 * that carries it are tracked; unbind throws if it runs twice.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AwardCoinForOldUserActivity_ViewBinding implements Unbinder {
  private AwardCoinForOldUserActivity target;

  private View viewConfirmBtn;

  public AwardCoinForOldUserActivity_ViewBinding(final AwardCoinForOldUserActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener.
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so the handler can check its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AwardCoinForOldUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
