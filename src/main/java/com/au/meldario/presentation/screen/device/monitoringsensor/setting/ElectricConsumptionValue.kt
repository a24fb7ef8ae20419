/*
 * Maps each consumption level to its lowercase string code and a display label.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class ElectricConsumptionValue(val value: String, val str: String) {
    LOW("low", "低"), HIGH("high", "高")
}
