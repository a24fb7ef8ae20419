/*
 * Holds the shared state of a generic appliance remote screen: a title plus command and custom
 * button lists that a subclass fills in createApplianceButtonList, with sending a button id and
 * analytics left to the subclass.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel

import com.au.gartanix.ghome.domain.entity.ApplianceButton

import io.reactivex.Observable

abstract class Control02ApplianceRemoconBaseViewModel : ViewModel() {

    var title: String? = null

    var commandButtons: MutableList<ApplianceButton> = mutableListOf()

    var customButtons: MutableList<ApplianceButton> = mutableListOf()

    abstract val presetCommandList: List<String>

    @CheckResult
    abstract fun createApplianceButtonList(): Observable<Unit>

    @CheckResult
    abstract fun sendButtonId(buttonId: Long): Observable<Unit>

    abstract fun sendEventAnalytics(categoryLabel: String, kindValue: String, buttonId: Long)

    fun clearInfo() {
        // New lists replace the old ones, so lists handed out earlier keep their contents.
        commandButtons = mutableListOf()
        customButtons = mutableListOf()
    }
}
