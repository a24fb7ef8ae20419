package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.data.api.UpdateDevice
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.R
import io.reactivex.Observable

/**
 * Activity-scoped state of the Z-Wave device rename: the device chosen (or just paired) and the
 * rename request for it.
 */
class UpdateDeviceFragmentZwaveViewModel : ViewModel() {
    var id = 0L
        private set
    var name = ""
        private set

    fun updateSelectDeviceInfo(id: Long, name: String) {
        this.id = id
        this.name = name
    }

    fun nameEmptyErrorMessage(context: Context): String = context.getString(R.string.device_name_is_required)

    /**
     * Invalid when the name holds characters the server cannot store, or only whitespace.
     */
    fun isInvalidName(name: String): Boolean = !CharacterSetValidator.is4BytesChars(name) || name.trim().isEmpty()

    fun validationErrorResult(context: Context, name: String): ErrorResult =
        ErrorResult(UpdateDeviceFragment.EMOJI_ERROR, context.getString(R.string.device_name_is_include_no_usable_character))

    /**
     * Sends the new name for the stored id; the stored name follows once the server accepts it.
     */
    fun updateDevice(name: String, apiUrl: String): Observable<UpdateDevice> =
        Apis(Uri.parse(apiUrl)).web.updateDevice(UpdateDevice(id, name))
            .doOnNext { this.name = name }

    fun getErrorResult(throwable: Throwable): ErrorResult? = Apis.errorResult("デバイス名変更", throwable)
}
