/*
 * Carries one reading's label, timestamp and value, all held as strings, so callers must parse
 * numbers or times themselves.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SensorMultiLevelSourceItem(val label: String,
                                      val timestamp: String,
                                      val value: String) : PaperParcelable {
    companion object {
        /**
         * Unparcelling is delegated to PaperParcelSensorMultiLevelSourceItem's creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<SensorMultiLevelSourceItem> = PaperParcelSensorMultiLevelSourceItem.CREATOR
    }
}
