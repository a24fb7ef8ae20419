/*
 * Parcelable task of a notification flag and optional appliance list.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Task(
    val notification: Boolean,
    val appliances: List<SceneAppliance>?
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = PaperParcelTask.CREATOR
    }

    /**
     * Returns true at the first enabled appliance; a null or empty list, or all disabled, gives
     * false.
     */
    fun isApplianceEnabled(): Boolean {
        appliances?.forEach {
            if (it.enabled) {
                return true
            }
        }
        return false
    }
}
