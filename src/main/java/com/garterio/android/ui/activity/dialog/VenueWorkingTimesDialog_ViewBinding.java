/*
 * Connects a VenueWorkingTimesDialog to its views. The constructor fills the recycler and title
 * fields and routes the negative and positive buttons to the dialog's click methods. unbind clears
 * both the fields and the listeners. The base binding is set up first and released last.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class VenueWorkingTimesDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private VenueWorkingTimesDialog target;

  /**
   * The two button views are kept only so unbind can remove their listeners; the dialog has no
   * fields for them.
   */
  private View negativeButtonView;

  private View positiveButtonView;

  public VenueWorkingTimesDialog_ViewBinding(final VenueWorkingTimesDialog target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listsRecyclerView = Utils.findRequiredViewAsType(source, R.id.stylesRecyclerView, "field 'listsRecyclerView'", RecyclerView.class);
    target.textViewTitleDialogStyles = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialogStyles, "field 'textViewTitleDialogStyles'", TextView.class);
    // Both buttons must exist in the layout, or the lookup throws, even though the dialog hides
    // the negative one.
    view = Utils.findRequiredView(source, R.id.negativeButtonDialog, "method 'onNegativeClicked'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButtonDialog, "method 'onPositiveClicked'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VenueWorkingTimesDialog target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listsRecyclerView = null;
    target.textViewTitleDialogStyles = null;

    // Detaching the listeners drops the anonymous classes that hold the dialog.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}
