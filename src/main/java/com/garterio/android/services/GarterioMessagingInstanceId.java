/*
 * Firebase messaging service that only reacts to token refresh. It logs the new token and then
 * asks FirebaseManager to send the push token, without passing the token string along.
 */
package com.garterio.android.services;

import android.util.Log;

import com.garterio.android.repository.FirebaseManager;
import com.google.firebase.messaging.FirebaseMessagingService;

public class GarterioMessagingInstanceId extends FirebaseMessagingService {

    private static final String TAG = "GarterioMessaging";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "onTokenRefresh");
        Log.d(TAG, s);

        FirebaseManager.sendPushToken2();

    }
}
