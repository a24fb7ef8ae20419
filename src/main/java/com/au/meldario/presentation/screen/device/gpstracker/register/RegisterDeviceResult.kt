/*
 * Models a device registration outcome: success, or failure carrying its throwable.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

sealed class RegisterDeviceResult {
    object Success: RegisterDeviceResult()
    data class Failure(val throwable: Throwable): RegisterDeviceResult()
}
