/*
 * Holds the state behind an air-conditioner remote screen: for each mode, the temperature and
 * air-flow options that buttonDetail lists, and the current choices, which subclasses store.
 * Setting a new mode should run changeMode, which swaps in that mode's option lists and keeps or
 * resets the current choices. upTemp and downTemp step through the temperature list and stop at
 * either end, while upAirFlow and downAirFlow cycle through the air-flow list and wrap around.
 * Subclasses supply the button lookup, network commands, analytics and stored per-appliance flags.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel

import com.au.gartanix.ghome.domain.entity.ApplianceRemocon.AIRCON_MODE

import io.reactivex.Observable

abstract class Control02AirConditionerBaseViewModel : ViewModel() {

    var title: String? = null

    /**
     * Pair of maps keyed by mode: the first gives the temperature options, the second the air-flow
     * labels; null until loaded, and getModeIsEnabled and changeMode both read it.
     */
    var buttonDetail: Pair<Map<AIRCON_MODE, List<Float>?>, Map<AIRCON_MODE, List<String>?>>? = null

    abstract fun applianceSetting(): Boolean?

    abstract fun saveApplianceSettingOn()

    abstract fun saveApplianceSettingOff()

    abstract var isHideSendDialog: Boolean

    abstract var temperatures: List<Float>

    abstract var temperature: Float

    abstract var airFlows: List<String>

    abstract var airFlow: String

    abstract var mode: AIRCON_MODE

    fun changeMode() {
        buttonDetail?.let {
            // getValue throws if the mode is not a key at all, while a key mapped to null yields
            // an empty list.
            temperatures = it.first.getValue(mode) ?: mutableListOf()
            airFlows = it.second.getValue(mode) ?: mutableListOf()
            // Keeps the current temperature when the new mode offers it, otherwise falls back to
            // the mode's first entry, if it has one.
            temperature = if (temperatures.contains(temperature)) temperature else if (temperatures.isNotEmpty()) temperatures[0] else temperature
            // Unlike temperature, air flow becomes an empty string when the new mode offers none.
            airFlow = if (airFlows.contains(airFlow)) airFlow else if (airFlows.isNotEmpty()) airFlows[0] else ""
        }
    }

    @CheckResult
    fun getModeIsEnabled(mode: AIRCON_MODE) = buttonDetail?.first?.get(mode)?.isNotEmpty() == true

    abstract fun createEachMode(): Observable<Unit>

    @CheckResult
    abstract fun sendCommand(): Observable<Unit>

    abstract val buttonId: Long

    @CheckResult
    abstract fun sendOffCommand(): Observable<Unit>

    abstract fun sendEventAnalytics(categoryLabel: String, kindValue: String, commandName: String)

    fun upTemp() {
        // With [18, 19, 20] at 20, the next index is 3, which is not below the size, so the value
        // stays at 20; a value missing from the list gives index 0, the first entry.
        val nextTemp = nextIndex(temperatures, temperature)
        temperature = temperatures[nextTemp]
    }

    fun downTemp() {
        // With [18, 19, 20] at 18, the previous index is -1, so the value stays at 18.
        val prevTemp = prevIndex(temperatures, temperature)
        temperature = temperatures[prevTemp]
    }

    fun tempText(): String =
        if (temperature > 0 && temperature <= 5) "+$temperature" else temperature.toString()

    fun upAirFlow() {
        // With three labels and the last one selected, index 3 is not below the size, so selection
        // wraps to index 0; an unknown label also lands on index 0.
        val circulationNext = circulationNextIndex(airFlows, airFlow)
        airFlow = airFlows[circulationNext]
    }

    fun downAirFlow() {
        // From the first label, or from a label not in the list, this wraps to the last one.
        val circulationPrev = circulationPrevIndex(airFlows, airFlow)
        airFlow = airFlows[circulationPrev]
    }

    fun clearInfo() {
        // Leaves temperature, airFlow and mode untouched; afterwards getModeIsEnabled returns
        // false for every mode.
        buttonDetail = null
        temperatures = mutableListOf()
        airFlows = mutableListOf()
    }

    // Stays on the last element instead of moving past the end
    private fun <T> nextIndex(list: List<T>, target: T): Int {
        val next = list.indexOf(target) + 1
        return if (next < list.size) list.indexOf(target) + 1 else list.indexOf((target))
    }

    // Stays on the first element instead of moving before the start
    private fun <T> prevIndex(list: List<T>, target: T): Int {
        val prev = list.indexOf(target) - 1
        return if (prev < 0) list.indexOf(target) else list.indexOf(target) - 1
    }

    // Wraps around to the first element
    private fun <T> circulationNextIndex(list: List<T>, target: T): Int {
        return if (list.indexOf(target) + 1 < list.size) list.indexOf(target) + 1 else 0
    }

    // Wraps around to the last element
    private fun <T> circulationPrevIndex(list: List<T>, target: T): Int {
        return if (list.indexOf(target) - 1 < 0) list.size - 1 else list.indexOf(target) - 1
    }
}
