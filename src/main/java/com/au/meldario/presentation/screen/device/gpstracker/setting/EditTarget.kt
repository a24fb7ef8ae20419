/*
 * Two edit targets, NOTIFICATION_SPOT and SAFE_ZONE, as plain constants without fields.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class EditTarget {
    NOTIFICATION_SPOT,
    SAFE_ZONE
}
