/*
 * Activity content: actor, summary, type, a published string, and object and target fields typed
 * as this package's Object class.
 */
package com.garterio.android.network.model.notification;

public class Content {
    public String Context;

    public Actor actor;
    public String summary;
    public String type;
    public String published;
    public Object object;
    public Object target;

}
