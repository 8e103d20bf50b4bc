/*
 * Binds NotificationActivity's list, swipe-refresh layout and back button from its layout by id
 * with type checks. unbind nulls those three fields and may run only once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotification, "field 'recyclerViewNotification'", RecyclerView.class);
    target.swipeRefreshNotification = Utils.findRequiredViewAsType(source, R.id.swipeRefreshNotification, "field 'swipeRefreshNotification'", SwipeRefreshLayout.class);
    target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewNotification = null;
    target.swipeRefreshNotification = null;
    target.backButtonToolbar = null;
  }
}
