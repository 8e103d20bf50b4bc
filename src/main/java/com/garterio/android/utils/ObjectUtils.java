/*
 * Null-tolerant string and object comparisons: null counts as an empty string, a whitespace-only
 * string counts as blank, and two nulls are equal.
 */
package com.garterio.android.utils;

public class ObjectUtils {

    public static boolean equalsNullSafe(String s1, String s2) {
        if (s1 == null) {
            s1 = "";
        }
        if (s2 == null) {
            s2 = "";
        }

        return s1.equals(s2);
    }

    public static boolean isBlank(String string) {
        return string == null || "".equals(string.trim());
    }

    /**
     * Both null gives true; with one null, the other object's equals decides against null.
     */
    public static boolean equal(Object a, Object b) {
        if (a != null) {
            return a.equals(b);
        } else if (b != null) {
            return b.equals(a);
        }
        return true;
    }
}
