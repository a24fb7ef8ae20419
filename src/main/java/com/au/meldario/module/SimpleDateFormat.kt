/*
 * Date formatter whose instances always format and parse in the Japanese locale and the Tokyo time
 * zone.
 */
package com.au.meldario.module

import java.util.Locale
import java.util.TimeZone

open class SimpleDateFormat(pattern: String) :
        java.text.SimpleDateFormat(pattern, Locale("ja", "JP")) {

    init {
        timeZone = TimeZone.getTimeZone("Asia/Tokyo")
    }

}
