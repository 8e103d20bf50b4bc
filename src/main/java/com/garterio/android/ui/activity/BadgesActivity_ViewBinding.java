/*
 * Wires BadgesActivity's two views to its fields, and routes taps on the toolbar back and share
 * buttons to onBackClicked and onShareClicked. Missing or wrongly typed views make construction
 * fail. unbind clears the fields and listeners and throws if called twice.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class BadgesActivity_ViewBinding implements Unbinder {
  private BadgesActivity target;

  /**
   * The two toolbar buttons have handlers but no fields, so the views are kept here only for
   * unbind.
   */
  private View viewBackButtonToolbar;

  private View viewShareButtonToolbar;

  public BadgesActivity_ViewBinding(final BadgesActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewBadgesCheckedIn = Utils.findRequiredViewAsType(source, R.id.recyclerViewBadgesCheckedIn, "field 'recyclerViewBadgesCheckedIn'", RecyclerView.class);
    target.linearLayoutCheckedInText = Utils.findRequiredViewAsType(source, R.id.linearLayoutCheckedInText, "field 'linearLayoutCheckedInText'", LinearLayout.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    viewBackButtonToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButtonToolbar, "method 'onShareClicked'");
    viewShareButtonToolbar = view;
    // Debounced, so a quick double tap opens only one share sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BadgesActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBadgesCheckedIn = null;
    target.linearLayoutCheckedInText = null;

    // Removing listeners ends the views' references back to the activity.
    viewBackButtonToolbar.setOnClickListener(null);
    viewBackButtonToolbar = null;
    viewShareButtonToolbar.setOnClickListener(null);
    viewShareButtonToolbar = null;
  }
}
