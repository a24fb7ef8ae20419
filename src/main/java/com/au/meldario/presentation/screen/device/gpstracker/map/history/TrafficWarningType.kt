/*
 * A closed set of warning-zone kinds, each carrying fill and stroke colours for drawing. Other
 * uses R.color.transparent for both, and TrafficAccident also holds accidentTimes.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history

import com.au.gartanix.R

sealed class TrafficWarningType(val fillColor: Int, val strokeColor: Int) {
    // 交通事故ゾーン
    data class TrafficAccident(val accidentTimes: Int, val fill: Int, val stroke: Int) : TrafficWarningType(fill, stroke)

    // 交通一時停止ゾーン
    data class TrafficPause(val fill: Int, val stroke: Int) : TrafficWarningType(fill, stroke)

    //  未定義のタイプ
    object Other : TrafficWarningType(R.color.transparent, R.color.transparent)
}
