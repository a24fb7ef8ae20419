/*
 * Parcelable pair of nullable SensorDevice and ApplianceRemocon lists, both null by default, whose
 * parceling code comes from PaperParcel.
 */
package com.au.meldario.presentation.screen.scene

import android.os.Parcelable
import com.au.meldario.data.api.SensorDevice
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SceneWizardAction(
    var devices: List<SensorDevice>? = null,
    var appliances: List<ApplianceRemocon>? = null
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneWizardAction> = PaperParcelSceneWizardAction.CREATOR
    }
}
