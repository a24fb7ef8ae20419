/*
 * Parcelable TV command string with an optional command id.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * command_id defaults to -1 when omitted; null is still possible when passed explicitly.
 */
@PaperParcel
data class TVAttribute(
    val command: String,
    val command_id: Long? = -1
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TVAttribute> = PaperParcelTVAttribute.CREATOR
    }
}
