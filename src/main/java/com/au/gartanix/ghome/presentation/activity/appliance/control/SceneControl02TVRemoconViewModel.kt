/*
 * Builds a TV remote for scene editing, where a tap records an action instead of sending one. The
 * appliance detail is fetched for the SceneAppliance given to init, and its buttons are split into
 * preset commands and custom buttons. On a tap, the tapped button is resolved to a TVAttribute and
 * handed to completeHandler. No trial or IR request is made. init must run before
 * createApplianceButtonList, because applianceRemocon is lateinit.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceDetail
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.TVAttribute
import io.reactivex.Observable

class SceneControl02TVRemoconViewModel: Control02ApplianceRemoconBaseViewModel() {

    private lateinit var applianceRemocon: SceneAppliance

    /**
     * Each call creates a new Ir02Apis and requests the detail by the scene appliance's id.
     * Calling this before init throws, since the lateinit field is unset.
     */
    private fun getApplianceModelDetail(): Observable<ApplianceDetail> {
        return Ir02Apis().web.getApplianceDetail(applianceRemocon.id)
    }

    /**
     * A button goes to commandButtons only when its command string exactly equals one of these
     * entries; every other command goes to customButtons.
     */
    override val presetCommandList: List<String> = listOf(
            "vol_up",
            "vol_down",
            "power",
            "mute",
            "ch_up",
            "ch_down",
            "digital",
            "bs",
            "cs",
            "d_button",
            "ch1",
            "ch2",
            "ch3",
            "ch4",
            "ch5",
            "ch6",
            "ch7",
            "ch8",
            "ch9",
            "ch10",
            "ch11",
            "ch12",
            "blue",
            "red",
            "green",
            "yellow",
            "rec_list",
            "menu",
            "schedule",
            "back",
            "input",
            "audio",
            "rec",
            "enter",
            "arrow_up",
            "arrow_down",
            "arrow_left",
            "arrow_right",
            "rewind",
            "play",
            "ff",
            "prev",
            "pause",
            "skip",
            "stop"
    )

    override fun createApplianceButtonList(): Observable<Unit> {
        // The sort runs as a side effect when the detail arrives. It appends to the lists, so a
        // second subscription without clearing would add the same buttons again.
        return toUnit(this.getApplianceModelDetail().doOnNext {
            it.applianceModel.buttons.forEach { button ->
                if (this.presetCommandList.contains(button.command)) {
                    this.commandButtons.add(button)
                } else {
                    this.customButtons.add(button)
                }
            }
        })
    }

    override fun sendButtonId(buttonId: Long): Observable<Unit> {
        // The analytics event is sent before the lookup, so it fires even for an id found in
        // neither list.
        this.sendEventAnalytics("操作家電リモコン", "テレビ", buttonId)
        // commandButtons is searched before customButtons, and the first match wins. An id found
        // in neither list, say 7, yields TVAttribute("") with only an empty command.
        val attribute = commandButtons.firstOrNull { it.id == buttonId }
                      ?.let { TVAttribute(it.command, it.id) } ?: customButtons.firstOrNull { it.id == buttonId }
                      ?.let { TVAttribute(it.command, it.id) }
                      ?: TVAttribute("")
        // With no handler set, the attribute is dropped, and the returned Observable still emits
        // Unit at once.
        this.completeHandler?.invoke(attribute)
        return Observable.just(Unit)
    }

    override fun sendEventAnalytics(categoryLabel: String, kindValue: String, buttonId: Long) {
        val dimensionList = mutableListOf<FirebaseCustomDimension>()
        dimensionList.add(FirebaseCustomDimension(kindValue))
        // Both lists are checked. An id present in both adds two name dimensions, and an id in
        // neither leaves only the kind dimension.
        commandButtons.firstOrNull { it.id == buttonId }?.name?.let { dimensionList.add(FirebaseCustomDimension(it)) }
        customButtons.firstOrNull { it.id == buttonId }?.name?.let { dimensionList.add(FirebaseCustomDimension(it)) }
        HomeApp.instance.analyticsSender.sendEventTracking(categoryLabel, "タップ", "家電操作", dimensionList)
    }

    /**
     * Receives the resolved attribute from sendButtonId; it stays null until a caller assigns it.
     */
    var completeHandler: ((TVAttribute) -> Unit)? = null

    /**
     * Calls clearInfo before storing the appliance and title; the title comes from the appliance's
     * name.
     */
    fun init(applianceRemocon: SceneAppliance) {
        clearInfo()

        this.applianceRemocon = applianceRemocon
        this.title = applianceRemocon.name
    }

}
