/*
 * Binds the five views of the shared edit/delete list layout into AskForDeleteListDialog after the
 * base dialog bindings, with no click listeners attached; the activity sets the confirm listener
 * itself. Every view is required, so a missing id throws at bind time and names the field. unbind
 * nulls all five fields before delegating to the base class and throws if the bindings are already
 * cleared.
 */
package com.garterio.android.ui.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garterio.R;

public class AskForDeleteListDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
  private AskForDeleteListDialog target;

  public AskForDeleteListDialog_ViewBinding(AskForDeleteListDialog target, View source) {
    super(target, source);

    this.target = target;

    target.editTextTitleListDialog = Utils.findRequiredViewAsType(source, R.id.editTextTitleListDialog, "field 'editTextTitleListDialog'", EditText.class);
    target.textViewTitleEditDialog1 = Utils.findRequiredViewAsType(source, R.id.textViewTitleEditDialog1, "field 'textViewTitleEditDialog1'", TextView.class);
    target.textViewTitleEditDialog2 = Utils.findRequiredViewAsType(source, R.id.textViewTitleEditDialog2, "field 'textViewTitleEditDialog2'", TextView.class);
    target.textViewTitleDeleteDialog = Utils.findRequiredViewAsType(source, R.id.textViewTitleDeleteDialog, "field 'textViewTitleDeleteDialog'", TextView.class);
    target.buttonSubmitDialogConfirm = Utils.findRequiredViewAsType(source, R.id.buttonSubmitDialogConfirm, "field 'buttonSubmitDialogConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    AskForDeleteListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.editTextTitleListDialog = null;
    target.textViewTitleEditDialog1 = null;
    target.textViewTitleEditDialog2 = null;
    target.textViewTitleDeleteDialog = null;
    target.buttonSubmitDialogConfirm = null;

    super.unbind();
  }
}
