/*
 * Maps a 4002-byte little-endian frame to and from three fields: type in byte 0, the certificate
 * text zero-padded in bytes 1 to 4000, and fragment in byte 4001. The byte-array constructor
 * parses the frame, and getByteArray rebuilds it.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlSetCertificateReq : SMsgAVIoctrlBase {

    val type: Byte
    val certificate: String
    val fragment: Int

    constructor(type: Byte, certificate: String, fragment: Int) : super() {
        this.type = type
        this.certificate = certificate
        this.fragment = fragment
    }

    constructor(data: ByteArray) : super() {
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        type = buffer.get(0)
        val cert = ByteArray(4000)
        (buffer as Buffer).position(1)
        // Reads exactly 4000 bytes starting at position 1, so input shorter than 4002 bytes throws
        // here or at the fragment read.
        buffer[cert, 0, cert.size]
        certificate = byteToString(ByteBuffer.wrap(cert).array())
        // fragment is written as a single byte after the certificate
        fragment = buffer.get(4001).toInt()
    }

    override fun getByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(type)
        val cert = ByteArray(4000)
        var i = 0
        // The certificate must encode to at most 4000 bytes, or cert overflows and this throws.
        // Unfilled bytes stay zero, and byteToString stops at the first of them.
        for (ch in certificate.toByteArray()) {
            cert[i] = ch
            i++
        }
        buffer.put(cert)
        // Only the low 8 bits are kept, so fragment 257 is sent as 1.
        buffer.put(fragment.toByte())

        (buffer as Buffer).position(0)
        val bytes = ByteArray(buffer.remaining())
        buffer[bytes, 0, bytes.size]
        return bytes
    }

    /**
     * Turns each byte into one char, up to the first zero byte; if there is no zero byte, every
     * byte is used.
     */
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
        const val ID = 2343
        const val DATA_SIZE = 4002
    }
}
