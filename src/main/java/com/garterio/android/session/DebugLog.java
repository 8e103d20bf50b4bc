/*
 * Discards every message: log has an empty body, so calls write nothing.
 */
package com.garterio.android.session;

public class DebugLog {

    public static void log(String tag, String message) {
    }
}
