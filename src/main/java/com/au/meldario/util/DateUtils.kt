/*
 * Maps a Calendar's day of week to a one-character label.
 */
package com.au.meldario.util

import java.util.Calendar

class DateUtils {
    companion object {
        private val WEEK = arrayOf("日", "月", "火", "水", "木", "金", "土")

        fun getDayOfWeek(cal: Calendar): String {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Monday gives 2 and reads index
            // 1.
            return WEEK[cal[Calendar.DAY_OF_WEEK] - 1]
        }
    }
}
