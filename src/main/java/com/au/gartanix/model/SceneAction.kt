/*
 * Parcelable set of what a scene does: lists of devices, appliances, learning remotes and smart
 * plugs, plus a notification. The one-argument setAction makes the action notification-only by
 * clearing every list, while the four-argument overload replaces the lists.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneAction(
    var devices:List<SceneActionDevice>?=null,
    var appliances:List<SceneAppliance>?=null,
    var learning_remocons:List<SceneLearningRemocon>?=null,
    var smart_plugs:List<SceneSmartplug>?=null,
    var notification:SceneNotification?=SceneNotification()
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SceneAction> = PaperParcelSceneAction.CREATOR
    }

    /**
     * True if any appliance is enabled, or if any learning remote or device is listed; smart plugs
     * and the notification are not checked, so a plug-only action returns false.
     */
    fun isApplianceEnabled():Boolean {
        appliances?.forEach { appliance->
            if (appliance.enabled) return true
        }
        if (! learning_remocons.isNullOrEmpty()) return true
        return ! devices.isNullOrEmpty()
    }

    fun setAction(notice:SceneNotification?){
        appliances = null
        learning_remocons = null
        devices = null
        smart_plugs = null
        notification = notice
    }

    /**
     * Leaves notification unchanged.
     */
    fun setAction(
        applianceList:List<SceneAppliance>?,
        remoconList:List<SceneLearningRemocon>?,
        actionDevices:List<SceneActionDevice>?,
        smartplugList:List<SceneSmartplug>?
    ){
        appliances = applianceList
        learning_remocons = remoconList
        devices = actionDevices
        smart_plugs = smartplugList
    }
}
