/*
 * Common contract for field checks: isValid returns true when the string passes.
 */
package com.garterio.android.ui.view.validation;

public interface Validator {

    boolean isValid(String value);

}
