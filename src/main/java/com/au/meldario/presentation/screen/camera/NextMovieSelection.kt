/*
 * Plays the event after the current one: if the playing event is the day's newest or only entry,
 * the selection switches to the next day's list, then the following event's movie info is
 * requested.
 */
package com.au.meldario.presentation.screen.camera

import com.au.meldario.presentation.screen.camera.CameraDownloadMoviePlayerFragment.CameraEventType
import com.au.meldario.presentation.screen.camera.CameraDownloadMoviePlayerFragment.NextMoviePlayButtonState

private suspend fun CameraDownloadMoviePlayerFragment.playNextMovie(state: NextMoviePlayButtonState) {
    // 再生中のイベントがnewestの場合はtomorrowのイベント情報配列に切り替えておく
    val eventType = selectDayEventInfoList.find {
        it.eventInfo == this.playbackEventInfo
    }
    // A null result from find, meaning no match, falls to the else branch and keeps the current
    // list.
    when (eventType) {
        is CameraEventType.Newest, is CameraEventType.Only -> {
            this.selectDayEventInfoList = this.tomorrowEventInfoList
        }
        else -> {}
    }
    // Only the Enable state is valid here; any other state makes this cast throw.
    val nextEventInfo = (state as NextMoviePlayButtonState.Enable).nextMovieEventInfo
    // 動画のダウンロード処理開始
    this.getMovieFileInfoData(nextEventInfo)
}
