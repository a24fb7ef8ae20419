/*
 * Carries the on/off state returned after switching smart plug 03, as a parcelable value.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * スマートプラグ03のON/OFFの操作のレスポンス
 */
@PaperParcel
data class Smartplug03OperationResponse(var isOn: Boolean) :
    PaperParcelable{

    companion object {
        /**
         * Android reads this field to restore instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<Smartplug03OperationResponse> = PaperParcelSmartplug03OperationResponse.CREATOR
    }
}
