/*
 * Draws a red outlined circle in the center of the view, with a stroke two density-scaled pixels
 * wide. The radius starts at 30 and is reset by a global layout listener whenever the size
 * changes. onDraw uses whatever radius was last set.
 */
package com.tutk.mediaplayer.player.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

class DewarpAdjustCenterView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Delegates to the primary constructor, whose init block sets up paint and
     * layoutListener.
     */
    constructor(context: Context) : this(context, null)

    private val paint = Paint()

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Radius in pixels, used until the first layout that brings a new size replaces it.
     */
    private var radius = 30f

    init {
        // Recompute the circle radius whenever the view size changes
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Comparing with the stored size skips repeated layout passes where nothing changed.
            if (this.width != viewWidth || this.height != viewHeight) {
                viewWidth = this.width
                viewHeight = this.height

                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)

                // Half the height minus five density-scaled pixels: height 200 at density 2 gives
                // 100 - 10 = 90. The halving is integer division, so height 201 also gives 90.
                radius = (viewHeight / 2 - 5 * outMetrics.density)
            }
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * outMetrics.density
        // The listener stays registered for the life of the view, so each later size change resets
        // the radius.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius, paint)
    }
}
