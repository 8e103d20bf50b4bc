/*
 * Firebase messaging service that turns incoming data messages into notifications and forwards
 * token refreshes to FirebaseManager. onMessageReceived ignores messages whose data map is empty
 * and hands the rest to FirebaseManager.showNotification with the application context. The
 * deleted, sent and send-error callbacks only call through to the superclass and log.
 */
package com.garterio.android.services;

import android.content.Context;
import android.util.Log;

import com.garterio.android.GarterioApplication;
import com.garterio.android.repository.FirebaseManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class GarterioMessagingService extends FirebaseMessagingService {

    private static final String TAG = "GarterioMessagingService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "onMessageReceived: ");


        Log.d(TAG, " remoteMessage is" + remoteMessage.getData().size());
        // A message with an empty data map is dropped here, so a payload without data never
        // reaches showNotification.
        if(!remoteMessage.getData().isEmpty()) {

            // Any exception from building the notification is printed and swallowed, so one bad
            // payload does not crash the service; a null appContext skips the message silently.
            try {
                Context context = GarterioApplication.appContext;
                if (context != null) FirebaseManager.showNotification(context, remoteMessage);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(TAG, "onDeletedMessages: ");


    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Unlike the other callbacks, this one does not log; it only triggers the token upload.
        FirebaseManager.sendPushToken2();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Log.d(TAG, "onMessageSent: ");
        Log.d(TAG, s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        Log.d(TAG, "onSendError: ");
        Log.d(TAG, s);
    }
}
