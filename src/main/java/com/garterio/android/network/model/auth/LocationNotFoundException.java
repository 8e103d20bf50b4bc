/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package com.garterio.android.network.model.auth;

public class LocationNotFoundException extends RuntimeException {
    public LocationNotFoundException(String message) {
        super(message);
    }
}
