/*
 * Connects ProfileActivity's annotated fields and click handlers to views found under a given root
 * view, and undoes this in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For each clickable view it keeps a reference and attaches a
 * DebouncingOnClickListener that calls the activity's method. The coin history image and the coins
 * text both call onUserCoinsClicked. The other-user header and the followers container both call
 * onViewClicked with the clicked view, so that method can branch on the id.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private ProfileActivity target;

  /**
   * These references exist so unbind can remove the listeners. The followers container has no
   * field in the activity, so followersClickView is the only reference to it.
   */
  private View coinHistoryClickView;
  private View userLevelColorClickView;
  private View headerCoinsClickView;
  private View followClickView;
  private View otherUserHeaderClickView;
  private View moreToolbarClickView;
  private View followersClickView;

  /**
   * The description strings passed to each lookup name the field and method involved, so the error
   * raised for a missing required view says which binding failed.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageViewCoinHistory, "field 'imageViewCoinHistory' and method 'onUserCoinsClicked'");
    target.imageViewCoinHistory = Utils.castView(view, R.id.imageViewCoinHistory, "field 'imageViewCoinHistory'", ImageView.class);
    coinHistoryClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start the coin
    // history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserCoinsClicked();
      }
    });

    target.textViewDash = Utils.findRequiredViewAsType(source, R.id.textViewDash, "field 'textViewDash'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.textViewUserLevelColor, "field 'textViewUserLevelColor' and method 'onUserLevelColorClicked'");
    target.textViewUserLevelColor = Utils.castView(view, R.id.textViewUserLevelColor, "field 'textViewUserLevelColor'", TextView.class);
    userLevelColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLevelColorClicked();
      }
    });

    target.textViewUserCity = Utils.findRequiredViewAsType(source, R.id.textViewUserCity, "field 'textViewUserCity'", TextView.class);
    target.textViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'textViewUserLevel'", TextView.class);
    target.textViewHeaderUserName = Utils.findRequiredViewAsType(source, R.id.textViewHeaderUserName, "field 'textViewHeaderUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewHeaderUserCoins, "field 'textViewHeaderUserCoins' and method 'onUserCoinsClicked'");
    target.textViewHeaderUserCoins = Utils.castView(view, R.id.textViewHeaderUserCoins, "field 'textViewHeaderUserCoins'", TextView.class);
    headerCoinsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserCoinsClicked();
      }
    });

    target.textViewHeaderOtherUserFollowers = Utils.findRequiredViewAsType(source, R.id.textViewHeaderOtherUserFollowers, "field 'textViewHeaderOtherUserFollowers'", TextView.class);
    target.textViewHeaderOtherUserChecked = Utils.findRequiredViewAsType(source, R.id.textViewHeaderOtherUserChecked, "field 'textViewHeaderOtherUserChecked'", TextView.class);
    target.textViewHeaderOtherUserComments = Utils.findRequiredViewAsType(source, R.id.textViewHeaderOtherUserComments, "field 'textViewHeaderOtherUserComments'", TextView.class);
    target.textViewHeaderOtherUserAlbums = Utils.findRequiredViewAsType(source, R.id.textViewHeaderOtherUserAlbums, "field 'textViewHeaderOtherUserAlbums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewFollow, "field 'textViewFollow' and method 'onTextViewFollowClicked'");
    target.textViewFollow = Utils.castView(view, R.id.textViewFollow, "field 'textViewFollow'", TextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewFollowClicked();
      }
    });

    target.textViewFollowForTutorial = Utils.findRequiredViewAsType(source, R.id.textViewFollowForTutorial, "field 'textViewFollowForTutorial'", TextView.class);
    target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
    target.imageViewUserProfile = Utils.findRequiredViewAsType(source, R.id.imageViewUserProfile, "field 'imageViewUserProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutOtherUserHeader, "field 'linearLayoutOtherUserHeader' and method 'onViewClicked'");
    target.linearLayoutOtherUserHeader = Utils.castView(view, R.id.linearLayoutOtherUserHeader, "field 'linearLayoutOtherUserHeader'", LinearLayout.class);
    otherUserHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked can tell the header from the followers
        // container by id.
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.imageButtonMoreToolbar, "field 'imageButtonMoreToolbar' and method 'onMoreToolbarClicked'");
    target.imageButtonMoreToolbar = Utils.castView(view, R.id.imageButtonMoreToolbar, "field 'imageButtonMoreToolbar'", ImageButton.class);
    moreToolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreToolbarClicked();
      }
    });

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPagerUserProfile = Utils.findRequiredViewAsType(source, R.id.viewPagerUserProfile, "field 'viewPagerUserProfile'", CustomViewPager.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.containerHeaderOtherUserFollowers, "method 'onViewClicked'");
    followersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail with this exception, rather
    // than running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.imageViewCoinHistory = null;
    target.textViewDash = null;
    target.textViewUserLevelColor = null;
    target.textViewUserCity = null;
    target.textViewUserLevel = null;
    target.textViewHeaderUserName = null;
    target.textViewHeaderUserCoins = null;
    target.textViewHeaderOtherUserFollowers = null;
    target.textViewHeaderOtherUserChecked = null;
    target.textViewHeaderOtherUserComments = null;
    target.textViewHeaderOtherUserAlbums = null;
    target.textViewFollow = null;
    target.textViewFollowForTutorial = null;
    target.backButtonToolbar = null;
    target.imageViewUserProfile = null;
    target.linearLayoutOtherUserHeader = null;
    target.imageButtonMoreToolbar = null;
    target.tabs = null;
    target.viewPagerUserProfile = null;

    // Removes each listener before dropping the reference, so the views no longer hold callbacks
    // into the activity.
    coinHistoryClickView.setOnClickListener(null);
    coinHistoryClickView = null;
    userLevelColorClickView.setOnClickListener(null);
    userLevelColorClickView = null;
    headerCoinsClickView.setOnClickListener(null);
    headerCoinsClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    otherUserHeaderClickView.setOnClickListener(null);
    otherUserHeaderClickView = null;
    moreToolbarClickView.setOnClickListener(null);
    moreToolbarClickView = null;
    followersClickView.setOnClickListener(null);
    followersClickView = null;
  }
}
