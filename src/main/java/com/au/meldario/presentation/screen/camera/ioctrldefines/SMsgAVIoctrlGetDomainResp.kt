/*
 * Maps a domain string to and from a fixed 128-byte body. Encoding copies the UTF-8 bytes into a
 * zero-filled array, so the unused tail marks where the text ends. Decoding copies the first 128
 * bytes and keeps the characters before the first zero.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlGetDomainResp : SMsgAVIoctrlBase {
    val domain: String

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)

        val fromDomain = domain.toByteArray()
        // A domain longer than 128 encoded bytes throws here. One of exactly 128 bytes has no zero
        // after it, and the decoder then stops at the array end instead.
        val paddedDomain = ByteArray(128)
        for (i in fromDomain.indices) {
            paddedDomain[i] = fromDomain[i]
        }
        bb.put(paddedDomain)

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(domain: String) {
        this.domain = domain
    }

    constructor(byteArray: ByteArray) {
        val bb = ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN)
        val fromDomain = ByteArray(128)
        bb.position(0)
        // This needs at least 128 input bytes; a shorter array makes the bulk get throw.
        bb.get(fromDomain, 0, 128)
        domain = byteToString(ByteBuffer.wrap(fromDomain).array())
    }

    /**
     * Decodes byte by byte until a zero, so multi-byte UTF-8 characters written by getByteArray do
     * not come back as the same text.
     */
    private fun byteToString(bytes: ByteArray): String {
        val result = StringBuilder()
        for (b in bytes) {
            if (b.equals(0.toByte())) {
                break
            }
            result.append(b.toInt().toChar())
        }
        return result.toString()
    }

    companion object {
        const val DATA_SIZE = 128
        const val ID = 2338
    }
}
