/*
 * Holds an id, type, name and MAC address plus seven nullable connection fields for an IR02
 * remote, and is parcelable through PaperParcel so it can be passed between Android components.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class Ir02RegisterResponse(
        var id: String,
        var remoconTypeId: Long,
        var name: String,
        var macAddress: String,
        var rootCa: String?,
        var clientCert: String?,
        var privateKey: String?,
        var awsIotEndpoint: String?,
        var clientId: String?,
        var publishTopicName: String?,
        var subscribeTopicName: String?
): PaperParcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Ir02RegisterResponse> = PaperParcelIr02RegisterResponse.CREATOR
    }

    // 接続情報のいずれかがnullの場合はtrue
    fun isPreRegisterResponse(): Boolean {
        // One missing field is enough, so a partly filled response still counts as
        // pre-registration.
        return rootCa == null ||
                clientCert == null ||
                privateKey == null ||
                awsIotEndpoint == null ||
                clientId == null ||
                publishTopicName == null ||
                subscribeTopicName == null
    }
}
