/*
 * Parcelable air-conditioner setting made of a mode string and a temperature, with PaperParcel
 * generating the parceling code.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AirConditionerAttribute(
    val mode: String,
    val temperature: Long
): PaperParcelable {

    /**
     * Each mode pairs a Japanese display label with a one-letter code.
     */
    enum class AirConditionerType(val label: String, val code: String) {
        HOT("暖房", "h"),
        COLD("冷房", "c"),
        DRY("除湿", "d")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirConditionerAttribute> = PaperParcelAirConditionerAttribute.CREATOR
    }

}
