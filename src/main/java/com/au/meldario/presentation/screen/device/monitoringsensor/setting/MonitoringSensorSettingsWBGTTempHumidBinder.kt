/*
 * Wraps the generated WBGT temperature-humidity binding's bind call as a single shared function
 * object from View to binding for callers expecting that type.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.view.View
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingWbgtTempHumidBinding

internal object MonitoringSensorSettingsWBGTTempHumidBinder :
    (View) -> FragmentMonitoringSensorSettingWbgtTempHumidBinding {
    override fun invoke(view: View): FragmentMonitoringSensorSettingWbgtTempHumidBinding =
        FragmentMonitoringSensorSettingWbgtTempHumidBinding.bind(view)
}
