/*
 * Read-only holder for an alert's title and body; with private fields and no setters, only
 * reflective filling such as Gson's can set them.
 */
package com.garterio.android.services;

public class ApnsAlert {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
