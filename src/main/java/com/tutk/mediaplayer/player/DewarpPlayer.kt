/*
 * Decodes video frames into bitmaps and hands them to the KIDewarp renderer on the surface view's
 * GL thread, with dewarp mode, zoom and pan driven by gesture callbacks. On the first frame, write
 * detects the lens center into centerProfile and posts it to the main thread for the listener;
 * later frames only update the texture and the frame kept for getFrameBitmap. Gestures store pixel
 * offsets and queue KIDewarp calls that write the applied offset back into mVideoOffset.
 * adjustCenter must precede adJustCenterDone: it saves the mode and switches to sphere view, drags
 * move a scratch profile, and done commits it and restores the mode.
 */
package com.tutk.mediaplayer.player

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup

import com.tutk.libmediaconvert.VideoDecoder
import com.tutk.mediaplayer.controler.DewarpController
import com.tutk.mediaplayer.controler.OnDewarpListener
import com.tutk.mediaplayer.player.widget.DewarpAdjustCenterView
import com.tutk.mediaplayer.player.widget.DewarpSurfaceView
import com.tutk.module.kidewarp.CamProfile
import com.tutk.module.kidewarp.KIDewarp

import java.lang.ref.WeakReference
import java.nio.ByteBuffer

class DewarpPlayer(private val surfaceView: DewarpSurfaceView) : VideoPlayer(surfaceView),
    DewarpController {

    private var videoDecoder: VideoDecoder? = null
    /**
     * Mode last requested; KIDewarp.setMode receives its ordinal.
     */
    private var dewarpMode = KIDewarp.KIDewarpMode.KIDewarp_Orig
    /**
     * Scale KIDewarp actually accepted, which clampOffset uses to bound panning.
     */
    private var dewarpScale = 1f
    /**
     * Lens profile; null until the first rendered frame or adjustCenterByProfile creates it, and
     * both center-adjustment methods return early while it is null.
     */
    private var centerProfile: CamProfile? = null

    /**
     * Pan offset in view pixels, divided by the view size before reaching KIDewarp.offsetFrame, or
     * by 5 while adjusting the center.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var centerView: DewarpAdjustCenterView? = null

    /**
     * Scratch profile edited during center adjustment; copied into centerProfile only by
     * adJustCenterDone.
     */
    private val adjustProfile = CamProfile()
    private var adjustingCenter = false
    /**
     * Mode restored by adJustCenterDone; set only by adjustCenter, so done without a prior adjust
     * throws.
     */
    private var savedDewarpMode: KIDewarp.KIDewarpMode? = null


    private var dewarpListener: OnDewarpListener? = null


    /**
     * Latest frame given to the renderer; replaced on the GL thread and read by getFrameBitmap,
     * both under frameLock.
     */
    private var frameBitmap: Bitmap? = null
    private val frameLock = Any()

    private companion object {
        // Message posted to the UI thread once the lens center has been detected
        const val Msg_CenterAdjusted = 1
    }

    /**
     * Overlays the hidden center-adjust view on the surface view's parent, so the surface view
     * must already sit in a ViewGroup.
     */
    init {
        val parent = surfaceView.parent as ViewGroup
        centerView = DewarpAdjustCenterView(parent.context)
        centerView!!.visibility = View.GONE
        parent.addView(centerView)
    }

    private fun copyProfile(src: CamProfile, dst: CamProfile) {
        dst.X0 = src.X0
        dst.Y0 = src.Y0
        dst.VisualAngle = src.VisualAngle
        dst.Radius = src.Radius
        dst.RSPH = src.RSPH
        dst.CutOff = src.CutOff
    }

    /**
     * Commits the scratch profile, hides the overlay and restores the saved mode, which also
     * resets scale and offset; it reports this player's size, while the first-frame report uses
     * the bitmap size.
     */
    override fun adJustCenterDone() {
        if (centerProfile == null) return
        copyProfile(adjustProfile, centerProfile!!)
        centerView?.visibility = View.GONE
        adjustingCenter = false
        setDewarpMode(savedDewarpMode!!)

        dewarpListener?.onAdjustedCenter(centerProfile!!, this.width, this.height)
    }

    /**
     * Seeds the scratch profile from the committed center and switches to sphere mode, where
     * offsets are stored without clamping.
     */
    override fun adjustCenter() {
        if (centerProfile == null) return
        copyProfile(centerProfile!!, adjustProfile)
        centerView?.visibility = View.VISIBLE
        savedDewarpMode = dewarpMode //Save current dewarp mode
        adjustingCenter = true
        setDewarpMode(KIDewarp.KIDewarpMode.KIDewarp_Sphere)
    }

    /**
     * A profile set here before the first frame is rendered stops write from detecting the center
     * itself.
     */
    override fun adjustCenterByProfile(profile: CamProfile) {
        if (centerProfile == null) {
            centerProfile = CamProfile()
        }
        copyProfile(profile, centerProfile!!)
        surfaceView.queueEvent { KIDewarp.setCamProfile(centerProfile) }
        surfaceView.requestRender()
    }

    /**
     * Returns false when no decoder can be created for the codec with the configured output color
     * format.
     */
    internal override fun create(
        codec: VideoDecoder.VideoCodec?,
        width: Int,
        height: Int,
        listener: OnVideoStatusListener
    ): Boolean {
        super.create(codec, width, height, listener)

        videoDecoder = VideoDecoder()
        if (!videoDecoder!!.create(codec, PlayerConfigs.DECODE_COLOR_FORMAT)) {
            return false
        }
        return true
    }

    override fun getDewarpMode(): KIDewarp.KIDewarpMode {
        return dewarpMode
    }

    /**
     * Returns a copy made under the lock, so the next frame's recycle cannot invalidate what the
     * caller holds.
     */
    override fun getFrameBitmap(): Bitmap? {
        synchronized(frameLock) {
            return frameBitmap?.copy(PlayerConfigs.BITMAP_COLOR_FORMAT, false)
        }
    }

    override fun onMoved(x: Float, y: Float) {
        applyOffsetForMode(x, y)

        // While adjusting, drags shift the lens center by a fifth of the distance: offsetX 50
        // moves X0 by -10. Otherwise offsets are made fractions of the view (100 px on a 1000-wide
        // view is 0.1) and KIDewarp's applied fraction is scaled back to pixels.
        surfaceView.queueEvent {
            if (adjustingCenter) {
                updateCenterProfile(offsetX / 5f, offsetY / 5f)
            } else {
                val offset = KIDewarp.offsetFrame(
                    offsetX / surfaceView.render!!.viewWidth,
                    offsetY / surfaceView.render!!.viewHeight
                )
                offset?.let {
                    mVideoOffset.x = it[0] * surfaceView.render!!.viewWidth
                    mVideoOffset.y = it[1] * surfaceView.render!!.viewHeight
                }
            }
        }
        surfaceView.requestRender()
    }

    override fun onZoom(scale: Float, center: PointF?) {
        // Zoom is ignored during center adjustment; stored offsets are then re-run through the
        // mode's rule, clamping against the old scale, and turned into fractions before queueing.
        if (adjustingCenter) return

        applyOffsetForMode(offsetX, offsetY)

        val relativeOffsetX = offsetX / surfaceView.render!!.viewWidth
        val relativeOffsetY = offsetY / surfaceView.render!!.viewHeight
        surfaceView.queueEvent {
            // KIDewarp may accept a different scale than asked: requesting 8 and getting 4 stores
            // 4 as mMaxScale, while an equal or non-positive result leaves it.
            val bladeScale = KIDewarp.setScale(scale)
            this.dewarpScale = bladeScale
            if (scale != bladeScale && bladeScale > 0) {
                this.mMaxScale = bladeScale
            }
            val offset = KIDewarp.offsetFrame(relativeOffsetX, relativeOffsetY)
            offset?.let {
                this.mVideoOffset.x = it[0] * surfaceView.render!!.viewWidth
                this.mVideoOffset.y = it[1] * surfaceView.render!!.viewHeight
            }
        }
        surfaceView.requestRender()
    }

    override fun release() {

        // After this, write returns ID_FAILED because the decoder is null.
        videoDecoder?.run {
            release()
            videoDecoder = null
        }
    }

    /**
     * Each mode change resets mMaxScale to 5; on the GL thread the mode is applied, then resetView
     * returns to scale 1 and recenters.
     */
    override fun setDewarpMode(mode: KIDewarp.KIDewarpMode) {
        dewarpMode = mode
        this.mMaxScale = 5.0f
        surfaceView.queueEvent {
            KIDewarp.setMode(dewarpMode.ordinal)
            this.resetView()
        }
        surfaceView.requestRender()
    }

    override fun setOnDewarpListener(listner: OnDewarpListener) {
        dewarpListener = listner
    }

    /**
     * Runs on the feeding thread and blocks for duration ms after queueing the frame, pacing
     * playback.
     */
    override fun write(data: ByteArray, size: Int, duration: Long): PlayerStatus {
        if (videoDecoder == null)
            return PlayerStatus.ID_FAILED

        // Output buffer is sized for the maximum frame at 4 bytes per pixel: 1920x1080 needs
        // 8,294,400 bytes.
        val rgbsize = mMaxWidth * mMaxHeight * 4 //RGBA
        val rgb = ByteArray(rgbsize)
        val frameSize = IntArray(2)
        if (!videoDecoder!!.decode(data, size, rgb, frameSize)
        ) return PlayerStatus.ID_FAILED

        val outWidth = frameSize[0]
        val outHeight = frameSize[1]

        val byteBuffer: ByteBuffer = ByteBuffer.wrap(rgb)

        val bm: Bitmap? = Bitmap.createBitmap(outWidth, outHeight, PlayerConfigs.BITMAP_COLOR_FORMAT)
        bm?.copyPixelsFromBuffer(byteBuffer)


        val refBitmap = WeakReference(bm)
        surfaceView.queueEvent {
            refBitmap.get()?.let { bitmap ->
                if (centerProfile == null) {
                    String.format("SurfaceView : %d , %d", surfaceView.width, surfaceView.height)
                    centerProfile = CamProfile()
                    KIDewarp.adjustCenter(bm, centerProfile)
                    KIDewarp.setCamProfile(centerProfile)
                    KIDewarp.setMode(dewarpMode.ordinal)

                    val labelBundle = Bundle().apply {
                        putInt("width", bitmap.width)
                        putInt("height", bitmap.height)
                    }
                    val msg = Message.obtain().apply {
                        what = Msg_CenterAdjusted
                        obj = centerProfile
                        this.data = labelBundle
                    }
                    uiHandler.sendMessage(msg)
                }

                KIDewarp.updateFrame(bitmap)

                // Recycles the previous frame under the lock so getFrameBitmap never copies a
                // recycled bitmap.
                synchronized(frameLock) {
                    frameBitmap?.recycle()
                    frameBitmap = bitmap
                }
            }
        }
        surfaceView.requestRender()

        // Resizes when no size is set yet or the decoded frame size differs from the current one.
        if (width == 0 || height == 0 || outWidth != width || outHeight != height) {
            setSize(outWidth, outHeight, true)
        }

        // Tells the UI thread playback started, only while isPlaying is still false.
        if (!isPlaying) {
            mRunUiThread.sendEmptyMessage(PlayerStatus.ID_PLAYER_PLAYING.ordinal)
        }

        Thread.sleep(duration)

        return PlayerStatus.ID_SUCCESS
    }

    /**
     * Delivers the first-frame center result to the listener on the main thread.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            when(message.what){

                Msg_CenterAdjusted ->{
                    val data = message.data
                     val width = data.getInt("width")
                     val height = data.getInt("height")
                    val center = message.obj as CamProfile
                    dewarpListener?.onAdjustedCenter(center, width,height)
                }

            }
        }
    }

    /**
     * Offsets from the committed center, not from the last scratch value, so each drag sets an
     * absolute shift; X is subtracted and Y added.
     */
    private fun updateCenterProfile(x: Float, y: Float) {
        adjustProfile.X0 = centerProfile!!.X0 - x
        adjustProfile.Y0 = centerProfile!!.Y0 + y
        KIDewarp.setCamProfile(adjustProfile)
    }

    /**
     * Runs on the GL thread: requests scale 1, applies the accepted value, and syncs stored
     * offsets to the centered offset KIDewarp returns, so later pans start from there.
     */
    private fun resetView() {
        dewarpScale = KIDewarp.setScale(1f)
        this.setScale(dewarpScale)

        val offset = KIDewarp.offsetFrame(0f, 0f)
        offset?.let {
            this.mVideoOffset.set(
                it[0] * surfaceView.render!!.viewWidth,
                it[1] * surfaceView.render!!.viewHeight
            )
            offsetX = mVideoOffset.x
            offsetY = mVideoOffset.y
        }
    }

    private fun offsetPano(offsetX: Float, offsetY: Float) {
        setOffset(offsetX, offsetY)
    }

    private fun offsetFlat(offsetX: Float, offsetY: Float) {
        setOffset(offsetX, offsetY)
    }


    /**
     * Pano, flat and sphere modes store offsets as given; other modes, the original included, go
     * through clampOffset.
     */
    private fun applyOffsetForMode(offsetX: Float, offsetY: Float) {
        when (dewarpMode) {
            KIDewarp.KIDewarpMode.KIDewarp_Pano -> offsetPano(offsetX, offsetY)
            KIDewarp.KIDewarpMode.KIDewarp_Flat -> offsetFlat(offsetX, offsetY)
            KIDewarp.KIDewarpMode.KIDewarp_Sphere -> setOffset(offsetX, offsetY)
            else -> clampOffset(offsetX, offsetY)
        }
    }

    private fun setOffset(offsetX: Float, offsetY: Float) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    /**
     * Bounds panning by half the overflow of the scaled view: scale 2 on a 1000-wide view gives
     * ±500. It tests mVideoOffset, the last applied offset; inside the bound the new offset is
     * kept, outside both are pinned to the nearer limit.
     */
    private fun clampOffset(offsetX: Float, offsetY: Float) {
        var treshold = (dewarpScale * surfaceView.render!!.viewWidth - surfaceView.render!!.viewWidth) / 2
        if (mVideoOffset.x <= treshold && mVideoOffset.x >= -treshold) {
            this.offsetX = offsetX
        } else if (mVideoOffset.x > treshold) {
            mVideoOffset.x = treshold
            this.offsetX = treshold
        } else if (mVideoOffset.x < -treshold) {
            mVideoOffset.x = -treshold
            this.offsetX = -treshold
        }

        treshold = (dewarpScale * surfaceView.render!!.viewHeight - surfaceView.render!!.viewHeight) / 2
        if (mVideoOffset.y <= treshold && mVideoOffset.y >= -treshold) {
            this.offsetY = offsetY
        } else if (mVideoOffset.y > treshold) {
            mVideoOffset.y = treshold
            this.offsetY = treshold
        } else if (mVideoOffset.y < -treshold) {
            mVideoOffset.y = -treshold
            this.offsetY = -treshold
        }
    }


}
