/*
 * Shows a chart for one date chosen from a list of measurements. create packs the date index, the
 * measurement list and a SensorMultiLevel into the arguments Bundle. The private getters read
 * those arguments again on each access. onViewCreated passes them to the chart view. Build the
 * fragment through create, because requireArguments throws when no arguments are set.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.data.api.Measurements
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSensorMultilevelChartBinding
import com.au.gartanix.model.SensorMultiLevel

class SensorMultiLevelChartFragment : Fragment() {

    /**
     * bind attaches to the view inflated in onCreateView, so binding can only be used from
     * onViewCreated onward.
     */
    private val binding by viewBinding(FragmentSensorMultilevelChartBinding::bind)

    private val dateIndex: Int
        get() = requireArguments().getInt(DATE_INDEX)

    /**
     * If the key is absent this gives an empty list, and indexing it with dateIndex in
     * onViewCreated then throws IndexOutOfBoundsException.
     */
    private val measurements: ArrayList<Measurements>
        get() = requireArguments().getParcelableArrayList<Measurements>(MEASURMENTS) ?: arrayListOf()

    /**
     * If the key is absent, casting the null result to the non-null type throws.
     */
    private val sensorMultiLevel: SensorMultiLevel
        get() = requireArguments().getSerializable(SENSOR_MULTI_LEVEL) as SensorMultiLevel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sensor_multilevel_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val history = measurements[dateIndex].history

        // The five labels mark the hours 0, 6, 12, 18 and 24, six hours apart. The whole list and
        // the index are passed, not just the one day's entry.
        binding.chart.setData(
            arrayOf("0時", "6時", "12時", "18時", "24時"),
            dateIndex,
            measurements,
            sensorMultiLevel
        )
    }

    companion object {
        private const val DATE_INDEX = "date_index"
        private const val MEASURMENTS = "measurements"
        private const val SENSOR_MULTI_LEVEL = "sensor_multi_level"

        fun create(
            dateIndex: Int,
            measurements: List<Measurements>,
            sensorMultiLevel: SensorMultiLevel
        ): SensorMultiLevelChartFragment {
            val args = Bundle()
            args.putInt(DATE_INDEX, dateIndex)
            args.putParcelableArrayList(
                MEASURMENTS,
                measurements as ArrayList<Measurements>
            )
            args.putSerializable(SENSOR_MULTI_LEVEL, sensorMultiLevel)
            return SensorMultiLevelChartFragment().apply {
                arguments = args
            }
        }
    }
}
