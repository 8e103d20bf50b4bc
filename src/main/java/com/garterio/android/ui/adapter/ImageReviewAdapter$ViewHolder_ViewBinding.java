/*
 * Stores the photo, like count text and heart icon of a review card in
 * ImageReviewAdapter.ViewHolder, and clears them again on unbind.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ImageReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageReviewAdapter.ViewHolder target;

  public ImageReviewAdapter$ViewHolder_ViewBinding(ImageReviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the card or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewLikes = Utils.findRequiredViewAsType(source, R.id.textViewLikes, "field 'textViewLikes'", TextView.class);
    target.imageViewHeartReview = Utils.findRequiredViewAsType(source, R.id.imageViewHeartReview, "field 'imageViewHeartReview'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageReviewAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewLikes = null;
    target.imageViewHeartReview = null;
  }
}
