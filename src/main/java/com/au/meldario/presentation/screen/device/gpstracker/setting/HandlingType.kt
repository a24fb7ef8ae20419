/*
 * Lists the two ways a failed setting load is handled.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class HandlingType {
    FINISH, SETTING_MAIN
}
