/*
 * Decodes compressed video with a platform MediaCodec and renders frames straight onto the
 * TextureView's surface. create() maps the codec enum to a MIME type, confirms that the device has
 * a video decoder for it, then configures a decoder at mMaxWidth x mMaxHeight against a Surface
 * that wraps the view's SurfaceTexture. write() feeds one compressed frame, takes at most one
 * decoded frame, renders it, and sleeps to pace playback. On IllegalStateException the codec is
 * rebuilt once per create() and the frame is retried. create, release and write are @Synchronized,
 * so they never overlap.
 */
package com.tutk.mediaplayer.player

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.TextureView
import com.tutk.libmediaconvert.VideoDecoder

class HardwarePlayer(textureView: TextureView): TextureViewPlayer(textureView) {
    private var mimeType: String? = null
    private var codec: MediaCodec? = null
    private var surface: Surface? = null
    /**
     * Filled by findDecoders; create() only checks whether it is empty.
     */
    private var decoderInfos = ArrayList<MediaCodecInfo>()
    private val bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()
    /**
     * Counts consecutive dequeueOutput attempts that returned -1; it is reset once an attempt
     * returns anything else or the limit is reached.
     */
    private var dequeueRetries = 0
    /**
     * Set when write() rebuilds the codec and cleared only in create(), so a second
     * IllegalStateException after a rebuild fails instead of rebuilding again.
     */
    private var retried = false
    /**
     * Timeout in µs for dequeueInputBuffer and each output attempt; the same value is also passed
     * as the presentation time to queueInputBuffer.
     */
    var renderTimeout: Long = RENDER_TIMEOUT_US

    private fun findDecoders(mime: String, width: Int, height: Int) {
        decoderInfos.clear()
        val mcl = MediaCodecList(MediaCodecList.ALL_CODECS)
        val infos = mcl.codecInfos

        for (info in infos) {
            if (info.isEncoder)
                continue

            val types = info.supportedTypes
            for (t in types) {
                // Supported types must match the MIME string exactly, and codecs without video
                // capabilities are skipped.
                if (t == mime) {
                    val capabilities = info.getCapabilitiesForType(t)

                    if (capabilities != null) {
                        if (capabilities.videoCapabilities != null) {
                            decoderInfos.add(info)
                        }
                    }
                }
            }
        }
    }

    private fun recreateCodec() {
        // stop() can throw when the codec is already in an error state; the exception is caught so
        // release and rebuild still happen.
        try {
            codec!!.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        codec!!.release()
        surface?.release()

        // The platform picks the decoder again for the same MIME type and size, and a new Surface
        // wraps the same SurfaceTexture.
        codec = MediaCodec.createDecoderByType(mimeType!!)
        val mediaFormat = MediaFormat.createVideoFormat(mimeType, mMaxWidth, mMaxHeight)
        surface = Surface(mTextureView.surfaceTexture)
        codec!!.configure(mediaFormat, surface, null, 0)
        codec!!.start()
    }

    @Synchronized
    override fun create(videoCodec: VideoDecoder.VideoCodec?, width: Int, height: Int,
                        listener: OnVideoStatusListener): Boolean {
        super.create(videoCodec, width, height, listener)
        // Each new stream gets one fresh rebuild attempt.
        retried = false

        // Unlisted codecs map to null, and create() returns false without building a codec.
        mimeType = when (videoCodec) {
            VideoDecoder.VideoCodec.VIDEO_CODEC_HEVC -> MediaFormat.MIMETYPE_VIDEO_HEVC
            VideoDecoder.VideoCodec.VIDEO_CODEC_H264 -> MediaFormat.MIMETYPE_VIDEO_AVC
            VideoDecoder.VideoCodec.VIDEO_CODEC_H263 -> MediaFormat.MIMETYPE_VIDEO_H263
            VideoDecoder.VideoCodec.VIDEO_CODEC_MPEG4 -> MediaFormat.MIMETYPE_VIDEO_MPEG4
            else -> null
        }

        if (mimeType == null) {
            Log.w(TAG, "Not support this video codec : " + videoCodec)
            return false
        }


        findDecoders(mimeType!!, width, height)
        if (decoderInfos.size == 0) {
            Log.w(TAG, "Not support this video codec : " + mimeType)
            return false
        }

        // create codec ..
        codec = MediaCodec.createDecoderByType(mimeType!!)
        // The codec is configured at the maximum dimensions; the real stream size arrives later as
        // INFO_OUTPUT_FORMAT_CHANGED in write().
        val mediaFormat = MediaFormat.createVideoFormat(mimeType, mMaxWidth, mMaxHeight)
        // Because the Surface wraps the view's texture, releaseOutputBuffer(..., true) draws
        // directly onto the TextureView.
        surface = Surface(mTextureView.surfaceTexture)
        codec!!.configure(mediaFormat, surface, null, 0)
        codec!!.start()

        val decorderName: String = codec!!.codecInfo.name
        return true
    }

    @Synchronized
    override fun release() {
        // The stop() exception is ignored because release() must still free the codec and surface.
        codec?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
            surface?.release()
            surface = null

            codec = null
        }
    }

    @Synchronized
    override fun write(data: ByteArray, size: Int, duration: Long): PlayerStatus {
        if (codec == null)
            // The codec is null before create(), after a failed create() and after release().
            return PlayerStatus.ID_FAILED

        val startTime = System.currentTimeMillis()

        try {
            val inputBufferIndex = codec!!.dequeueInputBuffer(renderTimeout)
            // If no input buffer frees up within the timeout, this frame is dropped, but output is
            // still polled.
            if (inputBufferIndex >= 0) {
                val inputBuffer = codec!!.getInputBuffer(inputBufferIndex)!!
                inputBuffer.clear()
                inputBuffer.put(data, 0, size)
                codec!!.queueInputBuffer(inputBufferIndex, 0, size, renderTimeout, 0)
            }

            var outputBufferIndex = dequeueOutput(renderTimeout)
            if (outputBufferIndex >= 0) {
                // true renders the buffer to the surface; the first rendered frame while not
                // playing posts ID_PLAYER_PLAYING to the UI handler.
                codec!!.releaseOutputBuffer(outputBufferIndex, true)
                if (!isPlaying)
                    mRunUiThread.sendEmptyMessage(PlayerStatus.ID_PLAYER_PLAYING.ordinal)

                val elapsed = System.currentTimeMillis() - startTime

                // Calculate the delay
                val dt = duration - elapsed
                // Pacing in milliseconds: for example, with duration 33 and decoding that took 8,
                // the thread sleeps 25; if decoding took longer than duration, it does not sleep.
                if (dt > 0)
                    Thread.sleep(dt)

                return PlayerStatus.ID_SUCCESS
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                val width: Int = codec!!.outputFormat.getInteger(MediaFormat.KEY_WIDTH)
                val height: Int = codec!!.outputFormat.getInteger(MediaFormat.KEY_HEIGHT)

                // setSize is called only when the decoded size differs from the current one, and
                // the call still returns ID_BUFFERING.
                if(width != this.width || height != this.height) {
                    setSize(width, height)
                }
            } else if(outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Log.e(TAG, "decoder timeout , please set dequeueOutputBuffer's timeout time.")
            }

            // Every outcome without a rendered frame sleeps 5 ms and reports buffering, even
            // though the input may already be queued in the codec.
            SystemClock.sleep(5)
            return PlayerStatus.ID_BUFFERING
        } catch (e: IllegalStateException) {
            if (retried) {
                Log.w(TAG, "decode failed.")
                return PlayerStatus.ID_FAILED
            }

            retried = true
            recreateCodec()

            // Retries the same frame on the new codec; because retried is now true, the recursion
            // goes at most one level deep.
            return write(data, size, duration)
        }
    }

    private fun dequeueOutput(timeout: Long): Int {
        // The timeout is in µs, as for dequeueInputBuffer. The default 1000 gives 1 ms per attempt.
        val ret: Int = codec!!.dequeueOutputBuffer(bufferInfo, timeout)

        // -1 is INFO_TRY_AGAIN_LATER. Starting from 0, the counter allows five attempts in total
        // (1 through 4 recurse, and the fifth returns -1), which gives up to 5 ms with the default
        // timeout.
        if (ret == -1) {
            if (++dequeueRetries < 5)
                return dequeueOutput(timeout)
        }

        // The reset makes the next frame start from a fresh count.
        dequeueRetries = 0
        return ret
    }


    private companion object {
        @Deprecated("")
        const val TAG = "TUTK_HardwarePlayer"
        @Deprecated("")
        const val DEF_DECODER_H263 = "OMX.google.h263.decoder"
        @Deprecated("")
        const val DEF_DECODER_H264 = "OMX.google.h264.decoder"
        @Deprecated("")
        const val DEF_DECODER_MPEG4 = "OMX.google.mpeg4.decoder"
        @Deprecated("")
        const val DEF_DECODER_HEVC = "OMX.google.hevc.decoder"

        /**
         * Default value for renderTimeout.
         */
        @Deprecated("")
        const val RENDER_TIMEOUT_US = 1_000L
    }
}
