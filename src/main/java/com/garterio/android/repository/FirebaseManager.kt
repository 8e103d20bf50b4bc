/*
 * Builds and posts system notifications from incoming push messages, and reports the device's push
 * token and per-message logs to the backend. showNotification reads the alert title and body from
 * the JSON in the message's "aps" data entry and copies every data entry into the launch intent's
 * extras. When "media_url" is present it also adds a big-picture style. The two send methods each
 * re-read the current token from FirebaseInstanceId into the shared pushToken field before
 * building their request. They then run the call on the IO scheduler and ignore both its result
 * and its error.
 */
package com.garterio.android.repository

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.garterio.R
import com.garterio.android.network.RestClient
import com.garterio.android.network.model.firebase.SendPushLog
import com.garterio.android.network.model.firebase.SendPushTokenRequest
import com.garterio.android.services.ApsPayload
import com.garterio.android.ui.activity.LauncherActivity
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutionException

object FirebaseManager {
    /**
     * Holds the token read by the most recent send call; each call overwrites it, so it is only as
     * fresh as the last send.
     */
    private var pushToken: String? = null


    private fun attachLargeIcon(context: Context, notificationBuilder: NotificationCompat.Builder, imagePath: String?) {
        var bigLargeIcon: Bitmap? = null

        try {
            // get() blocks the calling thread until Glide has decoded the image at 100 by 100
            // pixels. On interruption or a failed load the bitmap stays null, and the big-picture
            // style is still applied, with no picture.
            bigLargeIcon = Glide.with(context).asBitmap().load(imagePath).into(100, 100).get()
        } catch (e: InterruptedException) {
            android.util.Log.d("FirebaseManager", e.message.toString())
        } catch (e: ExecutionException) {
            android.util.Log.d("FirebaseManager", e.message.toString())
        }

        val bigStyle = NotificationCompat.BigPictureStyle(notificationBuilder)
        bigStyle.bigPicture(bigLargeIcon)
        notificationBuilder.setStyle(bigStyle)
    }

    @JvmStatic
    fun showNotification(context: Context, remoteMessage: RemoteMessage) {
        android.util.Log.d("FirebaseManager", "notificationBuilder")
        val apsString = remoteMessage.data["aps"]
        // Gson returns null for a null string, so a message without "aps" leaves apsPayload null,
        // and the safe calls below then give a null title and body.
        val apsPayload = Gson().fromJson(apsString, ApsPayload::class.java)
        val body = apsPayload?.alert?.body
        val title = apsPayload?.alert?.title
        val mediaUrl = remoteMessage.data["media_url"]

        val intent = Intent(context, LauncherActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val bundle = Bundle()
        // Each data entry becomes a string extra, so LauncherActivity receives the whole push
        // payload, including the aps and media_url entries.
        remoteMessage.data.keys.forEach {
            val value = remoteMessage.data[it]
            bundle.putString(it, value)
        }
        intent.putExtras(bundle)

        // The current time, truncated to Int, is the request code, so each notification gets its
        // own PendingIntent instead of reusing an earlier one with stale extras; FLAG_ONE_SHOT
        // lets it fire only once.
        val pendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT)

        val notificationBuilder = NotificationCompat.Builder(context, "300")
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(body)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)

        // Only a non-empty media URL triggers the image download; otherwise the notification shows
        // text only.
        if (mediaUrl != null && mediaUrl.isNotEmpty()) {
            attachLargeIcon(context, notificationBuilder, mediaUrl)
        }


        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Using the time as the id posts each push as a separate notification rather than
        // replacing the previous one; two posted in the same millisecond would share an id and the
        // second would replace the first.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun sendPushLog2(messageId: String?) {
        android.util.Log.d("FirebaseManager", "sendPushToken: ")
        val instanceId = FirebaseInstanceId.getInstance()
        // The token is stored as returned, so it is null if no token has been issued yet.
        pushToken = instanceId.token
        val log = SendPushLog()
        log.token = FirebaseManager.pushToken
        log.messageId = messageId
        RestClient.getInstance()
                .garterioService
                .sendPushLog(log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun sendPushToken2() {
        android.util.Log.d("FirebaseManager", "sendPushToken: ")
        val instanceId = FirebaseInstanceId.getInstance()
        // Same flow as sendPushLog2, but the request carries only the token.
        pushToken = instanceId.token
        val request = SendPushTokenRequest()
        request.token = pushToken
        RestClient.getInstance()
                .garterioService
                .sendPushToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
    }
}
