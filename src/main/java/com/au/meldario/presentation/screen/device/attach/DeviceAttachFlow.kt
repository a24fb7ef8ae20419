/*
 * Chooses what the operation-check screen does when its complete item is tapped.
 */
package com.au.meldario.presentation.screen.device.attach

enum class DeviceAttachFlow {
    SENSOR_REGISTER,
    DEVICE_ATTACH_LIST,
    CAMERA_REGISTER,
    SENSOR_DETAIL
}
