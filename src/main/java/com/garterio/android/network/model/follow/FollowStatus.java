package com.garterio.android.network.model.follow;

import e.d.c.y.c_2;

/**
 * The index equals the annotation value, numbered 0 to 3.
 */
public enum FollowStatus {
    @c_2("0")
    Nothing(0),
    @c_2("1")
    FollowedYou(1),
    @c_2("2")
    FollowedByYou(2),
    @c_2("3")
    Invited(3);

    /**
     * The index is stored per constant, so reordering does not change it.
     */
    FollowStatus(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
