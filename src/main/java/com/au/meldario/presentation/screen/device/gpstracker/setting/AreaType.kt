/*
 * Maps the screen's area kinds one-to-one to and from the API's GPSTracker01Data.AreaType.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import com.au.meldario.data.api.gpstracker.GPSTracker01Data

enum class AreaType {
    SPOT,
    SAFE_ZONE;

    fun toApiType(): GPSTracker01Data.AreaType {
        return when (this) {
            SPOT -> GPSTracker01Data.AreaType.SPOT
            SAFE_ZONE -> GPSTracker01Data.AreaType.SAFE_ZONE
        }
    }

    companion object {
        /**
         * Both mappings are exhaustive `when` expressions, so a constant added to either enum
         * stops compilation until it is mapped.
         */
        fun from(data: GPSTracker01Data.AreaType) = when (data) {
            GPSTracker01Data.AreaType.SPOT -> SPOT
            GPSTracker01Data.AreaType.SAFE_ZONE -> SAFE_ZONE
        }
    }
}
