/*
 * Request body holding the single id given to its constructor.
 */
package com.garterio.android.network.model.like;

public class LikeBody {
    public String id;

    public LikeBody(String id) {
        this.id = id;
    }
}
