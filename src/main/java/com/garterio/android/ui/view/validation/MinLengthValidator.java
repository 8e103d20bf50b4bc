/*
 * Accepts strings of at least the given length; the constructor argument always replaces the
 * default.
 */
package com.garterio.android.ui.view.validation;

public class MinLengthValidator implements Validator {

    private int minLength = 2;

    public MinLengthValidator(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public boolean isValid(String value) {
        return value.length() >= minLength;
    }
}
