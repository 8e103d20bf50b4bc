/*
 * Holds a numeric error code and a message, exposed only through read-only accessors.
 */
package com.garterio.android.network.model;

public class ApiError {

    private int code;
    private String message;

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
