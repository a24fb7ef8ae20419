/*
 * Wraps the single meta value of a smart lock operate result so it can be passed through a Parcel.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class LinoughSmartLockDeviceOperateResult(
        val meta : LinoughMetaInfo
) : PaperParcelable {
        companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<LinoughSmartLockDeviceOperateResult> = PaperParcelLinoughSmartLockDeviceOperateResult.CREATOR
        }
}
