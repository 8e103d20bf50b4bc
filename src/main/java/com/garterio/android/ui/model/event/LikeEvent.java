/*
 * Read-only message with an item id, a liked flag and a count, all fixed by the constructor.
 */
package com.garterio.android.ui.model.event;

public class LikeEvent {

    private String id;
    private boolean isLiked;
    private int count;

    public LikeEvent(String id, boolean isLiked, int count) {
        this.id = id;
        this.isLiked = isLiked;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public boolean isLiked() {
        return isLiked;
    }

}
