/*
 * Binds ScoreBoardFragment's scoreRecyclerView to the layout view with that id and nulls it on
 * unbind. Binding throws if the view is missing or is not a RecyclerView. A second unbind throws
 * IllegalStateException, because the cleared target marks the binding as already released.
 */
package com.garterio.android.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ScoreBoardFragment_ViewBinding implements Unbinder {
  private ScoreBoardFragment target;

  public ScoreBoardFragment_ViewBinding(ScoreBoardFragment target, View source) {
    this.target = target;

    target.scoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.scoreRecyclerView, "field 'scoreRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScoreBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreRecyclerView = null;
  }
}
