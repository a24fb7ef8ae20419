/*
 * Shows one sensor's measurement history as a list of time and status rows, read from a
 * Measurements object passed in the fragment arguments. create stores that object, and
 * onViewCreated reads it and hands its history to setList. setList either shows the empty-text
 * view or attaches a HistoryAdapter over the history in reverse order. Each row gets an HH:mm time
 * and a label, coloured by the item's text_color.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.data.api.Measurement
import com.au.meldario.data.api.Measurements
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSensorListBinding
import com.au.gartanix.databinding.LayoutSensorDetailListItemLargeBinding

import java.text.SimpleDateFormat
import java.util.Date

class SensorListFragment : Fragment() {

    /**
     * Unpacks the argument on every access; it throws if the fragment was built without create,
     * since requireArguments fails without arguments and !! fails without the key.
     */
    private val measurements get() = requireArguments().getParcelable<Measurements>(MEASURMENTS)!!

    private val binding by viewBinding(FragmentSensorListBinding::bind)

    companion object {
        const val MEASURMENTS = "measurements"

        fun create(sensorMeasurements: Measurements) = SensorListFragment().apply {
            arguments = bundleOf(MEASURMENTS to sensorMeasurements)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sensor_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once into a local so the bundle is unpacked a single time.
        val measurements = measurements
        setList(measurements.history)
    }

    private fun setList(array: List<Measurement>) {
        // With no history, the list is hidden and the empty message shown; no adapter is set.
        if (array.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
            return
        } else {
            binding.emptyText.visibility = View.GONE
        }

        // The history is shown in reverse of its stored order, so its last entry is row zero.
        val list = array.reversed()

        val listView = binding.list
        listView.visibility = View.VISIBLE
        listView.layoutManager = LinearLayoutManager(activity)
        listView.adapter = HistoryAdapter(list.toMutableList())

    }

    private inner class HistoryAdapter(val list: List<Measurement>) :
        RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

        /**
         * No locale or zone is given, so the device defaults apply.
         */
        private val df = SimpleDateFormat("HH:mm")

        private inner class HistoryViewHolder(itemBinding: LayoutSensorDetailListItemLargeBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val date: TextView = itemBinding.date
            val status: TextView = itemBinding.status
            // Captured before any custom colour is applied, so a recycled row can go back to the
            // layout's own colours.
            val defaultStatusColors = status.textColors
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            val itemBinding = LayoutSensorDetailListItemLargeBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return HistoryViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            // The timestamp is seconds held as a string, so it is multiplied by 1000 for Date; for
            // example "90" becomes 90000 ms, and a non-numeric string makes toLong throw.
            val item = list[position]
            // timestamp は秒単位の文字列
            holder.date.text = df.format(Date(item.timestamp.toLong() * 1000))
            holder.status.text = item.label

            // An empty string restores the row's original color. Color.parseColor throws on a
            // format it does not recognize.
            if (item.text_color.isNotEmpty()) {
                // Setting a colour on every bind, custom or default, keeps a recycled view from
                // keeping the previous row's colour.
                holder.status.setTextColor(Color.parseColor(item.text_color))
            } else {
                holder.status.setTextColor(holder.defaultStatusColors)
            }
        }
    }
}
