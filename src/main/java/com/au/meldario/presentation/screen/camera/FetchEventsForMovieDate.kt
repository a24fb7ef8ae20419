package com.au.meldario.presentation.screen.camera

import java.util.Calendar

private suspend fun CameraDownloadMoviePlayerFragment.fetchEventsForMovieDate(
    movieDateCalendar: Calendar?
): List<CameraDownloadMoviePlayerFragment.CameraEventType> {
    // movieDateCalendar must not be null here; a null value throws NullPointerException before any
    // events are fetched.
    val events = getTomorrowEventInfoList(movieDateCalendar!!)
    return events.convert()
}
