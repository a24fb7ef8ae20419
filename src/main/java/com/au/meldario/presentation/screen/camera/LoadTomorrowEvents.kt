/*
 * Passes the fragment's current selectDayCalendar to getTomorrowEventInfoList and returns that
 * list converted into CameraEventType values.
 */
package com.au.meldario.presentation.screen.camera

    //次の日にち

    private suspend fun CameraDownloadMoviePlayerFragment.loadTomorrowEvents(): List<CameraDownloadMoviePlayerFragment.CameraEventType> {
        val selectDayCalendar = this.selectDayCalendar
        val events = getTomorrowEventInfoList(selectDayCalendar)
        return events.convert()
    }
