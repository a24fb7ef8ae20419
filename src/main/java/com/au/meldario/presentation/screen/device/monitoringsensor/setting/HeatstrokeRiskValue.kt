/*
 * Pairs each heatstroke notification mode with an Int code from 0 to 2 and a display label.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class HeatstrokeRiskValue(val value: Int, val str: String) {
    OFF(0, "通知オフ"), ALWAYS(1, "常に"), ONLY_AT_HOME(2, "在室時のみ")
}
