/*
 * Holds a registered appliance's remote-control record and the aircon settings kept for it in
 * preferences through Installation, keyed by the id as a string. temperature and airFlow are
 * stored per mode, so each access first reads mode, and changing mode changes which stored values
 * they return. Every setter reads the whole stored entry, changes one value and writes it back.
 * The toMap helpers build the key-value maps sent for registration and control.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.gartanix.R

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ApplianceRemocon(
    var id: Long = 0L,
    var name: String,
    var applianceModelId: Long,
    var remoconId: Long = 0L,
    var applianceKindId: Long
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplianceRemocon> = PaperParcelApplianceRemocon.CREATOR
        /**
         * Known values of applianceKindId.
         */
        const val KIND_AIR_CONDITIONER = 1L
        const val KIND_TV = 2L
        const val KIND_LIGHT = 4L
        const val KIND_CURTAIN = 14L
        const val KIND_STB = 22L
    }

    /**
     * Recomputed from id on every access; it does not depend on applianceKindId.
     */
    val remoconTypeId: IrRemoconType
        get() {
            return IrRemoconType.generateRemoconTypeFromId(id)
        }

    var temperature: Float
    get() {
        val def = 24.0f
        // Returned when no temperature has been stored for the current mode.
        val a =
            Installation(HomeApp.instance.preferences()).getApplianceSettingParam(id.toString()).modeToTemperature[mode.text]
                ?: return def
        return a

    }

    set(value) {
        // Read-modify-write of the whole parameter object for this id, so that values stored for
        // other modes are kept.
        val para = Installation(HomeApp.instance.preferences()).getApplianceSettingParam(id.toString())
        para.modeToTemperature[mode.text] = value
        Installation(HomeApp.instance.preferences()).storeApplianceSettingParam(id.toString(), para)
    }

    enum class AIRCON_MODE(val text: String) {
        COOL("冷房"),
        HEAT("暖房"),
        DRY("除湿");

        companion object {
            /**
             * Maps stored or resource text back to a mode; any text outside the three mode texts
             * throws NotImplementedError.
             */
            fun modeFromText(text: String): AIRCON_MODE {
                return when (text) {
                    COOL.text -> COOL
                    HEAT.text -> HEAT
                    DRY.text -> DRY
                    else -> throw NotImplementedError()
                }
            }
        }
    }

    var mode: AIRCON_MODE
    get() {
        // Mode texts are held in one map shared by all appliances and keyed by each appliance's id
        // string.
        val mode = Installation(HomeApp.instance.preferences()).applianceSettingMode[id.toString()]
        if (mode != null)
            return AIRCON_MODE.modeFromText(mode)
        else {
            // With nothing stored, the mode comes from a string resource, which must match one of
            // the three mode texts.
            val d = HomeApp.instance.getString(R.string.aircon_default_mode)
            return AIRCON_MODE.modeFromText(d)
        }
    }

    set(value) {
        // The stored map is copied, changed and assigned back as a whole, because the map it
        // returns is read-only.
        val modified = Installation(HomeApp.instance.preferences()).applianceSettingMode.toMutableMap()
        modified[id.toString()] = value.text
        Installation(HomeApp.instance.preferences()).applianceSettingMode = modified.toMap()
    }

    var airFlow: String
    get() {
        // Falls back to the default air-flow string resource when none is stored for the current
        // mode.
        val a =
            Installation(HomeApp.instance.preferences()).getApplianceSettingParam(id.toString()).modeToAirFlow[mode.text]
                ?: return HomeApp.instance.getString(R.string.aircon_default_air_flow)
        return a

    }

    set(value) {
        val para = Installation(HomeApp.instance.preferences()).getApplianceSettingParam(id.toString())
        para.modeToAirFlow[mode.text] = value
        Installation(HomeApp.instance.preferences()).storeApplianceSettingParam(id.toString(), para)
    }

    /**
     * Only name, applianceModelId and remoconId are sent; id and applianceKindId are left out.
     */
    fun toMapforRegister(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["name"] = name
        result["applianceModelId"] = applianceModelId
        result["remoconId"] = remoconId
        return result

    }

    fun toMapforCommandControl(command: String): Map<String, String> {
        val result = HashMap<String, String>()
        result["command"] = command
        return result
    }

    fun toMapforButtonIdControl(buttonId: Long): Map<String, Long> {
        val result = HashMap<String, Long>()
        result["buttonId"] = buttonId
        return result
    }

}
