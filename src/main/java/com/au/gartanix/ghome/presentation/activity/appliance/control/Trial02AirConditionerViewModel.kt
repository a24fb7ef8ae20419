/*
 * Drives a trial air conditioner remote. The chosen mode is persisted in preferences under a fixed
 * key, while temperature and air flow are held in memory per mode inside ApplianceSettingParam.
 * buttonId builds a button name from mode, temperature and air flow, then matches it against the
 * model's buttons. sendCommand and sendOffCommand post the remocon id and the matched button id to
 * the trial API. init must run before createEachMode, buttonId, sendCommand or sendOffCommand.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.storage.Installation
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.entity.ApplianceModelDetail
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.ApplianceSettingParam
import io.reactivex.Observable

class Trial02AirConditionerViewModel: Control02AirConditionerBaseViewModel() {

    /**
     * Assigned by init; createEachMode, buttonId or sendOffCommand before init throws.
     */
    private lateinit var applianceModelDetail: ApplianceModelDetail
    /**
     * Held only in memory and returned by applianceSetting, which therefore never yields null.
     */
    private var isApplianceSettingOn = false

    private var isHideDialog = false

    private var remoconId = 0L

    override var temperatures: List<Float> = mutableListOf()

    override var airFlows: List<String> = mutableListOf()

    /**
     * Entry in the shared applianceSettingMode map; the setter rewrites only this key.
     */
    private val modeKey = "trial_register_appliance_remocon_mode"

    private var applianceSettingParam: ApplianceSettingParam = ApplianceSettingParam()

    override var mode: ApplianceRemocon.AIRCON_MODE
        get() {
            // Preferences are read on every access. A missing entry falls back to the default mode
            // from string resources.
            val modeText = Installation(HomeApp.instance.preferences()).applianceSettingMode[modeKey]
            return if (modeText != null) {
                ApplianceRemocon.AIRCON_MODE.modeFromText(modeText)
            } else {
                ApplianceRemocon.AIRCON_MODE.modeFromText(HomeApp.instance.getString(R.string.aircon_default_mode))
            }
        }
        set(value) {
            // The whole map is copied so other keys survive, then written back before changeMode
            // runs, so any read of mode inside changeMode sees the new value.
            val map = Installation(HomeApp.instance.preferences()).applianceSettingMode.toMutableMap()
            map[modeKey] = value.text
            Installation(HomeApp.instance.preferences()).applianceSettingMode =  map.toMap()
            changeMode()
        }

    override var temperature: Float
        get() {
            // Keyed by the current mode's text, so changing mode switches which temperature is
            // read. A mode with no stored value reads as 24f.
            return this.applianceSettingParam.modeToTemperature[this.mode.text] ?: 24f
        }
        set(value) {
            this.applianceSettingParam.modeToTemperature[this.mode.text] = value
        }

    override var airFlow: String
        get() {
            return this.applianceSettingParam.modeToAirFlow[this.mode.text] ?: HomeApp.instance.getString(R.string.aircon_default_air_flow)
        }
        set(value) {
            this.applianceSettingParam.modeToAirFlow[this.mode.text] = value
        }

    override fun createEachMode(): Observable<Unit> {
        // Wraps the detail already passed to init, so no request is made; it only sets
        // buttonDetail.
        return toUnit(Observable.just(this.applianceModelDetail).doOnNext {
            buttonDetail = it.getButtonDetail()
        })
    }

    override val buttonId: Long get() {
        // Float concatenation keeps the decimal. For mode text "M", temperature 24f and air flow
        // "A", commandName is "M24.0 ℃A", while masterCommandName truncates to "M24℃" with no
        // space or air flow.
        var commandName = this.mode.text + this.temperature + " ℃" + this.airFlow
        val masterCommandName = mode.text + this.temperature.toInt() + "℃"

        // Analytics is sent only on a match, with the matched name as label.
        applianceModelDetail.buttons.firstOrNull { it.name == commandName }?.let {
            this.sendEventAnalytics("家電の動作確認02", "エアコン", commandName)
            return it.id
        }

        // Fall back to the button named without the air flow
        return applianceModelDetail.buttons.firstOrNull { it.name == masterCommandName }?.let {
            this.sendEventAnalytics("家電の動作確認02", "エアコン", masterCommandName)
            it.id
        } ?: -1
    }

    override fun sendCommand(): Observable<Unit> {
        // The getter is read once, so analytics fires once per send; the parameter may carry -1.
        val buttonId = this.buttonId
        val parameter = mapOf("remoconId" to this.remoconId, "buttonId" to buttonId)
        return toUnit(Ir02Apis().web.trial(parameter))
    }

    override fun sendOffCommand(): Observable<Unit> {
        // The off button is found by its command, not its name. If none exists, -1L is sent, and
        // analytics is recorded either way.
        val buttonId = applianceModelDetail.buttons.firstOrNull { it.command == "off" }?.id ?: -1L
        val parameter = mapOf("remoconId" to this.remoconId, "buttonId" to buttonId)
        this.sendEventAnalytics("家電の動作確認02", "エアコン", "停止")
        return toUnit(Ir02Apis().web.trial(parameter))
    }

    /**
     * The command name becomes the event label, and only the kind dimension is attached.
     */
    override fun sendEventAnalytics(categoryLabel: String, kindValue: String, commandName: String) {
        val dimensionList = mutableListOf<FirebaseCustomDimension>()
        dimensionList.add(FirebaseCustomDimension(kindValue))
        HomeApp.instance.analyticsSender.sendEventTracking(categoryLabel, "タップ", commandName, dimensionList)
    }

    override fun applianceSetting(): Boolean? {
        return this.isApplianceSettingOn
    }

    override fun saveApplianceSettingOn() {
        this.isApplianceSettingOn = true
    }

    override fun saveApplianceSettingOff() {
        this.isApplianceSettingOn = false
    }

    /**
     * Calls clearInfo, then stores the id and detail that the other methods read.
     */
    fun init(remoconId: Long, applianceModelDetail: ApplianceModelDetail) {
        this.clearInfo()

        this.remoconId = remoconId
        this.applianceModelDetail = applianceModelDetail
    }

    /**
     * Backed by isHideDialog, so the value lasts only as long as this view model.
     */
    override var isHideSendDialog: Boolean get() {
        return this.isHideDialog
    }

    set(hidden) {
        this.isHideDialog = hidden
    }

}
