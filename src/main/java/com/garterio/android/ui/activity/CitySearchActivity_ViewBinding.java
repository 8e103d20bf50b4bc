/*
 * Connects CitySearchActivity to seven views and routes clicks on the back and places-near-me
 * buttons to onViewClicked. Plain fields are looked up with their type. The two clickable views
 * are looked up, cast, and given ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. They are also kept in fields so that unbind, callable once, can detach their listeners
 * after nulling the activity's fields.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;
import com.google.android.material.appbar.AppBarLayout;

public class CitySearchActivity_ViewBinding implements Unbinder {
  private CitySearchActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View cancelButtonView;

  private View placesNearMeView;

  public CitySearchActivity_ViewBinding(final CitySearchActivity target, View source) {
    this.target = target;

    target.searchViewCity = Utils.findRequiredViewAsType(source, R.id.searchCityEditText, "field 'searchViewCity'", SearchView.class);
    target.locationNavigationIconToolbar = Utils.findRequiredViewAsType(source, R.id.locationNavigationIconToolbar, "field 'locationNavigationIconToolbar'", ImageView.class);
    View view;
    // The message names both the field and the method, since a missing view breaks both bindings.
    view = Utils.findRequiredView(source, R.id.backButtonToolbar, "field 'cancelButtonToolbar' and method 'onViewClicked'");
    target.cancelButtonToolbar = Utils.castView(view, R.id.backButtonToolbar, "field 'cancelButtonToolbar'", ImageView.class);
    cancelButtonView = view;
    // Each click is forwarded with the view that was clicked, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.placesNearMeButton, "field 'placesNearMeButton' and method 'onViewClicked'");
    target.placesNearMeButton = Utils.castView(view, R.id.placesNearMeButton, "field 'placesNearMeButton'", AppCompatButton.class);
    placesNearMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchResultListRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResultListRecyclerView, "field 'searchResultListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CitySearchActivity target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchViewCity = null;
    target.locationNavigationIconToolbar = null;
    target.cancelButtonToolbar = null;
    target.toolbar = null;
    target.appBar = null;
    target.placesNearMeButton = null;
    target.searchResultListRecyclerView = null;

    // Removing the listeners drops their captured reference to the activity, which the views would
    // otherwise keep holding.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    placesNearMeView.setOnClickListener(null);
    placesNearMeView = null;
  }
}
