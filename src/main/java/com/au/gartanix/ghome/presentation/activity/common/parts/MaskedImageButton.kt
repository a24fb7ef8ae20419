/*
 * Limits an ImageButton's touch area to the black pixels of a mask bitmap named in XML. Touches on
 * non-black pixels are refused, or moved off the view while dragging. Touches outside the bitmap
 * fall through to normal handling.
 */
package com.au.gartanix.ghome.presentation.activity.common.parts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageButton

import com.au.gartanix.R

/**
 * ImageButton用のマスク処理クラス
 * 四角いボタン域を持つImageButtonに対して、ボタンとしての処理を行うか否かを行う
 * 指定されたマスク画像の黒い領域のみをボタンとみなす
 */
class MaskedImageButton(context: Context, attrs: AttributeSet) :
    ImageButton(context, attrs) {

    private var mask: Bitmap? = null
    private val slopOffset: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskedImageButton, 0, 0)
        val maskDrawable = typedArray.getResourceId(R.styleable.MaskedImageButton_maskDrawable, 0)
        // A resource ID of 0 means the attribute was not set, so the mask stays null and the
        // button behaves like a plain ImageButton.
        if (maskDrawable != 0) mask = BitmapFactory.decodeResource(resources, maskDrawable)
        typedArray.recycle()

        val viewConfiguration = ViewConfiguration.get(context)
        // Adding 1 puts the relocated point strictly beyond the touch slop, so the base class
        // treats the finger as having left the view and cancels the pressed state.
        slopOffset = viewConfiguration.scaledTouchSlop + 1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mask == null) return super.onTouchEvent(event)

        val x = event.x.toInt()
        val y = event.y.toInt()
        // Mask coordinates are compared unscaled with view coordinates. For example, with a
        // 100×100 mask on a view 200 pixels wide, a touch at x=150 is handled as an ordinary
        // touch.
        if (x < 0 || x >= mask!!.width || y < 0 || y >= mask!!.height) return super.onTouchEvent(event)

        // Only fully opaque pure black (Color.BLACK) counts as button area; dark grey or
        // semi-transparent black does not.
        if (mask!!.getPixel(x, y) == Color.BLACK) {
            return super.onTouchEvent(event)
        } else {
            if (event.action == MotionEvent.ACTION_MOVE) {
                // ボタン外への移動として扱わせる
                event.setLocation(
                    -slopOffset.toFloat(),
                    -slopOffset.toFloat()
                )
                return super.onTouchEvent(event)
            }
            // Returning false for a down event on a non-black pixel leaves it unconsumed, so no
            // press starts and the rest of that gesture goes elsewhere.
            return false
        }
    }
}
