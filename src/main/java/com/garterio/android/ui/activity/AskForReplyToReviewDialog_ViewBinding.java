/*
 * Binds the reply field and the submit click of AskForReplyToReviewDialog and undoes both in
 * unbind. The base binding, run first through super, handles the close button.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForReplyToReviewDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForReplyToReviewDialog target;

  private View submitCommentButtonView;

  public AskForReplyToReviewDialog_ViewBinding(final AskForReplyToReviewDialog target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editTextTextOfReply = Utils.findRequiredViewAsType(source, R.id.editTextTextOfReply, "field 'editTextTextOfReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitCommentButton, "method 'onViewClicked'");
    submitCommentButtonView = view;
    // Only the submit button gets a listener here, and its clicks call onViewClicked, which
    // doesn't look at the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AskForReplyToReviewDialog target = this.target;
    // Guards against unbinding twice, because the first call clears the target field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextTextOfReply = null;

    submitCommentButtonView.setOnClickListener(null);
    submitCommentButtonView = null;

    super.unbind();
  }
}
