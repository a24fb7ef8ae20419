/*
 * Describes an IR remote and turns it into request maps, one with name and serial for registering
 * and one with the id for control, and looks up a product name from string resources by type id.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import com.au.meldario.application.HomeApp
import com.au.gartanix.R

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class IrRemocon(
        var id: Long = 0L,
        var remoconTypeId: Long = 0L,
        var name: String = "",
        var serial: String? = null,
        var macAddress: String? = null
): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IrRemocon> = PaperParcelIrRemocon.CREATOR
    }

    /**
     * Only type ids 1 and 2 have a resource string, and any other id throws NotImplementedError.
     */
    fun getProductName(): String = when(this.remoconTypeId) {
        1L -> HomeApp.getInstance().getString(R.string.ir_remocon_01)
        2L -> HomeApp.getInstance().getString(R.string.ir_remocon_02)
        else -> throw NotImplementedError()
    }

    fun toMapforRegister(): Map<String, String> {
        val map = HashMap<String, String>()
        map.put("name", this.name)
        // The !! throws a NullPointerException when serial is null, so serial must be set before
        // this is called.
        map.put("serial", this.serial!!)
        return map
    }

    fun toMapforControl(): Map<String, Long> {
        val map = HashMap<String, Long>()
        map.put("remoconId", this.id)
        return map
    }
}
