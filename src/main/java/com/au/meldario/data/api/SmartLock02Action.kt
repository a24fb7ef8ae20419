/*
 * Holds one lock command, with its name, lock id, action type and control type, as a Parcelable
 * value.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import com.au.meldario.data.api.smartlock.SmartLock02Data
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SmartLock02Action(val name: String, val lock_id: String, val lock_action: SmartLock02Data.LockActionType, val lock_control: SmartLock02Data.LockControlType) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SmartLock02Action> = PaperParcelSmartLock02Action.CREATOR
    }
}
