/*
 * Binds TopFollowerActivity's recycler field and the toolbar next button's click handler. Unlike
 * the dialog bindings, it implements Unbinder directly, so unbind has no base cleanup to call.
 * unbind clears the field and the listener, and it throws on a second call.
 */
package com.garterio.android.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class TopFollowerActivity_ViewBinding implements Unbinder {
  private TopFollowerActivity target;

  private View nextButtonView;

  public TopFollowerActivity_ViewBinding(final TopFollowerActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if recyclerViewContactList is missing from the layout or is not a
    // RecyclerView.
    target.recyclerViewContactList = Utils.findRequiredViewAsType(source, R.id.recyclerViewContactList, "field 'recyclerViewContactList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ButtonToolbarNext, "method 'onNext'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onNext takes no view argument, so the clicked view is not passed on.
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TopFollowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContactList = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
