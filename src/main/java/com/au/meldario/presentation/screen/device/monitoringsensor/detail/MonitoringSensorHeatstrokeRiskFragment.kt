/*
 * Shows one day of sensor readings as a temperature chart, a humidity chart and a horizontal list
 * of reading times with heat-stroke risk icons. The day's DayMeasurement is stored in the argument
 * bundle by create and parcelled back out on each read of measurements. onViewCreated gives the
 * same raw readings to both charts and to setList, then scrolls the list to an index that the host
 * activity works out. A click subscription on the help button opens a dialog and is kept in
 * disposable.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.detail

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.data.api.monitoringsensor.DayMeasurement
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorRawData
import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorDetailActivityViewModel.ChartType
import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorDetailActivityViewModel.HeatStrokeStatus
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorHeatstrokeRiskBinding
import com.au.gartanix.databinding.MonitoringSensorHeatstrokeRiskListItemBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date

class MonitoringSensorHeatstrokeRiskFragment : Fragment() {
    private val binding by viewBinding(FragmentMonitoringSensorHeatstrokeRiskBinding::bind)

    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Not cached: each read goes back to the arguments. requireArguments throws if the fragment
     * was built without create.
     */
    private val measurements: DayMeasurement?
        get() = requireArguments().getParcelable(MEASUREMENTS_HISTORY)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_heatstroke_risk,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.d(TAG, "onViewCreated")
        // Both charts get the same fixed six-hour axis labels whatever the readings hold. A null
        // measurement or null raw skips the chart.
        measurements?.raw?.let { raw ->
            binding.temperatureChart.setData(
                arrayOf("00:00", "06:00", "12:00", "18:00", "24:00"),
                raw.toList(),
                ChartType.TEMPERATURE
            )
        }

        measurements?.raw?.let { raw ->
            binding.humidityChart.setData(
                arrayOf("00:00", "06:00", "12:00", "18:00", "24:00"),
                raw.toList(),
                ChartType.HUMIDITY
            )
        }

        // A null raw counts as an empty list, so the empty message shows instead of the list.
        setList(measurements?.raw ?: listOf())
        // The host must be MonitoringSensorDetailActivity, because any other activity makes this
        // cast throw ClassCastException.
        val activity = activity as MonitoringSensorDetailActivity
        if (measurements != null) {
            // The activity picks the start position from the same measurement, so the list opens
            // at a reading chosen there rather than at the first one.
            binding.heatStrokeRiskList.scrollToPosition(
                activity.getIndexForActionRecordAndWBGTScrollList(measurements!!)
            )
        }

        val helpHeatStrokeRiskDisposable = RxView.clicks(binding.helpHeatStrokeRisk).subscribe {
            MonitoringSensorDetailHelpHeatstrokeRiskDialog.create()
                .show(parentFragmentManager, null)
        }
        disposable.add(helpHeatStrokeRiskDisposable)
    }

    private fun setList(array: List<MonitoringSensorRawData>) {
        // When empty, the adapter and layout manager are never attached.
        if (array.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.scrollview.visibility = View.GONE
            return
        }

        binding.heatStrokeRiskList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Builds the adapter from measurements again instead of from array. The call in
        // onViewCreated gets array from the same arguments, so both hold the same readings.
        binding.heatStrokeRiskList.adapter =
            measurements?.raw?.let { MonitoringSensorHeatstrokeRiskListAdapter(requireContext(), it.toList()) }
    }

    private inner class MonitoringSensorHeatstrokeRiskListAdapter(
        val context: Context,
        val list: List<MonitoringSensorRawData>
    ) : RecyclerView.Adapter<MonitoringSensorHeatstrokeRiskListAdapter.MonitoringSensorHeatstrokeRiskListViewHolder>() {
        /**
         * SimpleDateFormat formats in the device's default time zone, so the same timestamp can
         * show different hours on different devices.
         */
        private val df = SimpleDateFormat("HH:mm")
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MonitoringSensorHeatstrokeRiskListViewHolder {
            val binding =
                MonitoringSensorHeatstrokeRiskListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return MonitoringSensorHeatstrokeRiskListViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: MonitoringSensorHeatstrokeRiskListViewHolder,
            position: Int
        ) {
            val it = list[position]
            // timestamp is read as seconds and turned into milliseconds for Date. For example,
            // 3600 shows "01:00" when the default zone is UTC.
            holder.time.text = df.format(Date(it.timestamp * 1000))

            // Minutes come right after the colon, so only on-the-hour times match. "14:00" is
            // drawn bold, dark and at 10sp, while "14:10" is drawn plain, gray and at 8sp.
            if (holder.time.text.contains(":00")) {
                // Each branch sets colour, size and typeface, so a recycled holder never keeps the
                // style of its previous row.
                holder.time.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_light_black
                    )
                )
                holder.time.textSize = 10f
                holder.time.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.time.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.monitoring_sensor_light_gray_text_color
                    )
                )
                holder.time.textSize = 8f
                holder.time.typeface = Typeface.DEFAULT
            }

            if (it.wbgt != null) {
                // Matches the reading's wbgt by equality against each status's wbgt value. Any
                // value that matches none of the four statuses falls to the no-data icon, the same
                // as a null wbgt.
                when (it.wbgt) {
                    HeatStrokeStatus.CAUTION.wbgt -> {
                        holder.alertIcon.setImageResource(R.drawable.ic_monitoring_sensor_caution)
                    }
                    HeatStrokeStatus.WARNING.wbgt -> {
                        holder.alertIcon.setImageResource(R.drawable.ic_monitoring_sensor_warning)
                    }
                    HeatStrokeStatus.STRICT_WARNING.wbgt -> {
                        holder.alertIcon.setImageResource(R.drawable.ic_monitoring_sensor_strict_warning)
                    }
                    HeatStrokeStatus.DANGER.wbgt -> {
                        holder.alertIcon.setImageResource(R.drawable.ic_monitoring_sensor_danger)
                    }
                    else -> {
                        holder.alertIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
                    }
                }
            } else {
                holder.alertIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
            }
        }

        override fun getItemCount() = list.size
        /**
         * Keeps the item binding's two views so onBindViewHolder can reach them directly.
         */
        private inner class MonitoringSensorHeatstrokeRiskListViewHolder(
            itemBinding: MonitoringSensorHeatstrokeRiskListItemBinding
        ) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val time = itemBinding.time
            val alertIcon = itemBinding.alertIcon
        }
    }

    companion object {
        private val TAG = "MonitoringSensorHeatstrokeRiskFragment"

        /**
         * Bundle key under which create stores the measurement and measurements reads it back.
         */
        const val MEASUREMENTS_HISTORY = "measurements_history"

        /**
         * Puts the measurement in the argument bundle so that the fragment manager can rebuild the
         * fragment with it after recreation.
         */
        fun create(measurements: DayMeasurement): MonitoringSensorHeatstrokeRiskFragment {
            val fragment = MonitoringSensorHeatstrokeRiskFragment()
            val arguments = Bundle()
            arguments.putParcelable(MEASUREMENTS_HISTORY, measurements)
            fragment.arguments = arguments
            return fragment
        }
    }
}
