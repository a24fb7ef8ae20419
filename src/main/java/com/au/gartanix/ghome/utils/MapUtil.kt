/*
 * Turns a string map into a URL-encoded query string of key=value pairs joined by &, and parses
 * such a string back into a map, using UTF-8 in both directions.
 */
package com.au.gartanix.ghome.utils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

class MapUtil {

    companion object {
        @Suppress("unused")
        fun mapToString(map: Map<String, String>?): String {
            val builder = StringBuilder()
            // Pairs follow the map's key iteration order; a null map gives an empty string.
            map?.keys?.forEach {
                if (builder.isNotEmpty()) {
                    builder.append("&")
                }
                val value = map[it]
                try {
                    builder.append(URLEncoder.encode(it, "UTF-8"))
                    builder.append("=")
                    builder.append(if (value != null) {
                        URLEncoder.encode(value, "UTF-8")
                    } else {
                        ""
                    })
                } catch (e: UnsupportedEncodingException) {
                    throw RuntimeException("This method requires UTF-8 encoding support", e)
                }
            }

            return builder.toString()
        }

        @Suppress("unused")
        fun stringToMap(input: String?): Map<String, String>? {
            val map = HashMap<String, String>()
            // Trailing empty pieces are dropped, and a null input returns an empty map, not null.
            input?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.forEach {
                // "a=" splits to one part and maps a to an empty string; in "a=b=c" only b is
                // kept.
                val nameValue = it.split("=".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                // Empty middle pieces, as in "a&&b", split to nothing and are skipped.
                if (nameValue.isEmpty()) return@forEach
                try {
                    val key = URLDecoder.decode(nameValue[0], "UTF-8")
                    // A repeated key keeps its last value.
                    map[key] = if (nameValue.size > 1) {
                        URLDecoder.decode(nameValue[1], "UTF-8")
                    } else {
                        ""
                    }
                } catch (e: UnsupportedEncodingException) {
                    throw RuntimeException("This method requires UTF-8 encoding support", e)
                }
            }

            return map
        }
    }
}
