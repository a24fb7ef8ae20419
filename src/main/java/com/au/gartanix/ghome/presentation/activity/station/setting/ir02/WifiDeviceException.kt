/*
 * Pairs a failure from the Wi-Fi device registration flow with the step where it happened. It
 * carries a short code and a message, and it wraps the underlying Throwable. RegisterFlowError
 * maps each step to a code in the R001–R025 range and to a fixed message. getLocalizedMessage
 * joins that step message with the wrapped throwable's own localized message. As a result, one
 * string shows both which step failed and why.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

/**
 * Throwableを内包する
 */
class WifiDeviceException(val error: Companion.RegisterFlowError, private val exception: Throwable) : Exception() {

    /**
     * Joins the two parts with an underscore, so CHANGE_AP_MODE wrapping an error whose message is
     * "timeout" gives "APモードに接続失敗_timeout". A null message from the wrapped error appears as the
     * text "null".
     */
    override fun getLocalizedMessage(): String {
        return "${error.errorMessage}_${exception.localizedMessage}"
    }

    companion object {
        /**
         * Each constant has its own code, numbered in declaration order from R001 to R025. A new
         * constant needs an unused code.
         */
        enum class RegisterFlowError(val code: String) {
            CHANGE_AP_MODE("R001"),
            MANUAL_CHANGE_AP_MODE("R002"),
            GET_IP_ADDRESS("R003"),
            TCP_ERROR_SET_ROUTER("R004"),
            CHANGE_ROUTER("R005"),
            MANUAL_CHANGE_ROUTER("R006"),
            NOT_CONNECT("R007"),
            UDP_START("R008"),
            UDP_SEND("R009"),
            UDP_NO_RESPONSE("R010"),
            GET_REMOCON_INFO_WITH_UDP("R011"),
            GET_SUBNET_ADDRESS("R012"),
            API_RESPONSE_VALIDATION("R013"),
            TCP_RECEIVE_FAILED("R014"),
            GET_REMOCON_INFO_WITH_TCP("R015"),
            ENABLE_CLOUD("R016"),
            SENSOR_SETTING("R017"),
            GET_SENSOR_SETTING("R018"),
            SENSOR_SETTING_VALIDATION("R019"),
            CHANGE_WIFI("R020"),
            GET_NETWORK("R021"),
            SOCKET_NOT_OPEN("R022"),
            TIME_OUT("R023"),
            CHANGE_AP_MODE_ANDROID_Q("R024"),
            UNCONNECTED_SMARTPLUG("R025");

            /**
             * The when covers every constant without an else branch. Adding a constant therefore
             * fails to compile until it gets a message here.
             */
            val errorMessage
                get() = when (this) {
                    CHANGE_AP_MODE -> "APモードに接続失敗"
                    MANUAL_CHANGE_AP_MODE -> "リモコンの接続に失敗"
                    GET_IP_ADDRESS -> "IPアドレスの取得失敗"
                    TCP_ERROR_SET_ROUTER -> "WIFI情報の流し込みのTCPで失敗"
                    CHANGE_ROUTER -> "ルータに接続失敗"
                    MANUAL_CHANGE_ROUTER -> "ルータに接続に失敗"
                    NOT_CONNECT -> "wifiネットワーク情報の取得に失敗"
                    UDP_START -> "udpサーバーの立ち上げに失敗"
                    UDP_SEND -> "udp送信の失敗"
                    UDP_NO_RESPONSE -> "udp送信後のレスポンスがNull"
                    GET_REMOCON_INFO_WITH_UDP -> "udpでリモコン情報取得失敗"
                    GET_SUBNET_ADDRESS -> "サブネットアドレスの取得失敗"
                    API_RESPONSE_VALIDATION -> "apiのレスポンスにnullが含まれている"
                    TCP_RECEIVE_FAILED -> "tcpのレスポンスの取得に失敗"
                    GET_REMOCON_INFO_WITH_TCP -> "tcpでリモコン情報取得失敗"
                    ENABLE_CLOUD -> "AWS情報書き込みに失敗"
                    SENSOR_SETTING -> "センサー送信条件情報の書き込み失敗"
                    GET_SENSOR_SETTING -> "センサー設定値の取得失敗"
                    SENSOR_SETTING_VALIDATION -> "センサー設定値が正しく書き換わっていない"
                    CHANGE_WIFI -> "wifiの切り替えに失敗"
                    GET_NETWORK -> "socket作成のネットワーク情報取得失敗"
                    SOCKET_NOT_OPEN -> "TCPを行うsocketが開けなかった"
                    TIME_OUT -> "6分経過"
                    // This is a separate code from CHANGE_AP_MODE, so failures on Android 10 and
                    // later can be told apart.
                    CHANGE_AP_MODE_ANDROID_Q -> "Android10以降の端末でAPモードに接続失敗"
                    UNCONNECTED_SMARTPLUG -> "スマートプラグがWi-Fiに接続できていない"
                }
        }
    }
}
