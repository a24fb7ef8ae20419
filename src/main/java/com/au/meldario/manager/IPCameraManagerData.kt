package com.au.meldario.manager

/**
 * Values the camera reports or takes for its settings, as IPCameraManager hands them to screens.
 */
class IPCameraManagerData {

    /** A time of day of the spotlight schedule. */
    data class SpotlightSchedule(val hour: Int, val minute: Int)

    /** Whether the spotlight lights on detection, and for how many seconds. */
    data class SpotlightStatus(val isOn: Boolean, val during: Int)

    /** The detection grid switch and its ten rows, one bit a cell. */
    data class DetectionGridModeStatus(val isOn: Boolean, val row: List<Int>)

    /** What the camera reports about itself; free and total are its SD card's storage (0 without a card). */
    data class Information(val model: String?, val version: String?, val vendor: String?, val free: Int, val total: Int)
}
