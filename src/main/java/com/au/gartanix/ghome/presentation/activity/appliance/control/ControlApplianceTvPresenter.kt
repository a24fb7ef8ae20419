/*
 * Sends TV command strings and holds the view that receives the results.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

interface ControlApplianceTvPresenter {
    var view: ControlApplianceTvView?
    fun sendTvCommand(command: String)
}
