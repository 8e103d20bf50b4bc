/*
 * Binds CoinScoresActivity to its layout. It fills the list, back button and invitation row
 * fields, and wires the help button through a debounced listener to openHelper. unbind nulls those
 * fields, removes the listener and throws on a second call.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class CoinScoresActivity_ViewBinding implements Unbinder {
  private CoinScoresActivity target;

  /**
   * Kept only so unbind can detach the help listener; the activity has no field for that button.
   */
  private View buttonHelpView;

  public CoinScoresActivity_ViewBinding(final CoinScoresActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewCoinScores = Utils.findRequiredViewAsType(source, R.id.recyclerViewCoinScores, "field 'recyclerViewCoinScores'", RecyclerView.class);
    target.backButtonToolbar = Utils.findRequiredViewAsType(source, R.id.backButtonToolbar, "field 'backButtonToolbar'", ImageButton.class);
    target.invitationLinearLayout = Utils.findRequiredViewAsType(source, R.id.invitationLinearLayout, "field 'invitationLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonHelp, "method 'openHelper'");
    buttonHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openHelper();
      }
    });
  }

  @Override
  public void unbind() {
    CoinScoresActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCoinScores = null;
    target.backButtonToolbar = null;
    target.invitationLinearLayout = null;

    buttonHelpView.setOnClickListener(null);
    buttonHelpView = null;
  }
}
