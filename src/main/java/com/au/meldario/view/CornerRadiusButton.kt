/*
 * Gives a button a rounded rectangle background whose fill color changes when the button is
 * pressed, selected or disabled. The init block reads radius and color attributes into fields and
 * then calls the three create methods. Each method builds its own GradientDrawable from those
 * fields, and the results are placed in a StateListDrawable that becomes the background. The
 * fields must be set before the create methods run, because each method reads them directly.
 */
package com.au.meldario.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.au.gartanix.R

class CornerRadiusButton @JvmOverloads public constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attributeSet, defStyleAttr) {

    /**
     * Entries are matched in the order they were added: pressed, selected, disabled, then the
     * wildcard fallback.
     */
    private val state = StateListDrawable()
    // 四角の角丸
    private var cornerRadius = 0f
    // 上の左端
    private var topStartCornerRadius = 0f
    // 上の右端
    private var topEndCornerRadius = 0f
    // 下の左端
    private var bottomStartCornerRadius = 0f
    // 下の右端
    private var bottomEndCornerRadius = 0f

    /**
     * These hold color resource ids, not color values; 0 leaves the shape without a fill.
     */
    private var originBackgroundColor = 0
    private var disableBackgroundColor = 0
    private var pressedBackgroundColor = 0

    init {
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.CornerRadiusButton)

        // Radii are read as plain floats with getFloat, so GradientDrawable receives them
        // unconverted, as pixels.
        cornerRadius = attr.getFloat(
            R.styleable.CornerRadiusButton_radius, 0f
        )
        topStartCornerRadius = attr.getFloat(
            R.styleable.CornerRadiusButton_topStartCornerRadius, 0f
        )
        topEndCornerRadius = attr.getFloat(
            R.styleable.CornerRadiusButton_topEndCornerRadius, 0f
        )
        bottomStartCornerRadius = attr.getFloat(
            R.styleable.CornerRadiusButton_bottomStartCornerRadius, 0f
        )
        bottomEndCornerRadius = attr.getFloat(
            R.styleable.CornerRadiusButton_bottomEndCornerRadius, 0f
        )

        originBackgroundColor = attr.getResourceId(
            R.styleable.CornerRadiusButton_originBackgroundColor, 0
        )
        disableBackgroundColor = attr.getResourceId(
            R.styleable.CornerRadiusButton_disableBackgroundColor, 0
        )
        pressedBackgroundColor = attr.getResourceId(
            R.styleable.CornerRadiusButton_pressedBackgroundColor, 0
        )

        // Pressed and selected each get a separate drawable built by the same method, so both show
        // the pressed color.
        state.addState(
            intArrayOf(android.R.attr.state_pressed), createPressedDrawable()
        )
        state.addState(
            intArrayOf(android.R.attr.state_selected), createPressedDrawable()
        )
        state.addState(
            intArrayOf(-android.R.attr.state_enabled), createDisableDrawable()
        )
        state.addState(
            StateSet.WILD_CARD, createOriginDrawable()
        )
        background = state

        // The typed array is only read before this point; every value it held now lives in a
        // field.
        attr.recycle()
    }

    /**
     * Returns the eight values that GradientDrawable.setCornerRadii expects: an x and y pair for
     * each corner, clockwise from top left. Start is always placed on the left and end on the
     * right. For example, topStart 4 and bottomEnd 8 give [4,4,0,0,8,8,0,0].
     */
    private fun getCornerRadii() : FloatArray {
        return floatArrayOf(
            topStartCornerRadius,topStartCornerRadius,
            topEndCornerRadius,topEndCornerRadius,
            bottomEndCornerRadius,bottomEndCornerRadius,
            bottomStartCornerRadius,bottomStartCornerRadius
        )
    }

    private fun createOriginDrawable(): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE

        // The per-corner array is set only when at least one corner radius is nonzero; if all are
        // zero, the corners stay square.
        for (radius in getCornerRadii()) {
            if(radius != 0f) {
                gradientDrawable.cornerRadii = getCornerRadii()
                break
            }
        }
        // Setting the uniform radius after the array replaces it, so radius 8 with topStart 4
        // rounds all four corners at 8.
        if(cornerRadius != 0f)
            gradientDrawable.cornerRadius = cornerRadius
        if(originBackgroundColor != 0)
            gradientDrawable.setColor(ContextCompat.getColor(context, originBackgroundColor))
        return gradientDrawable
    }

    /**
     * Builds the same shape as the fallback and differs only in using the disabled color.
     */
    private fun createDisableDrawable(): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE

        for (radius in getCornerRadii()) {
            if(radius != 0f) {
                gradientDrawable.cornerRadii = getCornerRadii()
                break
            }
        }
        if(cornerRadius != 0f)
            gradientDrawable.cornerRadius = cornerRadius
        if(disableBackgroundColor != 0)
            gradientDrawable.setColor(ContextCompat.getColor(context, disableBackgroundColor))
        return gradientDrawable
    }

    private fun createPressedDrawable(): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE

        for (radius in getCornerRadii()) {
            if(radius != 0f) {
                gradientDrawable.cornerRadii = getCornerRadii()
                break
            }
        }
        if(cornerRadius != 0f)
            gradientDrawable.cornerRadius = cornerRadius
        if(pressedBackgroundColor != 0)
            gradientDrawable.setColor(ContextCompat.getColor(context, pressedBackgroundColor))
        return gradientDrawable
    }
}
