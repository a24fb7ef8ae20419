/*
 * Parcelable holder for one lock's hands-free unlock and remote auto-lock settings, identified by
 * serial. PaperParcel generates the parceling code, and the CREATOR field exposes it so Android
 * can rebuild instances from a Parcel.
 */
package com.au.gartanix.model

import android.os.Parcelable
import com.au.meldario.data.api.smartlock.SmartLock02Data
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RemoteOperationSetting(
    val serial: String,
    val handsFreeEnabled: Boolean?,
    val latitude: Double?,
    val longitude: Double?,
    val unlockPosition: SmartLock02Data.HandsFreeUnlockPosition?,
    var lockName:String?,
    var exitRegionTimestamp:Int?,
    var remoteAutoLockEnabled:Boolean?,
    val remoteAutoLockAction:SmartLock02Data.RemoteAutoLockAction?

) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RemoteOperationSetting> = PaperParcelRemoteOperationSetting.CREATOR
    }
}
