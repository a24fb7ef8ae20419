/*
 * Maps motion interval choices to seconds, so STANDARD is 180. An unmatched value, such as 120,
 * falls back to STANDARD.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class MotionIntervalTime(val value: Long) {
    POSITIONING_PRIORITY(90L),
    STANDARD(3 * 60L),
    BATTERY_PRIORITY(5 * 60L),
    OFF(0L);

    companion object {
        fun getMotionIntervalTime(value: Long) =
            values().firstOrNull { it.value == value } ?: STANDARD
    }
}
