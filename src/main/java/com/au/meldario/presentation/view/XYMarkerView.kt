/*
 * A chart marker that shows the highlighted entry's y value with a unit suffix and the time of the
 * matching raw sample. refreshContent formats the value, reads the entry's data as an epoch-second
 * timestamp, and looks in rawData for exactly one sample with that timestamp before showing it as
 * HH:mm in the system zone. getOffset places the marker centered above the point.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.widget.TextView

import com.au.meldario.data.api.monitoringsensor.MonitoringSensorRawData
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.text.DecimalFormat

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class XYMarkerView(
    context: Context,
    private val xAxisValueFormatter: IAxisValueFormatter,
    private val scale : String,
    private val rawData: List<MonitoringSensorRawData>
) : MarkerView(context, R.layout.custom_marker_view) {

    private val value: TextView = findViewById(R.id.fukidashi_value)
    private val time: TextView = findViewById(R.id.fukidashi_time)
    /**
     * Gives at least one and at most three decimals: 12 becomes "12.0" and 3.14159 becomes
     * "3.142".
     */
    private val format = DecimalFormat("0.0##")

    //表示されるデータが書き換わったときに呼ばれる
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // e!! throws if the chart passes a null entry.
        value.text = format.format(e!!.y) + scale
        // Data that is not a Long falls back to 0L, which matches only a sample whose timestamp is
        // 0.
        val timestamp = e.data as? Long ?: 0L

        val dataList: MutableList<MonitoringSensorRawData> = mutableListOf<MonitoringSensorRawData>()
        rawData.forEach {
            if(it.timestamp == timestamp){
                dataList.add(it)
            }
        }

        // When no sample or more than one sample matches, the time text is left unchanged, so the
        // previous time stays on screen.
        if(dataList.isNotEmpty() && dataList.size == 1){
            time.text = formatTime(dataList[0].timestamp)
        } else {
            DebugLog.e("XYMarkerView", "refreshContent timestamp"+"の値が"+"「ない」もしくは「複数」ある")
        }

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Shifts the marker left by half its width and up by its full height so it sits centered
        // above the point.
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat());
    }

    /**
     * Treats time as epoch seconds and drops the seconds: in a UTC zone, 3725 gives "01:02".
     */
    private fun formatTime(time:Long): String {
        var instant = Instant.ofEpochSecond(time)
        var zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
        var date = LocalDateTime.of(zonedDateTime.year, zonedDateTime.month, zonedDateTime.dayOfMonth, zonedDateTime.hour, zonedDateTime.minute,0,0)
        return date.format(DateTimeFormatter.ofPattern("HH:mm"))
    }

}
