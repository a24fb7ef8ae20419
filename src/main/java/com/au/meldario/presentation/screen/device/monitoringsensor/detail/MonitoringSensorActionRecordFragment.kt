/*
 * Shows one day of monitoring-sensor readings as a horizontal list, each item holding a time label
 * and three status icons for motion, illuminance and power consumption. The create factory packs a
 * DayMeasurement into the fragment arguments, and onViewCreated reads it back. It fills the list
 * through setList, asks the hosting MonitoringSensorDetailActivity for a position to scroll to,
 * and wires the help button to a dialog. The nested adapter turns each MonitoringSensorRawData
 * into a formatted time and icon choices, reading the integer category codes through the two
 * enums. Click subscriptions sit in one CompositeDisposable that is cleared with the view and
 * disposed with the fragment.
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
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorActionRecordBinding
import com.au.gartanix.databinding.MonitoringSensorActionRecordListItemBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date

class MonitoringSensorActionRecordFragment : Fragment() {
    companion object {
        private const val TAG = "MonitoringSensorActionRecordFragment"
        const val MEASUREMENTS_HISTORY = "measurements_history"
        /**
         * Use this factory to build the fragment, because getMeasurements calls requireArguments,
         * which throws when no arguments Bundle was set.
         */
        fun create(measurements: DayMeasurement) = MonitoringSensorActionRecordFragment().apply {
            val args = Bundle()
            args.putParcelable(MEASUREMENTS_HISTORY, measurements)
            arguments = args
        }
    }

    private val binding by viewBinding(FragmentMonitoringSensorActionRecordBinding::bind)
    /**
     * onDestroyView clears this container so it can be reused when the view is recreated, and
     * onDestroy disposes it for good.
     */
    val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_monitoring_sensor_action_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.d(TAG, "onViewCreated")

        // Arguments without a DayMeasurement give an empty list, which shows the empty text.
        setList(getMeasurements()?.raw ?: listOf())

        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        val detailActivity = (activity as MonitoringSensorDetailActivity)
        getMeasurements()?.let {
            // The position comes from the activity for this DayMeasurement and is applied after
            // the adapter is set, so the list opens at that item instead of the first.
            binding.actionRecordList.scrollToPosition(detailActivity.getIndexForActionRecordAndWBGTScrollList(it))
        }

        // The subscription is held in disposable and released in onDestroyView.
        disposable.add(
            RxView.clicks(binding.helpActionRecord)
                .subscribe {
                    // ヘルプ画面遷移
                    MonitoringSensorDetailHelpActionRecordDialog.create()
                        .show(this.parentFragmentManager, null)
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * An empty list swaps the empty text in for the scroll view; otherwise a horizontal,
     * non-reversed layout manager and the adapter are installed.
     */
    private fun setList(array: List<MonitoringSensorRawData>) {
        if (array.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.scrollview.visibility = View.GONE
        } else {
            binding.actionRecordList.apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                // The adapter is built from the arguments again rather than from the array
                // parameter; toList copies the data into a new list, and a null raw list leaves
                // the adapter null.
                adapter = getMeasurements()?.raw?.let {
                    MonitoringSensorActionRecordListAdapter(
                        requireContext(),
                        it.toList()
                    )
                }
            }
        }
    }

    private fun getMeasurements(): DayMeasurement? {
        // Each call reads the Parcelable out of the arguments again; it returns null when the key
        // is missing.
        return requireArguments().getParcelable(MEASUREMENTS_HISTORY)
    }

    class MonitoringSensorActionRecordListAdapter(
        val context: Context,
        val list: List<MonitoringSensorRawData>
    ) :
        RecyclerView.Adapter<MonitoringSensorActionRecordListAdapter.MonitoringSensorActionRecordListViewHolder>() {
        /**
         * Formats with the device's default locale and time zone.
         */
        private val df = SimpleDateFormat("HH:mm")

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MonitoringSensorActionRecordListViewHolder {
            return MonitoringSensorActionRecordListViewHolder(
                MonitoringSensorActionRecordListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: MonitoringSensorActionRecordListViewHolder,
            position: Int
        ) {
            val data = list[position]
            // timestamp is treated as seconds and scaled to milliseconds for Date; for example,
            // 5400 formats as "01:30" when the default zone is UTC.
            holder.time.text = df.format(Date(data.timestamp * 1000))
            // In an "HH:mm" string ":00" can only match the minutes, so "14:00" gets bold 10sp
            // dark text while "14:30" gets plain 8sp gray text. Both branches set color, size and
            // typeface because a recycled holder keeps the previous item's styling.
            if (holder.time.text.contains(":00")) {
                holder.time.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_light_black
                    )
                )
                holder.time.textSize = 10F
                holder.time.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.time.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.monitoring_sensor_light_gray_text_color
                    )
                )
                holder.time.textSize = 8F
                holder.time.typeface = Typeface.DEFAULT
            }
            // A null category shows the no-data icon, and a non-null one is resolved by the
            // helper, which also falls back to no-data for codes other than 0 and 1.
            if (data.motionCategory != null) {
                setIconForHumanMotion(data.motionCategory, data.motionAbnormalCategory, holder)
            } else {
                holder.motionIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
            }

            if (data.luxCategory != null) {
                setIconForIlluminance(data.luxCategory, data.luxAbnormalCategory, holder)
            } else {
                holder.luminanceIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
            }

            if (data.pConsCategory != null) {
                setIconForElectric(data.pConsCategory, data.pConsAbnormalCategory, holder)
            } else {
                holder.electricityIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
            }
        }

        /**
         * True only when the code equals 1 (ALERT); null, 0 and any other value count as normal.
         */
        private fun hasAbnormalStatus(abnormalCategory: Int?): Boolean {
            return abnormalCategory == ActionRecordAlertStatus.ALERT.category
        }

        /**
         * Chooses OFF or ON, each with an alert variant when hasAbnormalStatus holds, and no-data
         * for unknown codes. For example, motion 1 with abnormal 1 gives the on-alert icon, while
         * motion 1 with abnormal null gives the plain on icon.
         */
        private fun setIconForHumanMotion(
            motionCategory: Int,
            motionAbnormalCategory: Int?,
            holder: MonitoringSensorActionRecordListViewHolder
        ) {

            val hasAbnormalStatus = hasAbnormalStatus(motionAbnormalCategory)

            when (motionCategory) {
                ActionRecordStatus.OFF.category
                -> {
                    if (hasAbnormalStatus) {
                        holder.motionIcon.setImageResource(R.drawable.ic_monitoring_sensor_motion_off_alert)
                    } else {
                        holder.motionIcon.setImageResource(R.drawable.ic_monitoring_sensor_motion_off)
                    }
                }
                ActionRecordStatus.ON.category
                -> {
                    if (hasAbnormalStatus) {
                        holder.motionIcon.setImageResource(R.drawable.ic_monitoring_sensor_motion_on_alert)
                    } else {
                        holder.motionIcon.setImageResource(R.drawable.ic_monitoring_sensor_motion_on)
                    }
                }
                else -> {
                    holder.motionIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
                }
            }
        }

        /**
         * Same mapping as the motion helper, applied to the illuminance icon; a null luxCategory
         * would also land on no-data.
         */
        private fun setIconForIlluminance(
            luxCategory: Int?,
            luxAbnormalCategory: Int?,
            holder: MonitoringSensorActionRecordListViewHolder
        ) {
            val hasAbnormalStatus = hasAbnormalStatus(luxAbnormalCategory)

            when (luxCategory) {
                ActionRecordStatus.OFF.category // off
                -> {
                    if (hasAbnormalStatus) {
                        holder.luminanceIcon.setImageResource(R.drawable.ic_monitoring_sensor_lux_off_alert)
                    } else {
                        holder.luminanceIcon.setImageResource(R.drawable.ic_monitoring_sensor_lux_off)
                    }
                }
                ActionRecordStatus.ON.category // on
                -> {
                    if (hasAbnormalStatus) {
                        holder.luminanceIcon.setImageResource(R.drawable.ic_monitoring_sensor_lux_on_alert)
                    } else {
                        holder.luminanceIcon.setImageResource(R.drawable.ic_monitoring_sensor_lux_on)
                    }
                }
                else -> {
                    holder.luminanceIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
                }
            }
        }

        /**
         * Same mapping again for the power-consumption icon.
         */
        private fun setIconForElectric(
            pConsCategory: Int?,
            pConsAbnormalCategory: Int?,
            holder: MonitoringSensorActionRecordListViewHolder
        ) {
            val hasAbnormalStatus = hasAbnormalStatus(pConsAbnormalCategory)

            when (pConsCategory) {
                ActionRecordStatus.OFF.category
                -> {
                    if (hasAbnormalStatus) {
                        holder.electricityIcon.setImageResource(R.drawable.ic_monitoring_sensor_pcons_off_alert)
                    } else {
                        holder.electricityIcon.setImageResource(R.drawable.ic_monitoring_sensor_pcons_off)
                    }
                }
                ActionRecordStatus.ON.category
                -> {
                    if (hasAbnormalStatus) {
                        holder.electricityIcon.setImageResource(R.drawable.ic_monitoring_sensor_pcons_on_alert)
                    } else {
                        holder.electricityIcon.setImageResource(R.drawable.ic_monitoring_sensor_pcons_on)
                    }
                }
                else -> {
                    holder.electricityIcon.setImageResource(R.drawable.ic_monitoring_sensor_nodata)
                }
            }
        }

        /**
         * Caches the four item views once, so binding does not look them up for every item.
         */
        class MonitoringSensorActionRecordListViewHolder(itemBinding: MonitoringSensorActionRecordListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val time = itemBinding.time
            val motionIcon = itemBinding.motionIcon
            val luminanceIcon = itemBinding.luminanceIcon
            val electricityIcon = itemBinding.electricityIcon
        }
    }

    /**
     * These codes are compared against the raw integer categories in MonitoringSensorRawData.
     */
    enum class ActionRecordStatus(val category: Int) {
        OFF(0),
        ON(1),
    }

    /**
     * Only ALERT changes an icon; NORMAL is not checked anywhere in this code.
     */
    enum class ActionRecordAlertStatus(val category: Int) {
        NORMAL(0),
        ALERT(1),
    }
}
