/*
 * FrameLayout whose height is its width times a ratio taken from the heightRatio attribute. A
 * missing or negative ratio becomes 0, which gives zero height.
 */
package com.au.meldario.presentation.screen.denka.screen.product.register.easyregister

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.au.gartanix.R

/**
 * アスペクト比を指定したい親レイアウトのinclude
 */

class AspectRatioLayout : FrameLayout {

    private val mAspectRatio: Float

    /**
     * A null context throws here.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        val theme = context.theme
        val array = theme?.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout, 0, 0)
        // The finally block recycles the TypedArray even when reading the value throws.
        val aspectRatio = try {
            (array?.getFloat(R.styleable.AspectRatioLayout_heightRatio, 0f) ?: 0f).let { if (it < 0) 0f else it }
        } finally {
            array?.recycle()
        }
        mAspectRatio = aspectRatio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 401 px at ratio 0.75 gives 300.75, which toInt truncates to 300.
        val newHeight: Int = (widthSize * mAspectRatio).toInt()
        // 高さをアスペクト比を使って算出した値にセットしてあげる
        setMeasuredDimension(widthSize, newHeight)
        // Each spec keeps the parent's mode, so super gets the computed height in an EXACTLY spec,
        // or as a cap in an AT_MOST spec. The size super measures replaces the one set above.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val newWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode)
        val newHeightSpec = MeasureSpec.makeMeasureSpec(newHeight, heightMode)
        // 指定したアスペクト比を含めてサイズを計算し直して再度測定
        super.onMeasure(newWidthSpec, newHeightSpec)
    }

}
