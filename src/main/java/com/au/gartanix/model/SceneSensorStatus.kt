/*
 * Parcelable sensor status of label, value and message, built directly or copied field by field
 * from a StatusInfo.
 */
package com.au.gartanix.model

import android.os.Parcelable
import com.au.meldario.data.api.StatusInfo
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneSensorStatus(
    var label: String,
    var value: String,
    var message: String
) : PaperParcelable {

    constructor(statusInfo: StatusInfo) : this(statusInfo.label, statusInfo.value, statusInfo.message)

    companion object {
        // Static field, as Android's Parcelable lookup expects.
        @JvmField
        val CREATOR: Parcelable.Creator<SceneSensorStatus> = PaperParcelSceneSensorStatus.CREATOR
    }
}
