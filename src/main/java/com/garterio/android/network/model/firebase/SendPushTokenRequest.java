package com.garterio.android.network.model.firebase;

/**
 * Body of POST users/push: the device's push token.
 */
public class SendPushTokenRequest {
    public String token;
}
