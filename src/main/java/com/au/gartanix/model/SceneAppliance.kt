/*
 * Represents an appliance in a scene with a mutable enabled flag, kind, task order and command.
 * The command defaults to a new SceneApplianceCommand whose type is off.
 */
package com.au.gartanix.model

import android.os.Parcelable

import com.au.gartanix.ghome.domain.entity.IrRemoconType

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneAppliance(
    val name: String,
    val id: Long,
    var enabled: Boolean,
    var command: SceneApplianceCommand = SceneApplianceCommand(),
    var kindId: Long,
    var taskOrder: Int
) : PaperParcelable {

    /**
     * Derives the remote type from id rather than kindId, and recomputes it on each call.
     */
    fun getRemoconTypeId(): IrRemoconType {
        return IrRemoconType.generateRemoconTypeFromId(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneAppliance> = PaperParcelSceneAppliance.CREATOR
    }

}
