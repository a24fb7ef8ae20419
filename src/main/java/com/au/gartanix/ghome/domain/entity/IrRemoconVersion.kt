/*
 * Parcelable value holding an id, a name, a MAC address and version text.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class IrRemoconVersion(
        var id: Long = 0,
        var name: String = "",
        var macAddress: String = "",
        var version: String = "") : PaperParcelable {

    companion object {
        /**
         * Android finds this static field by name to unparcel; JvmField exposes it.
         */
        @JvmField val CREATOR: Parcelable.Creator<IrRemoconVersion> = PaperParcelIrRemoconVersion.CREATOR
    }
}
