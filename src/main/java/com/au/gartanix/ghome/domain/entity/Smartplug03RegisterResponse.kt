/*
 * Holds a smart plug's registration reply: its id, type, name and MAC address, plus nullable
 * certificate, key, endpoint, client id and topic fields. It reports whether any of those nullable
 * fields is still missing, and it is parcelled through the PaperParcel-generated creator.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Smartplug03RegisterResponse(
    var id: Long,
    var smartplugTypeId: Long,
    var name: String,
    var macAddress: String,
    var rootCa: String?,
    var clientCert: String?,
    var privateKey: String?,
    var awsIotEndpoint: String?,
    var clientId: String?,
    var publishTopicName: String?,
    var reportPublishTopicName: String?,
    var subscribeTopicName: String?
): PaperParcelable {
    // True while the device has not yet received its full IoT credentials and topics
    fun isPreRegisterResponse(): Boolean {
        // A null in any one of the eight fields makes this true. For example, if every field is
        // filled but subscribeTopicName is null, the result is still true.
        return rootCa == null || clientCert == null || privateKey == null || awsIotEndpoint == null || clientId == null
                || publishTopicName == null || reportPublishTopicName == null || subscribeTopicName == null
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Smartplug03RegisterResponse> = PaperParcelSmartplug03RegisterResponse.CREATOR
    }
}
