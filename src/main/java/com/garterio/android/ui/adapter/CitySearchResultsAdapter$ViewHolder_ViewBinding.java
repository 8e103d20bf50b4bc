/*
 * Binds the single text view of a city search row into a CitySearchResultsAdapter.ViewHolder and
 * clears it on unbind, which throws if called a second time.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class CitySearchResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CitySearchResultsAdapter.ViewHolder target;

  public CitySearchResultsAdapter$ViewHolder_ViewBinding(CitySearchResultsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row layout must contain this id, or the lookup throws.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CitySearchResultsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
