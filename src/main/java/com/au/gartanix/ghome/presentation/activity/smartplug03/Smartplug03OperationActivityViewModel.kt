/*
 * Holds the smart plug's on/off label, its colour, the power reading and a loading flag, starting
 * from the Smartplug03Status passed in and refreshed by sendCommand and getRealtimeStatus. Each
 * call starts with startLoading, runs the API request, moves back to the UI scheduler to write
 * LiveData, routes failures through onErrorUpdateLiveData and clears the loading flag with
 * stopLoading. Nothing runs until the caller subscribes to the returned Observable.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.presentation.base.BaseSchedulerProviders
import com.au.meldario.presentation.base.SchedulerProviders
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import com.au.gartanix.ghome.presentation.activity.appliance.control.toUnit

import io.reactivex.Observable

class Smartplug03OperationActivityViewModel(
    private val schedulerProvider: SchedulerProviders = BaseSchedulerProviders(),
    private val api: Smartplug03Apis.Smartplug03WebApi = Smartplug03Apis().web,
    private val smartplug03Status: Smartplug03Status
) : ViewModel() {

    /**
     * Starts true, so the screen shows loading before any request finishes; only stopLoading or
     * the error handler set it false.
     */
    private val _isLoading = MutableLiveData<Boolean>().apply { value = true }
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * False when the initial status has no isOn value; later a successful update sets it true and
     * any error sets it false.
     */
    private val _statusLabelLoadIsSuccess
            = MutableLiveData<Boolean>().apply { value = smartplug03Status.isOn != null }
    val statusLabelLoadIsSuccess: LiveData<Boolean> get() = _statusLabelLoadIsSuccess

    private val _statusLabel
            = MutableLiveData<String>().apply {
                _statusLabelLoadIsSuccess.value = smartplug03Status.isOn != null
                // A null isOn shows OFF here, with the success flag marking it as not loaded.
                value = if (smartplug03Status.isOn == true) "ON" else "OFF"
            }
    val statusLabel: LiveData<String> get() = _statusLabel

    /**
     * The getter builds a new mapped LiveData on every read, so an observer should keep the
     * instance it got. Any label other than ON maps to the black colour resource.
     */
    val statusLabelColor: LiveData<Int> get() = Transformations.map(_statusLabel) { status ->
        if (status == "ON") {
            R.color.colorPrimary
        } else {
            R.color.status_black
        }
    }

    private val _electricValueLabel = MutableLiveData<String>().apply { value = "-- W" }
    val electricValueLabel: LiveData<String> get() = _electricValueLabel

    fun sendCommand(command: String): Observable<Unit> {
        // onErrorUpdateLiveData sits before stopLoading, so on failure stopLoading sees no value
        // and the error handler clears the loading flag itself.
        return startLoading()
            .flatMap { api.sendCommand(smartplug03Status.id, mapOf("command" to command)) }
            .observeOn(schedulerProvider.ui())
            .doOnNext { updateStatusLabel(it.isOn) }
            .onErrorUpdateLiveData(
                IrBackendApiError.Companion.Smartplug03Error.POST_SMARTPLUG_03_COMMAND
            )
            .stopLoading()
            .toUnit()
    }

    /**
     * If the response has isOn but no power, the status label updates first and then the power
     * update throws. The success flag ends false and power returns to -- W, while the label keeps
     * the new text.
     */
    fun getRealtimeStatus(): Observable<Unit> {
        return startLoading()
            .flatMap { api.getSmartplug03Status(smartplug03Status.id) }
            .observeOn(schedulerProvider.ui())
            .doOnNext {
                updateStatusLabel(it.isOn)
                updateElectricValueLabel(it.power)
            }
            .onErrorUpdateLiveData(
                IrBackendApiError.Companion.Smartplug03Error.GET_SMARTPLUG_03_REALTIME_STATUS
            )
            .stopLoading()
            .toUnit()
    }

    fun startLoading(): Observable<Unit> {
        return Observable.just(Unit)
            .observeOn(schedulerProvider.ui())
            .doOnNext { _isLoading.value = true }
    }

    private fun <T> Observable<T>.stopLoading(): Observable<T> {
        return this.observeOn(schedulerProvider.ui())
                .doOnNext { _isLoading.value = false }
    }

    private fun updateStatusLabel(isOn: Boolean?) {
        // Throwing inside doOnNext turns the emission into an error. A null isOn therefore reaches
        // onErrorUpdateLiveData as NO_RESPONSE_ERROR rather than the endpoint's error type, since
        // that handler passes an IrBackendApiError through unchanged.
        if (isOn == null) throw IrBackendApiError(
                IrBackendApiError.Companion.Smartplug03Error.NO_RESPONSE_ERROR,
                Exception("null")
        )
        _statusLabelLoadIsSuccess.value = true
        _statusLabel.value = if (isOn) "ON" else "OFF"
    }

    private fun updateElectricValueLabel(power: Int?) {
        if (power == null) throw IrBackendApiError(
                IrBackendApiError.Companion.Smartplug03Error.NO_RESPONSE_ERROR,
                Exception("null")
        )
        _electricValueLabel.value = "$power W"
    }

    // Resets the labels and wraps any error that is not already an IrBackendApiError
    private fun <T> Observable<T>.onErrorUpdateLiveData(
            errorType: IrBackendApiError.Companion.ApiErrorMessage
    ): Observable<T> {
        // For example, an HttpException from sendCommand is rethrown wrapped with
        // POST_SMARTPLUG_03_COMMAND.
        return observeOn(schedulerProvider.ui())
            .onErrorResumeNext { error: Throwable ->
                _statusLabelLoadIsSuccess.value = false
                _electricValueLabel.value = "-- W"
                _isLoading.value = false
                Observable.error<T>(
                    if (error is IrBackendApiError) error else IrBackendApiError(errorType, error)
                )
            }
    }

    class Factory constructor(
            private val smartplug03Status: Smartplug03Status
    )
        : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only the status is passed, so the scheduler and API use their defaults. The cast is
            // unchecked: this view model is returned whatever modelClass asks for.
            return Smartplug03OperationActivityViewModel(
                    smartplug03Status = smartplug03Status
            ) as T
        }
    }
}
