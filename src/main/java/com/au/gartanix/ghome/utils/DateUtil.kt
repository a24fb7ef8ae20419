/*
 * Converts between Date and String with SimpleDateFormat patterns and checks where a date falls
 * relative to now. Each call builds its own formatter, so no formatter is shared between calls,
 * and both checks pass the current time through their pattern first so that both sides have the
 * same precision.
 */
package com.au.gartanix.ghome.utils

import java.text.SimpleDateFormat
import java.util.Date

class DateUtil {
    companion object {

        @Suppress("unused")
        fun stringToDate(target: String?, pattern: String): Date? {
            // An invalid pattern gives a null formatter, so the method returns null instead of
            // throwing.
            val formatter = try {
                SimpleDateFormat(pattern)
            } catch (e: IllegalArgumentException) {
                null
            }
            var date: Date? = null
            if (target != null && formatter != null) {
                try {
                    // Any parse failure leaves date null.
                    date = formatter.parse(target)
                } catch (_: Exception) {}
            }
            return date
        }

        fun dateToString(date: Date, pattern: String): String {
            val format = try {
                SimpleDateFormat(pattern)
            } catch (e: IllegalArgumentException) {
                // A rejected pattern surfaces as NotImplementedError instead of
                // IllegalArgumentException.
                throw NotImplementedError()
            }
            return format.format(date)
        }

        @Suppress("unused")
        fun checkWithInMonth(stringDate: String?): Boolean {
            if (stringDate == null || stringDate.isEmpty()) return false
            try {
                val format = SimpleDateFormat("yyyy/MM/dd")
                val date = format.parse(stringDate)
                // Formatting now and parsing it back truncates it to midnight, so a date ten days
                // ahead gives a diff of 864000.
                val today = format.format(System.currentTimeMillis())
                val todayDate = format.parse(today)
                val diff = (date.time - todayDate.time) / 1000
                // Accepts today up to 30 days ahead (2592000 seconds); past dates give a negative
                // diff and fail.
                if (0 <= diff && diff <= 60 * 60 * 24 * 30) {
                    return true
                }
            } catch (e: Exception) {

            }
            return false
        }

        // True when no date is given or more than an hour has passed since it
        fun checkWithInHour(date: Date?): Boolean {
            if (date == null) {
                return true
            }
            try {
                val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                val todayDate = format.parse(format.format(System.currentTimeMillis()))
                // Positive when the date lies in the past; a date two hours ago gives 7200, which
                // passes the check below.
                val diff = (todayDate.time - date.time) / 1000
                if (0 <= diff && diff > 60 * 60) {
                    return true
                }
            } catch (e: Exception) {

            }
            return false
        }
    }
}
