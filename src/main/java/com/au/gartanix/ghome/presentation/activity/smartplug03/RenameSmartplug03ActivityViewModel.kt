/*
 * Fills WifiDeviceRenamableViewModel with the smart plug's title and rename call.
 * updateSelectDeviceInfo stores the id that renameDevice sends and the name that deviceName shows,
 * so it must run first. renameDevice sends the new name as a map under the "name" key. Only HTTP
 * failures are turned into an IrBackendApiError with the rename code. finish opens the device
 * selection screen in update-name mode and leaves the current activity running.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.IrBackendApiError.Companion.Smartplug03Error
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.ghome.presentation.activity.common.WifiDeviceRenamableViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import retrofit2.HttpException

class RenameSmartplug03ActivityViewModel: WifiDeviceRenamableViewModel() {
    override val titleResource: Int
        get() = R.string.sp03_rename_smartplug_title
    /**
     * This is the name set by updateSelectDeviceInfo, not the name passed to renameDevice; a
     * successful rename does not change it.
     */
    private var name = ""
    override val deviceName: String
        get() = name
    private var id = 0L

    fun updateSelectDeviceInfo(id: Long, name: String) {
        this.id = id
        this.name = name
    }

    override fun sendEvent() {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "スマートプラグ 03の名前変更",
            "タップ",
            "登録する"
        )
    }

    /**
     * The name parameter shadows the field, so the request carries the new name and the field
     * stays unchanged.
     */
    override fun renameDevice(name: String): Observable<GHomeResult> =
        Smartplug03Apis().web.renameSmartplug03(
            mapOf("name" to name),
            id
        )
            .onErrorResumeNext(Function<Throwable, ObservableSource<GHomeResult>> {
                // An HttpException is wrapped with the PATCH_SMARTPLUG_03_RENAME code; any other
                // error, such as a network failure, is passed on as it is.
                Observable.error(
                    if (it is HttpException) {
                        IrBackendApiError(
                            Smartplug03Error.PATCH_SMARTPLUG_03_RENAME,
                            it
                        )
                    } else it
                )
            })

    override fun finish(fragment: Fragment) {
        // 機器選択画面を開く
        fragment.startActivity(
            SelectDeviceActivity.callOn(
                fragment.requireContext(),
                SelectDeviceActivity.SelectDeviceType.UPDATE_DEVICE_NAME
            )
        )
    }
}
