/*
 * Gson model of an aps push payload. Each private field is bound to its JSON key by
 * @SerializedName, and only the alert is exposed through a getter. toString renders every field as
 * name = 'value' pairs.
 */
package com.garterio.android.services;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApsPayload {
    @SerializedName("content-available ")
    private int contentAvailable;

    @SerializedName("badge")
    private int badge;

    @SerializedName("alert")
    private ApnsAlert alert;

    @SerializedName("sound")
    private String sound;

    @SerializedName("url-args")
    private List<Object> urlArgs;

    @SerializedName("mutable-content")
    private int mutableContent;

    public ApnsAlert getAlert() {
        return alert;
    }

    @Override
    public String toString() {
        // Joins each field as name = 'value' with commas between them. The alert appears through
        // ApnsAlert's default Object toString, because that class does not override it.
        return "FCMDataObject{" +
                "content-available  = '" + contentAvailable + '\'' +
                "," +
                "badge = '" + badge + '\'' +
                "," +
                "alert = '" + alert + '\'' +
                "," +
                "sound = '" + sound + '\'' +
                "," +
                "url-args = '" + urlArgs + '\'' +
                "," +
                "mutable-content = '" + mutableContent + '\'' +
                "}";
    }
}
