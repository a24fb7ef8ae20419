/*
 * Shows a battery level as one of four GPS battery drawables, chosen by range each time setBattery
 * is called; values outside 0 to 100 show a transparent drawable.
 */
package com.au.meldario.presentation.screen.device.gpstracker.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.au.gartanix.R

class BatteryImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setBattery(battery: Int) {
        setImageResource(getIconResId(battery))
    }

    private fun getIconResId(battery: Int): Int {
        // The ranges are inclusive and touch end to end. For example, 50 gives the middle icon, 51
        // full, 10 low and 9 empty, while -1 or 101 fall through to else.
        return when (battery) {
            in 51..100 -> R.drawable.gps_battery_full_icon
            in 21..50 -> R.drawable.gps_battery_middle_icon
            in 10..20 -> R.drawable.gps_battery_low_icon
            in 0..9 -> R.drawable.gps_battery_empty_icon
            else -> R.drawable.transparent
        }
    }
}
