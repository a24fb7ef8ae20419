/*
 * Custom view that inflates view_next_day_btn into itself. The inflation goes through an
 * overridable hook, so subclasses can swap in a different layout.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.au.gartanix.R

open class NextDayBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Because setLayout is open and called from init, a subclass override runs before that
        // subclass's own property initializers have run.
        setLayout()
    }

    open fun setLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_next_day_btn, this, true)
    }
}
