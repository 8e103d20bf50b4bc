/*
 * Assigns the delete dialog's five views from the layout after the base binding runs. It attaches
 * no click listeners of its own, because the activity sets the confirm listener itself in
 * onCreate. unbind nulls those fields once and throws on a second call.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garterio.R;

public class AskForDeleteListDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
    private AskForDeleteListDialog target;

    public AskForDeleteListDialog_ViewBinding(AskForDeleteListDialog target, View view) {
        super(target, view);

        this.target = target;

        target.editTextTitleListDialog = Utils.b(view, R.id.editTextTitleListDialog, "field 'editTextTitleListDialog'", EditText.class);
        target.textViewTitleEditDialog1 = Utils.b(view, R.id.textViewTitleEditDialog1, "field 'textViewTitleEditDialog1'", TextView.class);
        target.textViewTitleEditDialog2 = Utils.b(view, R.id.textViewTitleEditDialog2, "field 'textViewTitleEditDialog2'", TextView.class);
        target.textViewTitleDeleteDialog = Utils.b(view, R.id.textViewTitleDeleteDialog, "field 'textViewTitleDeleteDialog'", TextView.class);
        target.buttonSubmitDialogConfirm = Utils.b(view, R.id.buttonSubmitDialogConfirm, "field 'buttonSubmitDialogConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        AskForDeleteListDialog target = this.target;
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
