/*
 * Parcelable model detail holding a model's button list, and reads the aircon modes, temperatures
 * and option labels out of those buttons' names. getButtonDetail matches each button name against
 * ApplianceDetail.regex and sorts the captured values into per-mode lists. It then returns two
 * maps keyed by every AIRCON_MODE: one of distinct sorted temperatures, one of distinct sorted
 * labels.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable

import com.au.gartanix.ghome.domain.entity.ApplianceRemocon.AIRCON_MODE

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ApplianceModelDetail(
    val id: Long = 0L,
    val name: String,
    val defaultButtonId: Long = 0L,
    val buttons: List<ApplianceButton>
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApplianceModelDetail> = PaperParcelApplianceModelDetail.CREATOR
    }

    // Collects the temperatures and option labels per aircon mode from the button names.
    fun getButtonDetail(): Pair<Map<AIRCON_MODE, List<Float>?>, Map<AIRCON_MODE, List<String>?>> {
        val names = buttons.map {
            it.name
        }
        val table = mapOf(
            AIRCON_MODE.COOL to mutableListOf<Float>(),
            AIRCON_MODE.HEAT to mutableListOf<Float>(),
            AIRCON_MODE.DRY to mutableListOf<Float>()
        )
        // Each label list starts with the same preset entry, so none of the three lists is ever
        // empty.
        val tableDetail = mapOf(
            AIRCON_MODE.COOL to mutableListOf("自動"),
            AIRCON_MODE.HEAT to mutableListOf("自動"),
            AIRCON_MODE.DRY to mutableListOf("自動")
        )
        for (i in names) {
            val result = ApplianceDetail.regex.matchEntire(i)
            // Names that do not fully match, or that give other than four capture groups plus the
            // whole match, are skipped silently.
            if (result == null || result.groupValues.size != 5) {
                continue
            }
            val mode = result.groupValues[1]
            // Group 1 holds the mode text; any text other than the HEAT or DRY text falls back to
            // COOL.
            val buttonMode = when (mode) {
                AIRCON_MODE.HEAT.text -> AIRCON_MODE.HEAT
                AIRCON_MODE.DRY.text -> AIRCON_MODE.DRY
                else -> AIRCON_MODE.COOL
            }
            // Group 2 is parsed as the temperature; for example, names giving COOL with 26, 24 and
            // 26 end up as [24.0, 26.0] after distinct and sorted.
            table[buttonMode]?.add(result.groupValues[2].toFloat())
            // Group 4 is an optional label, added only when the capture is non-empty.
            if(result.groupValues[4].isNotEmpty())
                tableDetail[buttonMode]?.add(result.groupValues[4])
        }
        return Pair(mapOf(AIRCON_MODE.COOL to table[AIRCON_MODE.COOL]?.distinct()?.sorted()?.toMutableList(),
            AIRCON_MODE.HEAT to table[AIRCON_MODE.HEAT]?.distinct()?.sorted()?.toMutableList(),
            AIRCON_MODE.DRY to table[AIRCON_MODE.DRY]?.distinct()?.sorted()?.toMutableList()),
            mapOf(AIRCON_MODE.COOL to tableDetail[AIRCON_MODE.COOL]?.distinct()?.sorted()?.toMutableList(),
                AIRCON_MODE.HEAT to tableDetail[AIRCON_MODE.HEAT]?.distinct()?.sorted()?.toMutableList(),
                AIRCON_MODE.DRY to tableDetail[AIRCON_MODE.DRY]?.distinct()?.sorted()?.toMutableList())
        )
    }
}
