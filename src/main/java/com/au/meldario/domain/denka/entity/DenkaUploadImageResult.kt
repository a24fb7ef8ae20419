/*
 * A Parcelable class pairing a numeric id with a type string.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * A plain class rather than a data class, so equals and hashCode compare by identity.
 */
@PaperParcel
class DenkaUploadImageResult(var id: Long,
               var type: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaUploadImageResult> = PaperParcelDenkaUploadImageResult.CREATOR
    }
}
