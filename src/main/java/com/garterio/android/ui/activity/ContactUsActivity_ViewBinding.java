/*
 * Assigns the ten views of the contact form layout to ContactUsActivity's fields and clears them
 * again in unbind. No click listeners are attached here; the activity adds its own in initViews.
 * This constructor therefore has to finish before initViews runs, which onCreate ensures by
 * binding first. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the
 * view has a different type, and names the field in the message.
 */
package com.garterio.android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garterio.R;
import com.garterio.android.ui.view.MainToolbar;
import com.garterio.android.ui.view.widget.CalligraphyTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to mark that it has already run.
     */
    private ContactUsActivity target;

    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.target = target;

        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", MainToolbar.class);
        target.editTextName = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'editTextName'", TextInputEditText.class);
        target.textInputLayoutName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_name, "field 'textInputLayoutName'", CalligraphyTextInputLayout.class);
        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", TextInputEditText.class);
        target.textInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'textInputLayoutEmail'", CalligraphyTextInputLayout.class);
        target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.edit_text_mobile, "field 'editTextMobile'", TextInputEditText.class);
        target.textInputLayoutMobile = Utils.findRequiredViewAsType(source, R.id.text_input_layout_mobile, "field 'textInputLayoutMobile'", CalligraphyTextInputLayout.class);
        target.editTextComment = Utils.findRequiredViewAsType(source, R.id.edit_text_comment, "field 'editTextComment'", TextInputEditText.class);
        target.textInputLayoutComment = Utils.findRequiredViewAsType(source, R.id.text_input_layout_comment, "field 'textInputLayoutComment'", CalligraphyTextInputLayout.class);
        target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", Button.class);
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // A second unbind throws instead of quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields removes the activity's references to its views. Listeners set in
        // initViews stay on the views, because this class does not track them.
        target.mainToolbar = null;
        target.editTextName = null;
        target.textInputLayoutName = null;
        target.editTextEmail = null;
        target.textInputLayoutEmail = null;
        target.editTextMobile = null;
        target.textInputLayoutMobile = null;
        target.editTextComment = null;
        target.textInputLayoutComment = null;
        target.buttonSend = null;
    }
}
