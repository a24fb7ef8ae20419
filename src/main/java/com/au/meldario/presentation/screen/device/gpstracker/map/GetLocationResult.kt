/*
 * Outcomes of fetching tracker locations: separate errors for interval and history requests, a
 * success holding Locations, and a latest-null case carrying a handling flag.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map

import com.au.meldario.data.api.gpstracker.GPSTracker01Data

sealed class GetLocationResult {
    data class IntervalHttpError(val throwable: Throwable): GetLocationResult()
    data class HistoryHttpError(val throwable: Throwable): GetLocationResult()
    data class Success(val value: GPSTracker01Data.Locations): GetLocationResult()
    data class LatestNullError(val shouldHandle: Boolean): GetLocationResult()
}
