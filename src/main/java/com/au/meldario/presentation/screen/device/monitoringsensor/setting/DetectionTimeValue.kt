/*
 * Pairs each detection-time mode with a numeric code and a display label.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class DetectionTimeValue(val value: Int, val str: String) {
    DURATION(1, "検知時間を指定"), START_AND_DURATION(2, "開始時刻と継続時間を指定")
}
