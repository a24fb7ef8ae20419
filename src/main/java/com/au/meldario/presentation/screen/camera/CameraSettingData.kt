/*
 * Holds an immutable pair of a display label and its integer setting value, with data-class
 * equality.
 */
package com.au.meldario.presentation.screen.camera

data class CameraSettingData(
    val label: String,
    val value: Int
)
