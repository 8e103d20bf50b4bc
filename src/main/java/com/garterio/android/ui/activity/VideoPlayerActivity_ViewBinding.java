/*
 * Routes clicks on the video screen's back button to VideoPlayerActivity.onBackClicked without
 * assigning any field, and detaches that listener in unbind. The lookup throws at bind time if the
 * layout lacks the button.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View viewBackButtonToolbar;

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "method 'onBackClicked'");
    viewBackButtonToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBackButtonToolbar.setOnClickListener(null);
    viewBackButtonToolbar = null;
  }
}
