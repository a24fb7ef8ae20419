/*
 * Holds one encoded frame's bytes and size, plus its timestamp and keyframe flag.
 */
package com.tutk.mediaplayer.util

class FrameInfo(val frame_data: ByteArray, val frame_size: Int) {
    var timestamp: Long = 0L
    var isIFrame: Boolean = false
}
