/*
 * Draws the vertical connector of a history timeline row as a single line through the horizontal
 * center, with its vertical extent chosen by state.
 */
package com.au.meldario.presentation.screen.smartlock.history

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SmartLock02HistoryBarView : View {
    enum class State {
        START,
        MID,
        END,
        BOTH_OF_ENDPOINTS
    }

    /**
     * Read only in onDraw; the default MID draws the full height.
     */
    var state = State.MID

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // With a height of 100, cy is 50: START draws from 50 to 100, END from 0 to 50, MID from 0
        // to 100, and BOTH_OF_ENDPOINTS draws a zero-length line at 50.
        val (startY, stopY) = when (state) {
            State.START -> Pair(cy, height.toFloat())
            State.MID -> Pair(0f, height.toFloat())
            State.END -> Pair(0f, cy)
            State.BOTH_OF_ENDPOINTS -> Pair(cy, cy)
        }
        canvas.drawLine(cx, startY, cx, stopY, createRedPaint())
    }

    /**
     * A new Paint with an anti-aliased 10 pixel stroke is built on every draw.
     */
    private fun createRedPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#DBDBDB")
            strokeWidth = 10f
        }
    }
}
