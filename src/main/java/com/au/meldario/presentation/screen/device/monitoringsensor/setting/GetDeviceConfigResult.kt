/*
 * Holds either a DeviceConfig or a throwable paired with a HandlingType, and is built only through
 * the success and failure factories.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

class GetDeviceConfigResult private constructor(
    val value: DeviceConfig?,
    val throwable: Throwable?,
    val handlingType: HandlingType?,
) {
    /**
     * Set once at construction; it is true only for success, because failure always passes a null
     * value.
     */
    val isSuccess = value != null

    companion object {
        fun success(value: DeviceConfig): GetDeviceConfigResult {
            return GetDeviceConfigResult(value, null, null)
        }

        fun failure(throwable: Throwable, handlingType: HandlingType): GetDeviceConfigResult {
            return GetDeviceConfigResult(null, throwable, handlingType)
        }
    }
}
