/*
 * Stores the photo view of a gallery item in ImageGalleryAdapter.ViewHolder, throwing if the view
 * is missing or not an ImageView, and clears it on unbind, which may run only once.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ImageGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageGalleryAdapter.ViewHolder target;

  public ImageGalleryAdapter$ViewHolder_ViewBinding(ImageGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPhoto, "field 'imageViewPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPhoto = null;
  }
}
