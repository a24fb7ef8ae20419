/*
 * Wraps the generated human-motion settings binding's bind call as a single shared function object
 * from View to binding, usable wherever that function type is expected.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.view.View
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingSensorHumanMotionBinding

internal object MonitoringSensorSettingsSensorHumanMotionBinder :
    (View) -> FragmentMonitoringSensorSettingSensorHumanMotionBinding {
    override fun invoke(view: View): FragmentMonitoringSensorSettingSensorHumanMotionBinding =
        FragmentMonitoringSensorSettingSensorHumanMotionBinding.bind(view)
}
