/*
 * Activity target holding an id, a type and a name string.
 */
package com.garterio.android.network.model.notification;

public class Target {
    public String id;
    public String type;
    public String name;
}
