/*
 * Message carrying an item id, a dislike flag and a count; the fields are set once in the
 * constructor and only read afterwards, with no setters.
 */
package com.garterio.android.ui.model.event;

public class DislikeEvent {

    private String id;
    private boolean isDisliked;
    private int count;

    public DislikeEvent(String id, boolean isDisliked, int count) {
        this.id = id;
        this.isDisliked = isDisliked;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public boolean isDisliked() {
        return isDisliked;
    }
    
}
