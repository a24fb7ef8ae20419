/*
 * Builds a spot-notification list from the shared GPS tracker settings view model, keeping only
 * entries whose area type is SPOT, and reports whether more may be added. Both streams are mapped
 * from the settings observable, so they emit again whenever the settings do. Edit and add actions
 * go straight to the same settings view model, which the nested factory supplies.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.gpstracker.setting.AreaType
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationSpot
import io.reactivex.Observable

/**
 * スポット通知一覧画面のViewModel
 */
class GPSTracker01NotificationSpotListViewModel(
    /**
     * GPSトラッカー設定のViewModel
     */
    private val settingsViewModel: GPSTracker01SettingsViewModel
) : ViewModel() {

    /**
     * Only SPOT entries count toward this limit: nine spots give true for remaining capacity, ten
     * give false.
     */
    companion object {
        /**
         * スポットの最大登録数
         */
        const val MAX_SPOT_COUNT = 10
    }

    // UI状態
    /**
     * スポット通知一覧
     */
    val spotList: Observable<List<NotificationSpot>> =
        settingsViewModel.setting.map { settings ->
            settings.notificationSpots.filter { it.areaType == AreaType.SPOT }
        }

    /**
     * スポットの登録枠に余りがあるか
     */
    val isSpotCapacityRemaining: Observable<Boolean> = spotList.map { spots -> spots.size < MAX_SPOT_COUNT }

    /**
     * 通知スポットの編集モードを設定します。
     * @param notificationSpot スポット通知
     */
    fun setEditMode(notificationSpot: NotificationSpot) {
        // This class keeps no edit state of its own; the chosen spot is handed to the shared
        // settings view model.
        settingsViewModel.setEditMode(notificationSpot)
    }

    /**
     * 通知スポットの登録モードを設定します。
     */
    fun setAddMode() {
        settingsViewModel.setAddMode()
    }

    /**
     * GPSTracker01NotificationSpotListViewModelのFactory
     * @param settingsViewModel GPSトラッカー設定のViewModel
     */
    class Factory(
        private val settingsViewModel: GPSTracker01SettingsViewModel
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new list view model around the settings view model given to this
            // factory.
            return GPSTracker01NotificationSpotListViewModel(settingsViewModel) as? T
                ?: super.create(modelClass)
        }
    }
}
