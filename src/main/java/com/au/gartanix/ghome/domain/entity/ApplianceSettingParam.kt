/*
 * Holds per-mode air conditioner defaults, keyed by each mode's text: a target temperature and an
 * air flow label for cool, heat and dry.
 */
package com.au.gartanix.ghome.domain.entity

import com.au.meldario.application.HomeApp
import com.au.gartanix.R

/**
 * Default arguments build new mutable maps for each instance, so editing one copy leaves the
 * others unchanged; the air flow labels need HomeApp.instance ready at construction.
 */
data class ApplianceSettingParam(
        val modeToTemperature: MutableMap<String, Float> = hashMapOf(
                Pair(ApplianceRemocon.AIRCON_MODE.COOL.text, 28.0f),
                Pair(ApplianceRemocon.AIRCON_MODE.HEAT.text, 20.0f),
                Pair(ApplianceRemocon.AIRCON_MODE.DRY.text, 28.0f)
        ),
        val modeToAirFlow: MutableMap<String, String> = hashMapOf(
                Pair(ApplianceRemocon.AIRCON_MODE.COOL.text, HomeApp.instance.getString(R.string.aircon_default_air_flow)),
                Pair(ApplianceRemocon.AIRCON_MODE.HEAT.text, HomeApp.instance.getString(R.string.aircon_default_air_flow)),
                Pair(ApplianceRemocon.AIRCON_MODE.DRY.text, HomeApp.instance.getString(R.string.aircon_default_air_flow))
        )
)
