/*
 * Decodes frames in software on the caller's thread and hands the decoded pixel buffers to a
 * background thread, which copies each one into a Bitmap and draws it onto a Surface made from the
 * TextureView's SurfaceTexture. create must run first, because write fails while no decoder
 * exists. release stops and joins the drawing thread before it frees the decoder and the surface.
 * create, write and release all synchronize on the player, so a release waits for any write that
 * is still pacing.
 */
package com.tutk.mediaplayer.player

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.SystemClock
import android.view.Surface
import android.view.TextureView
import com.tutk.libmediaconvert.VideoDecoder
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue

class SoftwarePlayer(textureView: TextureView) : TextureViewPlayer(textureView) {
    private var videoDecoder: VideoDecoder? = null
    private var drawer: ThreadDrawer? = null
    private var surface: Surface? = null

    /**
     * Polls one frame about every 10 ms. The queue holds at most 10 frames, and offer silently
     * drops a frame when the queue is full.
     */
    private class ThreadDrawer(private val player: SoftwarePlayer) : Thread() {
        companion object {
            val MAX_QUEUE_SIZE = 10
            val VIDEO_COLOR_FORMAT = PlayerConfigs.BITMAP_COLOR_FORMAT
        }

        private var bitmap: Bitmap? = null
        /**
         * Volatile so that the write in stopDrawing is seen by the loop in run.
         */
        @Volatile
        private var running = true
        private val frameQueue = LinkedBlockingQueue<WeakReference<ByteArray>>(MAX_QUEUE_SIZE)
        private val paint = Paint()

        /**
         * Does nothing when the queue is empty or the weakly held buffer has already been
         * collected. Otherwise it recycles the previous bitmap and builds a new one at the
         * player's current width and height.
         */
        private fun drawFrame() {
            val originStartTime = System.currentTimeMillis()
            val reference = frameQueue.poll()
            val data: ByteArray? = reference?.get()
            data?.let {
                bitmap?.let {
                    if (!it.isRecycled) {
                        it.recycle()
                        System.gc()
                    }
                }

                // The bitmap is stretched to fill the view's whole drawing rect.
                val dst = Rect()
                player.mTextureView.getDrawingRect(dst)
                val buffer = ByteBuffer.wrap(data)
                bitmap = Bitmap.createBitmap(
                    player.width,
                    player.height,
                    VIDEO_COLOR_FORMAT
                ).also { bitmap ->
                    bitmap?.copyPixelsFromBuffer(buffer)
                }

                val lp = player.mTextureView.layoutParams
                val rectF = Rect(
                    0,
                    0,
                    lp.width,
                    lp.height
                )
                // If no canvas is available the frame is skipped, and the new bitmap is kept until
                // the next frame recycles it.
                val canvas = player.surface!!.lockCanvas(rectF) ?: return@let
                canvas.drawColor(Color.BLACK)
                canvas.drawBitmap(bitmap!!, null, dst, paint)
                player.surface!!.unlockCanvasAndPost(canvas)

                val spend = System.currentTimeMillis() - originStartTime
                if (spend > 0) {
                    val fps = 1000 / spend
                }
            }
        }

        /**
         * join blocks until the current drawFrame and its 10 ms sleep finish, so this must not be
         * called from the drawing thread itself.
         */
        fun stopDrawing() {
            running = false

            join()
        }

        override fun run() {
            super.run()
            while (running) {
                drawFrame()
                SystemClock.sleep(10)
            }
        }

        fun offerFrame(data: ByteArray) {
            frameQueue.offer(WeakReference(data))
        }
    }

    companion object {
        val TAG: String = "TUTK_SoftwarePlayer"
    }

    /**
     * Surface creation reads the TextureView's SurfaceTexture, so that texture must already exist.
     * If the decoder fails, the method returns false with no drawer started; the surface and
     * decoder still get freed by release.
     */
    @Synchronized
    override fun create(
        codec: VideoDecoder.VideoCodec?,
        width: Int,
        height: Int,
        listener: OnVideoStatusListener
    ): Boolean {
        super.create(codec, width, height, listener)

        surface = Surface(mTextureView.surfaceTexture)
        videoDecoder = VideoDecoder()

        if (!videoDecoder!!.create(
                codec,
                PlayerConfigs.DECODE_COLOR_FORMAT
            )
        ) {
            return false
        }

        drawer = ThreadDrawer(this)
        drawer?.start()

        return true
    }

    @Synchronized
    override fun release() {
        // The drawer is stopped first, so it can no longer lock the surface once the surface is
        // released.
        drawer?.stopDrawing()
        drawer = null

        videoDecoder?.apply {
            release()
            videoDecoder = null
        }

        surface?.release()
        surface = null

        super.release()
    }

    /**
     * write a frame
     */
    @Synchronized
    override fun write(data: ByteArray, size: Int, duration: Long): PlayerStatus {
        // Returns ID_FAILED before create or after release.
        if (videoDecoder == null) {
            return PlayerStatus.ID_FAILED
        }
        val originStartTime = System.currentTimeMillis()
        // A fresh buffer of 4 bytes per pixel at the maximum size is allocated on every call. For
        // example, a 1920×1080 maximum gives 8,294,400 bytes.
        val decodedBuffer = ByteArray(mMaxWidth * mMaxHeight * 4)
        val widthAndHeight = IntArray(2)
        val ret =
            videoDecoder!!.decode(
                data,
                size,
                decodedBuffer,
                widthAndHeight
            )
        if (!ret) {
            return PlayerStatus.ID_FAILED
        }
        val width = widthAndHeight[0]
        val height = widthAndHeight[1]

        // The drawer sizes its bitmap from width and height, so these must follow the size the
        // decoder reports.
        if (this.width == 0 || this.height == 0 || width != this.width || height != this.height) {
            setSize(width, height)
        }

        drawer?.offerFrame(decodedBuffer)

        if (!isPlaying) {
            mRunUiThread.sendEmptyMessage(PlayerStatus.ID_PLAYER_PLAYING.ordinal)
        }

        // Pacing: write returns about `duration` ms after it started. For example, with duration
        // 40 and 15 ms of decoding, it sleeps 25 ms while still holding the lock.
        var end = System.currentTimeMillis()
        var spendTime = end - originStartTime
        var delay = duration - spendTime
        if (delay > 0) {
            val targetFPS = 1000 / delay
            Thread.sleep(delay)
        }

        // ret is always true by this point, so this returns ID_SUCCESS.
        return if (ret) PlayerStatus.ID_SUCCESS else PlayerStatus.ID_FAILED
    }
}
