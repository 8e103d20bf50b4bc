/*
 * Binds the scoreboard's toolbar, pager and tab views to the layout and sends back-button clicks
 * to onBackClicked. unbind nulls those fields, removes the listener and throws if the bindings are
 * already cleared. A missing or wrongly typed view fails at bind time.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.tabs.TabLayout;

public class ClubScoreboardActivity_ViewBinding implements Unbinder {
  private ClubScoreboardActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewBack;

  public ClubScoreboardActivity_ViewBinding(final ClubScoreboardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClubScoreboardActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.tabs = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
