/*
 * Finds the image, border image and title views of an ExtraFilter row and stores them on its
 * holder; unbind nulls them and the held target.
 */
package com.garterio.android.ui.model.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class ExtraFilter$ViewHolder_ViewBinding implements Unbinder {
  private ExtraFilter.ViewHolder target;

  public ExtraFilter$ViewHolder_ViewBinding(ExtraFilter.ViewHolder target, View source) {
    this.target = target;

    // These lookups are optional: an id absent from whichever layout was inflated leaves the field
    // null instead of throwing.
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.borderImageView = Utils.findOptionalViewAsType(source, R.id.borderImageView, "field 'borderImageView'", ImageView.class);
    target.textViewTitle = Utils.findOptionalViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtraFilter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.imageView = null;
    target.borderImageView = null;
    target.textViewTitle = null;
  }
}
