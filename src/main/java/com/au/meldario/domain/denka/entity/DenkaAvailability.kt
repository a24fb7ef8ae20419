/*
 * Mutable data holder for availability messages and images, all nullable, that can be written to
 * and read from an Android Parcel.
 */
package com.au.meldario.domain.denka.entity

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel data class DenkaAvailability (
    var image:String?,
    var message:String?,
    var name:String?,
    var options:String?,
    var fill_request_message:String?,
    var fill_request_image:String?
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR = PaperParcelDenkaAvailability.CREATOR
    }
}
