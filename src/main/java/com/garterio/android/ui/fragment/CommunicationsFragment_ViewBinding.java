/*
 * Connects CommunicationsFragment to its layout: the constructor looks up the two tab layouts, the
 * two count texts and the connect button in the given root view, stores them in the fragment's
 * fields and routes button clicks to onConnectWithOthersClicked, and unbind reverses this. Each
 * lookup is required, so a layout lacking one of the ids fails at bind time.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class CommunicationsFragment_ViewBinding implements Unbinder {
  private CommunicationsFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View viewButtonConnectWithOthers;

  public CommunicationsFragment_ViewBinding(final CommunicationsFragment target, View source) {
    this.target = target;

    View view;
    target.relativeLayoutFollowings = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFollowings, "field 'relativeLayoutFollowings'", RelativeLayout.class);
    target.relativeLayoutFollowers = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFollowers, "field 'relativeLayoutFollowers'", RelativeLayout.class);
    target.textViewUserFollowers = Utils.findRequiredViewAsType(source, R.id.textViewUserFollowers, "field 'textViewUserFollowers'", TextView.class);
    target.textViewUserFollowing = Utils.findRequiredViewAsType(source, R.id.textViewUserFollowing, "field 'textViewUserFollowing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonConnectWithOthers, "field 'buttonConnectWithOthers' and method 'onConnectWithOthersClicked'");
    target.buttonConnectWithOthers = Utils.castView(view, R.id.buttonConnectWithOthers, "field 'buttonConnectWithOthers'", Button.class);
    viewButtonConnectWithOthers = view;
    // The debouncing listener collapses rapid repeat taps, so one tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConnectWithOthersClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommunicationsFragment target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutFollowings = null;
    target.relativeLayoutFollowers = null;
    target.textViewUserFollowers = null;
    target.textViewUserFollowing = null;
    target.buttonConnectWithOthers = null;

    // Removing the listener drops the button's reference to the listener, which holds the
    // fragment.
    viewButtonConnectWithOthers.setOnClickListener(null);
    viewButtonConnectWithOthers = null;
  }
}
