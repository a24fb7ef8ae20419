/*
 * Carries the firmware version string returned for smart plug 03; the version may be null when
 * absent.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * スマートプラグ03ファームウェアバージョンAPIレスポンス
 */
@PaperParcel
data class Smartplug03FirmwareVersionResponse(var version: String?) :
    PaperParcelable{

    companion object {
        /**
         * Lets Android rebuild this response from a Parcel via PaperParcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Smartplug03FirmwareVersionResponse> = PaperParcelSmartplug03FirmwareVersionResponse.CREATOR
    }
}
