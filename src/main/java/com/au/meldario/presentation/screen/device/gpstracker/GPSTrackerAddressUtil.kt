/*
 * Strips the leading postal code from an address, which is everything up to the first half-width
 * space.
 */
package com.au.meldario.presentation.screen.device.gpstracker

class GPSTrackerAddressUtil {

    companion object {

        /**
         * 住所の先頭の郵便番号を削除して返す
         *
         * @param string 郵便番号が先頭についた住所
         * @return 先頭の郵便番号を除いた住所、スペースは半角のまま
         */
        fun stripAddress(string: String, postfix: String = ""): String {
            // 住所は半角スペースから始まるので半角スペースがあれば郵便番号があるものとする
            val pair = string.split(" ")
            // For example, "123-4567 A B" gives "A B" plus the postfix, and input with no space
            // yields only the postfix.
            return pair.drop(1).joinToString(" ", postfix = postfix)
        }
    }
}
