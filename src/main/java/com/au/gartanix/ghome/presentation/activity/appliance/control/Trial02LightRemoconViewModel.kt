/*
 * Drives a trial light remote from an already loaded ApplianceModelDetail. init stores the detail,
 * and createApplianceButtonList splits its buttons into preset and custom lists. A tap logs
 * analytics and posts the remocon id and button id to the trial API. init must run first, because
 * the detail is lateinit.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceModelDetail
import io.reactivex.Observable

class Trial02LightRemoconViewModel: Control02ApplianceRemoconBaseViewModel() {

    private lateinit var applianceModelDetail: ApplianceModelDetail
    private var remoconId = 0L

    /**
     * Only commands exactly equal to these entries go to commandButtons; everything else goes to
     * customButtons.
     */
    override val presetCommandList: List<String> = listOf(
            "on",
            "off",
            "night",
            "bright",
            "dark",
            "warm",
            "cool"
    )

    override fun createApplianceButtonList(): Observable<Unit> {
        // No request is made. The stored detail is re-emitted and its buttons appended, so
        // repeating the call without clearing duplicates them.
        return toUnit(Observable.just(this.applianceModelDetail).doOnNext {
            it.buttons.forEach { button ->
                if (this.presetCommandList.contains(button.command)) {
                    this.commandButtons.add(button)
                } else {
                    this.customButtons.add((button))
                }
            }
        })
    }

    override fun sendButtonId(buttonId: Long): Observable<Unit> {
        this.sendEventAnalytics("家電の動作確認02", "照明", buttonId)

        // The id is sent as given, even if neither list contains it.
        val parameter = mapOf("remoconId" to this.remoconId, "buttonId" to buttonId)
        return toUnit(Ir02Apis().web.trial(parameter))
    }

    override fun sendEventAnalytics(categoryLabel: String, kindValue: String, buttonId: Long) {
        val dimensionList = mutableListOf<FirebaseCustomDimension>()
        dimensionList.add(FirebaseCustomDimension(kindValue))
        // The label comes from commandButtons first, then customButtons, and falls back to an
        // empty string when no button has this id.
        var commandName = commandButtons.firstOrNull { it.id == buttonId }?.name
        if (commandName == null) {
            commandName = customButtons.firstOrNull { it.id == buttonId }?.name ?: ""
        }
        HomeApp.instance.analyticsSender.sendEventTracking(categoryLabel, "タップ", commandName, dimensionList)
    }

    /**
     * Calls clearInfo before storing the id and detail.
     */
    fun init(remoconId: Long, applianceModelDetail: ApplianceModelDetail) {
        this.clearInfo()

        this.remoconId = remoconId
        this.applianceModelDetail = applianceModelDetail
    }

}
