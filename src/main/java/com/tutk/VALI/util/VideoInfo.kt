/*
 * Holds per-frame video statistics from a Bundle; absent integer keys read as 0.
 */
package com.tutk.VALI.util

import android.os.Bundle

class VideoInfo(bundle: Bundle) {
    val bps = bundle.getInt("bps", 0)
    val frmCount = bundle.getInt("frmCount", 0)
    val onlineNum = bundle.getInt("onlineNum", 0)
    val fps = bundle.getInt("fps", 0)
    val preFrmSec = bundle.getInt("preFrmSec", 0)
    val dispFrmSec = bundle.getInt("dispFrmSec", 0)
    val codecId = bundle.getInt("codecId", 0)
    val frmNo = bundle.getInt("frmNo", 0)
    val width = bundle.getInt("width", 0)
    val height = bundle.getInt("height", 0)
    /**
     * The only nullable field: it is null when the Bundle carries no rawData bytes.
     */
    val rawData: ByteArray? = bundle.getByteArray("rawData")
    val frameTags = bundle.getInt("frameTags", 0)

}
