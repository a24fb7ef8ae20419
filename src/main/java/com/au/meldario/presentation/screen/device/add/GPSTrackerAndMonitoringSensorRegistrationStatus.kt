/*
 * Maps a count of registered devices to whether another GPS tracker or monitoring sensor may be
 * registered.
 */
package com.au.meldario.presentation.screen.device.add

sealed class GPSTrackerAndMonitoringSensorRegistrationStatus {
    object AVAILABLE : GPSTrackerAndMonitoringSensorRegistrationStatus()

    object UNAVAILABLE : GPSTrackerAndMonitoringSensorRegistrationStatus()

    data class ERROR(
        val throwable: Throwable,
    ) : GPSTrackerAndMonitoringSensorRegistrationStatus()

    companion object {
        private const val DEVICE_REGISTRATION_LIMIT = 2

        /**
         * A size below 2 gives AVAILABLE, so 0 or 1 devices allow another and 2 or more give
         * UNAVAILABLE; ERROR is never produced here.
         */
        fun create(size: Int): GPSTrackerAndMonitoringSensorRegistrationStatus =
            if (size < DEVICE_REGISTRATION_LIMIT) {
                AVAILABLE
            } else {
                UNAVAILABLE
            }
    }
}
