/*
 * Turns the user's scenes and this phone's location state into rows for the scene diagnosis
 * screen. getSceneList must be subscribed first: it fetches scenes, sorts them by name and caches
 * them in sceneList. createDiagnosisList then reads that cache synchronously. enableScene sends a
 * scene back to the server with its condition switched on.
 */
package com.au.meldario.presentation.screen.scene

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.gartanix.model.Scene
import com.au.gartanix.model.SceneCondition

import io.reactivex.Observable

class SceneDiagnosisActivityViewModel : ViewModel() {

    private var sceneList = listOf<Scene>()

    fun getSceneList(): Observable<Unit> {
        return Apis().web.getScenes()
            .map { response ->
                if (response.data.size > 1) {
                    // Sorts the response list in place, so response.data must be mutable; the
                    // observable emits only Unit, and the sorted list is kept in sceneList.
                    response.data.sortBy { it.name }
                }
                sceneList = response.data
            }
    }

    fun enableScene(scene: Scene): Observable<Scene> {
            // This changes the caller's scene object before it is sent; a scene without a
            // condition is sent unchanged.
            scene.condition?.enable = true
            return Apis().web.updateScenes(scene = scene)

    }

    fun createDiagnosisList(): List<SceneDiagnosis> {
        val deviceId = Settings.Secure.getString(HomeApp.getInstance().contentResolver, Settings.Secure.ANDROID_ID)

        // check permission
        val permission = ContextCompat.checkSelfPermission(HomeApp.getInstance().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || ContextCompat.checkSelfPermission(HomeApp.getInstance().applicationContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
        // The location state is read once here and shared by every scene row; the permission flag
        // above also requires background location from Android Q on.
        val locationMode = getLocationMode()
        val locationEnable = locationMode != Settings.Secure.LOCATION_MODE_OFF
        // From Android P on, any enabled mode counts as high accuracy; before that, only
        // LOCATION_MODE_HIGH_ACCURACY does.
        val highAccuracy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY

        val geofenceScene = sceneList.filter { it.condition?.geofence != null }
        // With no geofence scenes the result is empty, not even the margin rows.
        if (geofenceScene.isEmpty()) return arrayListOf()

        val currentGeofenceScenes = geofenceScene.filter { it.condition?.geofence?.phone?.id ?: "" == deviceId }
        // Only geofences whose phone id equals this device's ANDROID_ID count toward the limit of
        // 100; a missing id compares as an empty string.
        val geofenceLimited = currentGeofenceScenes.size >= 100

        // Result order: a margin row, one row per geofence scene in name order, then a border row
        // and a margin row.
        return mutableListOf(SceneDiagnosis.margin()).apply {
            addAll(
                geofenceScene.map { scene ->
                    SceneDiagnosis.scene(
                        scene, ArrayList<SceneDiagnosisDetail>().apply {
                            scene.condition!!.geofence!!.apply {
                                when {
                                    // A scene tied to another phone gets only the otherDevice
                                    // detail, because this phone's settings do not affect it.
                                    phone!!.id != deviceId -> {
                                        add(SceneDiagnosisDetail.otherDevice())
                                    }
                                    else -> {
                                        getOptionDescription(scene.condition!!).takeIf { it.isNotEmpty() }?.let { option ->
                                            add(SceneDiagnosisDetail.option(option))
                                        }
                                        if (!scene.condition!!.enable) add(SceneDiagnosisDetail.sceneDisable())
                                        if (!locationEnable) add(SceneDiagnosisDetail.enableGPS())
                                        else if (!highAccuracy) add(SceneDiagnosisDetail.highAccuracyGPS())
                                        if (!permission) add(SceneDiagnosisDetail.grantedGeofence())
                                        if (geofenceLimited) add(SceneDiagnosisDetail.geofenceLimit())
                                        // ok is added only when no earlier check added a detail,
                                        // so every local row has at least one entry.
                                        if (isEmpty()) add(SceneDiagnosisDetail.ok())
                                    }
                                }
                            }
                        }
                    )
                }
            )
            addAll(mutableListOf(SceneDiagnosis.border(), SceneDiagnosis.margin()))
        }
    }

    private fun getOptionDescription(condition: SceneCondition): String {
        // Gives an empty string when there are no options or neither part yields text; otherwise
        // it joins day text, a connector when both exist, time text and a fixed suffix.
        return condition.options?.let { option ->
            // parse dayOfWeek
            val dayOfWeekString =
                option.day_of_week?.let { list ->
                    list.map {
                        DayOfWeek.of(it).shortLabel
                    }.takeIf { it.size != DayOfWeek.DEFAULT_DAY_OF_WEEK_LIST.size }?.let {
                        return@let "${it.joinToString(separator = ",")}曜日"
                    } ?: ""
                } ?: ""

            val timeRangeString =
                option.time_range?.let {
                    // Times are compared as zero-padded strings: a start of 22:00 and an end of
                    // 6:00 compare as 22:00 >= 06:00, so the next-day marker goes before the end.
                    // A range of 9:00 to 17:00 gets no marker.
                    return@let "${it.start}〜${if (it.start.padStart(5, '0') >= it.end.padStart(5, '0')) "翌日" else ""}${it.end}の間"
                } ?: ""

            return ((dayOfWeekString + (if (dayOfWeekString.isNotEmpty() && timeRangeString.isNotEmpty()) "の" else "")) + timeRangeString).takeIf {
                it.isNotEmpty()
            }?.let { "${it}に動きます。" } ?: ""
        } ?: ""
    }

    private fun getLocationMode() =
        Settings.Secure.getInt(
            HomeApp.getInstance().applicationContext.contentResolver,
            Settings.Secure.LOCATION_MODE
        )
}
