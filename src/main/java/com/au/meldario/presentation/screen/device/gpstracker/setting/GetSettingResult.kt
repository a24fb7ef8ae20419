/*
 * Holds the outcome of loading a setting: either the setting, or an error plus how to handle it.
 * Success is judged only by a non-null value.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

class GetSettingResult private constructor(
    val value: Setting? = null,
    val throwable: Throwable? = null,
    val handlingType: HandlingType? = null
) {
    val isSuccess: Boolean = value != null

    companion object {
        fun success(value: Setting) = GetSettingResult(value = value)
        fun failure(throwable: Throwable, handlingType: HandlingType) =
            GetSettingResult(throwable = throwable, handlingType = handlingType)
    }
}
