/*
 * Has the same four fields as Event, namely id, type, timestamp and a DeviceAndStatus source, but
 * no type predicates.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class EventSource(
    val id: String,
    val type: String,
    val timestamp: Long,
    val source: DeviceAndStatus
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventSource> = PaperParcelEventSource.CREATOR
    }
}
