/*
 * Maps integer sensor codes to enum constants by search over entries; an unknown code such as 5
 * resolves to NONE, which carries -1.
 */
package com.au.gartanix.model

enum class SensorType(val type: Int) {
    KAIHEI_SENSOR(3),       //開閉センサ
    JINKAN_SENSOR(4),       //人感センサ
    REPEATER(6),            //リピーター
    THUMBTURN_SENSOR(9),    //錠センサ
    SMART_PLUG(11),         //スマートプラグ
    IP_CAMERA(14),         //カメラ
    NONE(-1);

    companion object {
        fun getSensorType(type: Int): SensorType {
            return entries.find { it.type == type } ?: NONE
        }
    }
}
