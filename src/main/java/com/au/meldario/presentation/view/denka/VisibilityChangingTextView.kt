package com.au.meldario.presentation.view.denka

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that shows itself only while it has text: setting empty or null text makes it GONE,
 * any other text makes it VISIBLE.
 */
class VisibilityChangingTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
