package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

//各デバイス毎のポート情報とAPモードのIP
enum class WifiDevice(
    val udpSendPort: Int, val udpReceivePort: Int, val tcpPort: Int, val productName: String,
    private val givenApModeIp: String
) {
    /**
     * Each device has its own UDP send, UDP receive and TCP ports. No port is shared.
     */
    Ir02(
        50031,
        50032,
        60031,
        "赤外線リモコン 02",
        "192.168.10.1"
    ),
    Smartplug03(
        50033,
        50034,
        60032,
        "スマートプラグ 03",
        "192.168.4.1"
    );

    /** The device's address on its own access point: the setting "<name>.apModeIp" (e.g. Ir02.apModeIp), else the given one. */
    val apModeIp: String get() = System.getProperty("$name.apModeIp", givenApModeIp)
}
