/*
 * Carries the command for a scene appliance: optional air conditioner or TV attributes, plus a
 * type string that defaults to TYPE_OFF.
 */
package com.au.gartanix.model

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneApplianceCommand(
    val air_conditioner_attribute: AirConditionerAttribute? = null,
    val tv_attribute: TVAttribute? = null,
    var type: String = TYPE_OFF
) : PaperParcelable {
    /**
     * Builds a command with both attributes null; SceneApplianceCommand(TYPE_POWER), for example,
     * gives type "power" and no attributes.
     */
    constructor(type: String) : this(null, null, type)

    /**
     * These constants are the lowercase values stored in type, but type is a plain String, so
     * other values are not rejected.
     */
    companion object {
        const val TYPE_ON = "on"
        const val TYPE_OFF = "off"
        const val TYPE_POWER = "power"
        const val TYPE_OPEN = "open"
        const val TYPE_CLOSE = "close"
        const val TYPE_TV = "tv"
        @JvmField
        val CREATOR: Parcelable.Creator<SceneApplianceCommand> = PaperParcelSceneApplianceCommand.CREATOR
    }
}
