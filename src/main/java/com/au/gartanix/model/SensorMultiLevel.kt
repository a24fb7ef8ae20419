/*
 * Fixed set of sensor kinds, each pairing a display label, command code, value key, history screen
 * name and drawable icon id.
 */
package com.au.gartanix.model

import com.au.gartanix.R

enum class SensorMultiLevel(
    val label: String,            // 表示名
    val code: String,           // センサーコマンド
    val stringValue: String,
    val errorScreenName: String,
    val imageResourceId: Int    // センサーアイコンID
) {
    /**
     * STATUS and NONE share code and stringValue, so a lookup by either field cannot tell them
     * apart.
     */
    STATUS("ステータス", "0x00", "status", "センサーイベント履歴", 0),
    NONE("NONE", "0x00", "status", "その他履歴", R.drawable.icon_sencer_02),
    IR_TEMPERATURE("温度", "0x00", "temperature", "", R.drawable.icon_airtemperature),
    IR_LUMINANCE("照度", "0x00", "illuminance", "", R.drawable.icon_luminance),
    IR_HUMIDITY("湿度", "0x00", "humidity", "", R.drawable.icon_humidity),
    SMART_PLUG03_OPERATION_HISTORY("", "", "", "スマートプラグ 03の操作履歴", 0),
    SMART_PLUG03_POWER_USAGE("", "", "", "スマートプラグ 03の消費電力量履歴", 0);
}
