/*
 * Accepts a value only if it equals, case-sensitively, the other field's text as read at each
 * check.
 */
package com.garterio.android.ui.view.validation;

import android.widget.EditText;

public class MatchValidator implements Validator {

    private EditText editText;

    public MatchValidator(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean isValid(String value) {
        return editText.getText().toString().equals(value);
    }
}
