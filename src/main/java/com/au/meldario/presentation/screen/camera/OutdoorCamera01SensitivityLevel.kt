package com.au.meldario.presentation.screen.camera

import androidx.annotation.StringRes
import com.au.gartanix.R

/**
 * Motion detection sensitivity of outdoor camera 01: the value the camera takes, and its label.
 */
enum class OutdoorCamera01SensitivityLevel(val value: Int, @StringRes val stringResId: Int) {
    SENSITIVITY_HIGH(75, R.string.outdoor_camera_01_sensitivity_high),
    SENSITIVITY_MIDDLE(50, R.string.outdoor_camera_01_sensitivity_middle),
    SENSITIVITY_LOW(25, R.string.outdoor_camera_01_sensitivity_low);

    companion object {
        /** The level of a value the camera reports; any other value counts as middle. */
        fun findSensitivityLevel(value: Int?): OutdoorCamera01SensitivityLevel =
            values().firstOrNull { it.value == value } ?: SENSITIVITY_MIDDLE
    }
}
