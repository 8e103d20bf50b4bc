package com.garterio.android.network.model.notification;

import e.d.c.y.c_2;

/**
 * Annotation values match the field names.
 */
public class Image {
    @c_2("href")
    public String href;
    @c_2("type")
    public String type;
    @c_2("mediaType")
    public String mediaType;
}
