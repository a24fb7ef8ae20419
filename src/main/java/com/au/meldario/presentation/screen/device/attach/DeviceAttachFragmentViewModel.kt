package com.au.meldario.presentation.screen.device.attach

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Camera
import io.reactivex.Observable

class DeviceAttachFragmentViewModel : ViewModel() {

    fun getCamera(uid: String): Observable<Camera> {
        return Apis().web.getCamera(uid)
    }
}
