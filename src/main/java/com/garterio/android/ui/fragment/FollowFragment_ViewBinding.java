/*
 * Binds FollowFragment's RecyclerView field to its view in the given root and clears the field on
 * unbind; the lookup fails if the id is absent, and a second unbind throws IllegalStateException.
 */
package com.garterio.android.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.recyclerViewCommunicationList = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommunicationList, "field 'recyclerViewCommunicationList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCommunicationList = null;
  }
}
