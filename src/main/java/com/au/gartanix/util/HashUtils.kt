/*
 * Turns a string into the lowercase hex form of its SHA-256 digest, and returns null for null
 * input.
 */
package com.au.gartanix.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashUtils {
    companion object {
        fun getSha256String(target: String?): String? {
            if (target == null) {
                return null
            }
            val buffer = StringBuffer()
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(target.toByteArray())
                val bytes = digest.digest()
                for (b in bytes) {
                    // Writes two hex digits per byte, reading negative bytes as unsigned: -1 gives
                    // ff and 10 gives 0a, so the 32 digest bytes make 64 characters.
                    buffer.append(String.format("%02x", b))
                }
            } catch (e: NoSuchAlgorithmException) {

            }

            return buffer.toString()
        }

    }
}
