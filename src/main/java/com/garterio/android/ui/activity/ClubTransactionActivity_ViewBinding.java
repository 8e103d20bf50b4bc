/*
 * Connects a ClubTransactionActivity to its layout: the constructor looks up the club-name text
 * view and the transaction list into the activity's fields, and attaches debounced click handlers
 * to the toolbar's back and share buttons that call onBackClicked and onShareClicked. unbind
 * reverses all of this. It can run once per binding, because a second call finds the target
 * cleared and throws.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ClubTransactionActivity_ViewBinding implements Unbinder {
  private ClubTransactionActivity target;

  /**
   * Kept so unbind can detach the listener, since the activity holds no field for this button; the
   * share button below is held the same way.
   */
  private View backButtonToolbarView;

  private View shareButtonToolbarView;

  public ClubTransactionActivity_ViewBinding(final ClubTransactionActivity target, View source) {
    this.target = target;

    View view;
    target.textViewCardClubName = Utils.findRequiredViewAsType(source, R.id.textViewCardClubName, "field 'textViewCardClubName'", TextView.class);
    target.recyclerViewClubTransaction = Utils.findRequiredViewAsType(source, R.id.recyclerViewClubTransaction, "field 'recyclerViewClubTransaction'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    backButtonToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButtonToolbar, "method 'onShareClicked'");
    shareButtonToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClubTransactionActivity target = this.target;
    // A cleared target marks a finished unbind, so a repeat call fails here instead of reaching
    // the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCardClubName = null;
    target.recyclerViewClubTransaction = null;

    backButtonToolbarView.setOnClickListener(null);
    backButtonToolbarView = null;
    shareButtonToolbarView.setOnClickListener(null);
    shareButtonToolbarView = null;
  }
}
