/*
 * Backs the safe-zone detail screen by reading and writing streams owned by the shared settings
 * view model; it keeps no state of its own. Each getter blocks on the first value of its stream,
 * so those streams must already hold a value when the screen reads them. The switch handlers push
 * a changed copy of the current spot back into editingSpot. Add and update pass SAFE_ZONE to the
 * settings view model.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditMode
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditTarget
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationSpot
import io.reactivex.Observable

class GPSTracker01SafeZoneDetailViewModel(
    private val settingsViewModel: GPSTracker01SettingsViewModel
) : ViewModel() {


    /**
     * Lets a ViewModelProvider build this view model with the shared settings view model passed
     * in.
     */
    class Factory(private val settingsViewModel: GPSTracker01SettingsViewModel) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GPSTracker01SafeZoneDetailViewModel(settingsViewModel) as? T ?: super.create(modelClass)
        }
    }

    /**
     * Re-evaluated on each editingSpot emission; for example, latitude set but longitude null
     * gives false.
     */
    val saveButtonEnabled: Observable<Boolean> = settingsViewModel.editingSpot.map { it.latitude != null && it.longitude != null }

    val mode: EditMode
        get() = settingsViewModel.editMode.blockingFirst()

    val initialSpot: NotificationSpot
        get() = settingsViewModel.initialSpot.blockingFirst()

    val spot: NotificationSpot
        get() = settingsViewModel.editingSpot.blockingFirst()

    /**
     * True once the edited spot no longer equals the spot the edit started from.
     */
    val shouldConfirmDispose: Boolean
        get() = initialSpot != spot

    fun onNotificationInsideSwitchChanged(value: Boolean) {
        // Copies the current spot so only this flag changes and all other edits in the stream are
        // kept.
        settingsViewModel.editingSpot.onNext(spot.copy(notificationInside = value))
    }

    fun onNotificationOutsideSwitchChanged(value: Boolean) {
        settingsViewModel.editingSpot.onNext(spot.copy(notificationOutside = value))
    }

    fun addNotification(notificationSpot: NotificationSpot): Observable<Result<Unit>> = settingsViewModel.addNotification(notificationSpot, EditTarget.SAFE_ZONE)

    fun updateNotification(notificationSpot: NotificationSpot): Observable<Result<Unit>> = settingsViewModel.updateNotification(notificationSpot, EditTarget.SAFE_ZONE)

    /**
     * Unlike add and update, no EditTarget is passed.
     */
    fun removeNotification(notificationSpot: NotificationSpot): Observable<Result<Unit>> = settingsViewModel.removeNotification(notificationSpot)
}
