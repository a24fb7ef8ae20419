/*
 * Sealed singletons mark the detection grid mode switching off, switching on, or staying
 * unchanged.
 */
package com.au.meldario.data.camera

sealed interface DetectionGridModeChangeState {

    data object OnToOff: DetectionGridModeChangeState
    data object OffToON: DetectionGridModeChangeState
    data object NoChange: DetectionGridModeChangeState

}
