/*
 * Backs the infrared remote rename screens: the list fragment stores the tapped remote in
 * selectedIrRemocon, and the shared rename flow of WifiDeviceRenamableViewModel then reads the
 * title, current name and rename call from here. renameIrRemocon picks the Ir01 or Ir02 backend
 * from remoconTypeId and wraps any failure in IrBackendApiError with a message for that operation.
 * After a rename, finish either reopens SelectDeviceActivity or sets isRenameSuccess and swaps a
 * fresh RenameRemoconListFragment in. That fragment reads the flag to show its success banner.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.transit.Transits
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.presentation.activity.common.WifiDeviceRenamableViewModel
import io.reactivex.Observable

/**
 *
 * 赤外線リモコンの名前を変更するViewModel
 *
 */
class RenameRemoconActivityViewModel : WifiDeviceRenamableViewModel() {

    /**
     * Must hold a remote whose remoconTypeId is 1 or 2 before renameDevice is called; it is set
     * when a list row is tapped.
     */
    var selectedIrRemocon: IrRemocon? = null

    /**
     * Only finish sets this, and nothing here resets it, so every later list fragment in this
     * activity shows the banner.
     */
    var isRenameSuccess: Boolean = false

    override val titleResource: Int = R.string.ghome_title_fragment_station_rename

    override val deviceName: String
        get() = selectedIrRemocon?.name ?: ""

    override fun renameDevice(name: String): Observable<GHomeResult> {
        return renameIrRemocon(name)
    }

    override fun sendEvent() {
        HomeApp.getInstance().analyticsSender
            .sendEventTracking("赤外線リモコン 02の名前変更", "タップ", "登録する")
    }

    override fun finish(fragment: Fragment) {
        // Inside SelectDeviceActivity, a new one is started in UPDATE_DEVICE_NAME mode and the
        // success flag is left untouched.
        if (fragment.activity is SelectDeviceActivity) {
            fragment.startActivity(
                SelectDeviceActivity.callOn(
                    fragment.requireContext(),
                    SelectDeviceActivity.SelectDeviceType.UPDATE_DEVICE_NAME
                )
            )
            return
        }

        // Set before the replace so the new list fragment sees true in onViewCreated.
        isRenameSuccess = true

        val fm = fragment.parentFragmentManager
        Transits.slide(fm)
            .replace(R.id.container, RenameRemoconListFragment())
            .commit()
    }

    fun getIrRemoconList(): Observable<List<IrRemocon>> {
        return Ir02Apis().web.getIrRemoconList()
    }

    fun renameIrRemocon(name: String): Observable<GHomeResult> {
        // remoconTypeId: 1 = IR01, 2 = IR02
        val observable = when (selectedIrRemocon?.remoconTypeId) {
            // Both branches send the body {"name": name} with the remote's id; any other type
            // throws while the call is being built, before an Observable exists.
            1L -> Ir01Apis().web.renameRemocon(
                mapOf("name" to name),
                selectedIrRemocon!!.id
            )

            2L -> Ir02Apis().web.renameIrRemocon(
                mapOf("name" to name),
                selectedIrRemocon!!.id
            )

            else -> throw NotImplementedError()
        }

        // Matches the error label to the backend chosen above, e.g. type 2 reports
        // PATCH_REMOCON_RENAME.
        val errorMessage: IrBackendApiError.Companion.ApiErrorMessage = when (selectedIrRemocon?.remoconTypeId) {
            1L -> IrBackendApiError.Companion.Ir01ApiError.PATCH_REMOCON_NAME
            2L -> IrBackendApiError.Companion.Ir02ApiError.PATCH_REMOCON_RENAME
            else -> throw NotImplementedError()
        }

        return Observable.create { subscriber ->
            observable.subscribe({
                // The emitter ignores calls after onComplete, so only the first upstream result
                // reaches subscribers.
                subscriber.onNext(it)
                subscriber.onComplete()
            }, {
                subscriber.onError(IrBackendApiError(errorMessage, it))
            })
        }
    }
}
