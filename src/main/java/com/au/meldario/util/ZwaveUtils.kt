/*
 * Treats a device or a timeline event as Z-Wave when its string exactly matches an entry in one of
 * two fixed lists, one of product names and one of event type codes.
 */
package com.au.meldario.util

object ZwaveUtils {
    private val zwaveDevices = listOf(
        "かんたんボタン 01", "スマートプラグ 01",
        "スマートプラグ 02", "スマートロック 01", "スマート電球 01",
        "その他のZ-Waveデバイス", "マルチセンサー 01", "マルチセンサー 02",
        "モーションセンサー 01", "レピータ 01", "レピータ 02",
        "火災報知器アダプタ 01", "開閉センサー 01", "開閉センサー 02",
        "開閉センサー 03", "鍵 開閉状況センサー 01"
    )


    private val zwaveTimelineEventTypeList = listOf(
        /** Zwave タイムラインイベントタイプ */
        "100",
        "101",
        "102",
        "103",
        "104",
        "105",
        "106",
        "111",
    )

    /**
     * デバイスがZwaveか
     */
    fun isZwaveDevice(productName: String): Boolean {
        // The match is exact and case-sensitive, spaces included, so an empty name or one with
        // different spacing returns false.
        return zwaveDevices.any { product ->
            product == productName
        }
    }

    /** タイムラインのZwaveイベントか */
    fun isZwaveTimelineEvent(eventType: String):Boolean{
        // Codes are compared as strings, so "100" matches but "0100" or " 100" does not.
        return zwaveTimelineEventTypeList.any { event ->
            event == eventType
        }
    }

}
