/*
 * Receives Firebase push messages, posts one notification built from the message's data payload,
 * and then emits true on the app's refresh stream. The notification's tap action depends on the
 * current plan and on the payload's target fields. Token handling runs through the companion
 * object. updateWithToken stores a new token in Installation preferences, regenerates the stored
 * UUID when the token changed, and publishes the token on the app's token stream. clearToken drops
 * the Firebase installation and token and nulls the stored one. channelId and channelName are read
 * from resources when the companion is first touched, so a HomeApp instance must already exist.
 */
package com.au.gartanix

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.camera.CameraDetailActivity
import com.au.meldario.presentation.screen.main.HomeSecurityCameraMainActivity
import com.au.meldario.presentation.screen.main.JcomLitePlanMainActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.DebugLog
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ReceiveFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        message.let {
            // The notification is posted before the refresh signal is emitted.
            DebugLog.v(TAG, "push notification message: " + message)
            notify(message)
            HomeApp.getInstance().refresh.onNext(true)
        }
    }

    override fun onNewToken(token: String) {
        updateWithToken(token)
    }

    fun notify(message: RemoteMessage) {
        val nm = NotificationManagerCompat.from(applicationContext)

        // Runs before every post so the channel named by channelId exists before the builder below
        // uses it.
        HomeApp.getInstance()
            .createFcmNotificationChannel()
        // On API 23 (M) and below an explicit title is set; on newer versions the title stays
        // null.
        val title = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) getString(R.string.notify_title) else null
        // The fixed id 0 means each new push replaces the previous notification instead of
        // stacking.
        nm.notify(
            0,
            NotificationCompat.Builder(applicationContext, channelId)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_stat_notify)
                .setContentText(notificationContentOf(message))
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(notificationContentOf(message))
                )
                .setAutoCancel(true)
                .setContentIntent(
                    invokeTopAction(message)
                )
                .build()
        )
    }

    /**
     * Chooses one of three tap targets. The Lite plan always opens its own main screen, whatever
     * the payload. A complete cameraDetail payload opens a back stack with camera detail on top.
     * Anything else opens the plan's main screen. FLAG_CANCEL_CURRENT on request code 0 replaces
     * any earlier PendingIntent, so the newest message's extras win. FLAG_IMMUTABLE is added only
     * from M up.
     */
    fun invokeTopAction(message: RemoteMessage): PendingIntent =
        if (JComUtils.isJcomLitePlan()) {
            PendingIntent.getActivity(
                this@ReceiveFcmService,
                0,
                JcomLitePlanMainActivity.call(this@ReceiveFcmService),
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        } else {
            // May be null; Kotlin's String?.equals below then returns false, so a missing target
            // falls through to mainIntent.
            val target: String? = message.data["target"]
            val mainIntent = if (JComUtils.isHomeSecurityCameraPlan()) {
                HomeSecurityCameraMainActivity.call(this)
            } else {
                MainActivity.call(this)
            }
            val uid = message.data["uid"]
            val cameraName = message.data["cameraName"]
            val productName = message.data["productName"]
            // The match is case-sensitive, and all three camera fields are required; for example
            // "CameraDetail", or a missing productName, opens the plain main screen.
            if (target.equals("cameraDetail", ignoreCase = false) && uid != null && cameraName != null && productName != null) {
                val openCameraList =
                    if (JComUtils.isHomeSecurityCameraPlan()) {
                        HomeSecurityCameraMainActivity.call(
                            this,
                            1
                        )
                    } else {
                        MainActivity.call(this, 1)
                    }.apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                PendingIntent.getActivities(
                    this@ReceiveFcmService,
                    0,
                    arrayOf(
                        openCameraList,
                        CameraDetailActivity.call(
                            this,
                            uid,
                            cameraName,
                            productName
                        )
                    ),
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    this@ReceiveFcmService,
                    0,
                    mainIntent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
        }

    private fun notificationContentOf(message: RemoteMessage): String {
        val data = message.data
        // Text comes from alert, then message, then default; an empty string is used when none is
        // present.
        return data["alert"] ?: (data["message"] ?: (data["default"] ?: ""))
    }

    companion object {

        fun updateWithToken(token: String) {
            val app = HomeApp.getInstance()
            // Compares with the stored token before overwriting it; the UUID is regenerated only
            // when the token differs.
            if (Installation(app.preferences()).deviceToken != token) {
                Installation(app.preferences()).uuid = java.util.UUID.randomUUID()
            }
            Installation(app.preferences()).deviceToken = token

            // Published only after the token is persisted.
            app.token.onNext(token)
        }

        fun clearToken() {
            // Both calls return tasks that are not awaited, so the stored token is nulled
            // immediately.
            FirebaseInstallations.getInstance().delete()
            FirebaseMessaging.getInstance().deleteToken()
            Installation(HomeApp.getInstance().preferences()).deviceToken = null
        }

        const val TAG = "RFS"
        /**
         * Evaluated on first access to the companion, and needs HomeApp.getInstance() to return an
         * instance.
         */
        val channelId: String = HomeApp.getInstance().applicationContext.getString(R.string.default_notification_channel_id)
        val channelName: String = HomeApp.getInstance().applicationContext.getString(R.string.default_notification_channel_name)
    }
}
