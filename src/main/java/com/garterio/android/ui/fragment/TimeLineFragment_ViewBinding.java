/*
 * ButterKnife binding for TimeLineFragment. The constructor finds each required view in the source
 * hierarchy, assigns it to the fragment's field, and attaches debounced click listeners that call
 * the fragment's handlers. Views that carry listeners are also kept here so unbind can detach
 * them. unbind clears every field and listener and may run only once.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TimeLineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TimeLineFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View submitLoginView;
  private View userNameEventsView;
  private View settingView;
  private View profileView;
  private View profileImageView;

  public TimeLineFragment_ViewBinding(final TimeLineFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source, and also fails when the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshTimeLine = Utils.findRequiredViewAsType(source, R.id.swipeRefreshTimeLine, "field 'swipeRefreshTimeLine'", SwipeRefreshLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.linearLayoutLoginContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutLoginContainer, "field 'linearLayoutLoginContainer'", LinearLayout.class);
    // Views with a click method are first found as a plain View and then cast, so one instance
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.submitLoginButton, "field 'submitLoginButton' and method 'onSubmitLoginButtonClicked'");
    target.submitLoginButton = Utils.castView(view, R.id.submitLoginButton, "field 'submitLoginButton'", Button.class);
    submitLoginView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // posted by the last accepted click, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitLoginButtonClicked();
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // The user name text, profile text and profile image all call onTextViewProfileClicked and
    // pass the clicked view.
    view = Utils.findRequiredView(source, R.id.textViewUserNameEvents, "field 'textViewUserNameEvents' and method 'onTextViewProfileClicked'");
    target.textViewUserNameEvents = Utils.castView(view, R.id.textViewUserNameEvents, "field 'textViewUserNameEvents'", TextView.class);
    userNameEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewProfileClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSetting, "field 'textViewSetting' and method 'onTextViewSettingClicked'");
    target.textViewSetting = Utils.castView(view, R.id.textViewSetting, "field 'textViewSetting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewProfile, "field 'textViewProfile' and method 'onTextViewProfileClicked'");
    target.textViewProfile = Utils.castView(view, R.id.textViewProfile, "field 'textViewProfile'", TextView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewProfileClicked(p0);
      }
    });
    target.textViewCollapsingTitle = Utils.findRequiredViewAsType(source, R.id.textViewCollapsingTitle, "field 'textViewCollapsingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewProfile, "field 'imageViewProfile' and method 'onTextViewProfileClicked'");
    target.imageViewProfile = Utils.castView(view, R.id.imageViewProfile, "field 'imageViewProfile'", ImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewProfileClicked(p0);
      }
    });
    target.recyclerViewEvents = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvents, "field 'recyclerViewEvents'", RecyclerView.class);
    target.linearLayoutEmptyTimeLine = Utils.findRequiredViewAsType(source, R.id.linearLayoutEmptyTimeLine, "field 'linearLayoutEmptyTimeLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimeLineFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops the binding's reference to the fragment.
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshTimeLine = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.mainContent = null;
    target.linearLayoutLoginContainer = null;
    target.submitLoginButton = null;
    target.textViewTitle = null;
    target.textViewUserNameEvents = null;
    target.textViewSetting = null;
    target.textViewProfile = null;
    target.textViewCollapsingTitle = null;
    target.imageViewProfile = null;
    target.recyclerViewEvents = null;
    target.linearLayoutEmptyTimeLine = null;

    // Listeners are removed through the stored views, since the fragment's fields were just set to
    // null.
    submitLoginView.setOnClickListener(null);
    submitLoginView = null;
    userNameEventsView.setOnClickListener(null);
    userNameEventsView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
  }
}
