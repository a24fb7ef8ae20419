/*
 * Draws one vertical line through the horizontal center of the view, with state choosing the top
 * half, the bottom half, the full height or no length. This lets consecutive history rows look
 * joined by a continuous connector.
 */
package com.au.meldario.presentation.screen.device.linough.history

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class GenkanHistoryBarView : View {
    enum class State {
        START,          // 最初のViewHolderにセット
        MID,            // 通常
        END,            // 最後のViewHolderにセット
        BOTH_OF_ENDPOINTS, // 始めと終わりを同時に行う
    }

    /**
     * Defaults to MID; the adapter sets it on each bind.
     */
    var state: State = State.MID

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
    }

    /**
     * A new Paint is built on every draw: antialiased, 10px stroke, using the color parsed from
     * the hex string.
     */
    private fun createRedPaint(): Paint {
        val p = Paint()
        p.setAntiAlias(true)
        p.setColor(Color.parseColor("#DBDBDB"))
        p.setStrokeWidth(10.0f)
        return p
    }

    /**
     * For a height of 100, START draws from 50 to 100, MID from 0 to 100, END from 0 to 50, and
     * BOTH_OF_ENDPOINTS from 50 to 50.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val xCenter = (canvas.width.toFloat()) / 2
        val halfHeight = canvas.height.toFloat() / 2
        val (startY, endY) = when (state) {
            State.START -> Pair(halfHeight, canvas.height.toFloat())
            State.MID -> Pair(0f, canvas.height.toFloat())
            State.END -> Pair(0f, halfHeight)
            State.BOTH_OF_ENDPOINTS -> Pair(halfHeight, halfHeight)
        }

        canvas.drawLine(xCenter, startY, xCenter, endY, createRedPaint())
    }
}
