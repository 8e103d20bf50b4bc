/*
 * Empty signal type with no fields and only a no-argument constructor.
 */
package com.garterio.android.ui.model.event;

public class userLoginStatusIsChanged {

    public userLoginStatusIsChanged() {

    }

}
