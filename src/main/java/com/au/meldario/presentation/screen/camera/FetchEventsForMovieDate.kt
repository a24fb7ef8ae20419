package com.au.meldario.presentation.screen.camera

import java.util.Calendar

private suspend fun CameraDownloadMoviePlayerFragment.fetchEventsForMovieDate(
    movieDateCalendar: Calendar?
): List<CameraDownloadMoviePlayerFragment.CameraEventType> {
    // movieDateCalendar must not be null here; a null value throws NullPointerException before any
    // events are fetched. The movie's date is the "tomorrow" of the day before it.
    val dayBefore = (movieDateCalendar!!.clone() as Calendar).apply { add(Calendar.DATE, -1) }
    val events = getTomorrowEventInfoList(dayBefore)
    return events.convert()
}
