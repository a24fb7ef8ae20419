/*
 * Adds pinch zoom and panning to a RecyclerView by applying its own translation and scale to the
 * canvas in dispatchDraw. A ScaleGestureDetector keeps the zoom between 1 and 5, sets the pan
 * limits and pushes the zoom to the adapter when it is a PdfViewerFragment.PageAdapter. Both touch
 * callbacks track one active pointer, and its drags move the pan offsets. The pan limits come from
 * the size recorded in onMeasure.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.PdfViewerFragment

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ZoomableRecyclerView : RecyclerView {

    // These are used for the panning feature of the application
    private var mActivePointerId = INVALID_POINTER_ID
    private var mScaleFactor = 1.0f

    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    /**
     * Pan offsets in pixels. They stay at 0 or below and no lower than maxWidth and maxHeight.
     */
    private var mPosX = 0f
    private var mPosY = 0f
    private var mScaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    private var width = 0f
    private var height = 0f
    /**
     * Lowest allowed pan offsets, equal to size minus zoomed size: width 1000 at zoom 2 gives
     * -1000. Both stay 0 until the first pinch, so no panning happens before one.
     */
    private var maxWidth = 0f
    private var maxHeight = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * フリング時のスピードを調整
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(velocityX, (velocityY.toFloat()).roundToInt())
    }

    /**
     * 触ったタッチイベントを追跡して行動を調整
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean
    {
        // Pointers are tracked here too, so the last touch point stays current while children
        // receive the gesture. The choice to intercept is left to RecyclerView.
        when (event.actionMasked)
        {
            MotionEvent.ACTION_DOWN -> {
                setActionDown(event)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val action = event.action
                setActionPointerUp(action, event)
            }

            MotionEvent.ACTION_MOVE -> {
                setActionMove(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mActivePointerId = INVALID_POINTER_ID
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    /**
     * 表示領域の大きさを記録
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are read from the specs so the next onScale can bound panning with them.
        width = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        height = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 触ったタッチイベントを追跡して行動を調整
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // RecyclerView scrolls first, then the scale detector sees the event, then the pan is
        // updated. Returning true keeps the rest of the gesture coming here.
        super.onTouchEvent(event)
        val action = event.actionMasked
        mScaleDetector.onTouchEvent(event)

        when (action){
            MotionEvent.ACTION_DOWN -> {
                setActionDown(event)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                setActionPointerUp(event.action, event)
            }

            MotionEvent.ACTION_MOVE -> {
                setActionMove(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mActivePointerId = INVALID_POINTER_ID
            }
        }

        return true
    }

    /**
     * 描き | Scaleに合わせて移動幅を変更
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        if (mScaleFactor == 1f) {
            mPosX = 0f
            mPosY = 0f
        }
        // Translating before scaling puts a child at content x on screen at mPosX + mScaleFactor *
        // x. Save and restore keep this transform away from later drawing.
        canvas.translate(mPosX, mPosY)
        canvas.scale(mScaleFactor, mScaleFactor)
        super.dispatchDraw(canvas)
        canvas.restore()
        invalidate()
    }

    /**
     * タッチ時のアクション群
     */
    private fun setActionDown(event: MotionEvent){
        val pointerIndex = event.actionIndex
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)

        // Remember where we started (for dragging)
        mLastTouchX = x
        mLastTouchY = y

        // Save the ID of this pointerStream (for dragging)
        mActivePointerId = event.getPointerId(0)
    }

    /**
     * タッチ解除時
     */
    private fun setActionPointerUp(action: Int, event: MotionEvent){
        val pointerIndex = action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = event.getPointerId(pointerIndex)

        if (mActivePointerId == pointerId){
            // This was our active pointerStream going up. Choose a new
            // active pointerStream and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0

            // The replacement pointer is index 1 if index 0 lifted, otherwise index 0. Tracking
            // restarts from its position so the pan does not jump.
            mLastTouchX = event.getX(newPointerIndex)
            mLastTouchY = event.getY(newPointerIndex)
            mActivePointerId = event.getPointerId(newPointerIndex)
        }
    }

    /**
     * タッチ移動時
     */
    private fun setActionMove(event: MotionEvent){
        // Find the index of the active pointerStream and fetch its position
        try {
            // findPointerIndex gives -1 when the active pointer is absent, as with
            // INVALID_POINTER_ID. getX then throws, and the catch falls back to the first
            // pointer's position.
            val pointerIndex = event.findPointerIndex(mActivePointerId)

            val x = event.getX(pointerIndex)
            val y = event.getY(pointerIndex)
            translate(x, y)

        } catch (e: Exception) {
            translate(event.x, event.y)
        }
    }

    private fun translate(x: Float, y: Float){
        val dx = x - mLastTouchX// change in X
        val dy = y - mLastTouchY// change in Y

        mPosX += dx

        // At the list's top or bottom edge the whole drag moves the pan. Otherwise the drag is
        // divided by the zoom and truncated toward zero, so dy 9 at zoom 2 adds 4.
        if (!canScrollVertically(1) || !canScrollVertically(-1)){
            mPosY += dy
        }
        else {
            mPosY += if (dy > 0) (floor(dy.toDouble() / mScaleFactor)).toFloat() else (ceil(dy.toDouble() / mScaleFactor)).toFloat()
        }

        // The clamp keeps the zoomed content covering the view. With maxWidth -1000, mPosX 50
        // becomes 0 and -1200 becomes -1000.
        mPosX = min(mPosX, 0f)
        mPosX = max(mPosX, maxWidth)

        mPosY = min(mPosY, 0f)
        mPosY = max(mPosY, maxHeight)

        invalidate()

        mLastTouchX = x
        mLastTouchY = y
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val preScale = mScaleFactor
            val focusX = detector.focusX
            val focusY = detector.focusY
            // detector.scaleFactor is the change since the previous onScale, so it is multiplied
            // into the running zoom.
            mScaleFactor *= detector.scaleFactor

            // Don't let the object get too small or too large.
            mScaleFactor = max(1f, min(mScaleFactor, 5.0f))

            maxWidth = width - (width * mScaleFactor)
            maxHeight = height - (height * mScaleFactor)

            val toScale = mScaleFactor / preScale

            // This keeps the focus point still on screen. From mPosX 0 with focusX 500, zooming
            // from 1 to 2 gives toScale 2 and mPosX -500, and -500 + 2 * 500 is again 500.
            mPosX += (mPosX - focusX) * (toScale - 1)
            mPosY += (mPosY - focusY) * (toScale - 1)

            mPosX = max(min(mPosX, 0f), maxWidth)
            mPosY = max(min(mPosY, 0f), maxHeight)

            /* ズーム率情報の配信 */
            (adapter as? PdfViewerFragment.PageAdapter)?.scaleFactor = mScaleFactor

            invalidate()
            return true
        }
    }

    companion object {
        private const val INVALID_POINTER_ID = -1
    }
}
