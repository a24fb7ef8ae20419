/*
 * Orders EventInfo by time descending, newest first, because o2's time is compared against o1's.
 */
package com.au.meldario.presentation.screen.camera

import com.tutk.kalaymodule.avmodule.`object`.EventInfo

class YesterdayEventTimeComparator<T> : Comparator<EventInfo> {
    override fun compare(o1: EventInfo, o2: EventInfo): Int {
        return compareValues(o2.time, o1.time)
    }
}
