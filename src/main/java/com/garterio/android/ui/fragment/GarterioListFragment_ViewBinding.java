/*
 * Both lookups are required, so a layout missing either id fails when binding, and the tutorial
 * anchor is taken as a plain View without a type check.
 */
package com.garterio.android.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

/**
 * Binds the recycler and tutorial anchor of GarterioListFragment and clears them on unbind.
 */
public class GarterioListFragment_ViewBinding implements Unbinder {
  private GarterioListFragment target;

  public GarterioListFragment_ViewBinding(GarterioListFragment target, View source) {
    this.target = target;

    target.recyclerViewGarterioList = Utils.findRequiredViewAsType(source, R.id.recyclerViewGarterioList, "field 'recyclerViewGarterioList'", RecyclerView.class);
    target.tutorialOfferList = Utils.findRequiredView(source, R.id.tutorial_offer_list, "field 'tutorialOfferList'");
  }

  @Override
  public void unbind() {
    GarterioListFragment target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGarterioList = null;
    target.tutorialOfferList = null;
  }
}
