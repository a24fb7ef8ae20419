/*
 * Supplies the removal screen for one infrared remote: its title, name, image, confirmation text
 * and the backend removal call. The backend is chosen by selectedIrRemocon's remoconTypeId, with 1
 * for Ir01 and 2 for Ir02, so selectedIrRemocon must be set before removeDevice or
 * deviceImageReource is used. After removal, finish either closes a SelectDeviceActivity host with
 * a toast, or sets isRemoveSuccess and rebuilds the list in place.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.transit.Transits
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.GHomeResult
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.IrBackendApiError.Companion.Ir01ApiError
import com.au.gartanix.ghome.domain.IrBackendApiError.Companion.Ir02ApiError
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.presentation.activity.common.DeviceRemovableViewModel
import io.reactivex.Observable

class RemoveRemoconActivityViewModel : DeviceRemovableViewModel() {
  var isRemoveSuccess = false
  var selectedIrRemocon: IrRemocon? = null

  //01・02 両対応
  override fun removeDevice(): Observable<GHomeResult> {
    // A null or unknown type id throws NotImplementedError right away, before any Observable is
    // returned.
    val remoconTypeId = selectedIrRemocon?.remoconTypeId
    return when (remoconTypeId) {
      1L -> {
        Ir01Apis().web.removeRemocon(selectedIrRemocon!!.id)
      }
      2L -> {
        Ir02Apis().web.removeIrRemocon(selectedIrRemocon!!.id)
      }
      else -> {
        throw NotImplementedError()
      }
    }.let {irobject ->
      val message = when(remoconTypeId) {
        1L -> Ir01ApiError.DELETE_REMOCON
        2L -> Ir02ApiError.DELETE_REMOCON
        else -> throw NotImplementedError()
      }
      // Each subscription runs the backend call once, emits its first result and completes; errors
      // reach the subscriber wrapped in IrBackendApiError.
      Observable.create<GHomeResult> { emitter ->
        irobject
          .subscribe({ result ->
            emitter.onNext(result)
            emitter.onComplete()
          }, { e ->
            emitter.onError(IrBackendApiError(message, e))
          })
      }
    }
  }

  /**
   * The list always comes from the Ir02 backend, whatever type is selected.
   */
  fun getIrRemoconList(): Observable<List<IrRemocon>>{
    return Ir02Apis().web.getIrRemoconList()
  }

  override val titleResource: Int get() {
    return R.string.ghome_title_fragment_station_remove
  }

  override val deviceName: String get() {
    // Empty when nothing is selected.
    return selectedIrRemocon?.name ?: ""
  }

  override val deviceImageReource: Int get() {
    // Throws for any type other than 1 or 2, including no selection.
    return when (selectedIrRemocon?.remoconTypeId) {
      1L -> R.drawable.ghome_station_remove
      2L -> R.drawable.infraredremocon02
      else -> throw NotImplementedError()
    }
  }

  override val descriptionResource: Int get() {
    return R.string.ghome_remove_station_description
  }

  override val dialogMessageResource: Int get() {
    return R.string.ir_remocon_remove_confirm_message
  }

  override fun sendEvent() {
    HomeApp.instance.analyticsSender.sendEventTracking(
      "赤外線リモコン 02の解除", "タップ", "登録を解除する"
    )
  }

  override fun finish(fragment: Fragment) {
    // The host activity decides the ending: SelectDeviceActivity gets a toast with the remote's
    // name and is closed.
    if (fragment.getActivity() is SelectDeviceActivity) {
      Toast.makeText(
            fragment.context, selectedIrRemocon?.name + "が解除されました", Toast.LENGTH_SHORT
        ).show()
      fragment.activity?.finish()
    } else {
      // Only this branch sets the flag; it is never reset here.
      isRemoveSuccess = true

      // The list-to-device entry is popped first, so the new list is not covered by the old one
      // when that entry is later reversed.
      fragment.parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
      Transits.slide(fragment.parentFragmentManager)
        .replace(R.id.container, RemoveRemoconListFragment())
        .commit()
    }
  }
}
