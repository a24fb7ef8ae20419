/*
 * Wraps the outcome of loading a monitoring sensor alert config: the config on success, or the
 * throwable and HandlingType on failure.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import com.au.meldario.data.api.monitoringsensor.MonitoringSensorAlertConfig

class GetSettingResult private constructor(
    val value: MonitoringSensorAlertConfig?,
    val throwable: Throwable?,
    val handlingType: HandlingType?,
) {
    /**
     * Computed from value, so it is false exactly when failure built the result.
     */
    val isSuccess = value != null

    companion object {
        fun success(value: MonitoringSensorAlertConfig): GetSettingResult {
            return GetSettingResult(value, null, null)
        }

        /**
         * handlingType is set only here; success leaves it null.
         */
        fun failure(throwable: Throwable, handlingType: HandlingType): GetSettingResult {
            return GetSettingResult(null, throwable, handlingType)
        }
    }
}
