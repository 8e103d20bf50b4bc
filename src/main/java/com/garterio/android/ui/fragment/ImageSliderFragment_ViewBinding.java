/*
 * Binds ImageSliderFragment's slide image and play button from the given root view, failing if
 * either id is missing or not an ImageView, and clears both fields on unbind.
 */
package com.garterio.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ImageSliderFragment_ViewBinding implements Unbinder {
  private ImageSliderFragment target;

  public ImageSliderFragment_ViewBinding(ImageSliderFragment target, View source) {
    this.target = target;

    target.slideImageView = Utils.findRequiredViewAsType(source, R.id.slideImageView, "field 'slideImageView'", ImageView.class);
    target.playVideoButton = Utils.findRequiredViewAsType(source, R.id.playVideoButton, "field 'playVideoButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageSliderFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideImageView = null;
    target.playVideoButton = null;
  }
}
