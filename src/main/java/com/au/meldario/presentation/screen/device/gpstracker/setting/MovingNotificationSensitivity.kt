/*
 * Maps sensitivity strings to enum values. The match is case-sensitive, so "LOW" gives HIGH.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class MovingNotificationSensitivity(val value: String) {
    HIGH("high"),
    LOW("low");

    companion object {
        fun getSensitivity(value: String) =
            values().firstOrNull { it.value == value } ?: HIGH
    }
}
