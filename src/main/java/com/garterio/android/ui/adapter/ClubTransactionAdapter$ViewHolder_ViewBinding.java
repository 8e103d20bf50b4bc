/*
 * Copies the four text views of a club transaction row into a ClubTransactionAdapter.ViewHolder by
 * id, and clears them again in a single allowed unbind call.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ClubTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A later unbind then finds null here and throws.
   */
  private ClubTransactionAdapter.ViewHolder target;

  public ClubTransactionAdapter$ViewHolder_ViewBinding(ClubTransactionAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(view, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewScore = Utils.findRequiredViewAsType(view, R.id.textViewScore, "field 'textViewScore'", TextView.class);
    // The plainly named textView id receives the transaction description in the adapter's bind.
    // Renaming the id in the layout means changing it here too.
    target.textView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClubTransactionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewPrice = null;
    target.textViewScore = null;
    target.textView = null;
  }
}
