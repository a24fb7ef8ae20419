/*
 * Maps a domain string to and from a fixed 128-byte field that makes up the whole frame. Encoding
 * pads the string with zeros, and decoding reads up to the first zero byte.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlSetDomainReq : SMsgAVIoctrlBase {

    val domain: String

    constructor(domain: String) : super() {
        this.domain = domain
    }

    constructor(data: ByteArray) : super() {
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        val domainBytes = ByteArray(DATA_SIZE)
        (buffer as Buffer).position(0)
        // Copies all DATA_SIZE bytes from position 0, so input shorter than 128 bytes throws.
        buffer[domainBytes, 0, domainBytes.size]
        domain = byteToString(ByteBuffer.wrap(domainBytes).array())
    }

    override fun getByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        val domain = ByteArray(DATA_SIZE)
        // The domain must encode to at most 128 bytes, or this throws. A domain of exactly 128
        // bytes leaves no zero terminator, so decoding it returns all 128 characters.
        for ((i, ch) in this.domain.toByteArray().withIndex()) {
            domain[i] = ch
        }
        buffer.put(domain)
        (buffer as Buffer).position(0)
        val bytes = ByteArray(buffer.remaining())
        buffer[bytes, 0, bytes.size]
        return bytes
    }

    private fun byteToString(bytes: ByteArray): String {
        val result = StringBuilder()
        for (b in bytes) {
            if (b.toInt() == 0) {
                break
            }
            result.append(b.toInt().toChar())
        }
        return result.toString()
    }

    companion object {
        const val DATA_SIZE = 128
        const val ID = 2339
    }
}
