/*
 * Holds one row of a playback list, where type takes one of the companion constants, with an
 * optional event, display text and a thumbnail download result that can be set after construction.
 */
package com.au.meldario.presentation.screen.camera

import android.net.Uri
import com.au.meldario.manager.DownloadImageResult
import com.tutk.kalaymodule.avmodule.`object`.EventInfo

data class PlaybackItem(
    val type: Int,
    val eventInfo: EventInfo?,
    val text: String,
    var thumbnailResult: DownloadImageResult<Uri>? = null,
) {
    companion object {
        const val TYPE_LABEL = 1
        const val TYPE_DATA = 2
        const val TYPE_EMPTY = 3
    }
}
