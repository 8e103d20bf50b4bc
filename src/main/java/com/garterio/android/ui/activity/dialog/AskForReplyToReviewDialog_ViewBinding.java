/*
 * Stores the reply text field in AskForReplyToReviewDialog and sends submit clicks to its
 * onViewClicked through a debouncing listener, so a rapid double tap is not delivered twice.
 * unbind clears the field and the listener before the parent binding cleans up the base dialog
 * views.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForReplyToReviewDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForReplyToReviewDialog target;

  private View submitButtonView;

  public AskForReplyToReviewDialog_ViewBinding(AskForReplyToReviewDialog target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.editTextTextOfReply = Utils.findRequiredViewAsType(source, R.id.editTextTextOfReply, "field 'editTextTextOfReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitCommentButton, "method 'onViewClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AskForReplyToReviewDialog target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextTextOfReply = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
