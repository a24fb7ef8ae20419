/*
 * Holds the alert settings keyed by a userDeviceId, in the shape the alertConfig endpoints return,
 * and is Parcelable so it can travel in an Intent or Bundle.
 */
package com.au.meldario.data.api.monitoringsensor

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MonitoringSensorAlertConfig(
    val userDeviceId: String,
    val shouldNotifyHeatStroke: Boolean,
    val motionEnabled: Boolean,
    val motionCondition: Int,
    val motionMonitoringType: Int,
    val motionNotChangedMonitoringRecent: MonitoringRecent,
    val motionNotChangedMonitoringPeriod: MonitoringPeriod,
    val motionChangedMonitoringPeriod: MonitoringPeriod,
    val luxEnabled: Boolean,
    val luxMonitoringPeriod: MonitoringPeriod,
    val pConsEnabled: Boolean,
    val pConsThreshold: String,
    val pConsMonitoringPeriod: MonitoringPeriod,
    val heatStrokeNotificationSource: Int,
    val temp: AlertSetting,
    val humid: AlertSetting
) : PaperParcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringSensorAlertConfig> =
            PaperParcelMonitoringSensorAlertConfig.CREATOR
    }
}
