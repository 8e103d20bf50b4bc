/*
 * Copies the four coin score text views of a row into a CoinScoreAdapter.ViewHolder by id, and
 * sets them back to null on one allowed unbind.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class CoinScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. That is what makes a repeated unbind throw IllegalStateException.
   */
  private CoinScoreAdapter.ViewHolder target;

  public CoinScoreAdapter$ViewHolder_ViewBinding(CoinScoreAdapter.ViewHolder target, View view) {
    this.target = target;

    // Each lookup throws at holder creation if the layout lacks the id or the view is not a
    // TextView. Layout edits therefore show up as failures here.
    target.textViewCoinScoreAction = Utils.findRequiredViewAsType(view, R.id.textViewCoinScoreAction, "field 'textViewCoinScoreAction'", TextView.class);
    target.textViewCoinScoreCoins = Utils.findRequiredViewAsType(view, R.id.textViewCoinScoreCoins, "field 'textViewCoinScoreCoins'", TextView.class);
    target.textViewCoinScoreTime = Utils.findRequiredViewAsType(view, R.id.textViewCoinScoreTime, "field 'textViewCoinScoreTime'", TextView.class);
    target.textViewCoinScoreTitle = Utils.findRequiredViewAsType(view, R.id.textViewCoinScoreTitle, "field 'textViewCoinScoreTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinScoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCoinScoreAction = null;
    target.textViewCoinScoreCoins = null;
    target.textViewCoinScoreTime = null;
    target.textViewCoinScoreTitle = null;
  }
}
