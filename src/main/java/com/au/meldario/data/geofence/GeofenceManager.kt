/*
 * Registers Play Services geofences for the scenes that belong to this device, and removes them
 * again. setGeofences() checks location permission and mode, then fetches the scene list from the
 * web API. It keeps only scenes whose geofence phone id equals the device's ANDROID_ID, removes
 * every geofence tied to the shared pending intent, and adds one circular, never-expiring geofence
 * per remaining scene. Results come back through an RxJava Observable<Boolean>, and missing
 * permission or no matching scenes are reported as success. Transitions are delivered to
 * GeofenceTransitionsBroadcastReceiver through one cached PendingIntent, which is also the key
 * used for removal.
 */
package com.au.meldario.data.geofence

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.model.Location
import com.au.gartanix.model.Scene
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * All members live in the companion, so the class is used statically and the cached PendingIntent
 * is shared across the process.
 */
class GeofenceManager {
    companion object {
        const val TAG = "GeofenceManager"

        // A pending intent that leads to GeofenceTransitionsBroadcastReceiver when geofence transitions occur.
        private var mGeofencePendingIntent: PendingIntent? = null

        /**
         * Cold Observable: nothing is checked or fetched until subscription, and each subscription
         * runs the whole check, fetch and register sequence again, emitting a single true before
         * completing on success.
         */
        fun setGeofences(): Observable<Boolean> {
            return Observable.create<Boolean> { subscriber ->
                DebugLog.d(TAG, "checkPermission:" + checkPermission())
                //位置情報の権限が無ければ成功として返す。
                if(!checkPermission()) {
                    subscriber.onNext(true)
                    subscriber.onComplete()
                    return@create
                }
                // The emitter is handed down and finished either by the scene fetch's error
                // handler or by the registration listeners.
                setGeofences(subscriber)
            }
        }

        private fun setGeofences(subscriber: ObservableEmitter<Boolean>) {
            // A new Apis client is built on every call from the api base URL string resource.
            val apis = Apis(Uri.parse(HomeApp.getInstance().getString(R.string.api)))
            val scenes = apis.web.getScenes()
            // Fetch errors are forwarded to the caller's emitter; on success the response's data
            // list drives registration, and the double-bang assumes that response is non-null.
            scenes.subscribe(
                { data ->
                    setGeofences(data!!.data, subscriber)
                }
            ) { error ->
                subscriber.onError(error)
            }
        }

        /**
         * Emits this device's scenes as one list and completes; unlike setGeofences it checks no
         * permission and registers nothing.
         */
        fun getAvailableGeoList(): Observable<ArrayList<Scene>> {
            return Observable.create<ArrayList<Scene>> { subscriber ->
                val apis = Apis(Uri.parse(HomeApp.getInstance().getString(R.string.api)))
                val scenes = apis.web.getScenes()
                scenes.subscribe(
                    { data ->
                        val target = getAvailableGeoList(data!!.data)
                        subscriber.onNext(target)
                        subscriber.onComplete()
                    }
                ) { error ->
                    subscriber.onError(error)
                    subscriber.onComplete()
                }
            }
        }

        //自分用の場所位置情報だけ抽出
        private fun getAvailableGeoList(sceneList: List<Scene>): ArrayList<Scene> {
            val target = ArrayList<Scene>()
            // ANDROID_ID is matched against each scene's geofence phone id to select the scenes
            // configured for this device.
            val android_id =
                Settings.Secure.getString(
                    HomeApp.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID)

            for(scene in sceneList) {
                val condition = scene.condition
                val geofence = condition?.geofence
                val id = geofence?.phone?.id
                // A scene without condition, geofence or phone yields a null id, which matches
                // only if ANDROID_ID was read as null.
                if (id != android_id) continue
                target.add(scene)
            }
            return target
        }

        /**
         * ジオフェンスを登録
         */
        private fun setGeofences(sceneList: List<Scene>, subscriber: ObservableEmitter<Boolean>) {
            // Checked again after the network fetch, so a permission or location-mode change
            // during the fetch still short-circuits to success.
            DebugLog.d(TAG, "checkPermission:" + checkPermission())
            //位置情報の権限が無ければ成功として返す。
            if(!checkPermission()) {
                subscriber.onNext(true)
                subscriber.onComplete()
                return
            }
            // Clears earlier registrations under the shared pending intent, so scenes deleted or
            // reassigned on the server stop firing.
            removeGeofences()
            val target = getAvailableGeoList(sceneList)
            if (target.isEmpty()) {
                //ジオフェンスが登録された成功した事にして終了
                subscriber.onNext(true)
                subscriber.onComplete()
                return
            }
            val geofenceList = ArrayList<Geofence>()
            for(scene in target) {
                val geofence = scene.condition?.geofence ?: continue
                // The scene id becomes the request id, which the receiver sends back to run the
                // scene; Location.IN registers ENTER only, and any other status registers EXIT
                // only.
                geofenceList.add(Geofence.Builder()
                        .setRequestId(scene.id!!)
                        .setCircularRegion(geofence.location.latitude.toDouble(), geofence.location.longitude.toDouble(), geofence.location.radius.toFloat())
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(if(geofence.status == Location.IN) Geofence.GEOFENCE_TRANSITION_ENTER else Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build())

            }
            // The geofencing client lives on the application object; when it is absent nothing is
            // registered.
            val mGeofencingClient = HomeApp.getInstance().mGeofencingClient ?: return
            // Registration is asynchronous, and the emitter is completed only from these Task
            // listeners.
            val task = mGeofencingClient.addGeofences(getGeofencingRequest(geofenceList), getGeofencePendingIntent())
            task.addOnSuccessListener { //ジオフェンスが登録された成功
                DebugLog.d(TAG, "addGeofence successed:$geofenceList")
                subscriber.onNext(true)
                subscriber.onComplete()
            }.addOnFailureListener { e -> //ジオフェンスの登録失敗
                subscriber.onError(e)
                subscriber.onComplete()
            }
        }

        private fun getGeofencingRequest(geofenceList: List<Geofence>): GeofencingRequest {
            val builder = GeofencingRequest.Builder()
            // Without INITIAL_TRIGGER_ENTER, a device already inside a fence when it is added gets
            // no ENTER event; only a later crossing fires.
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
            builder.addGeofences(geofenceList)
            return builder.build()
        }

        private fun getGeofencePendingIntent(): PendingIntent {
            // Cached so that adding and removing use the same PendingIntent, since removal matches
            // registrations by this intent.
            if (mGeofencePendingIntent != null) return mGeofencePendingIntent!!
            val intent = Intent(HomeApp.getInstance(), GeofenceTransitionsBroadcastReceiver::class.java)
            // Mutable on Android 12+ because Play Services fills this intent with the geofencing
            // event extras that the receiver reads.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
            mGeofencePendingIntent = PendingIntent.getBroadcast(HomeApp.getInstance(), 0, intent, flags)
            return mGeofencePendingIntent!!
        }

        /**
         * Removes every geofence under the shared pending intent; the outcome is only logged, and
         * callers get no completion signal.
         */
        fun removeGeofences() {
            val mGeofencingClient = HomeApp.getInstance().mGeofencingClient ?: return
            val task = mGeofencingClient
                    .removeGeofences(getGeofencePendingIntent())
            task ?: return
            task.addOnSuccessListener{ DebugLog.d(TAG, "removeGeofences")
                //ジオフェンスが削除された成功
            }?.addOnFailureListener { e ->
                //ジオフェンスの削除失敗
                e.printStackTrace()
            }
        }

        private fun checkPermission(): Boolean {
            // True only if the location permission is granted and location mode is high accuracy;
            // Android 10+ requires background location because transitions arrive while the app is
            // not in the foreground.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ContextCompat.checkSelfPermission(HomeApp.getInstance().applicationContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
            else
                ContextCompat.checkSelfPermission(HomeApp.getInstance().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!result) return false
            val modeNo = getLocationMode()
            // mode : 3は高精度
            if (modeNo != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                // Any other mode counts as no permission, so callers report success without
                // registering.
                DebugLog.d(TAG, "location mode:$modeNo")
                return false
            }
            return true
        }

        /**
         * Settings.Secure.getInt without a default throws SettingNotFoundException if the setting
         * is absent.
         */
        private fun getLocationMode(): Int {
            return Settings.Secure.getInt(
                HomeApp.getInstance().applicationContext.contentResolver,
                Settings.Secure.LOCATION_MODE)
        }
    }
}
