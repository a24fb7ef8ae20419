/*
 * A Parcelable data class that wraps one detected text string; EasyRegisterResult holds a list of
 * these.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class EasyRegisterDetectedElement(var detectedText: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EasyRegisterDetectedElement> = PaperParcelEasyRegisterDetectedElement.CREATOR
    }
}
