/*
 * Provides a FrameLayout row that inflates its own layout and applies the text, size and colour
 * given in XML attributes. Every constructor chains to the three-argument one, so setView always
 * runs once during construction.
 */
package com.au.gartanix.ghome.presentation.activity.common.parts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.au.gartanix.R
import com.au.gartanix.databinding.ViewGhomeArrowBtnRightBinding

open class CommonArrowBtnRight : FrameLayout {
    /**
     * The binding is inflated and attached to this view on first access, which happens inside
     * setView during construction.
     */
    private val binding by lazy {
        ViewGhomeArrowBtnRightBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var textStr: String? = null
    private var textSize: Int = 0
    private var textColor: Int = Color.BLACK

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setView(attrs)
    }

    protected fun setView(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ArrowBtn, 0, 0)
        textStr = typedArray.getString(R.styleable.ArrowBtn_text)
        // The size is read as an integer with a default of 16. It is passed to setTextSize(float),
        // which treats it as sp.
        textSize = typedArray.getInt(R.styleable.ArrowBtn_textSize, 16)
        textColor = typedArray.getInt(R.styleable.ArrowBtn_textColor, Color.BLACK)
        // The array is recycled after the values are copied into fields, so the view updates below
        // use only the copies.
        typedArray.recycle()
        binding.text.text = textStr
        binding.text.setTextSize(textSize.toFloat())
        binding.text.setTextColor(textColor)
    }
}
