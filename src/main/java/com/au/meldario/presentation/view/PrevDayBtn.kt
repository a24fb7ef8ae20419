/*
 * Button that reuses NextDayBtn's construction but shows view_prev_day_btn instead.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.au.gartanix.R

class PrevDayBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0
) : NextDayBtn(context, attrs, defStyleAttr) {

    override fun setLayout() {
        // Runs in place of the parent's inflation during NextDayBtn's init, so only this layout is
        // added.
        LayoutInflater.from(context).inflate(R.layout.view_prev_day_btn, this, true)
    }
}
