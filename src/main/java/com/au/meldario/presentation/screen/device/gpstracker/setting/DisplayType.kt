/*
 * Two display kinds, SPOT and SMART_LOCK_UNLOCK, with no data or behavior.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class DisplayType {
    SPOT,
    SMART_LOCK_UNLOCK
}
