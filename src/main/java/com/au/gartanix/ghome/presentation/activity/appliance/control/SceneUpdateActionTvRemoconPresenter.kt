/*
 * Hands each TV command string unchanged to the attached view's sendCompletionTvCommand; with no
 * view attached, the command is dropped.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.gartanix.model.SceneAppliance

class SceneUpdateActionTvRemoconPresenter(var appliance: SceneAppliance): ControlApplianceTvPresenter {

    override var view: ControlApplianceTvView? = null

    override fun sendTvCommand(command: String) {
        this.view?.sendCompletionTvCommand(command)
    }

}
