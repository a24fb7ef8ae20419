/*
 * Gives each heatstroke risk kind a numeric type code, either 1 or 2.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class HeatstrokeRiskType(val type: Int) {
    HEATSTROKE(1), TEMP_HUMID(2)
}
