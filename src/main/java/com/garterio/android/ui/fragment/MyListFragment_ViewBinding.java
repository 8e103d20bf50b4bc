/*
 * Looks up MyListFragment's two RecyclerViews and its insertNewList card in the inflated view and
 * stores them in its fields. unbind nulls the same three fields and drops the target, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.garterio.android.ui.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class MyListFragment_ViewBinding implements Unbinder {
  private MyListFragment target;

  public MyListFragment_ViewBinding(MyListFragment target, View source) {
    this.target = target;

    target.myListsRecyclerView = Utils.findRequiredViewAsType(source, R.id.myListsRecyclerView, "field 'myListsRecyclerView'", RecyclerView.class);
    target.followedListsRecyclerView = Utils.findRequiredViewAsType(source, R.id.followedListsRecyclerView, "field 'followedListsRecyclerView'", RecyclerView.class);
    target.insertNewList = Utils.findRequiredViewAsType(source, R.id.insertNewList, "field 'insertNewList'", CardView.class);
  }

  @Override
  public void unbind() {
    MyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListsRecyclerView = null;
    target.followedListsRecyclerView = null;
    target.insertNewList = null;
  }
}
