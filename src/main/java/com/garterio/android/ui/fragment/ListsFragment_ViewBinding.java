/*
 * Binds seven views of ListsFragment from the given root view and clears them all on unbind. Each
 * lookup is required, so a layout missing any id, or holding a view of another type, fails at bind
 * time; the tutorial anchor is taken as a plain View without a type check.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ListsFragment_ViewBinding implements Unbinder {
  private ListsFragment target;

  public ListsFragment_ViewBinding(ListsFragment target, View source) {
    this.target = target;

    target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The field named viewPager is bound to the viewPagerListsView id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerListsView, "field 'viewPager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.listsContainer = Utils.findRequiredViewAsType(source, R.id.listsContainer, "field 'listsContainer'", CoordinatorLayout.class);
    target.tutorialTabGarterioLists = Utils.findRequiredView(source, R.id.tutorial_tab__garterio_lists, "field 'tutorialTabGarterioLists'");
  }

  @Override
  public void unbind() {
    ListsFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButtonToolbar = null;
    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
    target.appbar = null;
    target.listsContainer = null;
    target.tutorialTabGarterioLists = null;
  }
}
