/*
 * Holds the choices made across the appliance registration flow. Every field is mutable and starts
 * out null, except modelCount, which starts at 1. PaperParcel makes the data parcelable so it can
 * travel in a Bundle.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.os.Parcelable
import com.au.gartanix.ghome.domain.entity.ApplianceKind
import com.au.gartanix.ghome.domain.entity.ApplianceMaker
import com.au.gartanix.ghome.domain.entity.ApplianceModel
import com.au.gartanix.ghome.domain.entity.ApplianceModelDetail
import com.au.gartanix.ghome.domain.entity.IrRemocon
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

// 家電登録用データ
@PaperParcel
data class RegisterData(
        var model: ApplianceModel? = null, // 家電の型番
        var models: List<ApplianceModel>? = null, // 家電のリスト
        var station: IrRemocon? = null, // リモコン基地（証跡有効化API用）
        var applianceKind: ApplianceKind? = null, // 種類
        var applianceMaker: ApplianceMaker? = null, // メーカー
        var modelCount: Int = 1, // モデルのリストのサイズ
        var modelDetail: ApplianceModelDetail? = null, // 家電型番の証跡有効化の情報
) : PaperParcelable {

    /**
     * Builds the trial request body from the station's remoconId and the model detail's
     * defaultButtonId. It throws if either value was never set.
     */
    fun createTrialBody(): Map<String, Long> =
            hashMapOf("remoconId" to station!!.id, "buttonId" to modelDetail!!.defaultButtonId)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterData> = PaperParcelRegisterData.CREATOR
    }
}
