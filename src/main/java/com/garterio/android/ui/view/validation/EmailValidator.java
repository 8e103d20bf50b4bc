/*
 * Checks that the whole input matches the platform email-address pattern.
 */
package com.garterio.android.ui.view.validation;

import android.util.Patterns;

public class EmailValidator extends RegexValidator {

    public EmailValidator() {
        super(Patterns.EMAIL_ADDRESS.toString());
    }
}
