package com.au.meldario.presentation.screen.camera

/**
 * How long the spotlight of outdoor camera 01 stays on after a detection, in seconds, and its label.
 */
enum class OutdoorCamera01SpotlightDuring(val value: Int, val displayLabel: String) {
    DURING_30(30, "30秒"),
    DURING_60(60, "60秒"),
    DURING_90(90, "90秒"),
    DURING_120(120, "120秒")
}
