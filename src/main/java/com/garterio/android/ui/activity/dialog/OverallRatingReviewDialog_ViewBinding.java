/*
 * Attaches OverallRatingReviewDialog's title, RadioGroup and submit button to its fields and sends
 * clicks on all five smiley toggle buttons to its single onViewClicked method, which tells them
 * apart by the view passed in. The superclass binds the close button first; unbind works backwards
 * through fields, smiley listeners and then the superclass. Each required lookup fails at
 * construction, naming the field or method, if the layout lacks the id.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class OverallRatingReviewDialog_ViewBinding extends BaseDialogActivity_ViewBinding {

  private OverallRatingReviewDialog target4;

  /**
   * Kept only so unbind can remove the click listener from each smiley.
   */
  private View viewSmiley1;

  private View viewSmiley2;

  private View viewSmiley3;

  private View viewSmiley4;

  private View viewSmiley5;

  /**
   * The activity's layout must already be in source, or the first missing id throws here.
   */
  public OverallRatingReviewDialog_ViewBinding(final OverallRatingReviewDialog target4,
      View source) {
    super(target4, source);

    this.target4 = target4;

    View view;
    target4.textViewTitleDialog =
        Utils.findRequiredViewAsType(source, R.id.textViewTitleDialog, "field 'textViewTitleDialog'",
            TextView.class);
    target4.smileyRadioGroup = Utils.findRequiredViewAsType(source, R.id.smileyRadioGroup, "field 'smileyRadioGroup'",
        RadioGroup.class);
    target4.submitButtonDialog =
        Utils.findRequiredViewAsType(source, R.id.submitButtonDialog, "field 'submitButtonDialog'", Button.class);
    // Each smiley gets its own debouncing listener that hands over the clicked view, which
    // onViewClicked needs to reach the button's parent group.
    view = Utils.findRequiredView(source, R.id.smileyToggleButton1, "method 'onViewClicked'");
    viewSmiley1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target4.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smileyToggleButton2, "method 'onViewClicked'");
    viewSmiley2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target4.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smileyToggleButton3, "method 'onViewClicked'");
    viewSmiley3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target4.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smileyToggleButton4, "method 'onViewClicked'");
    viewSmiley4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target4.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smileyToggleButton5, "method 'onViewClicked'");
    viewSmiley5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target4.onViewClicked(p0);
      }
    });
  }

  /**
   * Once this returns, the dialog's three view fields are null and must not be used; a repeated
   * call throws.
   */
  @Override public void unbind() {
    OverallRatingReviewDialog target4 = this.target4;
    if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target4.textViewTitleDialog = null;
    target4.smileyRadioGroup = null;
    target4.submitButtonDialog = null;

    viewSmiley1.setOnClickListener(null);
    viewSmiley1 = null;
    viewSmiley2.setOnClickListener(null);
    viewSmiley2 = null;
    viewSmiley3.setOnClickListener(null);
    viewSmiley3 = null;
    viewSmiley4.setOnClickListener(null);
    viewSmiley4 = null;
    viewSmiley5.setOnClickListener(null);
    viewSmiley5 = null;

    super.unbind();
  }
}
