/*
 * Connects the views of one contact row to the fields of ContactAdapter.ViewHolder: the
 * constructor looks each view up by id in the row and stores it, and unbind sets every field back
 * to null so the holder no longer references the views.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garterio.R;

public class ContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ViewHolder target;

  /**
   * The five views found with the required lookup must exist with the expected type or the lookup
   * throws; the progress animation is optional and stays null when the layout lacks it, which bind
   * checks before using it.
   */
  public ContactAdapter$ViewHolder_ViewBinding(ContactAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageViewContactImage = Utils.findRequiredViewAsType(source, R.id.imageViewContactImage, "field 'imageViewContactImage'", ImageView.class);
    target.followedBadge = Utils.findRequiredViewAsType(source, R.id.followedBadge, "field 'followedBadge'", ImageView.class);
    target.textViewContactLevel = Utils.findRequiredViewAsType(source, R.id.textViewContactLevel, "field 'textViewContactLevel'", TextView.class);
    target.textViewIsFollowing = Utils.findRequiredViewAsType(source, R.id.textViewIsFollowing, "field 'textViewIsFollowing'", TextView.class);
    target.textViewContactName = Utils.findRequiredViewAsType(source, R.id.textViewContactName, "field 'textViewContactName'", TextView.class);
    target.progressView = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progressView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewContactImage = null;
    target.followedBadge = null;
    target.textViewContactLevel = null;
    target.textViewIsFollowing = null;
    target.textViewContactName = null;
    target.progressView = null;
  }
}
