/*
 * Wraps a single alarm state string so it can be passed through Android Parcels.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AlarmState(val alarmState: String) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmState> = PaperParcelAlarmState.CREATOR
    }
}
