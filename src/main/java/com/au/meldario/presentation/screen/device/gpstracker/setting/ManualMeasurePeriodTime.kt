/*
 * Maps manual measurement periods to seconds, so INTERVAL_10_MIN is 600. An unmatched value, such
 * as 120, falls back to INTERVAL_5_MIN.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class ManualMeasurePeriodTime(val value: Long) {
    NOTICE_ONLY(0L),
    INTERVAL_5_MIN(5 * 60L),
    INTERVAL_10_MIN(10 * 60L),
    INTERVAL_20_MIN(20 * 60L);

    companion object {
        fun getManualMeasurePeriodTime(value: Long) =
            values().firstOrNull { it.value == value } ?: INTERVAL_5_MIN
    }
}
