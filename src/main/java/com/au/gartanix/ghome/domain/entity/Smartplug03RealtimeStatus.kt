/*
 * Snapshot of one smart plug 03: id, name, and on/off state and power, both nullable when unknown.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * スマートプラグ03のリアルタイムステータスエンティティ
 */
@PaperParcel
data class Smartplug03RealtimeStatus(var id: Long, var name: String, var isOn: Boolean?, var power: Int?) :
    PaperParcelable{

    companion object {
        /**
         * Delegates Parcel restoration to PaperParcelSmartplug03RealtimeStatus.
         */
        @JvmField val CREATOR: Parcelable.Creator<Smartplug03RealtimeStatus> = PaperParcelSmartplug03RealtimeStatus.CREATOR
    }
}
