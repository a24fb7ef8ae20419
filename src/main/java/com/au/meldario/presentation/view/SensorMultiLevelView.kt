/*
 * Renders one element of a list of measurement histories as a line chart inside a FrameLayout,
 * with x as half-hour slots of a Tokyo-time day and y as the reading. setData is the only entry
 * point. It stores the selected history and derives edge values from the neighbouring list
 * elements (firstData, lastData). It then configures the axes from the min and max those values
 * allow and calls showData, which builds four data sets: the filled line, its leftmost point, the
 * maximum point and the minimum point. The seek bars and chart selection callbacks are registered
 * or implemented but do nothing.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.au.meldario.data.api.Measurement
import com.au.meldario.data.api.Measurements
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityLinechartBinding
import com.au.gartanix.model.SensorMultiLevel
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.EntryXComparator

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SensorMultiLevelView :
    FrameLayout, SeekBar.OnSeekBarChangeListener,
    OnChartValueSelectedListener {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) :
            super(context, attr, defStyleAttr)

    /**
     * Readings of the list element chosen in setData; null until setData runs. Read by every
     * helper below, so it must be assigned before them.
     */
    private var mHistory: List<Measurement>? = null
    /**
     * Value pinned at x = FIRST_DATA_INDEX so the line starts at the left edge; null when no
     * left-edge value applies.
     */
    private var firstData: Float? = null
    /**
     * Value pinned at x = LAST_DATA_INDEX so the line reaches the right edge; null when the
     * right-edge rule in setLastData does not hold.
     */
    private var lastData: Float? = null

    /**
     * Each formatter rounds to one decimal and appends a unit, e.g. 23.45 becomes "23.5℃" and 55
     * becomes "55.0%".
     */
    private val temperatureFormatter =
        IValueFormatter { value, _, _, _ -> "%.1f℃".format(value) }
    private val humidityFormatter =
        IValueFormatter { value, _, _, _ -> "%.1f%%".format(value) }
    private val luminanceFormatter =
        IValueFormatter { value, _, _, _ -> "%.1flx".format(value) }

    private var tvX: TextView? = null
    private var tvY: TextView? = null
    private var seekBarX: SeekBar? = null
    private var seekBarY: SeekBar? = null

    private var sensorMultiLevel: SensorMultiLevel? = null

    /**
     * Inflated on first access with attachToRoot true, so that first access, made from init during
     * construction, also adds the layout as this view's child.
     */
    private val binding by lazy {
        ActivityLinechartBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        init()
    }

    /**
     * Runs from the constructor: hides the two max-value text views and registers this view as
     * listener on both seek bars.
     */
    private fun init() {
        tvX = binding.tvXMax
        tvY = binding.tvYMax

        tvX?.visibility = View.GONE
        tvY?.visibility = View.GONE

        seekBarX = binding.seekBar1
        seekBarX?.setOnSeekBarChangeListener(this)

        seekBarY = binding.seekBar2
        seekBarY?.setOnSeekBarChangeListener(this)
    }

    /**
     * Picks the value-label formatter from the sensor type stored by setData; any other type, or
     * null, gets the temperature format.
     */
    private fun getFormatter(): IValueFormatter {
        return when(sensorMultiLevel) {
            SensorMultiLevel.IR_TEMPERATURE -> temperatureFormatter
            SensorMultiLevel.IR_HUMIDITY -> humidityFormatter
            SensorMultiLevel.IR_LUMINANCE -> luminanceFormatter
            else -> temperatureFormatter
        }
    }

    /**
     * Chooses the left-edge value. If the earliest reading sits exactly on slot 0, it is used.
     * Otherwise the newest reading of the element before position is carried over, when that
     * element has readings. Example: an earliest reading at 00:30 gives index 1, so the previous
     * element's newest value is drawn at x = 0.
     */
    private fun setFirstData(position: Int, sensorMeasurementList: ArrayList<Measurements>) {
        mHistory?.let { sensorMeasurement ->
            if (sensorMeasurement.isNotEmpty()) {
                sensorMeasurement.minByOrNull {
                    it.timestamp.toLong()
                }?.let {
                    // Exact float equality, so only a reading stamped exactly at midnight counts
                    // as slot 0.
                    if (getIndex(it.timestamp.toLong()) == FIRST_DATA_INDEX) {
                        firstData = it.value.toFloat()
                        return
                    }
                    // If there is no earlier element with data, firstData stays null and the line
                    // starts at the first reading.
                    if (hasPrev(position, sensorMeasurementList))
                        sensorMeasurementList[position - 1].history.maxByOrNull { first -> first.timestamp.toLong() }
                            ?.let { previous -> firstData = previous.value.toFloat() }
                }
            }

        }
    }

    /**
     * Sets lastData to this element's own newest value when that reading falls on LAST_DATA_INDEX
     * or when the next element has readings. The line is then extended flat to the right edge at
     * that value.
     */
    private fun setLastData(position: Int, sensorMeasurementList: ArrayList<Measurements>) {
        mHistory?.let { sensorMeasurement ->
            if (sensorMeasurement.isNotEmpty()) {
                sensorMeasurement.maxByOrNull {
                    it.timestamp.toLong()
                }?.let {
                    if (getIndex(it.timestamp.toLong()) == LAST_DATA_INDEX || hasNext(
                            position,
                            sensorMeasurementList
                        )
                    )
                        lastData =
                            it.value.toFloat()
                }
            }

        }
    }

    /**
     * False at position 0 (short-circuit avoids index -1) or when the preceding element has no
     * readings.
     */
    private fun hasPrev(
        position: Int,
        sensorMeasurementList: ArrayList<Measurements>
    ): Boolean {
        return (position > 0 && (sensorMeasurementList[position - 1].history.isNotEmpty()))
    }

    /**
     * False for the last element, which also keeps position + 1 in bounds, or when the following
     * element has no readings.
     */
    private fun hasNext(
        position: Int,
        sensorMeasurementList: ArrayList<Measurements>
    ): Boolean {
        return position != sensorMeasurementList.lastIndex &&
                (sensorMeasurementList[position + 1].history.isNotEmpty())
    }

    /**
     * Order matters here. The edge values are derived from mHistory, the y-axis range is derived
     * from the edge values, and showData draws using all three. xLabel supplies the x-axis labels,
     * one per forced label position.
     */
    fun setData(
        xLabel: Array<String>,
        position: Int,
        sensorMeasurementList: ArrayList<Measurements>,
        sensorMultiLevel: SensorMultiLevel
    ) {
        this.sensorMultiLevel = sensorMultiLevel
        mHistory = sensorMeasurementList[position].history
        // Reset first because the setters only assign when their condition holds; otherwise values
        // from an earlier call would leak into this chart.
        firstData = null
        lastData = null
        setFirstData(position, sensorMeasurementList)
        setLastData(position, sensorMeasurementList)

        mHistory?.let {
            // An empty history shows the empty text and returns before any chart setup or drawing.
            if (it.isEmpty()) {
                binding.emptyText.visibility = View.VISIBLE
                binding.chartLayout.visibility = View.GONE
                return
            } else {
                binding.emptyText.visibility = View.GONE
                binding.chartLayout.visibility = View.VISIBLE
                // Timestamps are in seconds, hence the factor of 1000 for Date.
                val date = Date((it.first().timestamp.toLong()) * 1000)
                val size = it.size
                DebugLog.d("SensorMultiLevel", "history size: $date :$size")
            }
        }

        binding.chart1.description.isEnabled = false

        binding.chart1.setMaxVisibleValueCount(1000)
        binding.chart1.setPinchZoom(false)
        binding.chart1.setDrawGridBackground(false)

        val xAxis: XAxis = binding.chart1.xAxis
        // Forcing the count makes the axis place exactly xLabel.size evenly spaced labels, which
        // LabelFormatter maps back by position.
        xAxis.setLabelCount(xLabel.size, true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = LabelFormatter(xLabel)
        xAxis.setDrawLabels(true)
        xAxis.axisLineColor = ContextCompat.getColor(context, R.color.text_light_black)
        xAxis.textSize = 14f
        xAxis.textColor = ContextCompat.getColor(context, R.color.text_light_black)

        // The range -1 to 48 covers all 48 half-hour slots plus a one-slot margin on the left.
        xAxis.axisMinimum = -1f
        xAxis.axisMaximum = LAST_DATA_INDEX

        binding.chart1.axisLeft.setDrawGridLines(false)

        binding.chart1.setScaleEnabled(false)

        xAxis.yOffset = 16f

        val leftAxis: YAxis = binding.chart1.axisLeft
        leftAxis.axisLineColor = ContextCompat.getColor(context, R.color.text_light_black)
        leftAxis.textColor = ContextCompat.getColor(context, R.color.text_light_black)
        leftAxis.setStartAtZero(false)
        // leave a third of the value range as margin above and below the data
        val yOffset = (getMaxValue() - getMinValue()) / 3
        // Example: readings from 20 to 26 give an offset of 2, so the axis spans 18 to 28. If all
        // values are equal the offset is 0 and the range collapses.
        leftAxis.axisMaximum = getMaxValue() + yOffset
        leftAxis.axisMinimum = getMinValue() - yOffset
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawLimitLinesBehindData(true)

        // The seek bars only hold these values; their listener callbacks are empty.
        seekBarX!!.progress = 48
        mHistory?.let {
            seekBarY!!.progress = it.size
        }

        binding.chart1.axisRight.isEnabled = false
        binding.chart1.axisLeft.isEnabled = true

        binding.chart1.animateX(500)

        binding.chart1.setExtraBottomOffset(2f)

        val l: Legend = binding.chart1.legend

        l.isEnabled = false

        // With touch off, the selection callbacks below are never triggered by the user.
        binding.chart1.setTouchEnabled(false)
        showData()
    }

    /**
     * Maximum over firstData, every reading and lastData. Returns 0f when mHistory is null. The
     * same value is used for the y-axis range and to find the max point in showData.
     */
    private fun getMaxValue(): Float {
        mHistory?.let {
            // Without firstData the scan starts at the first reading. If mHistory
            // is null, it returns 0f.
            var max = firstData ?: it.firstOrNull()?.value?.toFloat() ?: 0f
            for (record in it) {
                if (record.value.toFloat() > max) max = record.value.toFloat()
            }
            // lastData is checked after the loop, so a right-edge value larger than every reading
            // becomes the maximum.
            lastData?.let { last ->
                if (last > max) return last
            }
            return max
        } ?: return 0f
    }

    /**
     * Mirror of getMaxValue with the comparisons reversed. Returns 100f when mHistory is null.
     */
    private fun getMinValue(): Float {
        mHistory?.let {
            // Without firstData the scan starts at the first reading. If
            // mHistory is null, it returns 100f.
            var min = firstData ?: it.firstOrNull()?.value?.toFloat() ?: 1000f
            for (record in it) {
                if (record.value.toFloat() < min) min = record.value.toFloat()
            }
            lastData?.let { last ->
                if (last < min) return last
            }
            return min
        } ?: return 100f
    }

    // Converts a timestamp in seconds to the number of half-hour slots since midnight (Tokyo time).
    private fun getIndex(time: Long): Float {
        val millis = time * 1000
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale("ja", "JP"))
        cal.timeInMillis = millis
        // Rewinds a copy of the time to 00:00:00 of the same Tokyo day. Milliseconds need no
        // clearing because the input came from whole seconds.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.SECOND)
        // Fractional slot: e.g. 09:15:00 is 33,300,000 ms after midnight, and dividing by
        // 1,800,000 ms gives 18.5. Results run from 0 up to just under 48.
        val index = (millis - cal.timeInMillis) / (30 * 60 * 1000f)
        DebugLog.d("TempperatureView", "x index:$index")
        return index
    }

    /**
     * Collects firstData at x = 0, every reading at its slot and lastData at x = 48, then sorts by
     * x. From that list it derives the leftmost point and the first points equal to the max and
     * min. Relies on setData having returned early for an empty history, since temperature[0] is
     * read unguarded.
     */
    private fun showData() {
        val values = ArrayList<Entry>()
        val maxData = ArrayList<Entry>()
        val minData = ArrayList<Entry>()
        val temperature = ArrayList<Entry>()

        mHistory?.let {
            firstData?.let { firstValue ->
                temperature.add(Entry(FIRST_DATA_INDEX, firstValue))
            }

            val history = ArrayList<Entry>()
            for (measurement in it) {
                val index = getIndex(measurement.timestamp.toLong())
                val data: Float =
                    java.lang.Float.valueOf(measurement.value)
                history.add(Entry(index, data))
            }
            // The reverse does not decide the final order; the x sort below does.
            history.reverse()
            temperature.addAll(history)
            lastData?.let { last ->
                temperature.add(Entry(LAST_DATA_INDEX, last))
            }
        }

      // The chart library expects line entries in ascending x order.
      temperature.sortWith(EntryXComparator())

        // Only the leftmost point is put in this set, so it alone gets a circle and a value label.
        values.add(Entry(temperature[0].x, temperature[0].y))
        val maxValue = getMaxValue()
        for (entry in temperature) {
            // Exact equality works because the max was computed from the same float conversions;
            // only the first match, the leftmost, is kept.
            if (entry.y == maxValue) {
                maxData.add(Entry(entry.x, entry.y))
                break
            }
        }
        val minValue = getMinValue()
        for (entry in temperature) {
            if (entry.y == minValue) {
                minData.add(Entry(entry.x, entry.y))
                break
            }
        }

        binding.chart1.let {
            // A chart that already holds more than three data sets is updated in place instead of
            // being rebuilt.
            if (it.data != null &&
                it.data.dataSetCount > 3
            ) {
                // Index 2 holds the min set and index 3 the max set, matching the add order in the
                // else branch.
                val set1 = it.data.getDataSetByIndex(0) as LineDataSet
                val set2 = it.data.getDataSetByIndex(1) as LineDataSet
                val set3 = it.data.getDataSetByIndex(3) as LineDataSet
                val set4 = it.data.getDataSetByIndex(2) as LineDataSet

                set1.values = temperature
                set2.values = values
                set3.values = maxData
                set4.values = minData

                set1.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                set1.lineWidth = 1.5f
                set1.setDrawValues(false)
                set1.setDrawCircles(false)
                set1.setDrawValues(false)

                set1.setDrawFilled(true)
                set1.fillDrawable = ContextCompat.getDrawable(context,R.drawable.fade_orange)
                set2.setDrawValues(true)
                set2.valueTextSize = 12f
                set2.valueTypeface = Typeface.DEFAULT_BOLD
                set2.setDrawCircles(true)
                set2.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary))
                set2.circleRadius = 5f
                set2.circleHoleRadius = 2.8f
                set2.valueFormatter = getFormatter()

                set3.setDrawValues(true)
                set3.valueTextSize = 12f
                set3.valueTextColor = ContextCompat.getColor(context, R.color.red)
                set3.valueTypeface = Typeface.DEFAULT_BOLD
                set3.setDrawCircles(true)
                set3.setCircleColor(ContextCompat.getColor(context, R.color.red))
                set3.circleRadius = 5f
                set3.circleHoleRadius = 2.8f
                set3.valueFormatter = getFormatter()


                set4.setDrawValues(true)
                set4.valueTextSize = 12f
                set4.valueTextColor = ContextCompat.getColor(context, R.color.blue)
                set4.valueTypeface = Typeface.DEFAULT_BOLD
                set4.setDrawCircles(true)
                set4.setCircleColor(ContextCompat.getColor(context, R.color.blue))
                set4.circleRadius = 5f
                set4.circleHoleRadius = 2.8f
                set4.valueFormatter = getFormatter()
                it.data.notifyDataChanged()
                it.notifyDataSetChanged()
            } else {
                // First draw, or data missing: build the four sets and attach new LineData.
                val set1: LineDataSet
                val set2: LineDataSet
                val set3: LineDataSet
                val set4: LineDataSet

                val dataSet: MutableList<ILineDataSet?> = ArrayList()
                // With no entries the chart gets a LineData with no data sets.
                if (temperature.isNotEmpty()) {
                    set1 = LineDataSet(temperature, "Data Set");
                    set2 = LineDataSet(values, "Data Set");
                    set3 = LineDataSet(maxData, "Data Set");
                    set4 = LineDataSet(minData, "Data Set");

                    set1.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                    set1.lineWidth = 1.5f
                    set1.setDrawValues(false)
                    set1.setDrawCircles(false)

                    set1.setDrawFilled(true)
                    set1.fillDrawable = ContextCompat.getDrawable(context,R.drawable.fade_orange)

                    set2.setDrawValues(true)
                    set2.valueTextSize = 12f
                    set2.valueTypeface = Typeface.DEFAULT_BOLD

                    set2.setDrawCircles(true)

                    set2.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    set2.circleRadius = 5f
                    set2.circleHoleRadius = 2.8f
                    set2.valueFormatter = getFormatter()


                    set3.setDrawValues(true)
                    set3.valueTextSize = 12f
                    set3.valueTextColor = ContextCompat.getColor(context, R.color.red)
                    set3.valueTypeface = Typeface.DEFAULT_BOLD

                    set3.setDrawCircles(true)

                    set3.setCircleColor(ContextCompat.getColor(context, R.color.red))
                    set3.circleRadius = 5f
                    set3.circleHoleRadius = 2.8f
                    set3.valueFormatter = getFormatter()

                    set4.setDrawValues(true)
                    set4.valueTextSize = 12f
                    set4.valueTextColor = ContextCompat.getColor(context, R.color.blue)
                    set4.valueTypeface = Typeface.DEFAULT_BOLD

                    set4.setDrawCircles(true)

                    set4.setCircleColor(ContextCompat.getColor(context, R.color.blue))
                    set4.circleRadius = 5f
                    set4.circleHoleRadius = 2.8f
                    set4.valueFormatter = getFormatter()


                    // Add order fixes the indices the reuse branch reads: 0 line, 1 leftmost
                    // point, 2 min, 3 max.
                    dataSet.add(set1)
                    dataSet.add(set2)
                    dataSet.add(set4)
                    dataSet.add(set3)
                }


                // create a data object with the data sets
                val data = LineData(dataSet)

                it.setData(data)
            }
            // Triggers a redraw in both branches.
            it.invalidate()
        }
    }

    /**
     * The seek bar and chart selection callbacks are required by the implemented interfaces but
     * have empty bodies.
     */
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
     * Axis formatter that labels only the values 0 and 100, with words for dark and bright; every
     * other position gets an empty string.
     */
    inner class LuminanceLabelFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            DebugLog.d("Another", "value:$value")
            return when (value) {
                0f -> "暗い"
                100f -> "明るい"
                else -> ""
            }
        }
    }



    /**
     * Maps an axis value to a label by its position in the axis's computed entries. The i-th label
     * position shows mLabels[i], and a value not found among the entries falls back to mLabels[0].
     */
    inner class LabelFormatter(private val mLabels: Array<String>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            DebugLog.d("Another", "value:$value")
            var index = 0
            if (axis != null) {
                // mEntries holds the positions the axis chose to label; with the forced count set
                // in setData there is one per label.
                for (i in 0 until axis.mEntries.size) {
                    if (value == axis.mEntries[i]) {
                        index = i
                        break
                    }
                }
                return mLabels[index]
            }
            return ""

        }
    }

    /**
     * A day has 24 × 2 = 48 half-hour slots. getIndex yields 0 to just under 48, so 48 serves as
     * the right edge where lastData is placed and as the x-axis maximum.
     */
    companion object {
        const val LAST_DATA_INDEX = 48f
        const val FIRST_DATA_INDEX = 0f
        private const val VALUE_COUNT = 48
    }
}
