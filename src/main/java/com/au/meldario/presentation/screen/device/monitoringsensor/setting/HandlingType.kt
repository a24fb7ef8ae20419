/*
 * Two handling choices that failure results carry alongside their throwable.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class HandlingType {
    FINISH, SETTING_MAIN
}
