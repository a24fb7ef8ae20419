/*
 * Draws a right-arrow button styled from the same ArrowBtn attributes as the left one, and redraws
 * itself when it is enabled or disabled. setView reads the attributes once during init. setEnabled
 * then swaps the arrow drawable and the text colour between a normal pair and a gray pair, and
 * restores the colour that was read from XML.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewArrowBtnRightBinding

class ArrowBtnRight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var textStr: String? = null
    private var textSize: Int = 0
    private var textColor: Int = Color.BLACK
    /**
     * Resolved once when the view is constructed and used only for the disabled label.
     */
    private val textColorGray: Int = ContextCompat.getColor(context, R.color.arrow_disabled)

    private val binding: ViewArrowBtnRightBinding by lazy {
        ViewArrowBtnRightBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setView(attrs)
    }

    private fun setView(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowBtn, 0, 0)

        textStr = typedArray.getString(R.styleable.ArrowBtn_text)
        textSize = typedArray.getInt(R.styleable.ArrowBtn_textSize, 18)
        textColor = typedArray.getInt(R.styleable.ArrowBtn_textColor, Color.BLACK)
        typedArray.recycle()

        binding.text.apply {
            text = textStr
            // Qualified because inside apply the bare name refers to the TextView's textSize; the
            // value is in scaled pixels.
            textSize = this@ArrowBtnRight.textSize.toFloat()
            setTextColor(textColor)
        }
    }

    /**
     * super runs first so the view's enabled state also changes; setEnabled(false) shows
     * arrow_right_gray with a gray label, and setEnabled(true) brings back arrow_right and the XML
     * colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            binding.apply {
                arrow.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.arrow_right, context.theme)
                text.setTextColor(textColor)
            }
        } else {
            binding.apply {
                arrow.background =
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.arrow_right_gray, context.theme
                    )
                text.setTextColor(textColorGray)
            }
        }
    }
}
