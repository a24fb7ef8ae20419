/*
 * Shows a smart plug's measurement history as a chart, or an empty message when the history has no
 * entries. create stores the measurements as an argument, and onViewCreated reads them back after
 * the layout is inflated.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.au.meldario.data.api.Measurements
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartplugChartBinding

class SmartPlugChartFragment : Fragment() {

    private val binding by viewBinding(FragmentSmartplugChartBinding::bind)

    companion object {
        private const val MEASURMENTS = "measurements"
        fun create(measurements: Measurements): SmartPlugChartFragment {
            return SmartPlugChartFragment().apply {
                arguments = bundleOf(MEASURMENTS to measurements)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_smartplug_chart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, the method returns and the layout stays as inflated.
        val measurements = requireArguments().getParcelable<Measurements>(MEASURMENTS) ?: return
        // A null history changes nothing. An empty one hides the chart and shows the empty text.
        measurements.history?.let {
            if (it.isEmpty()) {
                binding.emptyText.visibility = View.VISIBLE
                binding.chart.visibility = View.GONE
            } else {
                // The five axis labels run from 0 to 24 at six-hour steps, and the history is
                // passed as a list.
                binding.chart.setData(arrayOf("0時", "6時", "12時", "18時", "24時"), it.toList())
            }
        }
    }
}
