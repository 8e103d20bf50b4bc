/*
 * Wires the five view fields of a SimilarVenuesAdapter.ViewHolder to views found by id in its row
 * view, and clears them again. The constructor does all lookups at once; unbind clears the fields
 * and the target, and works once per instance.
 */
package com.garterio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;

public class SimilarVenuesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimilarVenuesAdapter.ViewHolder target;

  public SimilarVenuesAdapter$ViewHolder_ViewBinding(SimilarVenuesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field imageView maps to the id imageViewIcon1; the quoted field name is what the error
    // names if that view is missing or of another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewIcon1, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.textViewDescription2 = Utils.findRequiredViewAsType(source, R.id.textViewDescription2, "field 'textViewDescription2'", TextView.class);
    target.venueRateTextView = Utils.findRequiredViewAsType(source, R.id.venueRateTextView, "field 'venueRateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SimilarVenuesAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.textViewDescription2 = null;
    target.venueRateTextView = null;
  }
}
