/*
 * Days of the week, each with a full Japanese label, a one-character short label and an uppercase
 * three-letter code.
 */
package com.au.meldario.presentation.screen.scene

enum class DayOfWeek(val label: String, val shortLabel: String, val value: String) {
    SUN("日曜日", "日", "SUN"), MON("月曜日", "月", "MON"), TUE("火曜日", "火", "TUE"),
    WED("水曜日", "水", "WED"), THU("木曜日", "木", "THU"), FRI("金曜日", "金", "FRI"),
    SAT("土曜日", "土", "SAT");

    companion object {
        /**
         * Matching is exact and case-sensitive, so an unknown code such as "mon" returns SUN.
         */
        fun of(value: String): DayOfWeek = values().firstOrNull { it.value == value } ?: SUN

        /**
         * Holds all seven codes in Sunday-first order, in a single mutable list that every caller
         * shares.
         */
        val DEFAULT_DAY_OF_WEEK_LIST: ArrayList<String> = arrayListOf(
            SUN.value,
            MON.value,
            TUE.value,
            WED.value,
            THU.value,
            FRI.value,
            SAT.value
        )
    }
}
