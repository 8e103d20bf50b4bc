/*
 * Wires the four TextView fields of a ScoreBoardAdapter.ViewHolder to views found by id in its row
 * view, and clears them again. The constructor does all lookups at once; unbind works once per
 * instance.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ScoreBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreBoardAdapter.ViewHolder target;

  public ScoreBoardAdapter$ViewHolder_ViewBinding(ScoreBoardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the ButterKnife helper
    // throw, quoting the field name.
    target.textViewID = Utils.findRequiredViewAsType(source, R.id.textViewID, "field 'textViewID'", TextView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewUserScore = Utils.findRequiredViewAsType(source, R.id.textViewUserScore, "field 'textViewUserScore'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreBoardAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewID = null;
    target.textViewUserName = null;
    target.textViewUserScore = null;
    target.textView3 = null;
  }
}
