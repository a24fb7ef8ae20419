/*
 * Pairs a nullable photo type string with a numeric id in a Parcelable.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable
import java.util.Locale

@PaperParcel
data class DenkaPhoto(
    var type: String?,
    var id: Long
) : PaperParcelable {

    /**
     * Recomputed on every access; Locale.ROOT keeps results independent of device language, e.g.
     * "jpg" gives "JPG", and a null type gives an empty string.
     */
    val upperCaseType: String get() = type?.toUpperCase(Locale.ROOT).orEmpty()

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DenkaPhoto> = PaperParcelDenkaPhoto.CREATOR
    }
}
