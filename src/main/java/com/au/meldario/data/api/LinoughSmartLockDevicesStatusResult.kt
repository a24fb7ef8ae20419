/*
 * Combines a LinoughMetaInfo with a LinoughSmartLockDevicesStatus payload. Unlike
 * LinoughSmartLockDevicesResult, it also carries meta, and both non-null values are parceled
 * together.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockDevicesStatusResult(val meta: LinoughMetaInfo, val response: LinoughSmartLockDevicesStatus): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinoughSmartLockDevicesStatusResult> = PaperParcelLinoughSmartLockDevicesStatusResult.CREATOR
    }
}
