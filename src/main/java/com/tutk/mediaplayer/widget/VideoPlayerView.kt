/*
 * Hosts a full-size TextureView and builds a video player on it once its surface exists. start
 * replaces any child view and installs a surface listener. When the surface becomes available, the
 * listener creates a HardwarePlayer or SoftwarePlayer according to playerType, forwards the stored
 * click and touch listeners, and calls create with the codec and maximum frame size. It then
 * reports ready or initial failure through OnPlayerStatus. Player callbacks are relayed to the
 * same listener, and when the surface is destroyed the player is released and ID_PLAYER_STOPPED is
 * reported. playerType, renderTimeout and the maximum frame size are read only at surface
 * creation, so they must be set before that.
 */
package com.tutk.mediaplayer.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.tutk.libmediaconvert.VideoDecoder
import com.tutk.mediaplayer.player.HardwarePlayer
import com.tutk.mediaplayer.player.OnVideoStatusListener
import com.tutk.mediaplayer.player.PlayerStatus
import com.tutk.mediaplayer.player.SoftwarePlayer
import com.tutk.mediaplayer.player.VideoPlayer

@Suppress("unused")
class VideoPlayerView : FrameLayout {
    /**
     * Passes the size to the player if one exists and writes it into the existing layoutParams,
     * which must already be set.
     */
    fun setLayoutSize(width: Int, height: Int) {
        player?.setLayoutSize(width, height)

        val params = layoutParams
        params.width = width
        params.height = height
    }

    /**
     * None yields no player, so start reports onInitialFailed.
     */
    enum class PlayerType {
        None,
        HardwareDecode,
        SoftwareDecode
    }

    interface OnPlayerStatus{
        fun onStatus(status: PlayerStatus)
        fun onScaleChanged(scale:Float)
        /**
         * Default no-op, so implementers need not handle size changes.
         */
        fun onVideoSizeChanged(width:Int, height:Int){}
        fun onInitialFailed(throwable: Exception)
    }

    constructor(context : Context) : this(context, null)

    constructor(context : Context , attrs : AttributeSet?) : super(context, attrs)  {
        setBackgroundColor(Color.BLACK)
    }

    // Class Members
    var player: VideoPlayer? = null
        private set

    private var statusListener: OnPlayerStatus? = null

    private var textureView:View? = null

    /**
     * Kept so that listeners set before the player exists are applied when it is built.
     */
    private var touchListener: OnTouchListener? = null
    private var clickListener: OnClickListener? = null

    /**
     * True only between a successful create and either stop or surface destruction.
     */
    var isPrepared = false
        private set

    /**
     * Upper bound passed to create; it is read only when the surface becomes available.
     */
    private var maxFrameHeight = 1088
    private var maxFrameWidth = 1920

    /**
     * Handed to the player so that clicks reach clickListener with this view as the source.
     */
    private val internalClickListener = OnClickListener { clickListener?.onClick(this@VideoPlayerView) }

    var playerType = PlayerType.HardwareDecode
    /**
     * A negative value keeps the hardware player's own value; the software player ignores it.
     */
    var renderTimeout = -1L

    /**
     * Requires a player; clearing touchListener means it must be set again before the next start.
     */
    private fun releasePlayer(){
        player!!.release()
        isPrepared = false
        touchListener = null
    }

    val frameBitmap: Bitmap?
        get() = player?.getFrameBitmap()

    val scale: Float?
        get() = player?.scale

    val videoHeight: Int
        get() = player?.height ?: 0

    val videoWidth: Int
        get() = player?.width ?: 0

    /**
     * Reflects view visibility (isShown), not decoder state.
     */
    val isPlaying: Boolean
        get() {
            return isShown
        }

    fun setMaxFrameSize(width: Int, height:Int){
        this.maxFrameHeight = height
        this.maxFrameWidth = width
    }

    /**
     * The listener is stored rather than registered on the layout; the player calls it through
     * internalClickListener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        touchListener = listener
        player?.setOnTouthListener2(listener)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        textureView?.visibility = visibility
    }

    /**
     * Zooms about the centre of this view.
     */
    fun setZoom(scale: Float) {
        val pivot = PointF()
        pivot.x = width / 2f
        pivot.y = height / 2f
        player?.onZoom(scale, pivot)
    }

    /**
     * The player is built asynchronously, so callers must wait for ID_PLAYER_READY before calling
     * write; codec must be non-null by then.
     */
    fun start(codec: VideoDecoder.VideoCodec?, listener: OnPlayerStatus?) {
        this.statusListener = listener

        createTextureView()
        val tv = textureView as TextureView
        visibility = View.VISIBLE
        tv.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                player = when (playerType) {
                    PlayerType.HardwareDecode -> {
                        HardwarePlayer(tv).apply {
                            if(this@VideoPlayerView.renderTimeout >= 0 ) {
                                this.renderTimeout = this@VideoPlayerView.renderTimeout
                            }
                        }
                    }
                    PlayerType.SoftwareDecode -> SoftwarePlayer(tv)
                    else -> {
                        null
                    }
                }

                if(player == null) {
                    tv.surfaceTextureListener = null
                    if (statusListener != null) {
                        statusListener!!.onInitialFailed(Exception("Can not get decoder"))
                    }
                    return
                } else {
                    player?.setOnClickListener2(internalClickListener)
                    if(touchListener != null) {
                        player?.setOnTouthListener2(touchListener)
                    }

                    // On failure the player is released and cleared, so write and the getters see
                    // no player.
                    if (!player!!.create(codec!!, maxFrameWidth, maxFrameHeight, videoStatusListener)) {
                        tv.surfaceTextureListener = null
                        player?.release()
                        player = null
                        if (statusListener != null) {
                            statusListener!!.onInitialFailed(Exception("Create Video player failed : This codec not support."))
                        }
                        return
                    } else {
                        isPrepared = true
                        if (statusListener != null) {
                            statusListener!!.onStatus(PlayerStatus.ID_PLAYER_READY)
                        }
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                releasePlayer()
                tv.surfaceTextureListener = null
                isPrepared = false

                if(statusListener != null) {
                    statusListener!!.onStatus(PlayerStatus.ID_PLAYER_STOPPED)
                }

                // Returning true lets the framework release the SurfaceTexture, since nothing
                // renders into it afterwards.
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

            }
        }

    }

    /**
     * Only hides the view and clears isPrepared; the player itself is released when the surface is
     * destroyed.
     */
    fun stop() {
        visibility = View.GONE
        isPrepared = false
    }

    /**
     * Throws if no player exists; otherwise returns the player's status, such as buffering.
     */
    fun write(data: ByteArray, size: Int, duration: Long): PlayerStatus {
        return player!!.write(data, size, duration)
    }

    private fun createTextureView() {
        // Each start discards the previous TextureView and its listener.
        removeAllViews()

        textureView = TextureView(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        addView(textureView, params)
    }

    /**
     * Relays player events to whichever listener start last stored.
     */
    private val videoStatusListener = object : OnVideoStatusListener{
        override fun onScaleChanged(scale: Float) {
            statusListener?.onScaleChanged(scale)
        }

        override fun onStatus(status: PlayerStatus) {
            statusListener?.onStatus(status)
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            statusListener?.onVideoSizeChanged(width, height)
        }
    }

    private companion object {
        private val TAG = "TUTK_VideoPlayer"
    }
}
