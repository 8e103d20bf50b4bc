/*
 * Treats a value as invalid only while an error message is registered for that exact string;
 * addError replaces any earlier message and removeError makes the value valid again.
 */
package com.garterio.android.ui.view.validation;

import java.util.HashMap;
import java.util.Map;

public class MapValidator implements Validator {

    private Map<String, String> errors = new HashMap<>();

    @Override
    public boolean isValid(String value) {
        return errors.get(value) == null;
    }

    public void addError(String value, String error) {
        errors.put(value, error);
    }

    public void removeError(String value) {
        errors.remove(value);
    }
}
