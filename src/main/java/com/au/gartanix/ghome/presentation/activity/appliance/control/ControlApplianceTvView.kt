package com.au.gartanix.ghome.presentation.activity.appliance.control

/**
 * Callbacks the presenter uses to report a sent command or a failure.
 */
interface ControlApplianceTvView {
    fun sendCompletionTvCommand(command: String)
    fun showSendError(e: Throwable)
}
