/*
 * Backs the air-conditioner screen with an ApplianceRemocon: temperature, air flow and mode read
 * and write its fields, and setting mode also reruns changeMode. init must run first because the
 * remocon is lateinit, and createEachMode must emit before buttonId or sendOffCommand are used,
 * since they search the fetched appliance detail's buttons. Commands go out through Ir02Apis as a
 * button id for the remocon's id, each found button also sends an analytics event, and
 * per-appliance flags live in Installation preferences keyed by the remocon id as a string.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import androidx.annotation.CheckResult

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.storage.Installation
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceDetail
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon.AIRCON_MODE

import io.reactivex.Observable

class Control02AirConditionerViewModel : Control02AirConditionerBaseViewModel() {

    /**
     * Assigned only in createEachMode; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applianceDetail: ApplianceDetail
    private lateinit var applianceRemocon: ApplianceRemocon

    override var temperatures: List<Float> = mutableListOf()
    override var airFlows: List<String> = mutableListOf()

    override var temperature: Float
        get() = applianceRemocon.temperature
        set(value) {
            applianceRemocon.temperature = value
        }

    override var airFlow: String
        get() = applianceRemocon.airFlow
        set(value) {
            applianceRemocon.airFlow = value
        }

    override var mode: AIRCON_MODE
        get() = applianceRemocon.mode
        set(value) {
            applianceRemocon.mode = value
            // The mode is written first so that changeMode reads the new mode back through the
            // getter.
            changeMode()
        }

    @CheckResult
    private fun getApplianceModelDetail(): Observable<ApplianceDetail> {
        return Ir02Apis().web.getApplianceDetail(applianceRemocon.id)
    }

    @CheckResult
    override fun createEachMode(): Observable<Unit> {
        return getApplianceModelDetail()
            .doOnNext { applianceDetail ->
                this.applianceDetail = applianceDetail
                // Filling buttonDetail is what makes getModeIsEnabled and changeMode work.
                buttonDetail = applianceDetail.getButtonDetail()
            }.toUnit()
    }

    override val buttonId: Long
        get() {
            // Tries the full button name first (temperature as a Float, a space before ℃, then air
            // flow), then a shorter name with the temperature cut to an Int and no air flow, so
            // 25.5 appears as 25.5 in the first and 25 in the second.
            val name = "${mode.text + temperature} ℃" + airFlow
            val nameIntText = "${mode.text + temperature.toInt()}℃"
            val button = applianceDetail.applianceModel.buttons.firstOrNull { it.name == name }
            if (button != null) {
                sendEventAnalytics("操作家電リモコン", "エアコン", name)
                return button.id
            }
            val applianceButton = applianceDetail.applianceModel.buttons.firstOrNull { it.name == nameIntText }
            if (applianceButton != null) {
                sendEventAnalytics("操作家電リモコン", "エアコン", nameIntText)
                return applianceButton.id
            }
            // Returned when neither name matches; no analytics event is sent in this case.
            return -1
        }

    @CheckResult
    override fun sendCommand(): Observable<Unit> {
        // Reading buttonId here also sends the analytics event, at the moment the Observable is
        // built.
        val map = mapOf("buttonId" to buttonId)
        return Ir02Apis().web.sendButtonId(map, applianceRemocon.id).toUnit()
    }

    @CheckResult
    override fun sendOffCommand(): Observable<Unit> {
        val offButton = applianceDetail.applianceModel.buttons.firstOrNull { it.command == "off" }
        // -1 is sent when no button has the command "off"; the analytics event below fires anyway,
        // before anything subscribes.
        val map = mapOf("buttonId" to (offButton?.id ?: -1))
        sendEventAnalytics("操作家電リモコン", "エアコン", "停止")
        return Ir02Apis().web.sendButtonId(map, applianceRemocon.id).toUnit()
    }

    override fun sendEventAnalytics(categoryLabel: String, kindValue: String, commandName: String) {
        val customDimensions = mutableListOf<FirebaseCustomDimension>()
        customDimensions.add(FirebaseCustomDimension(kindValue))
        customDimensions.add(FirebaseCustomDimension(commandName))
        HomeApp.instance.analyticsSender.sendEventTracking(categoryLabel, "タップ", "家電操作", customDimensions)
    }

    /**
     * Null when no flag has been stored for this appliance.
     */
    override fun applianceSetting(): Boolean? = Installation(HomeApp.instance.preferences()).applianceSettingOn[applianceRemocon.id.toString()]

    override fun saveApplianceSettingOn() {
        val el = Installation(HomeApp.instance.preferences()).applianceSettingOn.toMutableMap()
        el.remove(applianceRemocon.id.toString())
        el[applianceRemocon.id.toString()] = true
        // Each access builds a new Installation over the preferences and writes back a whole copy
        // of the map.
        Installation(HomeApp.instance.preferences()).applianceSettingOn = el
    }

    override fun saveApplianceSettingOff() {
        val el = Installation(HomeApp.instance.preferences()).applianceSettingOn.toMutableMap()
        el.remove(applianceRemocon.id.toString())
        el[applianceRemocon.id.toString()] = false
        Installation(HomeApp.instance.preferences()).applianceSettingOn = el
    }

    /**
     * viewModelのインスタンス生成後に呼び出す
     */
    fun init(applianceRemocon: ApplianceRemocon) {
        // Clears leftover lists and details first, so nothing from an earlier appliance carries
        // over.
        clearInfo()
        this.applianceRemocon = applianceRemocon
        title = applianceRemocon.name
    }

    override var isHideSendDialog: Boolean
        get() = Installation(HomeApp.instance.preferences()).applianceAirconSendNever[applianceRemocon.id.toString()] == true
        set(hidden) {
            val el = Installation(HomeApp.instance.preferences()).applianceAirconSendNever.toMutableMap()
            el.remove(applianceRemocon.id.toString())
            el[applianceRemocon.id.toString()] = hidden
            Installation(HomeApp.instance.preferences()).applianceAirconSendNever = el
        }
}
