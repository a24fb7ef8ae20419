/*
 * Builds framed byte commands for a device and checks or parses the frames it returns. Each
 * builder puts a command byte first in a payload and passes it to setPayLoad. setPayLoad wraps the
 * payload in a 0xaa start byte, a two-byte big-endian payload length and a trailing CRC-8 from
 * getCRC8. rxParseInfo reverses this: it checks the header, length and CRC of a reply and emits an
 * Ir02Remocon. The sensor-setting builder and checkGetSensorSettingResponse take their fixed
 * values from the same private factory, so a reply passes the check only when it echoes the bytes
 * that were sent. All members live in the companion object, and no state carries over between
 * calls.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import com.au.meldario.application.HomeApp
import io.reactivex.Observable
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class Ir02Command {
    companion object {
        // Parse
        fun checkGetSensorSettingResponse(response: ByteArray): Boolean {
            // The expected values are rebuilt on each call, so they always match what
            // buildSetSensorSettingCmd sends.
            val sensorInterval = getRatocPeriodicalSensorAcquisitionSetting()
            // Indices 4..8 skip the start byte, the two length bytes and the command byte at index
            // 3, matching the frame layout setPayLoad produces. A response shorter than 9 bytes
            // throws here, and neither the header nor the CRC is checked.
            return if (response[4] != sensorInterval.measurementIntervalSec ||
                response[5] != sensorInterval.notificationInterval ||
                response[6] != sensorInterval.notifyingHumidityVariation ||
                response[7] != sensorInterval.notifyingTemperatureVariation ||
                response[8] != sensorInterval.notifyingIlluminationVariation
                ) {
                false
            } else {
                true
            }
        }

        /**
         * Payload layout: command byte, keepalive in its low 8 bits, two-byte big-endian data
         * length, then the UTF-8 bytes of data. With "ab" and keepalive 300 the payload is c1 2c
         * 00 02 61 62.
         */
        fun buildSetRouterCmd(data: String?, keepalive: Int): ByteArray {
            if (data != null) {
                val b64Data = data.toByteArray(Charset.forName("UTF-8"))
                val datalen = b64Data.size
                val dataBuf = ByteArray(datalen + 4)
                dataBuf[0] = CMD_SET_CLIENT
                dataBuf[1] = (keepalive and 0xFF).toByte()
                // The high length byte is masked after shifting, so only data lengths up to 65535
                // fit in these two bytes.
                dataBuf[2] = (datalen shr 8 and 0xFF).toByte()
                dataBuf[3] = (datalen and 0xFF).toByte()
                System.arraycopy(b64Data, 0, dataBuf, 4, datalen)
                return setPayLoad(dataBuf)
            }
            // Without data the payload is just the command byte and a zero, with no length field,
            // and keepalive is not sent.
            return setPayLoad(byteArrayOf(CMD_SET_CLIENT,0))
        }

        /**
         * Produces the 5-byte frame aa 00 01 1e followed by the CRC of the single command byte.
         */
        fun buildInfoCmd(): ByteArray {
            val dataBuf = ByteArray(1)
            dataBuf[0] = CMD_GET_INFO
            return setPayLoad(dataBuf)
        }

        /**
         * Same payload layout as the router command, but the second byte carries the low 8 bits of
         * timezone and the data is the fixed comma-separated host list.
         */
        fun buildInternetTimeCmd(timezone: Int): ByteArray? {
            return try {
                val b64Url = INTERNET_TIME_URL.toByteArray(Charset.forName("UTF-8"))
                val datalen = b64Url.size
                val dataBuf = ByteArray(datalen + 4)
                dataBuf[0] = CMD_SET_INTERNET_TIME
                dataBuf[1] = (timezone and 0xFF).toByte()
                dataBuf[2] = (datalen shr 8 and 0xFF).toByte()
                dataBuf[3] = (datalen and 0xFF).toByte()
                System.arraycopy(b64Url, 0, dataBuf, 4, datalen)
                setPayLoad(dataBuf)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * The certificate bytes are copied as given, with no text encoding. A null certificate
         * falls back to a two-byte payload of the command byte and zero.
         */
        fun buildCertificateCmd(rootCACert: ByteArray?, keepalive: Int): ByteArray? {
            if (rootCACert != null) {
                val datalen = rootCACert.size
                val dataBuf = ByteArray(datalen + 4)
                dataBuf[0] = CMD_SET_CERTIFICATE
                dataBuf[1] = (keepalive and 0xFF).toByte()
                dataBuf[2] = (datalen shr 8 and 0xFF).toByte()
                dataBuf[3] = (datalen and 0xFF).toByte()
                System.arraycopy(rootCACert, 0, dataBuf, 4, datalen)
                return setPayLoad(dataBuf)
            }
            return setPayLoad(byteArrayOf(CMD_SET_CERTIFICATE,0))
        }

        /**
         * Unlike the certificate and router builders, a null or empty topic yields null rather
         * than a short frame. The qos value is truncated to its low byte.
         */
        fun buildSubscribeCmd(subTopic: String?, qos: Int): ByteArray? {
            if (subTopic != null && subTopic.isNotEmpty()) {
                return try {
                    val b64Data = subTopic.toByteArray(Charset.forName("UTF-8"))
                    val datalen = b64Data.size
                    val dataBuf = ByteArray(datalen + 4)
                    dataBuf[0] = CMD_SET_SUBSCRIBE
                    dataBuf[1] = qos.toByte()
                    dataBuf[2] = (datalen shr 8 and 0xFF).toByte()
                    dataBuf[3] = (datalen and 0xFF).toByte()
                    System.arraycopy(b64Data, 0, dataBuf, 4, datalen)
                    setPayLoad(dataBuf)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
            }
            return null
        }

        /**
         * Same layout and null-or-empty rule as buildSubscribeCmd, with a different command byte.
         */
        fun buildPublishCmd(pubTopic: String?, qos: Int): ByteArray? {
            if (pubTopic != null && pubTopic.isNotEmpty()) {
                return try {
                    val b64Data = pubTopic.toByteArray(Charset.forName("UTF-8"))
                    val datalen = b64Data.size
                    val dataBuf = ByteArray(datalen + 4)
                    dataBuf[0] = CMD_SET_PUBLISH
                    dataBuf[1] = qos.toByte()
                    dataBuf[2] = (datalen shr 8 and 0xFF).toByte()
                    dataBuf[3] = (datalen and 0xFF).toByte()
                    System.arraycopy(b64Data, 0, dataBuf, 4, datalen)
                    setPayLoad(dataBuf)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
            }
            return null
        }

        /**
         * Host and client id are joined with a comma into one data field. If either one is
         * missing, the payload is just the command byte and the keepalive byte.
         */
        fun buildAWSIoTCmd(host: String?, clientId: String?, keepalive: Int): ByteArray? {
            if (host == null || host.isEmpty() || clientId == null || clientId.isEmpty()) {
                return setPayLoad(byteArrayOf(CMD_SET_IOT, keepalive.toByte()))
            }
            return try {
                val data = "$host,$clientId"
                val b64Data = data.toByteArray(Charset.forName("UTF-8"))
                val datalen = b64Data.size
                val dataBuf = ByteArray(datalen + 4)
                dataBuf[0] = CMD_SET_IOT
                dataBuf[1] = keepalive.toByte()
                dataBuf[2] = (datalen shr 8 and 0xFF).toByte()
                dataBuf[3] = (datalen and 0xFF).toByte()
                System.arraycopy(b64Data, 0, dataBuf, 4, datalen)
                setPayLoad(dataBuf)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null

            }
        }

        /**
         * The frame is the payload size plus 4 bytes: 3 header bytes, then the payload, then 1 CRC
         * byte. The CRC covers only the payload, not the header.
         */
        private fun setPayLoad(dataBuf: ByteArray): ByteArray {
            var wifiBuf = ByteArray(dataBuf.size + 4)
            wifiBuf[0] = 0xaa.toByte()
            wifiBuf[1] = (dataBuf.size shr 8 and 0xFF).toByte()
            wifiBuf[2] = (dataBuf.size and 0xFF).toByte()
            System.arraycopy(dataBuf, 0, wifiBuf, 3, dataBuf.size)
            wifiBuf[dataBuf.size + 3] = getCRC8(dataBuf)
            return wifiBuf
        }

        // Table-driven CRC-8 over the payload bytes
        fun getCRC8(bytes: ByteArray): Byte {
            val table = intArrayOf(
                0, 133, 143, 10, 155, 30, 20, 145, 179, 54, 60, 185, 40, 173, 167, 34, 227, 102, 108, 233, 120,
                253, 247, 114, 80, 213, 223, 90, 203, 78, 68, 193, 67, 198, 204, 73, 216, 93, 87, 210, 240, 117,
                127, 250, 107, 238, 228, 97, 160, 37, 47, 170, 59, 190, 180, 49, 19, 150, 156, 25, 136, 13, 7, 130,
                134, 3, 9, 140, 29, 152, 146, 23, 53, 176, 186, 63, 174, 43, 33, 164, 101, 224, 234, 111, 254, 123,
                113, 244, 214, 83, 89, 220, 77, 200, 194, 71, 197, 64, 74, 207, 94, 219, 209, 84, 118, 243, 249,
                124, 237, 104, 98, 231, 38, 163, 169, 44, 189, 56, 50, 183, 149, 16, 26, 159, 14, 139, 129, 4, 137,
                12, 6, 131, 18, 151, 157, 24, 58, 191, 181, 48, 161, 36, 46, 171, 106, 239, 229, 96, 241, 116, 126,
                251, 217, 92, 86, 211, 66, 199, 205, 72, 202, 79, 69, 192, 81, 212, 222, 91, 121, 252, 246, 115,
                226, 103, 109, 232, 41, 172, 166, 35, 178, 55, 61, 184, 154, 31, 21, 144, 1, 132, 142, 11, 15, 138,
                128, 5, 148, 17, 27, 158, 188, 57, 51, 182, 39, 162, 168, 45, 236, 105, 99, 230, 119, 242, 248, 125,
                95, 218, 208, 85, 196, 65, 75, 206, 76, 201, 195, 70, 215, 82, 88, 221, 255, 122, 112, 245, 100,
                225, 235, 110, 175, 42, 32, 165, 52, 177, 187, 62, 28, 153, 147, 22, 135, 2, 8, 141
            )
            // The CRC starts at zero, so an empty payload gives 0. Each byte replaces crc with the
            // table entry at (crc xor byte), masked to 0..255 because Kotlin bytes are signed.
            var crc = 0
            for (b in bytes) {
                crc = table[(crc xor b.toInt()) and 0xFF]
            }
            return crc.toByte()
        }

        /**
         * Null and empty input both return an empty string rather than throwing.
         */
        fun binaryToHex(data: ByteArray?): String {
            if (data == null || data.isEmpty()) {
                return ""
            }
            val sbuf = StringBuilder(data.size * 2)
            for (datum in data) {
                // The mask turns a negative byte into its unsigned value, so -1 prints as "ff" and
                // not as a sign-extended value.
                sbuf.append(String.format("%02x", datum.toInt() and 0xFF))
            }
            return sbuf.toString()
        }

        /**
         * These command bytes go first in every payload that the builders create, and rxParseInfo
         * compares replies against CMD_GET_INFO.
         */
        private val CMD_GET_SENSOR_SETTING_INFO = 0x48.toByte()
        private val CMD_SET_SENSOR_SETTING = 0x46.toByte()

        private val CMD_GET_INFO = 0x1e.toByte()
        private val CMD_SET_INTERNET_TIME = 0x1a.toByte()
        private val CMD_SET_CLIENT = 0xc1.toByte() // 0xc1
        private val CMD_SET_IOT = 0x31.toByte()
        private val CMD_SET_CERTIFICATE = 0x30.toByte()
        private val CMD_SET_SUBSCRIBE = 0x32.toByte()
        private val CMD_SET_PUBLISH = 0x33.toByte()

        /**
         * Sent verbatim as the data field of buildInternetTimeCmd, as a comma-separated list.
         */
        private val INTERNET_TIME_URL = "ntp.jst.mfeed.ad.jp,time.google.com,jp.pool.ntp.org"

        /**
         * The analytics event is sent when this method is called, not when the Observable is
         * subscribed. If any filter rejects the buffer, the Observable completes without emitting.
         */
        fun rxParseInfo(readBuf: ByteArray): Observable<Ir02Remocon> {
            HomeApp.instance.analyticsSender.sendEventTracking("赤外線リモコン 02登録導線","call","rxParseInfo")
            // The length is byte1*256 + unsigned byte2. For a 16-byte buffer aa 00 0c followed by
            // 12 payload bytes and a CRC, the length is 12 and 12+4 <= 16 passes. The payload is
            // copied from index 3, and the CRC is read at index 15. The payload needs command
            // 0x1e, a zero status byte and more than 11 bytes.
            return Observable.just(readBuf)
                .filter {readBuf.size > 4}.filter{readBuf[0] == 0xaa.toByte()}
                .map{Pair(readBuf, readBuf[1] * 256 + (readBuf[2].toInt() and 0xff))}
                .filter{it.first.size >= (it.second + 4) && it.second >= 8}
                .map{Triple(it.first, it.second, ByteArray(it.second))}
                .doOnNext{System.arraycopy(it.first, 3, it.third, 0, it.third.size)}
                .filter {  it.first[it.second + 3] == getCRC8(it.third) &&
                    it.third[1] == 0.toByte() &&
                    it.third[0] == CMD_GET_INFO &&
                    it.third.size > 11}
                .flatMap {
                    // MAC address from payload bytes 2..7
                    var mac = ""
                    // Bytes 2..7 become a 12-character lowercase hex string with no separators.
                    for (i in 2 until 8) {
                        mac += String.format("%02x", (it.third[i].toInt() and 0xFF))
                    }
                    // The four trailing bytes are passed as signed ints, so a byte above 0x7f
                    // arrives negative.
                    Observable.just(Ir02Remocon(mac,
                        it.third[8].toInt(),
                        it.third[9].toInt(),
                        it.third[10].toInt(),
                        it.third[11].toInt()))
                }
        }

        /**
         * The payload is the command byte followed by the five setting bytes in the same order
         * that checkGetSensorSettingResponse checks them.
         */
        fun buildSetSensorSettingCmd(): ByteArray {
            val sensorInterval = getRatocPeriodicalSensorAcquisitionSetting()
            val dataBuf =
                byteArrayOf(
                    CMD_SET_SENSOR_SETTING,
                    sensorInterval.measurementIntervalSec,
                    sensorInterval.notificationInterval,
                    sensorInterval.notifyingHumidityVariation,
                    sensorInterval.notifyingTemperatureVariation,
                    sensorInterval.notifyingIlluminationVariation
                )
            return setPayLoad(dataBuf)
        }

        /**
         * A one-byte payload with only the command, so the frame is 5 bytes long.
         */
        fun buildGetSensorSettingInfoCmd(): ByteArray {
            val dataBuf = byteArrayOf(
                CMD_GET_SENSOR_SETTING_INFO
            )
            return setPayLoad(dataBuf)
        }

        /**
         * Returns a new instance with fixed values on every call, so changing a value here changes
         * both the command that is sent and the reply check.
         */
        private fun getRatocPeriodicalSensorAcquisitionSetting(): RatocPeriodicalSensorAcquisitionSetting {
            return RatocPeriodicalSensorAcquisitionSetting(60,(60*3).toByte(),100,10,0)
        }

        /**
         * Every field is a single byte because each value is written straight into one payload
         * position.
         */
        private data class RatocPeriodicalSensorAcquisitionSetting(
            var measurementIntervalSec : Byte,
            var notificationInterval: Byte,
            var notifyingHumidityVariation: Byte,
            var notifyingTemperatureVariation: Byte,
            var notifyingIlluminationVariation: Byte
        )
    }

}
