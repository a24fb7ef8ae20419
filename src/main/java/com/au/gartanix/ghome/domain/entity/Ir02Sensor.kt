/*
 * Holds one remote's nullable sensor readings, is parcelable through PaperParcel, and formats
 * readings into display labels with units.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Ir02Sensor(
        var remoconId: Long,
        var remoconName: String,
        // 温度センサー
        var temperature: Double? = 0.0,
        // 湿度センサー
        var humidity: Double? = 0.0,
        // 光量センサー
        var luminance: Int? = 0,
        // 経過時間
        var elapsedMinutes: Int? = 0
): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Ir02Sensor> = PaperParcelIr02Sensor.CREATOR
    }

    /**
     * A null reading shows as "--", and any other value uses its own text, so 21.5 gives "21.5 ℃"
     * and 0 luminance gives "0 lx".
     */
    fun getTemperatureLabel(): String = "${temperature ?: "--"} ℃"

    fun getHumidityLabel(): String = "${humidity ?: "--"} %"

    fun getLuminanceLabel(): String = "${luminance ?: "--"} lx"
}
