/*
 * Custom FrameLayout that inflates the summary layout into itself and exposes its binding, so
 * callers can hand the binding to MonitoringSensorSummary's functions and reach a few inner views
 * directly.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.au.gartanix.databinding.ViewMonitoringSensorSummaryBinding

class MonitoringSensorSummaryView : FrameLayout {

    /**
     * Inflation is lazy: it happens on the first access of binding or of any getter below, not at
     * construction, and attaches the layout to this view.
     */
    val binding: ViewMonitoringSensorSummaryBinding by lazy {
        ViewMonitoringSensorSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each getter returns the binding's same view instance, forcing inflation on first use.
     */
    val viewMonitoringSensorSummary: LinearLayout get() {
        return binding.monitoringSensorSummary
    }

    val viewStatusLayout: LinearLayout get() {
        return binding.statusLayout
    }

    val viewLatestState: TextView get() {
        return binding.latestState
    }

    val viewLatestStateUpdate: TextView get() {
        return binding.latestStateUpdated
    }

}
