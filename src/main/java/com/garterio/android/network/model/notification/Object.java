/*
 * Activity object with an id, summary, name, type, URL and image; attributedTo has this same class
 * as its type, so objects can nest, and inside this package the name shadows java.lang.Object.
 */
package com.garterio.android.network.model.notification;

public class Object {
    public String id;
    public String summary;
    public String name;
    public String type;
    public Object attributedTo;
    public String url;
    public Image image;
}
