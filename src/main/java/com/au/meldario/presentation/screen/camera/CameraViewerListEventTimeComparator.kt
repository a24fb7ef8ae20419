/*
 * Orders EventInfo by time, largest first, by swapping the arguments to compareValues.
 */
package com.au.meldario.presentation.screen.camera

import com.tutk.kalaymodule.avmodule.`object`.EventInfo

/** イベントを時間降順で比較するコンパレータ。 */
internal class CameraViewerListEventTimeComparator<T> : Comparator<EventInfo> {
    override fun compare(a: EventInfo, b: EventInfo): Int = compareValues(b.time, a.time)
}
