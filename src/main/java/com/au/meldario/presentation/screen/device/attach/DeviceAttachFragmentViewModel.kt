package com.au.meldario.presentation.screen.device.attach

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Camera
import io.reactivex.Observable

class DeviceAttachFragmentViewModel : ViewModel() {

    /**
     * What the attach screen draws: the camera whose operation-check page it shows.
     */
    data class State(val camera: Camera)

    fun getCamera(uid: String): Observable<Camera> {
        return Apis().web.getCamera(uid)
    }
}
