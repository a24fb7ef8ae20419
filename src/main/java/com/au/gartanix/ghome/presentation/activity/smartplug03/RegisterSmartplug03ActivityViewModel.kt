/*
 * Holds the state of the smart plug registration flow across its steps: the entered Wi-Fi
 * credentials, the device name, the MAC address and an attempt counter. Two calls reach the
 * backend. The register call stores its response, and the status call stores a status built from
 * what it returns. A failure in either call is wrapped as an IrBackendApiError with its own error
 * code.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import androidx.lifecycle.ViewModel
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.ghome.domain.entity.Smartplug03RegisterResponse
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import com.au.gartanix.ghome.presentation.activity.appliance.control.toUnit
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.WifiDeviceException
import io.reactivex.Observable

class RegisterSmartplug03ActivityViewModel : ViewModel() {

    /**
     * Counts attempts; from 1 upward the password field is shown in plain text and isChecked is
     * true.
     */
    var tryCount = 0
    var ssid = ""
    var password = ""
    var deviceName = ""
    /**
     * Fixed values, unlike the fields above that the user fills in.
     */
    val plugSsid = "smplug03-5002"
    val plugPassword = "smplug03-"
    var macAddress = ""
    // The password is shown in plain text after the first attempt
    val transformationMethod: TransformationMethod get() = if (tryCount >= 1) HideReturnsTransformationMethod() else PasswordTransformationMethod()
    val isChecked get() = tryCount >= 1

    var smartplug03RegisterResponse: Smartplug03RegisterResponse? = null
    var smartplug03Status: Smartplug03Status? = null

    /**
     * The status flag is sent as the text "true" or "false". On success the response is cached for
     * later steps.
     */
    fun registerSmartplug03(name: String, macAddress: String, status: Boolean) = Smartplug03Apis().web.postRegisterSmartplug03(
            mapOf(
                    "name" to name,
                    "macAddress" to macAddress,
                    "status" to status.toString()
            )
    ).doOnNext { smartplug03RegisterResponse = it }
            .onErrorResumeNext { error: Throwable ->
                val apiErrorMessage = IrBackendApiError.Companion.Smartplug03Error.REGISTER_SMARTPLUG_03
                Observable.error(IrBackendApiError(apiErrorMessage, error))
            }

    /**
     * The error mapping comes before flatMap, so the connection error raised below reaches the
     * subscriber as it is and is not wrapped as an API error.
     */
    fun getSmartplug03Status(id: Long): Observable<Unit> = Smartplug03Apis().web.getSmartplug03Status(id)
            .onErrorResumeNext { error: Throwable ->
                val apiErrorMessage = IrBackendApiError.Companion.Smartplug03Error.GET_SMARTPLUG_03_REALTIME_STATUS
                Observable.error(IrBackendApiError(apiErrorMessage, error))
            }
            .flatMap { status ->
                if (status.isOn == null) Observable.error(WifiDeviceException(WifiDeviceException.Companion.RegisterFlowError.UNCONNECTED_SMARTPLUG, Exception("api response is null")))
                else {
                    // When isOn is present, the status is stored with empty strings for its last
                    // two fields, and the stream then emits Unit; a null isOn errors instead with
                    // UNCONNECTED_SMARTPLUG.
                    this.smartplug03Status = Smartplug03Status(status.id, status.name, status.isOn, "", "")
                    Observable.just(Unit)
                }
            }.toUnit()
}
