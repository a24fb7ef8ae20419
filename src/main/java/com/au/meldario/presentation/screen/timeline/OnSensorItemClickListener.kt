/*
 * Callbacks for taps on sensor and device rows. Each one passes the identifiers its handler needs,
 * such as a numeric device id, string device ids, a serial code or a product name, instead of a
 * shared item type.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.presentation.screen.device.tmp.SensorSubItem
import com.au.gartanix.model.SensorMultiLevel

interface OnSensorItemClickListener {
    fun onClickCameraRecordSD(sensor: SensorSubItem)
    fun onClickSmartplug03(deviceID: Long)
    fun onClickSensor(sensor: SensorDevice)
    fun onClickRemocon(productName: String)
    fun onClickGPSTracker01(deviceName: String, userDeviceId: String)
    fun onClickRemoconSensor(deviceID: Long, multiLevelType: SensorMultiLevel, productName: String)
    fun onClickLinoughSmartLockMainLevel(serialCode: String, place: Int)
    /**
     * Callers may leave out serialCode and entranceInfo and get an empty string and a list of one
     * empty EntranceInfo; implementations cannot declare their own defaults.
     */
    fun onClickLinoughSmartLockSubLevel(
        serialCode: String = "",
        entranceInfo: List<EntranceInfo> = listOf(EntranceInfo("", "")),
        place: SensorSubItem.Type
    )

    fun onClickSmartLock02History(mainLockDeviceId: String, deviceName: String)

    fun onClickSmartLock02Operation(mainLockDeviceId: String, subLockDeviceId: String?, deviceName: String)

    fun onClickSmartplug03Operation(deviceID: Long, deviceName: String, isOn: Boolean?)

    fun onClickSmartplug03PowerUsage(deviceID: Long)
    fun onClickMonitoringSensor(userDeviceId: String, name: String)
}
