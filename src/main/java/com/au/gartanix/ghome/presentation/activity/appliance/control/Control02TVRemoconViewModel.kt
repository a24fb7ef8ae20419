/*
 * Drives the IR02 TV remote screen the same way as the light view model: init stores the appliance
 * and sets the title, createApplianceButtonList loads the appliance detail and sorts its buttons,
 * and sendButtonId logs analytics and then posts the button id. init must come first, since both
 * calls read the lateinit applianceRemocon.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import io.reactivex.Observable

class Control02TVRemoconViewModel : Control02ApplianceRemoconBaseViewModel() {

    /**
     * Buttons whose command appears here go to commandButtons and all others go to customButtons;
     * a detail button with command "ch3" becomes a command button, while one whose command is
     * absent here, such as "ch13", would be a custom one.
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


    private lateinit var applianceRemocon: ApplianceRemocon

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
                // Each button is tested once by exact string match against presetCommandList, so
                // any difference in case or spelling puts it in customButtons.
                it.applianceModel.buttons.forEach {
                    when (presetCommandList.contains(it.command)) {
                        true -> commandButtons.add(it)
                        else -> customButtons.add(it)
                    }
                }
            }
            .toUnit()

    override fun sendButtonId(buttonId: Long): Observable<Unit> {

        sendEventAnalytics(
            "操作家電リモコン",
            "テレビ",
            buttonId
        )

        // The request body carries only the button id, while the appliance id is passed to
        // sendButtonId as a separate argument.
        val body = mapOf("buttonId" to buttonId)

        return Ir02Apis().web
            .sendButtonId(body, applianceRemocon.id)
            .toUnit()
    }

    /**
     * clearInfo runs before the new appliance is stored and the title is taken from its name.
     */
    fun init(applianceRemocon: ApplianceRemocon) {
        clearInfo()
        this.applianceRemocon = applianceRemocon
        title = applianceRemocon.name

    }
}
