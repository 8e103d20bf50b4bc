/*
 * Binds the menu fragment's recycler view out of an inflated view tree and clears it again. The
 * constructor finds the view by id and checks its type, and unbind nulls the field; a second
 * unbind throws because target has already been set to null.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class MenuActivity$MenuFragment_ViewBinding implements Unbinder {
  private MenuActivity.MenuFragment target;

  public MenuActivity$MenuFragment_ViewBinding(MenuActivity.MenuFragment target, View source) {
    this.target = target;

    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuActivity.MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;
  }
}
