/*
 * Validates an SSID typed for a GPS tracker notification spot, and passes edit state and SSID
 * lookups through to the shared settings view model. Each text change goes into a subject, and the
 * SSID's UTF-8 byte length drives both the decide-button state and the invalid-message flag.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditMode
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationSpot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlin.Result
import kotlin.text.Charsets

class GPSTracker01NotificationSpotSSIDSettingViewModel(
    private val settingsViewModel: GPSTracker01SettingsViewModel
): ViewModel() {
    /**
     * Blocks the caller until the settings view model's editMode stream emits once.
     */
    fun getMode(): EditMode = settingsViewModel.editMode.blockingFirst()
    val spot: NotificationSpot get() = settingsViewModel.editingSpot.blockingFirst()

    private val ssid: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Counts bytes, not characters: eleven three-byte characters give 33 bytes and exceed the
     * limit.
     */
    private val ssidSize: Observable<Int> = ssid.map { it.toByteArray(Charsets.UTF_8).size }
    /**
     * The empty initial value disables the button but shows no error, since 0 is neither in 1..32
     * nor above 32.
     */
    val decideButtonEnabled: Observable<Boolean> = ssidSize.map { it in 1..32 }
    private val isInvalidSSIDMessageVisibleObservable: Observable<Boolean> = ssidSize.map { it > 32 }

    fun isInvalidSSIDMessageVisible(): Observable<Boolean> = isInvalidSSIDMessageVisibleObservable

    fun onSSIDTextChanged(value: String) {
        ssid.onNext(value)
    }

    fun getSSIDList(): Single<Result<List<String>>> {
        return settingsViewModel.getSSIDList()
    }

    class Factory(private val settingsViewModel: GPSTracker01SettingsViewModel) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GPSTracker01NotificationSpotSSIDSettingViewModel(settingsViewModel) as T
        }
    }
}
