/*
 * Builds the 162-byte payload for request 0x8010: a URL ending in a zero byte in bytes 0–127, and
 * an MD5 string ending in a zero byte from byte 128 on. Each call also stores the encoded URL and
 * MD5 in the shared companion fields fwUrl and fwMd5, replacing what was there.
 */
package com.au.meldario.presentation.screen.camera

class SMsgAVIoctrlSetFwUpgradeReq {
    companion object {
        const val ID = 0x8010
        var fwUrl = ByteArray(128)
        var fwMd5 = ByteArray(33)
        fun parseContent(url: String, md5: String): ByteArray {
            val content = ByteArray(162)
            val urlLen = url.length
            val md5Len = md5.length
            fwUrl = url.toByteArray()
            // The URL is written only when it has at most 126 characters, and a longer one leaves
            // its region all zero; an MD5 longer than 32 characters is handled the same way.
            if (urlLen < 128 - 1) {
                System.arraycopy(
                    fwUrl,
                    0,
                    content,
                    0,
                    (urlLen)
                )
                content[urlLen] = 0
            }

            fwMd5 = md5.toByteArray()
            if (md5Len < 32 + 1) {
                System.arraycopy(fwMd5, 0, content, 128, md5Len)
                content[128 + md5Len] = 0
            }

            return content
        }
    }
}
