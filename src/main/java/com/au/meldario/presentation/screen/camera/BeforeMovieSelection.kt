/*
 * Plays the event before the current one: if the playing event is the day's oldest or only entry,
 * the selection switches to the previous day's list, then the earlier event's movie info is
 * requested.
 */
package com.au.meldario.presentation.screen.camera

import com.au.meldario.presentation.screen.camera.CameraDownloadMoviePlayerFragment.BeforeMoviePlayButtonState
import com.au.meldario.presentation.screen.camera.CameraDownloadMoviePlayerFragment.CameraEventType

private suspend fun CameraDownloadMoviePlayerFragment.playBeforeMovie(state: BeforeMoviePlayButtonState) {
    // 再生中のイベントがoldestの場合はyesterdayのイベント情報配列に切り替えておく
    val eventType = selectDayEventInfoList.find {
        it.eventInfo == this.playbackEventInfo
    }
    // When no entry matches the playing event, find returns null and the list is left as it is.
    when (eventType) {
        is CameraEventType.Oldest, is CameraEventType.Only -> {
            this.selectDayEventInfoList = this.yesterdayEventInfoList
        }
        else -> {}
    }
    // Callers must pass the Enable state, or this cast throws.
    val beforeEventInfo = (state as BeforeMoviePlayButtonState.Enable).beforeMovieEventInfo
    // 動画のダウンロード処理開始
    this.getMovieFileInfoData(beforeEventInfo)
}
