/*
 * Image reference with an href, type and media type; each SerializedName repeats its field name,
 * so the JSON keys stay fixed even if fields are renamed.
 */
package com.garterio.android.network.model.notification;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("href")
    public String href;
    @SerializedName("type")
    public String type;
    @SerializedName("mediaType")
    public String mediaType;
}
