/*
 * Binds AskForReviewDialog's smiley image and two text views, and sends clicks on the submit and
 * discard buttons to onViewClicked. unbind clears the three fields and detaches both listeners,
 * then lets the base binding release the close button.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForReviewDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForReviewDialog target;

  private View discardCommentButtonView;

  private View submitCommentButtonView;

  public AskForReviewDialog_ViewBinding(final AskForReviewDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup checks that the view exists and has the stated type, and on failure it
    // reports the quoted member name.
    target.smileyToggleButton1 = Utils.findRequiredViewAsType(source, R.id.smileyToggleButton1, "field 'smileyToggleButton1'", ImageView.class);
    target.textViewTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialog, "field 'textViewTitleDialog'", TextView.class);
    target.textViewDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewDescriptionDialog, "field 'textViewDescriptionDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitCommentButton, "method 'onViewClicked'");
    submitCommentButtonView = view;
    // Submit is wired before discard, but the order has no effect, because both call the same
    // method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discardCommentButton, "method 'onViewClicked'");
    discardCommentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AskForReviewDialog target = this.target;
    // Calling unbind a second time throws instead of clearing views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smileyToggleButton1 = null;
    target.textViewTitleDialog = null;
    target.textViewDescriptionDialog = null;

    submitCommentButtonView.setOnClickListener(null);
    submitCommentButtonView = null;
    discardCommentButtonView.setOnClickListener(null);
    discardCommentButtonView = null;

    // The base binding runs last, to detach the close button it wired in its constructor.
    super.unbind();
  }
}
