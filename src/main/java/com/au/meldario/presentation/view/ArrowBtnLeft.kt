/*
 * Draws a left-arrow button whose label text, size and colour come from the ArrowBtn XML
 * attributes, read once in init and applied to the bound TextView.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewArrowBtnLeftBinding

class ArrowBtnLeft @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var textStr: String? = null
    private var textSize: Int = 0
    private var textColor: Int = Color.BLACK

    /**
     * Inflating attaches the layout to this view, and that first happens in setView during init.
     */
    private val binding: ViewArrowBtnLeftBinding by lazy {
        ViewArrowBtnLeftBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setView(attrs)
    }

    private fun setView(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowBtn, 0, 0)

        textStr = typedArray.getString(R.styleable.ArrowBtn_text)
        // Size defaults to 18 and is passed to TextView.textSize, which takes scaled pixels.
        textSize = typedArray.getInt(R.styleable.ArrowBtn_textSize, 18)
        textColor = typedArray.getInt(R.styleable.ArrowBtn_textColor, Color.BLACK)
        typedArray.recycle()

        binding.text.apply {
            text = textStr
            // Qualified because inside apply the bare name refers to the TextView's own textSize.
            textSize = this@ArrowBtnLeft.textSize.toFloat()
            setTextColor(textColor)
        }
    }
}
