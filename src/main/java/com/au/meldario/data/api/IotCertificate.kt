/*
 * Bundles root CA, client certificate, private key and endpoint strings as one parcelable value;
 * all four fields are required and non-null.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class IotCertificate(
        val root_ca: String,
        val client_cert: String,
        val private_key: String,
        val aws_iot_endpoint: String) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IotCertificate> = PaperParcelIotCertificate.CREATOR
    }
}
