/*
 * Copies the profile image and three text views of a review comment row into a
 * CommentsAdapter.ViewHolder by id, and sets them back to null on the single permitted unbind.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class CommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second call sees null and throws, so one binding is never cleared
   * twice.
   */
  private CommentsAdapter.ViewHolder target;

  public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View view) {
    this.target = target;

    // The lookups throw if the row layout lacks one of these ids or it has the wrong view class. A
    // changed comment layout therefore fails here, when the holder is built.
    target.profilePicComment = Utils.findRequiredViewAsType(view, R.id.profilePicComment, "field 'profilePicComment'", ImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(view, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.commentTimeTextView = Utils.findRequiredViewAsType(view, R.id.commentTimeTextView, "field 'commentTimeTextView'", TextView.class);
    target.userCommentTextView = Utils.findRequiredViewAsType(view, R.id.userCommentTextView, "field 'userCommentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicComment = null;
    target.userNameTextView = null;
    target.commentTimeTextView = null;
    target.userCommentTextView = null;
  }
}
