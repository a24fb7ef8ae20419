/*
 * Base for the settings fragments: back pops the parent manager's top entry and does nothing when
 * the stack is empty.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import androidx.fragment.app.Fragment

open class GPSTracker01SettingsCommonFragment : Fragment() {

    open fun onBack() {
        if (parentFragmentManager.backStackEntryCount >= 1) {
            parentFragmentManager.popBackStack()
        }
    }
}
