/*
 * Connects a ProductItemViewHolder to its row view: the constructor looks up five views in source
 * by id and writes them into the holder's fields. unbind reverses this by nulling those fields and
 * dropping the holder reference. An unbind can happen once per binding object.
 */
package com.garterio.android.ui.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProductItem$ProductItemViewHolder_ViewBinding implements Unbinder {
  private ProductItem.ProductItemViewHolder target;

  public ProductItem$ProductItemViewHolder_ViewBinding(ProductItem.ProductItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view is not of
    // the given class; the quoted text names the field in that error.
    target.imageViewIcon1 = Utils.findRequiredViewAsType(source, R.id.imageViewIcon1, "field 'imageViewIcon1'", RoundedImageView.class);
    target.coinImageView = Utils.findRequiredViewAsType(source, R.id.coinImageView, "field 'coinImageView'", ImageView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductItem.ProductItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the holder, even while the
    // fields are being reset.
    this.target = null;

    target.imageViewIcon1 = null;
    target.coinImageView = null;
    target.submitButton = null;
    target.textViewPrice = null;
    target.textViewTitle = null;
  }
}
