/*
 * Builds byte frames for commands sent to the plug and parses the plug's info reply. Each build
 * function writes a body of an opcode byte, one parameter byte, a two-byte big-endian length and a
 * UTF-8 or raw payload. setPayLoad then adds a 0xAA byte and a second two-byte length for the
 * whole body. parseInfo reads the same three-byte header back, takes the body and extracts the MAC
 * address and Wi-Fi mode.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import com.au.meldario.application.HomeApp
import io.reactivex.Observable
import java.nio.charset.Charset

class Smartplug03Command {
    companion object {

        /**
         * buildInternetTimeCmd sends this comma-separated server list as it stands.
         */
        private const val INTERNET_TIME_URL = "ntp.jst.mfeed.ad.jp,time.google.com,jp.pool.ntp.org"

        /**
         * These opcodes go in the first byte of each command body.
         */
        private const val CMD_GET_INFO: Byte = 0x01

        private const val CMD_SET_CLIENT: Byte = 0x03

        private const val CMD_SET_CERTIFICATE: Byte = 0x31

        private const val CMD_SET_SUBSCRIBE: Byte = 0x32

        private const val CMD_SET_PUBLISH: Byte = 0x33

        private const val CMD_SET_IOT: Byte = 0x30

        private const val CMD_SET_INTERNET_TIME: Byte = 0x11

        /**
         * 送信するペイロードの設定
         *
         * @param dataBuf
         * @return
         */
        private fun setPayLoad(dataBuf: ByteArray): ByteArray {
            // The frame is three bytes longer than the body. For example, the one-byte info body
            // becomes [0xAA, 0x00, 0x01, 0x01].
            val payLoad = ByteArray(dataBuf.size + 3)

            var i = 0
            payLoad[i++] = 0xAA.toByte()
            // 送信データのサイズを上位、下位に分けて格納
            payLoad[i++] = (dataBuf.size shr 8 and 0xff).toByte()
            // Only 16 bits of the length are stored, so bodies are expected to stay within 65535
            // bytes; bits above that are dropped.
            payLoad[i++] = (dataBuf.size and 0xff).toByte()

            System.arraycopy(dataBuf, 0, payLoad, i, dataBuf.size)

            return payLoad
        }

        /**
         * デバイス情報コマンド作成
         *
         * @return
         */
        fun buildInfoCmd(): ByteArray {
            // The result is always a four-byte frame.
            val dataBuf = ByteArray(1)
            var i = 0
            dataBuf[i++] = CMD_GET_INFO

            return setPayLoad(dataBuf)
        }

        /**
         * ルーター設定コマンド作成
         *
         * @param clientData
         * @return
         */
        fun buildSetRouterCmd(clientData: String, type: Int): ByteArray {
            // For example, clientData "ab" gives the body [0x03, type, 0x00, 0x02, 'a', 'b'] and a
            // 9-byte frame that starts 0xAA 0x00 0x06.
            val clientDataBytes = clientData.toByteArray(Charset.forName("UTF-8"))
            val dataBuf = ByteArray(4 + clientDataBytes.size)
            var i = 0
            dataBuf[i++] = CMD_SET_CLIENT
            // toByte keeps only the low 8 bits of type.
            dataBuf[i++] = type.toByte()

            // クライアントデータの長さを上位、下位に分けて格納
            dataBuf[i++] = (clientDataBytes.size shr 8 and 0xff).toByte()
            dataBuf[i++] = (clientDataBytes.size and 0xff).toByte()
            System.arraycopy(clientDataBytes, 0, dataBuf, i, clientDataBytes.size)
            return setPayLoad(dataBuf)
        }

        /**
         * 証明情報設定コマンド作成
         *
         * @param data
         * @return
         */
        fun buildCertificateCmd(data: ByteArray, type: Int): ByteArray {
            // Certificate data is copied as raw bytes, with no text encoding.
            val dataBuf = ByteArray(4 + data.size)
            var i = 0
            dataBuf[i++] = CMD_SET_CERTIFICATE
            dataBuf[i++] = type.toByte()

            // 証明情報の長さを上位、下位に分けて格納
            dataBuf[i++] = (data.size shr 8 and 0xff).toByte()
            dataBuf[i++] = (data.size and 0xff).toByte()
            System.arraycopy(data, 0, dataBuf, i, data.size)
            return setPayLoad(dataBuf)
        }

        /**
         * subscribe設定コマンド作成
         *
         * @param topic String
         * @param qos Int
         * @return ByteArray
         */
        fun buildSubscribeCmd(topic: String, qos: Int): ByteArray {
            val topicBytes = topic.toByteArray(Charset.forName("UTF-8"))
            // The body is five bytes plus the topic: opcode, qos, a zero byte, then the length.
            val dataBuf = ByteArray(5 + topicBytes.size)
            var i = 0
            dataBuf[i++] = CMD_SET_SUBSCRIBE
            dataBuf[i++] = qos.toByte()

            // トピックの長さを上位、下位に分けて格納
            dataBuf[i++] = 0
            dataBuf[i++] = (topicBytes.size shr 8 and 0xff).toByte()
            dataBuf[i++] = (topicBytes.size and 0xff).toByte()
            System.arraycopy(topicBytes, 0, dataBuf, i, topicBytes.size)
            return setPayLoad(dataBuf)
        }

        /**
         * publish 設定コマンド作成
         *
         * @param topic String
         * @param qos Int
         * @param type Int
         * @return ByteArray
         */
        fun buildPublishCmd(topic: String, qos: Int, type: Int): ByteArray {
            val topicBytes = topic.toByteArray(Charset.forName("UTF-8"))
            // Laid out as opcode, qos, type, the two length bytes, then the topic.
            val dataBuf = ByteArray(5 + topicBytes.size)
            var i = 0
            dataBuf[i++] = CMD_SET_PUBLISH
            dataBuf[i++] = qos.toByte()
            dataBuf[i++] = type.toByte()

            // トピックの長さを上位、下位に分けて格納
            dataBuf[i++] = (topicBytes.size shr 8 and 0xff).toByte()
            dataBuf[i++] = (topicBytes.size and 0xff).toByte()
            System.arraycopy(topicBytes, 0, dataBuf, i, topicBytes.size)
            return setPayLoad(dataBuf)
        }

        /**
         * AWS IoT 設定コマンド作成
         *
         * @param endpoint String
         * @param clientId String
         * @param interval Int
         * @return ByteArray
         */
        fun buildAWSIoTCmd(endpoint: String, clientId: String, interval: Int): ByteArray {
            // Endpoint and client id are joined by a comma and counted under one length field.
            val str = "$endpoint,$clientId"
            val strBytes = str.toByteArray(Charset.forName("UTF-8"))
            val dataBuf = ByteArray(4 + strBytes.size)
            var i = 0
            dataBuf[i++] = CMD_SET_IOT
            // Only the low 8 bits of interval are kept; for example, 300 becomes 44.
            dataBuf[i++] = interval.toByte()

            // エンドポイントとクライアントIDの長さを上位、下位に分けて格納
            dataBuf[i++] = (strBytes.size shr 8 and 0xff).toByte()
            dataBuf[i++] = (strBytes.size and 0xff).toByte()
            System.arraycopy(strBytes, 0, dataBuf, i, strBytes.size)
            return setPayLoad(dataBuf)
        }

        /**
         * インターネット時刻設定コマンド作成
         *
         * @param timeout
         * @return
         */
        fun buildInternetTimeCmd(timeout: Int): ByteArray {
            val urlBytes = INTERNET_TIME_URL.toByteArray(Charset.forName("UTF-8"))
            val dataBuf = ByteArray(4 + urlBytes.size)
            var i = 0
            dataBuf[i++] = CMD_SET_INTERNET_TIME
            // The timeout is masked to 0–255 before it is stored.
            dataBuf[i++] = (timeout and 0xff).toByte()

            // 時刻サーバー一覧の長さを上位、下位に分けて格納
            dataBuf[i++] = (urlBytes.size shr 8 and 0xff).toByte()
            dataBuf[i++] = (urlBytes.size and 0xff).toByte()
            System.arraycopy(urlBytes, 0, dataBuf, i, urlBytes.size)
            return setPayLoad(dataBuf)
        }

        /**
         * デバイス情報取得
         *
         * @param readBuf
         * @return
         */
        fun parseInfo(readBuf: ByteArray): Observable<Smartplug03> {
            // The event is sent when parseInfo is called, before anything subscribes and before
            // parsing, so it is logged even if parsing fails.
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "スマートプラグ 03登録導線",
                "call",
                "parseInfo"
            )
            // Parsing runs inside flatMap, so an exception from a short or malformed buffer
            // reaches the subscriber as onError instead of being thrown from parseInfo.
            return Observable.just(readBuf)
                .flatMap {
                    var i = 0
                    val dataBuf: ByteArray
                    var len = 0
                    // The body length is byte 1 × 256 plus byte 2; for example, 0x00 and 0x0A give
                    // 10.
                    len += readBuf[1] * 256
                    // Masking stops a low byte of 0x80 or more from counting as negative.
                    len += readBuf[2].toInt() and 0xff
                    dataBuf = ByteArray(len)
                    i = 3
                    // The body starts after the three header bytes, so readBuf must hold at least
                    // len + 3 bytes.
                    System.arraycopy(readBuf, i, dataBuf, 0, dataBuf.size)

                    var txt = ""
                    // Body bytes 2 to 7 become twelve lowercase hex digits with no separators; a
                    // byte 0xA1 gives "a1".
                    for (index in 2 until 8) {
                        // Wi-Fi接続するAP電波発信するデバイスのMACアドレス取得
                        val macByteHex = String.format(
                            "%02x",
                            dataBuf[index]
                        )
                        txt += macByteHex
                    }
                    // wifiMode is body byte 8 widened with its sign, so the body needs at least 9
                    // bytes; ip stays null.
                    Observable.just(
                        Smartplug03(
                            txt,
                            dataBuf[8].toInt()
                        )
                    )
                }
        }
    }
}
