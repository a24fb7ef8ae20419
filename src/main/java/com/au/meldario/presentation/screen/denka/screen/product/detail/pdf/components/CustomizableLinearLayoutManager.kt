/*
 * Slows vertical scrolling in proportion to a zoom factor. Each scroll delta is divided by
 * scaleFactror and truncated toward zero before LinearLayoutManager scrolls.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.components

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil
import kotlin.math.floor

class CustomizableLinearLayoutManager : LinearLayoutManager {

    var scaleFactror = 1f

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * スクロール調整
     * ズーム倍率に応じてスクロール量を調整
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // With scaleFactror 2, dy 7 becomes 3 and dy -7 becomes -3, so a 1-pixel drag scrolls
        // nothing. At 1 the delta passes through unchanged.
        return super.scrollVerticallyBy(
            if (dy > 0) (floor(dy.toDouble() / scaleFactror)).toInt()
            else (ceil(dy.toDouble() / scaleFactror)).toInt()
            , recycler, state
        )
    }
}
