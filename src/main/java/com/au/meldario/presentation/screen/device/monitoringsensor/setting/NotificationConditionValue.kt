/*
 * Notification condition options, each pairing a numeric code with a text label.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class NotificationConditionValue(val value: Int, val str: String) {
    OFF(0, "通知オフ"),
    CHANGE(1, "動きがあったら通知"),
    NO_CHANGE(2, "動きがなかったら通知"),
}
