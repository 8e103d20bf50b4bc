/*
 * Passes the value through AppUtils.toEnglishDigits before checking it with
 * PhoneNumberHelper.isValidPhone, which uses the helper's default region.
 */
package com.garterio.android.ui.view.validation;

import com.garterio.android.util.AppUtils;
import com.garterio.android.utils.PhoneNumberHelper;

public class PhoneValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        value = AppUtils.toEnglishDigits(value);
        return PhoneNumberHelper.isValidPhone(value);
    }
}
