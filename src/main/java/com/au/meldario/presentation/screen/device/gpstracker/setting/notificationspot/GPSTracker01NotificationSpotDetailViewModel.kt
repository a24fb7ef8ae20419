/*
 * Edits the name and notification switches of a notification spot that is held by a shared
 * GPSTracker01SettingsViewModel, and forwards add, update and remove requests to it. Each getter
 * reads the latest value of that view model's streams with blockingFirst. Each change copies the
 * current spot and emits the copy back into editingSpot, so this class keeps no spot state of its
 * own. Both exposed Observables are derived from the same editingSpot stream and are re-evaluated
 * for each emitted spot.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditMode
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditTarget
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationSpot
import com.au.gartanix.ghome.validation.CharacterSetValidator
import io.reactivex.Observable

class GPSTracker01NotificationSpotDetailViewModel(
    private val settingsViewModel: GPSTracker01SettingsViewModel
) : ViewModel() {

    val saveButtonEnabled: Observable<Boolean>
    private val isValidSpotName: Observable<Boolean>

    init {
        // Saving needs a non-empty name that passes the character-set check, plus a type, both
        // coordinates and a radius; the geofence screen sets those last four through editingSpot.
        saveButtonEnabled = settingsViewModel.editingSpot
            .map { (it.name.isNotEmpty() && validateName(it.name) && it.type != null && it.latitude != null && it.longitude != null && it.radius != null) }

        isValidSpotName = settingsViewModel.editingSpot
            .map { validateName(it.name) }
    }

    val mode: EditMode get() {
        return settingsViewModel.editMode.blockingFirst()
    }

    val initialSpot: NotificationSpot get() {
        return settingsViewModel.initialSpot.blockingFirst()
    }

    val spot: NotificationSpot get() {
        return settingsViewModel.editingSpot.blockingFirst()
    }

    /**
     * NotificationSpot is a data class, so this compares field by field; a name that is edited and
     * then restored to its original text counts as unchanged.
     */
    val shouldConfirmDispose: Boolean get() {
        return initialSpot != spot
    }

    fun isValidSpotName(): Observable<Boolean> {
        return isValidSpotName
    }

    /**
     * The copy is built from the latest editingSpot value, so fields that another screen changed
     * are kept and only the name is replaced.
     */
    fun onNameChanged(value: String) {
        settingsViewModel.editingSpot.onNext(spot.copy(name = value))
    }

    fun onNotificationInsideSwitchChanged(value: Boolean) {
        settingsViewModel.editingSpot.onNext(
            spot.copy(notificationInside = value)
        )
    }

    fun onNotificationOutsideSwitchChanged(value: Boolean) {
        settingsViewModel.editingSpot.onNext(
            spot.copy(notificationOutside = value)
        )
    }

    fun addNotification(notificationSpot: NotificationSpot): Observable<Result<Unit>> {
        return settingsViewModel.addNotification(notificationSpot, EditTarget.NOTIFICATION_SPOT)
    }

    fun updateNotification(notificationSpot: NotificationSpot): Observable<Result<Unit>> {
        return settingsViewModel.updateNotification(notificationSpot, EditTarget.NOTIFICATION_SPOT)
    }

    fun removeNotification(notificationSpot: NotificationSpot): Observable<Result<Unit>> {
        return settingsViewModel.removeNotification(notificationSpot)
    }

    private fun validateName(name: String): Boolean {
        return CharacterSetValidator.isValid(name)
    }

    class Factory(
        private val settingsViewModel: GPSTracker01SettingsViewModel
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GPSTracker01NotificationSpotDetailViewModel(settingsViewModel) as? T
                ?: super.create(modelClass)
        }
    }
}
