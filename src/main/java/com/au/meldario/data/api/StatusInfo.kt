/*
 * Holds one status entry as four strings; because order is a String, any comparison on it is
 * lexical, so "10" sorts before "9".
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class StatusInfo(val order: String, val label: String, val value: String, val message: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StatusInfo> = PaperParcelStatusInfo.CREATOR
    }
}
