package com.garterio.android.network.model.notification;

import e.d.c.y.c_2;

import java.util.List;

/**
 * Field names are capitalised, while the annotation values hold the lowercase or prefixed keys.
 */
public class Actor {
    @c_2("type")
    public String Type;

    @c_2("vcard:given-name")
    public String VcardGivenName;
    @c_2("id")
    public String id;
    @c_2("content")
    public String Content;
    @c_2("name")
    public String name;
    @c_2("vcard:family-name")
    public String VcardFamilyName;
    @c_2("image")
    public Image Image;
    /**
     * Object here resolves to this package's Object class, not java.lang.Object.
     */
    @c_2("attributedTo")
    public List<Object> AttributedTo;

}
