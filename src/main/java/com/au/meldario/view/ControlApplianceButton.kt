/*
 * Builds an image button whose picture follows its view state, using up to four drawable resources
 * given as XML attributes. The init block reads the attributes once, fills a StateListDrawable and
 * installs it, so the images are fixed at inflation.
 */
package com.au.meldario.view

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.widget.ImageButton
import com.au.gartanix.R

/**
 * 家電制御ボタン
 *
 */
class ControlApplianceButton @JvmOverloads public constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageButton(context, attr, defStyleAttr) {

    private val state = StateListDrawable()
    private var selectedImage = 0
    private var pressedImage = 0
    private var originImage = 0
    private var disabledImage = 0

    init {

        // Each id defaults to 0 when its attribute is absent, and 0 then means there is no image
        // for that state.
        val attrs = context.obtainStyledAttributes(attr,R.styleable.ControlApplianceButton)
        selectedImage = attrs.getResourceId(R.styleable.ControlApplianceButton_selectedImage,0)
        pressedImage = attrs.getResourceId(R.styleable.ControlApplianceButton_pressedImage,0)
        originImage = attrs.getResourceId(R.styleable.ControlApplianceButton_originImage,0)
        disabledImage = attrs.getResourceId(R.styleable.ControlApplianceButton_disableImage,0)
        isEnabled = attrs.getBoolean(R.styleable.ControlApplianceButton_isEnabled,true)
        attrs.recycle()

        // StateListDrawable uses the first added entry whose states match, so a view that is both
        // pressed and selected shows the pressed image.
        if(pressedImage != 0) {
            state.addState(intArrayOf(android.R.attr.state_pressed),context.getDrawable(pressedImage))
        }
        if(selectedImage !=0) {
            state.addState(intArrayOf(android.R.attr.state_selected),context.getDrawable(selectedImage))
        }
        if(disabledImage !=0) {
            state.addState(intArrayOf(-android.R.attr.state_enabled),context.getDrawable(disabledImage))
        }
        // The fallback image is the only required one; without it, inflation ends with
        // NotImplementedError.
        if(originImage == 0)
            throw NotImplementedError("画像がないよ")
        // WILD_CARD matches every state, so it has to be added last or it would hide the entries
        // above it.
        state.addState(StateSet.WILD_CARD,context.getDrawable(originImage))
        setImageDrawable(state)
    }

}
