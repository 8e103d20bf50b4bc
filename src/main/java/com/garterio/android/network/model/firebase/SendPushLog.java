/*
 * Body that pairs a push token with a message id.
 */
package com.garterio.android.network.model.firebase;

public class SendPushLog {
    public String token;
    public String messageId;
}
