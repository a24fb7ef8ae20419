/*
 * Joins strings with hyphens, so ["a","b","c"] gives "a-b-c".
 */
package com.au.gartanix.ghome.utils

object StringUtil {
    fun join(array: Array<String>): String {
        val builder = StringBuilder()
        val length = array.size - 1
        var index = 0
        while (index < length) {
            builder.append(array[index++])
            builder.append("-")
        }
        // Needs at least one element: an empty array makes length -1, and this read throws.
        builder.append(array[length])

        return builder.toString()
    }
}
