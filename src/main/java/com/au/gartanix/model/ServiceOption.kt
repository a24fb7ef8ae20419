/*
 * Parcelable service option id and name, plus a nested Option enum of known options.
 */
package com.au.gartanix.model

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ServiceOption(
    var id: String,
    var name: String
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceOption> = PaperParcelServiceOption.CREATOR

        enum class Option {
            TROUBLE_SUPPORT;   // トラブルサポート

            /**
             * Initialised in the enum body, so every constant gets the same id.
             */
            val id: String = "00000001"
        }
    }
}
