/*
 * Binds SpecialListFragment's recyclerViewUserList to the layout view with that id and nulls it on
 * unbind. Binding throws if the view is missing or is not a RecyclerView, and clearing target
 * makes a second unbind throw IllegalStateException.
 */
package com.garterio.android.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class SpecialListFragment_ViewBinding implements Unbinder {
  private SpecialListFragment target;

  public SpecialListFragment_ViewBinding(SpecialListFragment target, View source) {
    this.target = target;

    target.recyclerViewUserList = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserList, "field 'recyclerViewUserList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUserList = null;
  }
}
