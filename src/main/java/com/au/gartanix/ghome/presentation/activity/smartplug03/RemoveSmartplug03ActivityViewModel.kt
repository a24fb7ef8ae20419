/*
 * Fills DeviceRemovableViewModel with the smart plug's texts, image and removal call.
 * updateSelectDeviceInfo must run before removeDevice or finish, since both read the stored id and
 * name. removeDevice calls the web API and reports any failure as an IrBackendApiError with the
 * delete code. finish shows a toast with the stored name and closes the hosting activity.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.IrBackendApiError.Companion.Smartplug03Error
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.ghome.presentation.activity.common.DeviceRemovableViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class RemoveSmartplug03ActivityViewModel: DeviceRemovableViewModel() {
    override val dialogMessageResource: Int
        get() = R.string.sp03_delete_confirm_message
    override val descriptionResource: Int
        get() = R.string.sp03_delete_smartplug_description
    override val deviceImageReource: Int
        get() = R.drawable.smartplug_item
    override val titleResource: Int
        get() = R.string.sp03_delete_smartplug_title

    /**
     * id and name keep these defaults until updateSelectDeviceInfo is called.
     */
    private var id = 0L
    private var name = ""

    override val deviceName: String
        get() = name

    fun updateSelectDeviceInfo(id: Long, name: String) {
        this.id = id
        this.name = name
    }

    override fun sendEvent() {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "スマートプラグ 03の解除",
            "タップ",
            "登録を解除する"
        )
    }

    /**
     * Every error is wrapped here, whatever its type, so the base class always receives an
     * IrBackendApiError tagged DELETE_SMARTPLUG_03 with the cause attached.
     */
    override fun removeDevice(): Observable<GHomeResult> =
        Smartplug03Apis().web.removeSmartplug03(id)
            .onErrorResumeNext(Function<Throwable, ObservableSource<GHomeResult>> {
                Observable.error(
                    IrBackendApiError(
                        Smartplug03Error.DELETE_SMARTPLUG_03,
                        it
                    )
                )
            })

    /**
     * When the fragment has no activity, the toast is still shown but nothing is finished.
     */
    override fun finish(fragment: Fragment) {
        Toast.makeText(fragment.context, name + "が解除されました", Toast.LENGTH_SHORT).show()
        fragment.activity?.finish()
    }
}
