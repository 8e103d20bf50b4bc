/*
 * Connects AppMenuFragment to its inflated layout: the constructor looks up each required view in
 * source, casts it, assigns it to the matching fragment field and attaches debounced click
 * listeners that forward to the fragment's handlers. The coin icon and the coin text both route to
 * onCoinClicked, and the register button is looked up only to receive clicks. The four clickable
 * views are kept in fields so unbind can detach their listeners; unbind is meant to run once after
 * the constructor, and a second call throws.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.nex3z.notificationbadge.NotificationBadge;

public class AppMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to detect a repeated call.
   */
  private AppMenuFragment target;

  /**
   * This and the next three view fields are kept only so unbind can remove their click listeners.
   */
  private View coinIconClickView;

  private View coinsClickView;

  private View notificationClickView;

  private View registerClickView;

  public AppMenuFragment_ViewBinding(final AppMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.recyclerViewMenuItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenuItems, "field 'recyclerViewMenuItems'", RecyclerView.class);
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageViewProfile, "field 'imageViewProfile'", ImageView.class);
    // The description names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.imageViewCoinIcon, "field 'imageViewcoinIcon' and method 'onCoinClicked'");
    target.imageViewcoinIcon = Utils.castView(view, R.id.imageViewCoinIcon, "field 'imageViewcoinIcon'", ImageView.class);
    coinIconClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in a quick burst before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClicked();
      }
    });
    target.linearLayoutProfile = Utils.findRequiredViewAsType(source, R.id.linearLayoutProfile, "field 'linearLayoutProfile'", LinearLayout.class);
    target.textViewDash = Utils.findRequiredViewAsType(source, R.id.textViewDash, "field 'textViewDash'", TextView.class);
    target.textViewHeaderFollowers = Utils.findRequiredViewAsType(source, R.id.textViewHeaderFollowers, "field 'textViewHeaderFollowers'", TextView.class);
    target.textViewHeaderChecked = Utils.findRequiredViewAsType(source, R.id.textViewHeaderChecked, "field 'textViewHeaderChecked'", TextView.class);
    target.textViewUserLevelColor = Utils.findRequiredViewAsType(source, R.id.textViewUserLevelColor, "field 'textViewUserLevelColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewHeaderUserCoins, "field 'textViewHeaderUserCoins' and method 'onCoinClicked'");
    target.textViewHeaderUserCoins = Utils.castView(view, R.id.textViewHeaderUserCoins, "field 'textViewHeaderUserCoins'", TextView.class);
    coinsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClicked();
      }
    });
    target.textViewHeaderUserName = Utils.findRequiredViewAsType(source, R.id.textViewHeaderUserName, "field 'textViewHeaderUserName'", TextView.class);
    target.textViewUserLevel = Utils.findRequiredViewAsType(source, R.id.textViewUserLevel, "field 'textViewUserLevel'", TextView.class);
    target.textViewUserCity = Utils.findRequiredViewAsType(source, R.id.textViewUserCity, "field 'textViewUserCity'", TextView.class);
    target.textViewHeaderUserAlbums = Utils.findRequiredViewAsType(source, R.id.textViewHeaderUserAlbums, "field 'textViewHeaderUserAlbums'", TextView.class);
    target.textViewHeaderComments = Utils.findRequiredViewAsType(source, R.id.textViewHeaderComments, "field 'textViewHeaderComments'", TextView.class);
    target.linearLayoutGuestHeader = Utils.findRequiredViewAsType(source, R.id.linearLayoutGuestHeader, "field 'linearLayoutGuestHeader'", LinearLayout.class);
    target.linearLayoutUserHeader = Utils.findRequiredViewAsType(source, R.id.linearLayoutUserHeader, "field 'linearLayoutUserHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageButtonNotificationToolbar, "field 'imageButtonNotificationToolbar' and method 'onNotificationToolbarClicked'");
    target.imageButtonNotificationToolbar = Utils.castView(view, R.id.imageButtonNotificationToolbar, "field 'imageButtonNotificationToolbar'", ImageButton.class);
    notificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationToolbarClicked();
      }
    });
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notificationBadge, "field 'notificationBadge'", NotificationBadge.class);
    // The register button has no fragment field; only its click listener is needed, so the view is
    // kept here alone.
    view = Utils.findRequiredView(source, R.id.buttonHeaderRegisterAndLogin, "method 'onButtonHeaderRegisterAndLoginClicked'");
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonHeaderRegisterAndLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppMenuFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the layout after unbinding.
    target.recyclerViewMenuItems = null;
    target.imageViewProfile = null;
    target.imageViewcoinIcon = null;
    target.linearLayoutProfile = null;
    target.textViewDash = null;
    target.textViewHeaderFollowers = null;
    target.textViewHeaderChecked = null;
    target.textViewUserLevelColor = null;
    target.textViewHeaderUserCoins = null;
    target.textViewHeaderUserName = null;
    target.textViewUserLevel = null;
    target.textViewUserCity = null;
    target.textViewHeaderUserAlbums = null;
    target.textViewHeaderComments = null;
    target.linearLayoutGuestHeader = null;
    target.linearLayoutUserHeader = null;
    target.imageButtonNotificationToolbar = null;
    target.notificationBadge = null;

    // Detaching each listener removes the view's reference back to the fragment held by the
    // listener.
    coinIconClickView.setOnClickListener(null);
    coinIconClickView = null;
    coinsClickView.setOnClickListener(null);
    coinsClickView = null;
    notificationClickView.setOnClickListener(null);
    notificationClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
  }
}
