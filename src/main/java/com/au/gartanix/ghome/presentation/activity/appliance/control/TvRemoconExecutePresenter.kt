/*
 * Sends one TV command for the held remote. sendTvCommand builds the request map for the command
 * and sends it with the remote's id. A failure is passed to the attached view on the main thread,
 * and success does nothing.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import io.reactivex.android.schedulers.AndroidSchedulers

class TvRemoconExecutePresenter(var remocon: ApplianceRemocon) : ControlApplianceTvPresenter {

  override var view: ControlApplianceTvView? = null
  var applianceRemocon: ApplianceRemocon = remocon

  override fun sendTvCommand(command: String) {
    val mapRemaco = applianceRemocon.toMapforCommandControl(command)
    val idRemaco = applianceRemocon.id
    Ir02Apis().web.sendCommand(mapRemaco, idRemaco)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
             {},
             {
                 this.view?.showSendError(it)
             }
        )
  }
}
