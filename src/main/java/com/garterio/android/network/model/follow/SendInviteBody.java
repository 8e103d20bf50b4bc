/*
 * Request body holding one number, set through its constructor.
 */
package com.garterio.android.network.model.follow;

public class SendInviteBody {
    public String number;

    public SendInviteBody(String number) {
        this.number = number;
    }
}
