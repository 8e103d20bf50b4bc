/*
 * Data-free signal type; only its class carries meaning to a receiver.
 */
package com.garterio.android.ui.model.event;

public class userInfoIsChanged {

    public userInfoIsChanged() {
    }
}
