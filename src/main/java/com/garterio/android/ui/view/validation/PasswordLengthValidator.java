/*
 * Accepts any string with at least four characters; the minimum is fixed.
 */
package com.garterio.android.ui.view.validation;

public class PasswordLengthValidator implements Validator {

    private int minLength = 4;

    @Override
    public boolean isValid(String value) {
        return value.length() >= minLength;
    }
}
