/*
 * Scales the duration of every scroll started through the five-argument startScroll by a settable
 * factor, which lets the pager slow or speed its page animations.
 */
package com.au.meldario.presentation.screen.denka.screen.top.components

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class ScrollerCustomDuration : Scroller {

    /**
     * A factor of 1.0 leaves durations unchanged until another factor is set.
     */
    private var mScrollFactor = 1.0

    constructor(context: Context) : super(context)

    constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

    constructor(context: Context, interpolator: Interpolator, flywheel: Boolean) : super(context, interpolator, flywheel)

    /**
     * 画像の切り替え時間を設定。
     * @param scrollFactor デフォルトの時間に掛ける値
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        mScrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The product is truncated to an Int, so 250 ms at factor 5.0 becomes 1250 ms.
        super.startScroll(startX, startY, dx, dy, (duration * mScrollFactor).toInt())
    }
}
