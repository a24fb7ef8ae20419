/*
 * Holds a time of day as hour, minute and an optional second, built from numbers or an "H:M[:S]"
 * string. Setters turn out-of-range parts into -1, and valid checks this before equality,
 * ordering, formatting or a fallback may use the values. Comparing an invalid instance throws.
 * default() can repair an invalid instance in place.
 */
package com.au.meldario.util

class TimeStruct(hour: Int, minute: Int, second: Int? = null): Comparable<TimeStruct> {
    // Out-of-range values are stored as -1
    private var _hour: Int = -1
        set(value) {
            // An hour outside 0..23 becomes -1, so valid reports false and no impossible time is
            // stored.
            field = if (value < 0 || value >= 24) -1 else value
        }

    val hour: Int
        get() = _hour

    private var _minute: Int = -1
        set(value) {
            field = if (value < 0 || value >= 60) -1 else value
        }

    val minute: Int
        get() = _minute

    private var _second: Int? = null
        set(value) {
            // A null second means no seconds were given and stays null. A value such as 60 or -3
            // becomes -1.
            field = if (value != null && value !in 0..59) -1 else value
        }

    val second: Int?
        get() = _second

    /**
     * These assignments run through the setters, so TimeStruct(25, 10) holds hour -1 and is
     * invalid.
     */
    init {
        _hour = hour
        _minute = minute
        _second = second
    }

    // stringでの時刻表記で管理するもの
    constructor(timeStr: String): this(-1, -1) {
        // Accepts in-range fields of one or two digits, such as "7:05" or "23:59:59". A string
        // that fails the match leaves hour and minute at -1.
        val matchHms = Regex("^([0-1]?[0-9]|2[0-3])(?:\\:[0-5]?[0-9]){1,2}$")
        if (matchHms.matches(timeStr)) {
            timeStr.split(":").let {
                if (it.size in 2..3) {
                    _hour = it[0].toInt()
                    _minute = it[1].toInt()
                    if (it.size == 3) _second = it[2].toInt()
                }
            }
        }
    }

    val valid: Boolean
        get() = !(hour !in 0..23 || minute !in 0..59 || second != null && second !in 0..59)

    override fun equals(other: Any?): Boolean {
        if (other !is TimeStruct) return false
        if (!valid || !other.valid)       throw IllegalStateException()
        return (hour == other.hour && minute == other.minute && second == other.second)
    }

    override fun compareTo(other: TimeStruct): Int {
        if (!valid || !other.valid)       throw IllegalStateException()
        // Orders by hour, then minute, then second, and counts a missing second as 0. Comparing
        // 10:30 with 10:30:15 gives 0 - 15 = -15, so callers should read only the sign.
        return if (hour == other.hour) {
                if (minute == other.minute) {
                    (second ?: 0) - (other.second ?: 0)
                } else {
                    minute - other.minute
                }
            } else {
                hour - other.hour
            }
    }

    fun toString(defaultStr: String = ""): String {
        // An invalid time renders as defaultStr.
        if (!valid) return defaultStr
        return if (second == null) {
            String.format("%02d:%02d", hour, minute)
        } else {
            String.format("%02d:%02d:%02d", hour, minute, second)
        }
    }

    override fun toString(): String {
        return this.toString("")
    }

    fun toPair(): Pair<Int, Int> {
        return Pair(hour, minute)
    }

    fun toTriple(): Triple<Int, Int, Int> {
        return Triple(hour, minute, second ?: 0)
    }

    /**
     * Replaces the fields only when this time is invalid and returns the same instance for
     * chaining. A fallback that is also out of range throws.
     */
    fun default(hour: Int, minute: Int, second: Int? = null): TimeStruct {
        if (!valid) {
            _hour = hour
            _minute = minute
            _second = second
            if (!valid) {
                throw IllegalArgumentException()
            }
        }
        return this
    }
}
