package com.garterio.android.utils;

import android.content.Context;

import e.d.d.a.g_2;
import e.d.d.a.h_2;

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

    /**
     * Always checks against the default region.
     */
    public static Boolean isValidPhone(String phone) {
        return isValidPhoneForRegion(phone, getDefaultRegion());
    }

    /**
     * Returns false when parsing fails as well as when the number is invalid.
     */
    public static boolean isValidPhoneForRegion(String phone, String region) {
        boolean toReturn = false;
        try {
            h_2 phoneUtil = h_2.p();
            toReturn = phoneUtil.B(phoneUtil.O(phone, region));
        } catch (g_2 ignore) {
        }
        return toReturn;
    }

    public static String getDefaultRegion() {
        return "IR";
    }

    public void reset() {
    }
    public String formatPhone(String phone) throws g_2 {
        // Null or empty gives an empty string, and other input that will not parse throws.
        if (phone == null || phone.equals("")) return "";
        h_2 phoneUtil = h_2.p();
        return phoneUtil.j(phoneUtil.O(phone, getDefaultRegion()),
                h_2.b.INTERNATIONAL);
    }
}
