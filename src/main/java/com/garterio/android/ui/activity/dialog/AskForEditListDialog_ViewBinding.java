/*
 * Binds the views of AskForEditListDialog. The constructor looks up each required view by id in
 * the source view and stores it in the dialog's matching field. unbind later drops those
 * references. The superclass binding runs first, so the base dialog views are bound before these.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garterio.R;

public class AskForEditListDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForEditListDialog target;

  public AskForEditListDialog_ViewBinding(AskForEditListDialog target, View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.editTextTitleListDialog = Utils.findRequiredViewAsType(source, R.id.editTextTitleListDialog, "field 'editTextTitleListDialog'", EditText.class);
    target.textViewTitleEditDialog1 = Utils.findRequiredViewAsType(source, R.id.textViewTitleEditDialog1, "field 'textViewTitleEditDialog1'", TextView.class);
    target.textViewTitleEditDialog2 = Utils.findRequiredViewAsType(source, R.id.textViewTitleEditDialog2, "field 'textViewTitleEditDialog2'", TextView.class);
    target.textViewTitleDeleteDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleDeleteDialog, "field 'textViewTitleDeleteDialog'", TextView.class);
    target.buttonSubmitDialogConfirm = Utils.findRequiredViewAsType(source, R.id.buttonSubmitDialogConfirm, "field 'buttonSubmitDialogConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    AskForEditListDialog target = this.target;
    // A second unbind fails here, because target is already null, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextTitleListDialog = null;
    target.textViewTitleEditDialog1 = null;
    target.textViewTitleEditDialog2 = null;
    target.textViewTitleDeleteDialog = null;
    target.buttonSubmitDialogConfirm = null;

    super.unbind();
  }
}
