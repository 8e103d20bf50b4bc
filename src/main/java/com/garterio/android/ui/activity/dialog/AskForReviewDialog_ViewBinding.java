/*
 * Binds AskForReviewDialog's smiley, title and description views into its fields. It routes both
 * submit and discard clicks to onViewClicked, which branches on the clicked view's id. The parent
 * binding runs first for the base dialog views. unbind clears this class's fields and listeners
 * before passing on to the parent's unbind.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForReviewDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForReviewDialog target;

  private View submitButtonView;

  private View discardButtonView;

  public AskForReviewDialog_ViewBinding(AskForReviewDialog target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.smileyToggleButton1 = Utils.findRequiredViewAsType(source, R.id.smileyToggleButton1, "field 'smileyToggleButton1'", ImageView.class);
    target.textViewTitleDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleDialog, "field 'textViewTitleDialog'", TextView.class);
    target.textViewDescriptionDialog = Utils.findRequiredViewAsType(source, R.id.textViewDescriptionDialog, "field 'textViewDescriptionDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitCommentButton, "method 'onViewClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.discardCommentButton, "method 'onViewClicked'");
    discardButtonView = view;
    // Each button gets its own debouncing listener, so quick repeat taps on either one are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AskForReviewDialog target = this.target;
    // A second call throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smileyToggleButton1 = null;
    target.textViewTitleDialog = null;
    target.textViewDescriptionDialog = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    discardButtonView.setOnClickListener(null);
    discardButtonView = null;

    super.unbind();
  }
}
