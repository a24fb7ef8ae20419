/*
 * Holds one row of the lock history list, either a date header or a lock event, told apart by
 * type; each factory sets type together with the field that type needs.
 */
package com.au.meldario.presentation.screen.smartlock.history

import com.au.meldario.data.api.smartlock.SmartLock02Data

data class SmartLock02HistoryData(
    val type: Int,
    val date: String = "",
    val history: SmartLock02Data.LockHistoryRecord? = null,
    var isStart: Boolean = false,
    var isEnd: Boolean = false
) {
    /**
     * isStart and isEnd default to false, which the adapter draws as a MID bar; they are vars, so
     * they can be set after a factory builds the item.
     */
    companion object {
        const val TYPE_DATE = 1
        const val TYPE_HISTORY_DATA = 2

        fun date(date: String): SmartLock02HistoryData {
            return SmartLock02HistoryData(
                type = TYPE_DATE,
                date = date
            )
        }

        fun history(history: SmartLock02Data.LockHistoryRecord): SmartLock02HistoryData {
            return SmartLock02HistoryData(
                type = TYPE_HISTORY_DATA,
                history = history
            )
        }
    }
}
