/*
 * Comparator for pairs that looks only at the OutDoorCamera01LiveViewOrder in each pair's second
 * slot.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.meldario.data.camera.OutDoorCamera01LiveViewOrder

import kotlin.Pair
import kotlin.comparisons.compareValues

// Orders pairs by the live view order's timestamp, newest first
class LiveViewOrderComparator<T> : Comparator<Pair<T, OutDoorCamera01LiveViewOrder>> {
    override fun compare(
        pair1: Pair<T, OutDoorCamera01LiveViewOrder>,
        pair2: Pair<T, OutDoorCamera01LiveViewOrder>
    ): Int {
        // Passing pair2 first reverses natural order: with timestamps 5 and 9, compareValues(9, 5)
        // is positive, so the pair holding 9 sorts first.
        return compareValues(pair2.second.timestamp, pair1.second.timestamp)
    }
}
