/*
 * Validates and formats phone numbers with libphonenumber, parsing against one fixed default
 * region. The static checks need no instance, while formatPhone is called through a lazily created
 * shared instance.
 */
package com.garterio.android.utils;

import android.content.Context;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PhoneNumberHelper {

    private static PhoneNumberHelper instance;

    private PhoneNumberHelper(Context context) {
        context.getApplicationContext();
    }

    public static PhoneNumberHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberHelper(context);
        }
        return instance;
    }

    public static Boolean isValidPhone(String phone) {
        return isValidPhoneForRegion(phone, getDefaultRegion());
    }

    /**
     * Unparseable input yields false instead of an exception; a number that parses must still pass
     * isValidNumber for that region.
     */
    public static boolean isValidPhoneForRegion(String phone, String region) {
        boolean toReturn = false;
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            toReturn = phoneUtil.isValidNumber(phoneUtil.parse(phone, region));
        } catch (NumberParseException ignore) {
        }
        return toReturn;
    }

    public static String getDefaultRegion() {
        return "IR";
    }

    public void reset() {
    }
    /**
     * Null or empty input returns an empty string; any other input that cannot be parsed throws
     * NumberParseException to the caller.
     */
    public String formatPhone(String phone) throws NumberParseException {
        if (phone == null || phone.equals("")) return "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        return phoneUtil.format(phoneUtil.parse(phone, getDefaultRegion()),
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }
}
