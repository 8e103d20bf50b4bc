/*
 * Actor in an activity; each field has an explicit SerializedName, which maps JSON keys such as
 * vcard:given-name, not valid Java names, onto fields whose names start in upper case.
 */
package com.garterio.android.network.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Actor {
    @SerializedName("type")
    public String Type;

    @SerializedName("vcard:given-name")
    public String VcardGivenName;
    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String Content;
    @SerializedName("name")
    public String name;
    @SerializedName("vcard:family-name")
    public String VcardFamilyName;
    @SerializedName("image")
    public Image Image;
    /**
     * Object here resolves to this package's own Object class, not java.lang.Object, because a
     * type in the same package shadows the java.lang one.
     */
    @SerializedName("attributedTo")
    public List<Object> AttributedTo;

}
