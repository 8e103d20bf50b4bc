/*
 * Looks up the single recyclerViewEvents RecyclerView for ProfileActivitiesFragment and stores it
 * in its field. unbind nulls that field and drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.garterio.android.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ProfileActivitiesFragment_ViewBinding implements Unbinder {
  private ProfileActivitiesFragment target;

  public ProfileActivitiesFragment_ViewBinding(ProfileActivitiesFragment target, View source) {
    this.target = target;

    target.recyclerViewEvents = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvents, "field 'recyclerViewEvents'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProfileActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEvents = null;
  }
}
