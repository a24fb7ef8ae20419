/*
 * Applies each emitted thumbnail switch state: it updates the switch view, saves the value as
 * isOutdoorCamera01ThumbnailEnable, rebuilds the thumbnail processor, then redraws every row for
 * the new setting.
 */
package com.au.meldario.presentation.screen.camera

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.util.DebugLog
import kotlinx.coroutines.flow.FlowCollector

/** サムネイル ON/OFF 更新時の Flow コレクター。 */
internal class CameraViewerListThumbnailSwitchCollector<T>(private val fragment: CameraViewerListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        DebugLog.d(CameraViewerListFragment.TAG, "thumbnailSwitchState changed: $value")
        fragment.binding.thumbnailSwitch.isChecked = value
        Installation(HomeApp.getInstance().preferences()).isOutdoorCamera01ThumbnailEnable = value
        fragment.initializeThumbnailProcessor()
        fragment.adapter.notifyDataSetChanged()
    }
}
