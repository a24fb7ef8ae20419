/*
 * Sizes a view to fit a video's aspect ratio and turns touch input on that view into pan,
 * pinch-zoom, fling and click events for the concrete players. Subclasses decode through write and
 * getFrameBitmap and draw through onZoom and onMoved. create should run first so the listener,
 * maximum size and codec are stored. setSize computes the fitted rectangle and posts to a
 * main-thread handler, which does the layout, resets zoom and calls the listener. The nested touch
 * listener shares the zoom level with the player and accumulates pan into mVideoOffset.
 */
package com.tutk.mediaplayer.player

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.tutk.libmediaconvert.VideoDecoder
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The view gets this player's touch listener in init, which replaces any touch listener already
 * set on it.
 */
abstract class VideoPlayer(internal val view: View) {
    private val parentTouchListener: ParentTouchListener = ParentTouchListener(view, this)

    protected val mVideoFitRect: Rect = Rect(0, 0, 0, 0)

    /**
     * Bound to the main looper, so layout changes and listener callbacks run on the UI thread
     * whichever thread sends the message. The codes 101 and 102 share the what field with
     * PlayerStatus ordinals and stay distinct only while that enum has fewer than 101 entries.
     */
    protected val mRunUiThread = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                ID_VIDEO_SIZE_CHANGED -> {
                    // Assigning layoutParams back to the view makes it request a new layout at the
                    // fitted size.
                    view.layoutParams.apply {
                        height = mVideoFitRect.height()
                        width = mVideoFitRect.width()
                        view.layoutParams = this
                    }
                    // A new video size resets zoom and the touch baseline to 1, centred in the view.
                    setScale(1f)
                    onZoom(1f, PointF(view.width / 2f, view.height / 2f))
                    view.invalidate()
                    // width and height here are the decoded video size from setSize, not the
                    // fitted view size.
                    mListener?.onVideoSizeChanged(width, height)
                }
                ID_VIDEO_SIZE_CHANGED_SKIP_FIT -> {
                    mListener?.onVideoSizeChanged(width, height)
                }
                PlayerStatus.ID_PLAYER_PLAYING.ordinal -> {
                    mListener?.run {
                        onStatus(PlayerStatus.ID_PLAYER_PLAYING)
                        isPlaying = true
                    }
                }
                PlayerStatus.ID_PLAYER_STOPPED.ordinal -> {
                    mListener?.run {
                        onStatus(PlayerStatus.ID_PLAYER_STOPPED)
                        isPlaying = false
                    }
                }
                PlayerStatus.ID_PLAYER_LOADING.ordinal -> {
                    mListener?.run {
                        onStatus(PlayerStatus.ID_PLAYER_LOADING)
                    }
                }
                PlayerStatus.ID_SCALE_CHANGED.ordinal -> {
                    // The sender boxes player.scale into obj, so the cast to Float holds.
                    mListener?.onScaleChanged(msg.obj as Float)
                }
            }
        }
    }

    init {
        view.setOnTouchListener(parentTouchListener)
    }

    /**
     * ratio is height over width. For a 1920x1080 video (ratio 0.5625) in a 1000x800 view,
     * 1000*0.5625 = 562 fits, giving 1000x562; in a 1000x400 view 562 > 400, so the width becomes
     * 400/0.5625 = 711, giving 711x400. Only right and bottom change, so left and top stay 0.
     */
    private fun updateFitRect(width: Int, height: Int) {
        val ratio: Float = (height * 1.0f) / width
        if ((view.width * ratio).toInt() > view.height) {
            mVideoFitRect.right = (view.height.toFloat() / ratio).toInt()
            mVideoFitRect.bottom = view.height
        } else {
            mVideoFitRect.right = view.width
            mVideoFitRect.bottom = (view.width * ratio).toInt()
        }
        mRunUiThread.sendEmptyMessage(ID_VIDEO_SIZE_CHANGED)
    }

    /**
     * The base version always returns true; the maximum size defaults to 1920x1088 until this
     * runs.
     */
    internal open fun create(codec: VideoDecoder.VideoCodec?, width: Int, height: Int, listener: OnVideoStatusListener): Boolean {
        this.mListener = listener
        this.mMaxWidth = width
        this.mMaxHeight = height
        this.mVideoCodec = codec
        return true
    }

    internal open fun release() {
        isPlaying = false
    }

    abstract fun write(data: ByteArray, size: Int, timestamp: Long): PlayerStatus
    abstract fun getFrameBitmap(): Bitmap?
    internal abstract fun onZoom(scale: Float, centerPoint: PointF?)
    /**
     * Receives the total pan offset, not the delta of one move.
     */
    protected abstract fun onMoved(x: Float, y: Float)

    protected var mListener: OnVideoStatusListener? = null
    protected var isPlaying: Boolean = false

    internal var clickListener: View.OnClickListener? = null
    internal var touchListener: View.OnTouchListener? = null

    /**
     * Only moveOffset changes this offset; a size change resets zoom but leaves the offset as it
     * is.
     */
    protected var mVideoOffset = PointF(0f, 0f)
    protected var mVideoCodec: VideoDecoder.VideoCodec? = null
    /**
     * Edits the current layout params in place instead of assigning a new object.
     */
    internal fun setLayoutSize(width: Int, height: Int) {
        view.layoutParams.apply {
            this.width = width
            this.height = height
            // Hiding and showing the view again makes it pick up the changed layout size
            view.visibility = View.INVISIBLE
            view.visibility = View.VISIBLE
        }
    }
    /**
     * Readable from outside but set only inside the class: by setScale, and by pinch moves, which
     * do not update the touch listener's baseline until a finger lifts.
     */
    internal var scale: Float = 1f
        get() = field
        private set
    /**
     * While true, onTouch still forwards each event to touchListener but skips pan, zoom, fling
     * and tap handling.
     */
    internal var displayLocked: Boolean = false
    private val videoRect: Rect = Rect(0, 0, 0, 0)
    internal val height: Int
        get() = videoRect.height()
    internal val width: Int
        get() = videoRect.width()
    protected var mMaxWidth: Int = 1920
    protected var mMaxHeight: Int = 1088
    /**
     * Upper limit for pinch zoom; the lower limit is fixed at 1.
     */
    protected var mMaxScale: Float = 5f

    /**
     * Keeps the player's zoom and the touch listener's pinch baseline equal, so the next pinch
     * starts from this value.
     */
    protected fun setScale(value: Float) {
        scale = value
        parentTouchListener.scale = value
    }

    @JvmOverloads
    internal open fun setSize(width: Int, height: Int, skipVideoFit: Boolean = false) {
        // An unchanged size returns early, so repeated frames of the same size do not reset zoom
        // or resend the layout.
        if (videoRect.width() == width && videoRect.height() == height) {
            return
        }
        videoRect.set(0, 0, width, height)
        // With skipVideoFit the listener is told the new size, but the view layout and zoom stay
        // as they are.
        if (skipVideoFit.not()) {
            updateFitRect(width, height)
        } else {
            mRunUiThread.sendEmptyMessage(ID_VIDEO_SIZE_CHANGED_SKIP_FIT)
        }
    }

    fun setOnClickListener2(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun setOnTouthListener2(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    internal fun displayLock(lock: Boolean) {
        displayLocked = lock
    }

    /**
     * Tracks whether one or more fingers are down and turns moves into pan or zoom. Taps and
     * flings come from the gesture detector.
     */
    private class ParentTouchListener(private val view: View, private val player: VideoPlayer) : View.OnTouchListener {
        private val TOUCH_MODE_NONE: Int = 0
        private val TOUCH_MODE_1_POINT: Int = 1
        private val TOUCH_MODE_MORE_POINT: Int = 2
        private val lastPoint = PointF(0f, 0f)
        private val gestureDetector = GestureDetector(view.context, SmoothGesture(this, player))
        /**
         * Finger distance in pixels at the current pinch baseline.
         */
        private var lastDistance = 0
        private var touchMode: Int = TOUCH_MODE_NONE
        private var midPoint: PointF = PointF()
        /**
         * Zoom at the start of the current pinch, from which distance changes are added.
         */
        var scale: Float = 1f

        private class SmoothGesture(
            private val touch: ParentTouchListener,
            private val player: VideoPlayer
        ) : GestureDetector.SimpleOnGestureListener() {
            private var velocityX = 0f
            private var velocityY = 0f
            private var pointX = 0f
            private var pointY = 0f

            /**
             * Each 10 ms step divides both velocity components by this value and stops once both
             * are at most 1.05. For example, a 3000 px/s fling moves 30 px on its first step and
             * glides for about 69 steps.
             */
            private val divValue = 1.05f
            /**
             * Created with no looper argument, so it runs on the looper of the thread that builds
             * the player.
             */
            private val handler = Handler()

            // Keeps moving the video after a fling with a decaying velocity
            private val smoothRunnable = object : Runnable {
                override fun run() {
                    velocityX /= divValue
                    velocityY /= divValue
                    pointX += velocityX
                    pointY += velocityY
                    touch.moveOffset(pointX, pointY)
                    if (abs(velocityX) > divValue || abs(velocityY) > divValue) {
                        handler.postDelayed(this, 10)
                    }
                }
            }

            /**
             * A new touch cancels any running glide.
             */
            override fun onDown(e: MotionEvent): Boolean {
                handler.removeCallbacksAndMessages(null)
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Turns pixels per second into pixels per 10 ms step.
                this.velocityX = velocityX / 100
                this.velocityY = velocityY / 100
                this.pointX = e2.x
                this.pointY = e2.y
                handler.removeCallbacksAndMessages(null)
                handler.post(smoothRunnable)
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                player.clickListener?.onClick(player.view)
                return super.onSingleTapUp(e)
            }
        }


        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Forwarded before the lock check and its result is ignored, so an outside listener
            // sees every event but cannot consume it.
            player.touchListener?.onTouch(view, event)
            if (player.displayLocked) {
                return true
            }
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    gestureDetector.onTouchEvent(event)
                    touchMode = TOUCH_MODE_NONE
                }
                // Storing the touch point makes the first move's delta start from where the finger
                // went down.
                MotionEvent.ACTION_DOWN -> {
                    gestureDetector.onTouchEvent(event)
                    lastPoint.set(event.x, event.y)
                    touchMode = TOUCH_MODE_1_POINT
                }
                // Only pointers 0 and 1 are used; the rect sides can be negative, but distance
                // squares them. The midpoint stays fixed as the zoom centre for the whole pinch.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    touchMode = TOUCH_MODE_MORE_POINT
                    val rect = RectF(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                    lastDistance = distance(rect.width(), rect.height())
                    midPoint = midpoint(
                        PointF(event.getX(0), event.getY(0)),
                        PointF(event.getX(1), event.getY(1))
                    )
                }
                // Leaving the mode at none means the remaining finger does not pan until a new
                // ACTION_DOWN. The baseline also takes the zoom just reached.
                MotionEvent.ACTION_POINTER_UP -> {
                    touchMode = TOUCH_MODE_NONE
                    scale = player.scale
                }
                MotionEvent.ACTION_MOVE -> {
                    if (event.pointerCount <= 1 && touchMode == TOUCH_MODE_1_POINT) {
                        gestureDetector.onTouchEvent(event)
                        moveOffset(event.x, event.y)
                    } else if (event.pointerCount > 1 && touchMode > TOUCH_MODE_1_POINT) {
                        val rect = RectF(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                        val value = distance(
                            rect.width(),
                            rect.height()
                        )
                        // Each 100 px change in finger distance changes zoom by 1. For example,
                        // baseline 1 with distance 300 going to 450 gives 1 + 150/100 = 2.5.
                        var tmpScale = scale + (value - lastDistance).toFloat() / 100f
                        // Below 1 the baseline is reset to the current distance, so spreading the
                        // fingers again zooms in at once instead of first making up the overshoot.
                        if (tmpScale < 1f) {
                            lastDistance = value
                            tmpScale = 1f
                            scale = 1f
                        }
                        if (tmpScale <= player.mMaxScale) {
                            player.scale = tmpScale
                        } else {
                            player.scale = player.mMaxScale
                            scale = player.mMaxScale
                            val rect2 =
                                RectF(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                            lastDistance = distance(
                                rect2.width(),
                                rect2.height()
                            )
                        }
                        player.onZoom(player.scale, midPoint)
                        // onZoom runs on the touch thread, and the listener is told about the new
                        // scale through the main-thread handler.
                        val message: Message = Message.obtain()
                        message.what = PlayerStatus.ID_SCALE_CHANGED.ordinal
                        message.obj = player.scale
                        player.mRunUiThread.sendMessage(message)
                        player.view.invalidate()
                    }
                }
            }
            return true
        }

        /**
         * The result is truncated to whole pixels, so distance changes below 1 px have no effect
         * on zoom.
         */
        private fun distance(x: Float, y: Float): Int {
            return sqrt(x.toDouble().pow(2.0) + y.toDouble().pow(2.0)).toInt()
        }

        /**
         * Gives the average of the two points on each axis.
         */
        private fun midpoint(p1: PointF, p2: PointF): PointF {
            val point = PointF()
            if (p1.x > p2.x) {
                point.x = p2.x + (p1.x - p2.x) / 2
            } else {
                point.x = p1.x + (p2.x - p1.x) / 2
            }
            if (p1.y > p2.y) {
                point.y = p2.y + (p1.y - p2.y) / 2
            } else {
                point.y = p1.y + (p2.y - p1.y) / 2
            }
            return point
        }

        /**
         * Adds the movement since lastPoint to the total offset. Both finger pans and fling steps
         * come through here, so they share one lastPoint.
         */
        internal fun moveOffset(x: Float, y: Float) {
            player.mVideoOffset.offset(x - lastPoint.x, y - lastPoint.y)
            lastPoint.set(x, y)
            player.onMoved(player.mVideoOffset.x, player.mVideoOffset.y)
            player.view.invalidate()
        }
    }


    companion object {
        /**
         * Message codes for the main-thread handler, kept apart from PlayerStatus ordinals.
         */
        const val ID_VIDEO_SIZE_CHANGED = 101
        const val ID_VIDEO_SIZE_CHANGED_SKIP_FIT = 102
    }

}
