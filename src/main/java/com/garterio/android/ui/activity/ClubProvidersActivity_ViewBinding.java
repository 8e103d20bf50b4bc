/*
 * Binds ClubProvidersActivity's heading and list views to its layout and routes the back and share
 * buttons to their handlers. unbind clears the fields and listeners and throws if it is called
 * twice. A missing or wrongly typed view fails when binding.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ClubProvidersActivity_ViewBinding implements Unbinder {
  private ClubProvidersActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity has no fields for these two views.
   */
  private View viewBack;

  private View viewShare;

  public ClubProvidersActivity_ViewBinding(final ClubProvidersActivity target, View source) {
    this.target = target;

    View view;
    target.textViewCardClubName = Utils.findRequiredViewAsType(source, R.id.textViewCardClubName, "field 'textViewCardClubName'", TextView.class);
    target.recyclerViewClubCard = Utils.findRequiredViewAsType(source, R.id.recyclerViewClubCard, "field 'recyclerViewClubCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    viewBack = view;
    // Debounced, so a repeated tap that arrives before the first one is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButtonToolbar, "method 'onShareClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClubProvidersActivity target = this.target;
    // target is nulled straight away, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCardClubName = null;
    target.recyclerViewClubCard = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
