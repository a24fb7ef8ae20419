/*
 * Appliance detail record that, besides parceling, reads its model's button names as aircon
 * settings. getButtonDetail matches each name against the companion regex, files the number under
 * cool, heat or dry mode along with any text after the temperature, and returns deduplicated,
 * sorted lists per mode.
 */
package com.au.gartanix.ghome.domain.entity

import android.os.Parcelable
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon.AIRCON_MODE
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ApplianceDetail(
    val id: Long = 0,
    val name: String,
    val remoconId: Long,
    val applianceKindId: Long,
    val applianceModel: ApplianceModelDetail
) : PaperParcelable {
    // Collects the temperatures and the extra options of each aircon mode from the button names
    fun getButtonDetail(): Pair<Map<AIRCON_MODE, MutableList<Float>?>, Map<AIRCON_MODE, MutableList<String>?>> {
        // Only button names are parsed; ids and commands play no part.
        val buttons = applianceModel.buttons.map { it.name }.toList()

        // All three modes are keys from the start, so later lookups and the returned values are
        // never null.
        val temps = mapOf(
            Pair(AIRCON_MODE.COOL, mutableListOf<Float>()),
            Pair(AIRCON_MODE.HEAT, mutableListOf<Float>()),
            Pair(AIRCON_MODE.DRY, mutableListOf<Float>())
        )
        // Each option list is seeded with "自動", so it is never empty.
        val winds = mapOf(
            Pair(AIRCON_MODE.COOL, mutableListOf("自動")),
            Pair(AIRCON_MODE.HEAT, mutableListOf("自動")),
            Pair(AIRCON_MODE.DRY, mutableListOf("自動"))
        )

        buttons.forEach {
            val matchResult = regex.matchEntire(it)
            // A match always yields five group values (the whole name plus four groups); names
            // that do not match are skipped.
            if (matchResult != null && matchResult.groupValues.size == 5) {
                // A first group equal to neither HEAT.text nor DRY.text falls back to COOL.
                val mode = when (matchResult.groupValues[1]) {
                    AIRCON_MODE.HEAT.text -> AIRCON_MODE.HEAT
                    AIRCON_MODE.DRY.text -> AIRCON_MODE.DRY
                    else -> AIRCON_MODE.COOL
                }
                // The regex guarantees a signed decimal here, so toFloat parses; for example
                // "冷房26.5℃" adds 26.5 to COOL and, with nothing after ℃, adds no option.
                temps[mode]?.add(matchResult.groupValues[2].toFloat())
                if (matchResult.groupValues[4].isNotEmpty()) {
                    winds[mode]?.add(matchResult.groupValues[4])
                }
            }
        }

        // Duplicates are dropped and values sorted ascending; options sort in natural string
        // order, so "自動" need not come first.
        return Pair(
            mapOf(
                AIRCON_MODE.COOL to temps[AIRCON_MODE.COOL]?.distinct()?.sorted()?.toMutableList(),
                AIRCON_MODE.HEAT to temps[AIRCON_MODE.HEAT]?.distinct()?.sorted()?.toMutableList(),
                AIRCON_MODE.DRY to temps[AIRCON_MODE.DRY]?.distinct()?.sorted()?.toMutableList()
            ),
            mapOf(
                AIRCON_MODE.COOL to winds[AIRCON_MODE.COOL]?.distinct()?.sorted()?.toMutableList(),
                AIRCON_MODE.HEAT to winds[AIRCON_MODE.HEAT]?.distinct()?.sorted()?.toMutableList(),
                AIRCON_MODE.DRY to winds[AIRCON_MODE.DRY]?.distinct()?.sorted()?.toMutableList()
            )
        )
    }

    companion object {
        /**
         * Group 3 greedily runs to the last ℃, so group 4 holds only the text after it.
         */
        val regex = "(冷房|暖房|除湿)([+-]?\\d+(?:\\.\\d+)?)(.*℃)(.*)".toRegex()

        @JvmField
        val CREATOR: Parcelable.Creator<ApplianceDetail> = PaperParcelApplianceDetail.CREATOR
    }
}
