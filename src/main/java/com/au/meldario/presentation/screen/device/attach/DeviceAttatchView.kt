/*
 * Declares the single callback a view implements to redraw itself from a
 * DeviceAttachFragmentViewModel.State.
 */
package com.au.meldario.presentation.screen.device.attach

interface DeviceAttatchView {
    fun reloadViews(state: DeviceAttachFragmentViewModel.State)
}
