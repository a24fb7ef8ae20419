/*
 * Converts a certificate string plus a fragment number to and from a fixed body. The body holds
 * 4000 bytes of zero-padded text followed by one fragment byte. Decoding keeps the text up to the
 * first zero byte.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlGetCertificateResp : SMsgAVIoctrlBase {
    val certificate: String
    val fragment: Int

    override fun getByteArray(): ByteArray {
        val bb = ByteBuffer.allocate(DATA_SIZE + 1).order(ByteOrder.LITTLE_ENDIAN)
        // Kotlin's toByteArray() uses UTF-8, and a certificate longer than 4000 encoded bytes
        // throws when indexing past paddedCert.
        val fromCert = certificate.toByteArray()
        val paddedCert = ByteArray(4000)
        for (i in fromCert.indices) {
            paddedCert[i] = fromCert[i]
        }
        bb.put(paddedCert)
        // Only the low eight bits of fragment are kept, so a fragment of 257 is written as 1.
        bb.put(fragment.toByte())

        bb.position(0)
        val bytes = ByteArray(bb.remaining())
        bb.get(bytes, 0, bytes.size)
        return bytes
    }

    constructor(certificate: String, fragment: Int) {
        this.certificate = certificate
        this.fragment = fragment
    }

    constructor(byteArray: ByteArray) {
        val bb = ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN)
        val fromCert = ByteArray(4000)
        bb.position(0)
        bb.get(fromCert, 0, 4000)
        certificate = byteToString(ByteBuffer.wrap(fromCert).array())
        // This reads the single fragment byte at offset 4000, so the input must be at least
        // 4001 bytes long.
        this.fragment = bb.get(4000).toInt()
    }

    /**
     * Each byte becomes the char with the same signed value, so only ASCII round-trips unchanged.
     * For example, the byte 0xC3 (-61) becomes the char with code 0xFFC3.
     */
    private fun byteToString(bytes: ByteArray): String {
        val result = java.lang.StringBuilder()
        for (b in bytes) {
            if (b.equals(0.toByte())) {
                break
            }
            result.append(b.toInt().toChar())
        }
        return result.toString()
    }

    companion object {
        const val ID = 2342
        const val DATA_SIZE = 4001
    }
}
