/*
 * Binds MainFragment's view fields to views found in an inflated layout, and later clears them.
 * The constructor looks up each id in source and writes the view into the matching fragment field,
 * casting where a class is given. unbind nulls the same seventeen fields and forgets the target,
 * so each binding can be unbound only once. Both methods must list the same fields, or a field
 * would stay bound or never be set.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which is how a second unbind
   * call is detected.
   */
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its description string, so a missing or mistyped view can be
    // reported against the field that needed it.
    target.bannerImageViewMain = Utils.findRequiredViewAsType(source, R.id.bannerImageViewMain, "field 'bannerImageViewMain'", ImageView.class);
    // The three tutorial views use the untyped lookup, so their fields only need to hold a plain
    // View.
    target.tutorial_mini_search = Utils.findRequiredView(source, R.id.tutorial_mini_search, "field 'tutorial_mini_search'");
    target.tutorial_tab_timeline = Utils.findRequiredView(source, R.id.tutorial_tab_timeline, "field 'tutorial_tab_timeline'");
    target.tutorial_tab_lists = Utils.findRequiredView(source, R.id.tutorial_tab_lists, "field 'tutorial_tab_lists'");
    target.aroundMeButtonMain = Utils.findRequiredViewAsType(source, R.id.aroundMeButtonMain, "field 'aroundMeButtonMain'", ImageView.class);
    target.searchEditTextMain = Utils.findRequiredViewAsType(source, R.id.searchEditTextMain, "field 'searchEditTextMain'", TextView.class);
    target.searchButtonToolbarMain = Utils.findRequiredViewAsType(source, R.id.searchButtonToolbarMain, "field 'searchButtonToolbarMain'", ImageView.class);
    target.searchMiniFilterRecyclerViewMain = Utils.findRequiredViewAsType(source, R.id.searchMiniFilterRecyclerViewMain, "field 'searchMiniFilterRecyclerViewMain'", RecyclerView.class);
    target.promotionContainerMain = Utils.findRequiredViewAsType(source, R.id.promotionContainerMain, "field 'promotionContainerMain'", LinearLayout.class);
    // firstBanner is looked up as a plain View, while secondBanner is cast to ViewGroup.
    target.firstBanner = Utils.findRequiredView(source, R.id.firstBanner, "field 'firstBanner'");
    target.secondBanner = Utils.findRequiredViewAsType(source, R.id.secondBanner, "field 'secondBanner'", ViewGroup.class);
    target.hotVenuesRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotVenuesRecyclerView, "field 'hotVenuesRecyclerView'", RecyclerView.class);
    target.magTitleContainerMain = Utils.findRequiredViewAsType(source, R.id.magTitleContainerMain, "field 'magTitleContainerMain'", TextView.class);
    target.magArticlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.magArticlesRecyclerView, "field 'magArticlesRecyclerView'", RecyclerView.class);
    target.cancelButtonToolbarMain = Utils.findRequiredViewAsType(source, R.id.cancelButtonToolbarMain, "field 'cancelButtonToolbarMain'", ImageView.class);
    target.hotVenuesContainerMain = Utils.findRequiredViewAsType(source, R.id.hotVenuesContainerMain, "field 'hotVenuesContainerMain'", LinearLayout.class);
    target.magContainerMain = Utils.findRequiredViewAsType(source, R.id.magContainerMain, "field 'magContainerMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first, so this binding drops its own reference before it
    // clears the fragment's fields.
    MainFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment stop holding on to views of a layout it no
    // longer shows.
    target.bannerImageViewMain = null;
    target.tutorial_mini_search = null;
    target.tutorial_tab_timeline = null;
    target.tutorial_tab_lists = null;
    target.aroundMeButtonMain = null;
    target.searchEditTextMain = null;
    target.searchButtonToolbarMain = null;
    target.searchMiniFilterRecyclerViewMain = null;
    target.promotionContainerMain = null;
    target.firstBanner = null;
    target.secondBanner = null;
    target.hotVenuesRecyclerView = null;
    target.magTitleContainerMain = null;
    target.magArticlesRecyclerView = null;
    target.cancelButtonToolbarMain = null;
    target.hotVenuesContainerMain = null;
    target.magContainerMain = null;
  }
}
