/*
 * Maps the LED off and on states to the integer codes 0 and 1.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class LEDStatus(val status: Int) {
    OFF(0),
    ON(1),
}
