/*
 * Drives the IR02 light remote screen: init stores the appliance and sets the title,
 * createApplianceButtonList fetches the appliance detail and sorts its buttons into preset and
 * custom lists, and sendButtonId logs an analytics event and then posts the chosen button id. init
 * must run first, because both network calls read the lateinit applianceRemocon and would throw if
 * it were still unset.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import io.reactivex.Observable

class Control02LightRemoconViewModel : Control02ApplianceRemoconBaseViewModel() {

    override val presetCommandList: List<String> = listOf(
        "on",
        "off",
        "night",
        "bright",
        "dark",
        "warm",
        "cool"
    )


    private lateinit var applianceRemocon: ApplianceRemocon

    /**
     * The dimension list always starts with kindValue, then adds the non-null name of any command
     * or custom button with this id; an id that matches neither list leaves only the kind.
     */
    override fun sendEventAnalytics(categoryLabel: String, kindValue: String, buttonId: Long) {
        val customList: MutableList<FirebaseCustomDimension> = mutableListOf()
        customList.add(FirebaseCustomDimension(kindValue))

        commandButtons.find {
            it.id == buttonId
        }?.also {
            it.name?.also { name -> customList.add(FirebaseCustomDimension(name)) }
        }
        customButtons.find {
            it.id == buttonId
        }?.also {
            it.name?.also { name -> customList.add(FirebaseCustomDimension(name)) }
        }

        //GA
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            categoryLabel,
            "タップ",
            "家電操作",
            customList
        )
    }

    private fun getApplianceModelDetail() =
        Ir02Apis().web
            .getApplianceDetail(applianceRemocon.id)

    override fun createApplianceButtonList(): Observable<Unit> =
        getApplianceModelDetail()
            .doOnNext {
                it.applianceModel.buttons.forEach {
                    when (presetCommandList.contains(it.command)) {
                        true -> commandButtons.add(it)
                        else -> customButtons.add(it)
                    }
                }
            }
            .toUnit()

    override fun sendButtonId(buttonId: Long): Observable<Unit> {

        // Analytics is sent as soon as this method runs, before the returned Observable is
        // subscribed, so the tap is logged even if the request never runs or fails.
        sendEventAnalytics(
            "操作家電リモコン",
            "照明",
            buttonId
        )

        val body = mapOf("buttonId" to buttonId)

        return Ir02Apis().web
            .sendButtonId(body, applianceRemocon.id)
            .toUnit()
    }

    fun init(applianceRemocon: ApplianceRemocon) {
        clearInfo()
        this.applianceRemocon = applianceRemocon
        title = applianceRemocon.name

    }
}
