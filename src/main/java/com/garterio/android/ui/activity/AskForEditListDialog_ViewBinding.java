/*
 * Assigns the edit dialog's five views from the layout after the base binding runs. It attaches no
 * click listeners, because the activity sets the confirm listener itself. unbind nulls those
 * fields once and throws on a second call.
 */
package com.garterio.android.ui.activity;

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

        target.editTextTitleListDialog = Utils.b(source, R.id.editTextTitleListDialog, "field 'editTextTitleListDialog'", EditText.class);
        target.textViewTitleEditDialog1 = Utils.b(source, R.id.textViewTitleEditDialog1, "field 'textViewTitleEditDialog1'", TextView.class);
        target.textViewTitleEditDialog2 = Utils.b(source, R.id.textViewTitleEditDialog2, "field 'textViewTitleEditDialog2'", TextView.class);
        target.textViewTitleDeleteDialog = Utils.b(source, R.id.textViewTitleDeleteDialog, "field 'textViewTitleDeleteDialog'", TextView.class);
        target.buttonSubmitDialogConfirm = Utils.b(source, R.id.buttonSubmitDialogConfirm, "field 'buttonSubmitDialogConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        AskForEditListDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a repeated unbind reaches the exception above.
            this.target = null;

            target.editTextTitleListDialog = null;
            target.textViewTitleEditDialog1 = null;
            target.textViewTitleEditDialog2 = null;
            target.textViewTitleDeleteDialog = null;
            target.buttonSubmitDialogConfirm = null;

            // The base bindings are released after this class's fields, the reverse of the
            // constructor's order.
            super.unbind();
        }
    }

}
