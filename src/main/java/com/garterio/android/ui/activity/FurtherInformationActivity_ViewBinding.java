/*
 * Looks up the form's toolbar, text input layouts and edit texts by id in a source view and
 * assigns them to a FurtherInformationActivity; unbind nulls them again. The form has no click
 * wiring here, since the activity sets up its own listeners.
 */
package com.garterio.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.MainToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FurtherInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as released.
   */
  private FurtherInformationActivity target;

  /**
   * Each lookup throws if the id is missing or the view is not the expected type, with the quoted
   * field name in the message. All views must exist before the activity's initViews uses them.
   */
  public FurtherInformationActivity_ViewBinding(FurtherInformationActivity target, View source) {
    this.target = target;

    target.mainToolbar = Utils.findRequiredViewAsType(source,
      R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
    target.textInputLayoutEmail = Utils.findRequiredViewAsType(source,
      R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.editTextVenueEmail = Utils.findRequiredViewAsType(source,
      R.id.editTextVenueEmail, "field 'editTextVenueEmail'", TextInputEditText.class);
    target.textInputLayoutOwner = Utils.findRequiredViewAsType(source,
      R.id.textInputLayoutOwner, "field 'textInputLayoutOwner'", TextInputLayout.class);
    target.editTextOwner = Utils.findRequiredViewAsType(source,
      R.id.editTextOwner, "field 'editTextOwner'", TextInputEditText.class);
    target.textInputLayoutOwnerName = Utils.findRequiredViewAsType(source,
      R.id.textInputLayoutOwnerName, "field 'textInputLayoutOwnerName'", TextInputLayout.class);
    target.editTextOwnerName = Utils.findRequiredViewAsType(source,
      R.id.editTextOwnerName, "field 'editTextOwnerName'", TextInputEditText.class);
    target.textInputLayoutManagerEmail = Utils.findRequiredViewAsType(source,
      R.id.textInputLayoutManagerEmail, "field 'textInputLayoutManagerEmail'", TextInputLayout.class);
    target.editTextOwnerEmail = Utils.findRequiredViewAsType(source,
      R.id.editTextOwnerEmail, "field 'editTextOwnerEmail'", TextInputEditText.class);
    target.textInputLayoutManagerMobile = Utils.findRequiredViewAsType(source,
      R.id.textInputLayoutManagerMobile, "field 'textInputLayoutManagerMobile'", TextInputLayout.class);
    target.editTextOwnerMobile = Utils.findRequiredViewAsType(source,
      R.id.editTextOwnerMobile, "field 'editTextOwnerMobile'", TextInputEditText.class);
  }

  /**
   * Works only once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    FurtherInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields need clearing, as no listeners were attached here.
    target.mainToolbar = null;
    target.textInputLayoutEmail = null;
    target.editTextVenueEmail = null;
    target.textInputLayoutOwner = null;
    target.editTextOwner = null;
    target.textInputLayoutOwnerName = null;
    target.editTextOwnerName = null;
    target.textInputLayoutManagerEmail = null;
    target.editTextOwnerEmail = null;
    target.textInputLayoutManagerMobile = null;
    target.editTextOwnerMobile = null;
  }
}
