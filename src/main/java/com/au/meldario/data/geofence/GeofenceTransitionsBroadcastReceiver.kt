/*
 * Handles geofence transition broadcasts by asking the web API to run the scene whose id is the
 * triggering geofence's request id. onReceive validates the event, keeps only ENTER and EXIT
 * transitions, and passes the triggering geofences to getGeofenceTransitionDetails. That method
 * starts one scene request per geofence and builds a log line. Each request holds the broadcast
 * open through goAsync and a counter, and requestEnded finishes the broadcast once the counter
 * returns to zero. A 401 leads to a background re-sign-in and one retry, and an error notification
 * is shown when that cannot succeed.
 */
package com.au.meldario.data.geofence

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.ui.SignInActivity
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.HttpException

/**
 * ジオフェンスの情報を受け取り処理する
 */
class GeofenceTransitionsBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "GeofenceTransitions"
        /**
         * Notification channel id for the error notification; the channel itself is created
         * through HomeApp.
         */
        const val channelId = "error"
        const val channelName = "エラー通知"
    }

    // The scene requests outlive onReceive, so the broadcast is held open until each has ended.
    private var pendingResult: PendingResult? = null
    /**
     * Counts scene requests still in flight: incremented once per request and decremented once on
     * each terminal path, where a 401 retry counts as the same request.
     */
    private val openRequests = AtomicInteger()

    private fun requestEnded() {
        // Finish runs only when the count reaches zero, so the broadcast stays alive while any
        // request, including a retry, is pending.
        if (openRequests.decrementAndGet() == 0) pendingResult?.finish()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // fromIntent gives null when the intent carries no geofencing data, and such broadcasts
        // are ignored.
        geofencingEvent ?: return
        DebugLog.i(TAG, "onReceive started")
        // Error events are logged with a readable message and run no scene.
        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceErrorMessages.getErrorString(context, geofencingEvent.errorCode)
            DebugLog.e(TAG, errorMessage)
            return
        }
        // Get the transition type.
        val geofenceTransition = geofencingEvent.geofenceTransition

        // Test that the reported transition was of interest.
        if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER &&
                geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT) {
            DebugLog.e(TAG, HomeApp.getInstance().getString(R.string.geofence_transition_invalid_type, geofenceTransition)
            )
            return
        }

        // Get the geofences that were triggered. A single event can trigger
        // multiple geofences.
        val triggeringGeofences = geofencingEvent.triggeringGeofences
        triggeringGeofences ?: return

        // Get the transition details as a String.
        val geofenceTransitionDetails = getGeofenceTransitionDetails(
                context,
                geofenceTransition,
                triggeringGeofences
        )

        // Log the transition details.
        DebugLog.i(TAG, geofenceTransitionDetails)
    }

    /**
     * Gets transition details and returns them as a formatted string.
     *
     * @param context               The app context.
     * @param geofenceTransition    The ID of the geofence transition.
     * @param triggeringGeofences   The geofence(s) triggered.
     * @return                      The transition details formatted as String.
     */
    private fun getGeofenceTransitionDetails(
            context: Context,
            geofenceTransition: Int,
            triggeringGeofences: List<Geofence>
    ): String {
        val geofenceTransitionString = getTransitionString(geofenceTransition)

        // Get the Ids of each geofence that was triggered.
        val triggeringGeofencesIdsList = ArrayList<String>()
        for (geofence in triggeringGeofences) {
            val requestId = geofence.getRequestId()//RequestIDはSceneのID
            // Each triggering geofence starts its own scene request here, so requests are already
            // under way before the log string is returned.
            sendNotification(context, requestId)
            triggeringGeofencesIdsList.add(geofence.requestId)
        }
        // Example: request ids a and b join to "a, b", and the returned line is the transition
        // label, a colon, then that list.
        val triggeringGeofencesIdsString = TextUtils.join(", ", triggeringGeofencesIdsList)

        return "$geofenceTransitionString: $triggeringGeofencesIdsString"
    }

    private fun sendNotification(context: Context, sceneId: String) {
        DebugLog.d(TAG, "sendNotification")
        // goAsync may be called only once per broadcast, so later geofences in the same event
        // reuse the first PendingResult.
        pendingResult = pendingResult ?: goAsync()
        // Incremented before subscribing, so this request is counted before any callback can call
        // requestEnded.
        openRequests.incrementAndGet()
        //通知ではなくシーン発火
        val client = Apis().web
        // Callbacks are observed on the main thread; the literal "geofence" is sent alongside the
        // scene id.
        val observable = client.initiateSceneTask(sceneId, "geofence").observeOn(AndroidSchedulers.mainThread())
        observable.subscribe ({ data ->
            DebugLog.d(TAG, "sendNotification: success")
            requestEnded()
        }) { e ->
            DebugLog.w(TAG, "位置情報シーン発火時にエラー", e)
            DebugLog.d(TAG, "sendNotification:エラー")
            // Only an HTTP 401 gets special handling; every other error just ends the request at
            // the final requestEnded.
            if(e is HttpException) {
                DebugLog.d(TAG, "sendNotification:エラー: $e")
                //トークンが切れた可能性を考慮する
                if(e.code()==401) {
                    DebugLog.d(TAG, "sendNotification:401エラー")
                    //トークンが無効ならリフレッシュトークンを使って対応する。
                    val authenticationService = HomeApp.getInstance().authenticationService
                    // Without an authentication service no re-sign-in is possible, so the user is
                    // notified at once.
                    if(authenticationService == null) {
                        showErrorNotification(context)
                        requestEnded()
                        return@subscribe
                    }
                    // If re-sign-in succeeds the request stays open and the retry ends it; if it
                    // fails the request is ended here after notifying.
                    authenticationService
                        .reSignInForBackGround()
                        .subscribe({
                            retryInitiateSceneTask(context, sceneId)
                        }) { e -> //失敗
                            showErrorNotification(context)
                            requestEnded()
                        }
                    // Returning skips the shared requestEnded below, which would otherwise count
                    // this request twice.
                    return@subscribe
                }
            }
            requestEnded()
        }
    }

    //refresh tokenによるやり直し
    private fun retryInitiateSceneTask(context: Context, sceneId: String) {
        DebugLog.d(TAG, "retryInitiateSceneTask")
        val client = Apis().web
        val observable = client.initiateSceneTask(sceneId, "geofence").observeOn(AndroidSchedulers.mainThread())
        // The retry ends the original request's count on both success and failure.
        observable.subscribe ({ data ->
            DebugLog.d(TAG, "retryInitiateSceneTask: success")
            requestEnded()
        }) { e ->
            DebugLog.w(TAG, "retryInitiateSceneTask: error $e")
            if (e is HttpException) {
                //最終的に失敗した場合のみ通知する
                if (e.code() == 401) {
                    showErrorNotification(context)
                }
            }
            requestEnded()
        }
    }

    private fun showErrorNotification(context: Context) {
        // The channel is created before posting because Android 8+ requires a channel for the
        // notification to appear.
        HomeApp.getInstance().createGeofenceNotificationChannel()
        // A title is set only up to Android 6; later versions get a null title.
        val title: String? = if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) context.getString(R.string.notify_title) else null
        //通知バータップ
        val notificationIntent = Intent(context, SignInActivity::class.java)
        // Tapping opens the sign-in screen in a fresh task, clearing the app's existing
        // activities.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_IMMUTABLE exists from API 23, so earlier versions pass no flags.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_IMMUTABLE
        else
            0
        val showPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, flags)

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context,
            channelId
        )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_stat_notify)
        val text = "認証切れのためシーンが実行できませんでした。"
        builder.setContentText(text)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)//着信音
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))//全部表示
                .setAutoCancel(true)
                .setContentIntent(showPendingIntent)//通知バー画面遷移
        val notificationManager = NotificationManagerCompat.from(context)
        // The fixed id 0 makes a newer error notification replace an earlier one instead of
        // stacking.
        notificationManager.notify(0, builder.build())
    }

    /**
     * Maps geofence transition types to their human-readable equivalents.
     *
     * @param transitionType    A transition type constant defined in Geofence
     * @return                  A String indicating the type of transition
     */
    private fun getTransitionString(transitionType: Int): String {
        // These labels appear only in the logged details string.
        return when(transitionType) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "エリア侵入"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "エリアから逃亡"
            else -> HomeApp.getInstance().getString(R.string.unknown_geofence_transition)
        }
    }
}
