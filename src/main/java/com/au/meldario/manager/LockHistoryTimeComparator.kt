/*
 * Sorts lock history records by time stamp, newest first.
 */
package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data

class LockHistoryTimeComparator<T> : Comparator<SmartLock02Data.LockHistoryRecord> {

    // Newest records first
    override fun compare(a: SmartLock02Data.LockHistoryRecord, b: SmartLock02Data.LockHistoryRecord): Int {
        // The arguments are swapped, so a=200 and b=100 gives compareValues(100, 200) < 0, which
        // places a first.
        return compareValues(b.time_stamp, a.time_stamp)
    }
}
