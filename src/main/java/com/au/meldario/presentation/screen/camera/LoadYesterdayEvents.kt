/*
 * Passes the fragment's current selectDayCalendar to getYesterdayDayEventInfoList and returns that
 * list converted into CameraEventType values.
 */
package com.au.meldario.presentation.screen.camera

    //前の日にち

    private suspend fun CameraDownloadMoviePlayerFragment.loadYesterdayEvents(): List<CameraDownloadMoviePlayerFragment.CameraEventType> {
        val selectDayCalendar = this.selectDayCalendar
        val events = getYesterdayDayEventInfoList(selectDayCalendar)
        return events.convert()
    }
