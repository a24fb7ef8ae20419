package com.tutk.VALI

import android.os.Bundle
import com.tutk.VALI.aidl.OnVideoListener
import com.tutk.VALI.util.VideoInfo

/**
 * Holds the device uid so callers pass only the channel.
 */
class ValiVideo(private val uid: String) {

    /**
     * Request to begin video from device.
     * @param channel channel ID where communication wants to be established
     * @param isCleanVideoBuffer first frame is I frame or not
     * @param callback receive original video data as [OnVideoListener]
     * @return operation successfully or not
     */
    fun startShow(channel: Int, isCleanVideoBuffer: Boolean, callback: OnVideoListener): Boolean =
        nativeStartShow(uid, channel, isCleanVideoBuffer, object : OnNativeVideoListener {
            override fun onReceivedData(uid: String, channel: Int, data: ByteArray, dataSize: Int, bundle: Bundle) {
                callback.onReceivedData(uid, channel, data, dataSize, VideoInfo(bundle))
            }
        })

    /**
     * Request to end video from device.
     * @param channel channel ID where communication wants to be established
     * @return operation successfully or not
     */
    fun stopShow(channel: Int): Boolean = nativeStopShow(uid, channel)

    /**
     * Returns false when the native side refuses the request. The listener is held only by the
     * native layer.
     */
    private external fun nativeStartShow(uid: String, channel: Int, isCleanVideoBuffer: Boolean, callback: OnNativeVideoListener): Boolean
    private external fun nativeStopShow(uid: String, channel: Int): Boolean

}
