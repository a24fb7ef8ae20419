/*
 * Wraps an optional text string, which may be null, in a Parcelable built by PaperParcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class VoiceMessage(val text: String?) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VoiceMessage> = PaperParcelVoiceMessage.CREATOR
    }
}
