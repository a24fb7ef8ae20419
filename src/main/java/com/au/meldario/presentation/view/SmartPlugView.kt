/*
 * Shows a day of measurements as a bar chart with 48 half-hour slots, inside a FrameLayout that
 * inflates its own chart layout. The constructors call init to bind the views, and setData must
 * come after that: it saves the measurements, styles the chart and axes, sizes the left axis from
 * the largest value and then calls showData. showData turns each timestamp into a slot index
 * through getIndex and either refills the existing bar data set or builds the first one.
 * LabelFormatter matches x-axis positions to caller-supplied labels, and the seek-bar and
 * chart-selection callbacks are empty.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.au.meldario.data.api.Measurement
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.Calendar

class SmartPlugView : FrameLayout, SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {

    private lateinit var mChart: BarChart
    private lateinit var tvX: TextView
    private lateinit var tvY: TextView
    private lateinit var mSeekBarX: SeekBar
    private lateinit var mSeekBarY: SeekBar
    /**
     * Number of half-hour slots in a day; it sets the x-axis maximum and the X seek bar's
     * progress.
     */
    private val VALUE_COUNT = 48 //1day

    /**
     * Set by setData and read by showData; while it is null, showData builds an empty data set.
     */
    private var mMeasurements: List<Measurement>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Both constructors run this, so every lateinit view is assigned before setData touches it.
     */
    private fun init() {
        val view = inflate(context, R.layout.activity_barchart, this)
        mChart = view.findViewById(R.id.chart1)

        tvX = view.findViewById(R.id.tvXMax)
        tvY = view.findViewById(R.id.tvYMax)
        tvX.visibility = View.GONE
        tvY.visibility = View.GONE

        mSeekBarX = view.findViewById(R.id.seekBar1)
        mSeekBarX.setOnSeekBarChangeListener(this)

        mSeekBarY = view.findViewById(R.id.seekBar2)
        mSeekBarY.setOnSeekBarChangeListener(this)
    }

    fun setData(xLabel: Array<String>, measurements: List<Measurement>) {

        mMeasurements = measurements

        mChart.description.isEnabled = false
        mChart.setDrawValueAboveBar(true)
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60)
        // Pinch to zoom disabled
        mChart.setPinchZoom(false)
        mChart.setDrawBarShadow(false)
        mChart.setDrawGridBackground(false)
        val xAxis = mChart.xAxis
        // Forcing exactly xLabel.size evenly spaced entries lets LabelFormatter pick a label by
        // the entry's position.
        xAxis.setLabelCount(xLabel.size, true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = LabelFormatter(xLabel)

        xAxis.setDrawLabels(true)
        xAxis.axisLineColor = ContextCompat.getColor(context, R.color.text_light_black)
        xAxis.textSize = 14f
        xAxis.textColor = ContextCompat.getColor(context, R.color.text_light_black)

        // The range -1..48 keeps the bars for slots 0 and 47 from being cut off at the chart
        // edges.
        xAxis.axisMinimum = -1f
        xAxis.axisMaximum = VALUE_COUNT.toFloat()

        val axisRight = mChart.axisRight
        axisRight.isEnabled = false
        axisRight.axisMinimum = 0f

        val axisLeft = mChart.axisLeft
        axisLeft.isEnabled = true
        axisLeft.axisLineColor = ContextCompat.getColor(context, R.color.text_light_black)
        axisLeft.textSize = 14f
        axisLeft.textColor = ContextCompat.getColor(context, R.color.text_light_black)
        axisLeft.axisMinimum = 0f

        // Gives 0 for an empty list, and the left axis maximum is then left unset.
        val maxValue = measurements.maxByOrNull { it.value.toFloat() }?.value?.toFloat() ?: 0f
        val addition = (maxValue / 6).toFloat()
        if (maxValue != 0f) {
            DebugLog.d("TAG", "maxValue : $maxValue")

            // Top of the axis: max plus a sixth, truncated to a multiple of 6 at 4 decimal places
            val calcValue = ((addition + maxValue) * 10000).toInt()
            // Example: maxValue 6 gives addition 1, calcValue 70000, 70000 % 6 = 4, so the top is
            // 69996 / 10000 = 6.9996.
            val calcValueFloat = (calcValue - (calcValue % 6)) / 10000f

            DebugLog.d("TAG", "calcValue: $calcValueFloat")
            axisLeft.setLabelCount(7, true)
            axisLeft.axisMaximum = calcValueFloat
            // Truncation can fall below the data for tiny values: maxValue 0.0001 gives calcValue
            // 1, which becomes 0 after removing 1 % 6, so the axis falls back to maxValue with 6
            // labels.
            if (calcValueFloat >= maxValue) {


                axisLeft.setLabelCount(7, true)
                axisLeft.axisMaximum = calcValueFloat
            } else {
                axisLeft.setLabelCount(6, true)
                axisLeft.axisMaximum = maxValue
            }
        }
        axisLeft.setDrawGridLines(false)

        mChart.isScaleEnabled = false

        xAxis.yOffset = 16f

        // The progress change handlers are empty, so these only move the seek bars.
        mSeekBarX.progress = VALUE_COUNT
        mSeekBarY.progress = measurements.size

        mChart.animateY(500)

        mChart.setExtraBottomOffset(2f)

        mChart.legend.isEnabled = false

        // With touch off, the chart cannot be tapped, highlighted or dragged.
        mChart.setTouchEnabled(false)

        showData()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
    }

    override fun onNothingSelected() {

    }

    /**
     * Returns the label at the position of the first axis entry equal to value, or label 0 if none
     * matches. Example with 5 labels: the entries on -1..48 are -1, 11.25, 23.5, 35.75 and 48, so
     * 23.5 gives the third label.
     */
    inner class LabelFormatter(private val mLabels: Array<String>) : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            DebugLog.d("Another", "value:$value")
            // Returns an empty label when no axis is passed.
            if (axis == null) {
                return ""
            }

            var index = 0;
            for (i in 0 until axis.mEntries.size) {
                if (value == axis.mEntries[i]) {
                    index = i;
                    break;
                }
            }

            return mLabels[index]
        }
    }

    // Half-hour slot of the day for a timestamp given in seconds
    private fun getIndex(timeString: String): Int {
        // Both calendars use the default time zone, so slots follow local wall-clock time.
        val t = Calendar.getInstance()
        t.timeInMillis = timeString.toLong() * 1000

        val startOfDay = Calendar.getInstance()
        startOfDay.set(t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        // set() leaves the current milliseconds in place, so they are cleared here to keep the
        // start of day exact.
        startOfDay.set(Calendar.MILLISECOND, 0)

        // Example: 09:45:00 local time is 35,100,000 ms after midnight, and 35,100,000 / 1,800,000
        // gives 19.
        return ((t.timeInMillis - startOfDay.timeInMillis) / (30 * 60 * 1000)).toInt()
    }

    private fun showData() {

        val measurementEntries = arrayListOf<BarEntry>()

        // Two measurements in the same half-hour get entries with the same x, so their bars are
        // drawn over each other.
        mMeasurements?.forEach {
            val index = getIndex(it.timestamp).toFloat()
            measurementEntries.add(BarEntry(index, it.value.toFloat()))
        }

        // After the first call the chart keeps its data set, so only its values are swapped and
        // the chart is told to recompute and redraw.
        if (mChart.data != null && mChart.data?.dataSetCount!! > 0) {
            val set1 = mChart.data?.getDataSetByIndex(0) as BarDataSet
            set1.values = measurementEntries
            mChart.data?.notifyDataChanged()
            mChart.notifyDataSetChanged()
            mChart.invalidate()
        } else {
            val set1 = BarDataSet(measurementEntries, "Data Set")
            set1.setColors(
                Color.parseColor("#45A9FF")
            )
            // Per-bar values are hidden, so the value-above-bar and max visible count settings
            // make no visible difference.
            set1.setDrawValues(false)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1) // add the data sets
            // create a data object with the data sets
            val data = BarData(dataSets)
            mChart.data = data
            // Pads the x range so the first and last bars are drawn at full width.
            mChart.setFitBars(true)
            mChart.invalidate()
        }
    }
}
