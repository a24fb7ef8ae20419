package com.au.meldario.presentation.screen.camera

/**
 * Spotlight brightness of outdoor camera 01: the level the camera takes, and its label.
 */
enum class OutdoorCamera01BrightnessLevel(val value: Int, val displayLabel: String) {
    LEVEL_100(100, "100%"),
    LEVEL_75(75, "75%"),
    LEVEL_50(50, "50%"),
    LEVEL_25(25, "25%"),
    LEVEL_1(1, "1%")
}
