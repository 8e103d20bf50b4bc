/*
 * Connects MenuActivity's fields to views in its inflated layout and routes add-picture button
 * clicks to onViewClicked. The constructor looks up each required view by id with a type check,
 * and unbind nulls the fields and removes the click listener. unbind may only run once.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Kept only so unbind can remove the click listener it installs below.
   */
  private View addPictureView;

  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
    target.updateButtonToolbar = Utils.findRequiredViewAsType(source, R.id.updateButtonToolbar, "field 'updateButtonToolbar'", TextView.class);
    target.textViewUpdateDate = Utils.findRequiredViewAsType(source, R.id.textViewUpdateDate, "field 'textViewUpdateDate'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.linearLayoutEmptyTimeLine = Utils.findRequiredViewAsType(source, R.id.linearLayoutEmptyTimeLine, "field 'linearLayoutEmptyTimeLine'", LinearLayout.class);
    View view;
    // The button is looked up once and used both as the field value and as the click source, so
    // the error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.addPictureButton, "field 'addPictureButton' and method 'onViewClicked'");
    target.addPictureButton = Utils.castView(view, R.id.addPictureButton, "field 'addPictureButton'", Button.class);
    addPictureView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    // bindMenuViews later replaces it with its own listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButtonToolbar = null;
    target.updateButtonToolbar = null;
    target.textViewUpdateDate = null;
    target.toolbar = null;
    target.tabs = null;
    target.appbar = null;
    target.container = null;
    target.mainContent = null;
    target.linearLayoutEmptyTimeLine = null;
    target.addPictureButton = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // cleared.
    addPictureView.setOnClickListener(null);
    addPictureView = null;
  }
}
