/*
 * Binds the add-list dialog's two text fields and routes the layout's submit button to
 * onViewClicked, after the base binding. The submit button is looked up as required, so binding
 * fails if the layout lacks it. unbind releases the fields and the listener once and throws if
 * called again.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garterio.R;

public class AskForAddListDialog_ViewBinding extends BaseDialogActivity_ViewBinding {
    private AskForAddListDialog target;

    /**
     * This is kept only so unbind can detach the submit listener.
     */
    private View submitButton;

    public AskForAddListDialog_ViewBinding(AskForAddListDialog target, View view) {
        super(target, view);

        this.target = target;

        target.editTextTitleListDialog = Utils.b(view, R.id.editTextTitleListDialog, "field 'editTextTitleListDialog'", EditText.class);
        target.editTextDescriptionListDialog = Utils.b(view, R.id.editTextDescriptionListDialog, "field 'editTextDescriptionListDialog'", EditText.class);

        // The third argument labels the error raised when the submit view is missing from the
        // layout.
        submitButton = Utils.findRequiredView(view, R.id.buttonSubmitAddList, "method 'onViewClicked'");
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AskForAddListDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so a second unbind reaches the exception
            // above.
            this.target = null;

            target.editTextTitleListDialog = null;
            target.editTextDescriptionListDialog = null;

            submitButton.setOnClickListener(null);
            submitButton = null;

            // The base bindings are released last, which is the reverse of the constructor's
            // order.
            super.unbind();
        }
    }
}
