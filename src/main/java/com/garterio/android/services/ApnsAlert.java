package com.garterio.android.services;

/**
 * Alert part of an APNs payload.
 */
public class ApnsAlert {

    public String getTitle() {
        throw null;
    }

    public String getBody() {
        throw null;
    }
}
