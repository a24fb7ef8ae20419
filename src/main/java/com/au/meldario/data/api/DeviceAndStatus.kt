/*
 * Holds one alarm state string with many nullable payload sections, so one instance carries
 * whichever device, sensor, tracker, lock or camera data is present, and passes between Android
 * components as a Parcelable.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorDetailData
import com.au.gartanix.model.Scene
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * PaperParcel generates PaperParcelDeviceAndStatus from this annotation, so every constructor
 * property must be a type it can write to a Parcel.
 */
@PaperParcel
data class DeviceAndStatus(
        val alarmState: String,
        val device: DeviceSource?,
        val device_event: DeviceEventSource?,
        val status: StatusSource?,
        val scene: Scene?,
        val sensor_multi_level: SensorMultiLevelSource?,                 // 環境センサー
        val message: VoiceMessage?,
        val promotion: Promotion?,
        val linough_key_action: LinoughKeyAction?,
        val linough_battery: LinoughBattery?,
        val gpstracker_battery: GPSTrackerBattery?,
        val gpstracker: GPSTrackerSource?,           // GPS 共有
        val gpstracker_notify_location: GPSTrackerNotifyLocation?,           // GPS 共有
        val gpstracker_moving_vehicle_detect: GPSTrackerMovingVehicleDetect?,
        val motion_detect: CameraMotionDetect?,
        val monitoringSensor: MonitoringSensorDetailData?,
        val monitoringsensor_alert: MonitoringSensorAlert?,
        val smartlock02_battery: SmartLock02LowBattery?,
        val smartlock02_action: SmartLock02Action?,
        val camera_live_view: CameraLiveView?,
        val camera_offline: CameraOffline?
) : PaperParcelable {

    companion object {

        /**
         * JvmField exposes CREATOR as the static field Android's Parcelable lookup requires,
         * delegating to the generated creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAndStatus> = PaperParcelDeviceAndStatus.CREATOR

    }

}
