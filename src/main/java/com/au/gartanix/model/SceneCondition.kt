/*
 * Describes what triggers a scene: a type string naming which of geofence, sensor or timer carries
 * the condition, plus an enable flag and options. It moves between Android components as a
 * Parcelable through the PaperParcel-generated CREATOR.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneCondition(
        var type : String = "manual",

        var enable : Boolean = true,

        var geofence : SceneGeofence? = null,

        var options : Options? = null,

        var sensor : SceneSensor? = null,

        var timer : SceneTimer? = null,

        val gpsTracker: TrackerSpotEvent? = null

) : PaperParcelable {
    /**
     * Each setCondition overload sets type and keeps only the matching payload, nulling the other
     * two; enable, options and gpsTracker are never changed here.
     */
    fun setCondition(){
        this.type = "manual"
        this.geofence = null
        this.sensor = null
        this.timer = null
    }

    fun setCondition(sceneGeofence: SceneGeofence){
        this.type = "geofence"
        this.geofence = sceneGeofence
        this.sensor = null
        this.timer = null
    }

    fun setCondition(sceneSensor: SceneSensor){
        this.type = "sensor"
        this.geofence = null
        this.sensor = sceneSensor
        this.timer = null
    }

    fun setCondition(sceneTimer: SceneTimer){
        this.type = "timer"
        this.geofence = null
        this.sensor = null
        this.timer = sceneTimer
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneCondition> = PaperParcelSceneCondition.CREATOR
    }
}
