/*
 * Accepts a value only when the whole string matches the stored regular expression, compiled again
 * on each call.
 */
package com.garterio.android.ui.view.validation;

public class RegexValidator implements Validator {

    private String pattern;

    public RegexValidator(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean isValid(String value) {
        return value.matches(pattern);
    }
}
