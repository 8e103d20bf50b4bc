/*
 * Connects ShowUserListsDialog to its inflated layout. After the base dialog binding runs, it
 * fills the recycler and title fields and attaches debounced click listeners to the shared
 * negative and positive dialog buttons, which call the activity's handlers. unbind undoes this: it
 * clears the fields and listeners before the base cleanup, and it may run only once.
 */
package com.garterio.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class ShowUserListsDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private ShowUserListsDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public ShowUserListsDialog_ViewBinding(final ShowUserListsDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without either view fails when it is bound.
    target.listsRecyclerView = Utils.findRequiredViewAsType(source, R.id.stylesRecyclerView, "field 'listsRecyclerView'", RecyclerView.class);
    target.textViewTitleDialogStyles = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialogStyles, "field 'textViewTitleDialogStyles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    negativeButtonView = view;
    // The debouncing listener filters out rapid repeat taps, so one quick double tap does not call
    // onNegativeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPositiveClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is set to null.
    ShowUserListsDialog target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listsRecyclerView = null;
    target.textViewTitleDialogStyles = null;

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    // The base class releases its own bindings last, after this class has removed its listeners.
    super.unbind();
  }
}
