/*
 * Draws sensor readings as a single temperature or humidity line on an inflated CombinedChart,
 * with x measured in hours from 0 to 24. Both constructors inflate the layout and capture the
 * chart. After that, setData does the rest: it stores the readings, styles the axes, installs a y
 * formatter and marker for the unit, then builds the line through generateLineData.
 * generateLineData places each reading at the hour of day that getIndex computes from its
 * epoch-second timestamp, and LabelFormatter turns x axis positions into the caller's labels.
 * rawData is shared by setData, generateLineData and the marker, so it is assigned before either
 * reads it.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.au.meldario.data.api.monitoringsensor.MonitoringSensorRawData
import com.au.meldario.presentation.view.XYMarkerView
import com.au.gartanix.R
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import java.math.BigDecimal
import java.math.RoundingMode

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class MonitoringSensorLineChartView : FrameLayout {

    /**
     * Assigned by init, which both constructors call, so it is set once the view exists.
     */
    private lateinit var mChart: CombinedChart
    /**
     * Assigned only in setData, and read by generateLineData and the marker built there.
     */
    private lateinit var rawData: List<MonitoringSensorRawData>

    /**
     * This two-argument form is the one layout inflation uses when the view is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Passing this as root attaches the inflated layout to this FrameLayout and returns this, so
     * findViewById searches the newly added children for chart1.
     */
    private fun init() {
        mChart = View.inflate(context, R.layout.view_monitoring_sensor_linechart, this)
            .findViewById(R.id.chart1)
    }

    /**
     * Can be called again: each call replaces rawData, the marker and the chart data. rawData is
     * assigned first because both the marker and generateLineData read it.
     */
    fun setData(
        xLabel: Array<String>,
        raw: List<MonitoringSensorRawData>,
        type: MonitoringSensorDetailActivityViewModel.ChartType
    ) {
        rawData = raw

        mChart.description.isEnabled = false
        mChart.setDrawValueAboveBar(true)
        mChart.setPinchZoom(false)
        mChart.setDrawBarShadow(false)
        mChart.setDrawGridBackground(false)

        // Bars are drawn beneath lines, though only line data is added below.
        mChart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        )

        val xAxis = mChart.xAxis
        // Forcing the count spreads xLabel.size labels evenly from axisMinimum to axisMaximum.
        // With five labels, the entries fall at 0, 6, 12, 18 and 24, and LabelFormatter gives
        // entry i the label xLabel[i].
        xAxis.setLabelCount(xLabel.size, true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 10f
        xAxis.setDrawGridLines(true)
        xAxis.valueFormatter = LabelFormatter(xLabel)
        xAxis.setDrawLabels(true)
        xAxis.axisLineColor = ContextCompat.getColor(context, R.color.text_light_black)
        xAxis.textSize = 10f
        xAxis.textColor = ContextCompat.getColor(context, R.color.Gray2)

        // The fixed 0–24 range matches getIndex, whose values run from 0 to just under 24.
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 24f// 24 hours

        val axisLeft = mChart.getAxisLeft()
        axisLeft.isEnabled = true
        axisLeft.textSize = 10f
        // Only the left axis is shown, matching the LEFT dependency set on every data set.
        mChart.axisRight.isEnabled = false

        when (type) {
            MonitoringSensorDetailActivityViewModel.ChartType.TEMPERATURE -> {
                axisLeft.axisLineColor =
                    ContextCompat.getColor(context, R.color.text_light_black)
                axisLeft.setLabelCount(6, true)
                axisLeft.setDrawGridLines(true)
                // Building the BigDecimal from the float's decimal string keeps the digits as
                // printed, so 21.34f gives 21.34 and CEILING rounds it up to 21.4℃. CEILING rounds
                // toward positive infinity, so -3.21 becomes -3.2.
                axisLeft.valueFormatter = IAxisValueFormatter { value: Float, axis: AxisBase? ->
                    val roundValue = BigDecimal(value.toString()).setScale(1, RoundingMode.CEILING).toDouble()
                    roundValue.toString() + "℃"
                }
                axisLeft.gridColor = ContextCompat.getColor(context, R.color.text_light_black)
                axisLeft.textColor = ContextCompat.getColor(context, R.color.Gray2)
                xAxis.setDrawLabels(true)
                xAxis.setLabelCount(xLabel.size, true)
                val xValueFormatter = LabelFormatter(xLabel)
                // The marker gets its own LabelFormatter over the same labels, the unit suffix
                // with a leading space, and the stored readings.
                val mv = XYMarkerView(context, xValueFormatter, " ℃", rawData)
                mv.setChartView(mChart) // For bounds control
                mChart.marker = mv // Set the marker to the chart
                mChart.setDrawMarkers(true)
            }
            MonitoringSensorDetailActivityViewModel.ChartType.HUMIDITY -> {
                axisLeft.axisLineColor = ContextCompat.getColor(context, R.color.Gray2)
                axisLeft.gridColor = ContextCompat.getColor(context, R.color.text_light_black)
                axisLeft.textColor = ContextCompat.getColor(context, R.color.Gray2)
                axisLeft.setLabelCount(6, true)
                axisLeft.setDrawGridLines(true)

                // Only the humidity chart draws a line at y = 0.
                axisLeft.setDrawZeroLine(true)
                axisLeft.valueFormatter = IAxisValueFormatter { value: Float, axis: AxisBase? ->
                    val roundValue = BigDecimal(value.toString()).setScale(1, RoundingMode.CEILING).toDouble()
                    roundValue.toString() + "%"
                }

                // With granularity off, the six forced y labels may fall on any fractional value;
                // the formatter then rounds them up to one decimal.
                axisLeft.isGranularityEnabled = false
                xAxis.setDrawLabels(true)
                xAxis.setLabelCount(xLabel.size, true)
                val xValueFormatter = LabelFormatter(xLabel)
                val mv = XYMarkerView(context, xValueFormatter, " %", rawData)
                mv.setChartView(mChart) // For bounds control
                mChart.marker = mv // Set the marker to the chart
                mChart.setDrawMarkers(true)
            }
        }

        // Zoom and scaling are off while touch stays on (below), so taps can still highlight
        // entries and bring up the marker.
        mChart.setScaleEnabled(false)
        xAxis.yOffset = 6f
        // The 500 ms vertical animation replays on every setData call.
        mChart.animateY(500)
        mChart.setExtraBottomOffset(4f)

        mChart.legend.isEnabled = false
        mChart.setTouchEnabled(true)

        // Only line data goes into the CombinedData; invalidate then forces a redraw with the new
        // data.
        val data = CombinedData()
        data.setData(generateLineData(type))
        mChart.setData(data)
        mChart.invalidate()
    }

    // Converts an epoch-second timestamp to hours elapsed since local midnight of that day
    private fun getIndex(s: String): Float {
        // The conversion drops seconds: a reading at 14:45:59 local time gives 885 minutes, which
        // is 14.75 hours. A timestamp string that is not numeric makes toLong throw.
        val previousDate = ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(s.toLong()),
            ZoneId.systemDefault()
        )
        val previousStart = LocalDateTime.of(
            previousDate.year,
            previousDate.month,
            previousDate.dayOfMonth,
            0, 0, 0, 0
        )
        val previousStartMinute = LocalDateTime.of(
            previousDate.year,
            previousDate.month,
            previousDate.dayOfMonth,
            previousDate.hour,
            previousDate.minute,
            0, 0
        )
        // Both ends are LocalDateTime on the same date, so a daylight-saving shift earlier that
        // day does not change the result; the largest value is 23:59, or about 23.98.
        val duration =
            Duration.between(previousStart, previousStartMinute)
        return (duration.toMinutes() / 60.0).toFloat()
    }

    /**
     * Matches the axis value to an entry by exact float equality, and that entry's position picks
     * the label. With no match, index stays 0 and the first label is used. A null axis yields an
     * empty string. mLabels needs at least as many items as axis entries, which the forced label
     * count in setData provides.
     */
    inner class LabelFormatter(private val mLabels: Array<String>) :
        IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return if (axis == null) {
                ""
            } else {
                var index = 0
                for (i in 0 until axis.mEntries.size) {
                    if (value == axis.mEntries[i]) {
                        index = i
                        break
                    }
                }

                // the position of the matching axis entry selects the label
                mLabels[index]
            }
        }
    }

    /**
     * Makes one Entry per reading that has a value: x comes from getIndex, y is the value, and the
     * timestamp is attached as the entry's data. Entries keep the order of rawData, and the line
     * joins them in that order.
     */
    private fun generateLineData(type: MonitoringSensorDetailActivityViewModel.ChartType): LineData {

        return when (type) {
            MonitoringSensorDetailActivityViewModel.ChartType.TEMPERATURE -> {
                val entries = ArrayList<Entry>()
                for (data in rawData) {
                    // Readings without a temperature are skipped, so the line joins the
                    // neighbouring readings across the gap.
                    data.temp ?: continue

                    entries.add(
                        Entry(
                            getIndex(data.timestamp.toString()), data.temp.toFloat(), data.timestamp
                        )
                    )
                }

                // The legend is disabled in setData, so this label is not shown there.
                val set = LineDataSet(entries, "Temperature")

                set.axisDependency = YAxis.AxisDependency.LEFT
                set.color = ContextCompat.getColor(context, R.color.monitoring_sensor_temperature_chart_color)
                set.setCircleColor(
                    ContextCompat.getColor(
                        context,
                        R.color.monitoring_sensor_temperature_chart_color
                    )
                )
                set.lineWidth = 3f
                // A radius of 1 with no hole leaves a small solid dot at each reading.
                set.circleRadius = 1f
                set.fillAlpha = 65
                set.fillColor = ContextCompat.getColor(
                    context,
                    R.color.monitoring_sensor_temperature_chart_color
                )
                set.setDrawCircleHole(false)
                set.setDrawValues(false)

                LineData(set)
            }
            MonitoringSensorDetailActivityViewModel.ChartType.HUMIDITY -> {
                val entries = ArrayList<Entry>()
                for (data in rawData) {
                    // Readings without humidity are skipped in the same way as missing
                    // temperatures.
                    data.humid ?: continue

                    entries.add(
                        Entry(
                            getIndex(data.timestamp.toString()), data.humid.toFloat(), data.timestamp
                        )
                    )
                }

                val set = LineDataSet(entries, "Humidity")

                set.axisDependency = YAxis.AxisDependency.LEFT
                set.color = ContextCompat.getColor(context, R.color.monitoring_sensor_humidity_chart_color)
                set.setCircleColor(
                    ContextCompat.getColor(
                        context,
                        R.color.monitoring_sensor_humidity_chart_color
                    )
                )
                set.lineWidth = 3f
                set.circleRadius = 1f
                set.fillAlpha = 65
                set.fillColor = ContextCompat.getColor(
                    context,
                    R.color.monitoring_sensor_humidity_chart_color
                )
                set.setDrawCircleHole(false)
                set.setDrawValues(false)

                LineData(set)
            }
        }
    }

    companion object {
        private const val TAG = "MonitoringSensorLineChartView"
    }
}
