/*
 * Renders one day's monitoring-sensor summary into a ViewMonitoringSensorSummaryBinding through
 * stateless companion functions. setSummary is the entry point. It first hides every status view,
 * then shows either the empty text when there is no summary, or the header, a heat-stroke section
 * and a motion section. The heat-stroke section uses either the WBGT icon or the
 * temperature/humidity icon, depending on the notification source. The motion section has three
 * per-sensor cells for motion, lux and pCons. setUpdateTime shows the HH:mm of the latest update;
 * it and setSummary both set statusLayout visibility, so whichever is called last decides it.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.au.meldario.data.api.monitoringsensor.DayMeasurement
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorSummaryRawData
import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorDetailActivityViewModel.HeatStrokeNotificationSource
import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorDetailActivityViewModel.HeatStrokeStatus
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewMonitoringSensorSummaryBinding
import com.au.gartanix.ghome.utils.UnitUtil.Companion.convertDp2Px
import java.util.Calendar

class MonitoringSensorSummary {
    /**
     * Integer codes that the summary's sensor fields are compared against; only these three codes
     * have a meaning here, and any other value falls into the helpers' hide branches.
     */
    enum class SensorStatus(val value: Int) {
        SAFE(0),
        ALERT(1),
        NOTICE_OFF(4)
    }

    companion object {
        /**
         * A missing value counts the same as NOTICE_OFF (4), so a field absent from the payload is
         * treated as notifications off.
         */
        private fun isNoticeOff(sensor: Int?): Boolean {
            return sensor == null || sensor == SensorStatus.NOTICE_OFF.value
        }

        /**
         * Null counts as false, so the heat-stroke section shows its no-notification view unless
         * the flag is explicitly true.
         */
        private fun isShouldNotifyHeatStrokeOff(shouldNotifyHeatStroke: Boolean?): Boolean {
            return shouldNotifyHeatStroke == null || shouldNotifyHeatStroke == false
        }

        /**
         * A null date makes statusLayout INVISIBLE rather than GONE, so the row keeps its space
         * but shows nothing.
         */
        fun setUpdateTime(context: Context, binding: ViewMonitoringSensorSummaryBinding, date: Long?) {
            if (date == null) {
                binding.statusLayout.visibility = View.INVISIBLE
                return
            }

            // The string round trip gives back the same number; multiplying by 1000 turns seconds
            // into the milliseconds Calendar expects, e.g. 3600 becomes 3,600,000 ms, which reads
            // 01:00 in a UTC default time zone.
            val times = date.toString()
            val calendar = Calendar.getInstance()
            // date is in seconds
            calendar.timeInMillis = times.toLong() * 1000L
            // %02d pads single digits, so hour 7 and minute 5 give "07:05"; Calendar uses the
            // device's default time zone.
            val hour = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))
            val minute = String.format("%02d", calendar.get(Calendar.MINUTE))

            binding.statusLayout.visibility = View.VISIBLE
            binding.latestStateUpdated.text = context.getString(
                R.string.monitoring_sensor_summary_monitor_range_time, "$hour:$minute"
            )
        }

        /**
         * Both views are hidden first, so after the call exactly one of temperatureNoNotification
         * or wbgtState is visible.
         */
        private fun displayWBGTIcon(context: Context, binding: ViewMonitoringSensorSummaryBinding, wbgt: Int?) {
            binding.temperatureNoNotification.visibility = View.GONE
            binding.wbgtState.visibility = View.GONE

            if (wbgt == null) {
                binding.temperatureNoNotification.visibility = View.VISIBLE
                return
            }

            binding.wbgtState.visibility = View.VISIBLE
            // Each of the four HeatStrokeStatus levels sets its own background, icon, title and
            // text colour; the value must equal a level's wbgt code exactly.
            if (wbgt == HeatStrokeStatus.CAUTION.wbgt) {
                binding.wbgtState.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_white)
                binding.wbgtStateImage.setImageResource(R.drawable.ic_monitoring_sensor_heat_stroke_caution)
                binding.heatStrokeRiskWbgtStatus.text = context.getString(R.string.detail_caution_title)
                binding.heatStrokeRiskWbgtStatus.setTextColor(ContextCompat.getColor(context, R.color.monitoring_sensor_summary_sensor_deep_green_color))
            } else if (wbgt == HeatStrokeStatus.WARNING.wbgt) {
                binding.wbgtState.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_yellow)
                binding.wbgtStateImage.setImageResource(R.drawable.ic_monitoring_sensor_heat_stroke_warning)
                binding.heatStrokeRiskWbgtStatus.text = context.getString(R.string.detail_warning_title)
                binding.heatStrokeRiskWbgtStatus.setTextColor(ContextCompat.getColor(context, R.color.monitoring_sensor_summary_sensor_deep_yellow_color))
            } else if (wbgt == HeatStrokeStatus.STRICT_WARNING.wbgt) {
                binding.wbgtState.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_orange)
                binding.wbgtStateImage.setImageResource(R.drawable.ic_monitoring_sensor_heat_stroke_strict_warning)
                binding.heatStrokeRiskWbgtStatus.text = context.getString(R.string.detail_strict_warning_title)
                binding.heatStrokeRiskWbgtStatus.setTextColor(ContextCompat.getColor(context, R.color.monitoring_sensor_summary_sensor_deep_orange_color))
            } else if (wbgt == HeatStrokeStatus.DANGER.wbgt) {
                binding.wbgtState.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_pink)
                binding.wbgtStateImage.setImageResource(R.drawable.ic_monitoring_sensor_heat_stroke_danger)
                binding.heatStrokeRiskWbgtStatus.text = context.getString(R.string.detail_danger_title)
                binding.heatStrokeRiskWbgtStatus.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            } else {
                binding.temperatureNoNotification.visibility = View.VISIBLE
                binding.wbgtState.visibility = View.GONE
            }
        }

        /**
         * With both values null it shows the no-notification view. If either value equals ALERT
         * (1), it shows a pink cell with a 30dp icon and the alert text. Otherwise it shows a
         * white cell with a wrap-content icon and no text; e.g. temp=0, humid=1 is an alert, while
         * temp=null, humid=0 is the white case.
         */
        private fun displayTempHumidIcon(context: Context, binding: ViewMonitoringSensorSummaryBinding, temp: Int?, humid: Int?) {
            binding.temperatureNoNotification.visibility = View.GONE
            binding.tempHumidState.visibility = View.GONE

            val isNoTemperature = (temp == null && humid == null)
            val isAlert = (temp != null && temp == SensorStatus.ALERT.value) || (humid != null && humid == SensorStatus.ALERT.value)

            if (isNoTemperature) {
                binding.temperatureNoNotification.visibility = View.VISIBLE
            } else if (isAlert) {
                binding.temperatureAreaLayout.visibility = View.VISIBLE
                binding.tempHumidState.visibility = View.VISIBLE
                binding.tempHumidState.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_pink)
                binding.heatStrokeRiskTempHumidStatus.visibility = View.VISIBLE
                binding.heatStrokeRiskTempHumidStatus.text = context.getString(R.string.detail_alert_title)
                binding.heatStrokeRiskTempHumidStatus.setTextColor(ContextCompat.getColor(context, R.color.error_red))
                binding.tempHumidStateImage.setImageResource(R.drawable.ic_monitoring_sensor_heat_stroke_temp_humid)

                // The layout params are changed in place, reassigned and followed by requestLayout
                // so the new size and margins take effect; 2dp margins here against 9dp in the
                // white branch.
                binding.tempHumidStateImage.layoutParams.height = convertDp2Px(30F, context).toInt()
                binding.tempHumidStateImage.layoutParams.width = convertDp2Px(30F, context).toInt()
                // The cast requires the icon's parent to be a LinearLayout; any other parent
                // throws ClassCastException.
                val params = (binding.tempHumidStateImage.layoutParams as LinearLayout.LayoutParams)
                params.setMargins(0, convertDp2Px(2f, context).toInt(), 0, convertDp2Px(2f, context).toInt())
                binding.tempHumidStateImage.layoutParams = params
                binding.tempHumidStateImage.requestLayout()
            } else {
                binding.temperatureAreaLayout.visibility = View.VISIBLE
                binding.tempHumidState.visibility = View.VISIBLE
                binding.tempHumidState.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_white)
                binding.heatStrokeRiskTempHumidStatus.visibility = View.GONE
                binding.tempHumidStateImage.setImageResource(R.drawable.ic_monitoring_sensor_heat_stroke_temp_humid)

                // The size is reset to wrap content because an earlier alert render on the same
                // binding may have fixed it at 30dp.
                binding.tempHumidStateImage.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                binding.tempHumidStateImage.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                val params = (binding.tempHumidStateImage.layoutParams as LinearLayout.LayoutParams)
                params.setMargins(0, convertDp2Px(9f, context).toInt(), 0, convertDp2Px(9f, context).toInt())
                binding.tempHumidStateImage.layoutParams = params
                binding.tempHumidStateImage.requestLayout()
            }
        }

        /**
         * Shared renderer for the motion, lux and pCons cells. Null, NOTICE_OFF (4) or any code
         * other than SAFE and ALERT hides the whole cell. SAFE gives a white cell with a
         * wrap-content icon and 9dp margins; ALERT gives a pink cell with a 30dp icon, 2dp margins
         * and the red text.
         */
        private fun displayActionRecordIcon(
            context: Context, sensor: Int?, displayArea: LinearLayout, icon: ImageView, redText: TextView
        ) {
            if (sensor == null) {
                displayArea.visibility = View.GONE
                return
            }

            if (sensor == SensorStatus.SAFE.value) {
                displayArea.visibility = View.VISIBLE
                displayArea.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_white)
                // Sizes are reset explicitly because the same icon may still carry the 30dp size
                // from a previous ALERT render.
                icon.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                icon.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                val params = (icon.layoutParams as LinearLayout.LayoutParams)
                params.setMargins(0, convertDp2Px(9f, context).toInt(), 0, convertDp2Px(9f, context).toInt())
                icon.layoutParams = params
                icon.requestLayout()
                redText.visibility = View.GONE
            } else if (sensor == SensorStatus.ALERT.value) {
                displayArea.visibility = View.VISIBLE
                displayArea.background = ContextCompat.getDrawable(context, R.drawable.monitoring_sensor_border_rounded_rectangle_pink)

                icon.layoutParams.height = convertDp2Px(30F, context).toInt()
                icon.layoutParams.width = convertDp2Px(30F, context).toInt()
                val params = (icon.layoutParams as LinearLayout.LayoutParams)
                params.setMargins(0, convertDp2Px(2f, context).toInt(), 0, convertDp2Px(2f, context).toInt())
                icon.layoutParams = params
                icon.requestLayout()
                redText.visibility = View.VISIBLE
            } else {
                // Only the cell is hidden here; redText keeps whatever visibility it had.
                displayArea.visibility = View.GONE
            }
        }

        /**
         * A null measurement returns before any view is touched, so whatever was rendered before
         * stays on screen.
         */
        fun setSummary(context: Context, binding: ViewMonitoringSensorSummaryBinding, measurement: DayMeasurement?) {
            if (measurement == null) {
                return
            }

            // Everything is hidden up front so a reused binding cannot keep views from a previous
            // day.
            binding.statusLayout.visibility = View.GONE
            binding.headerTitleLayout.visibility = View.GONE
            binding.summaryArea.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
            binding.latestState.visibility = View.GONE
            binding.motionDetectHumanAreaLayout.visibility = View.GONE
            binding.motionDetectHumanLayout.visibility = View.GONE
            binding.motionDetectLuminanceState.visibility = View.GONE
            binding.motionDetectLuminanceStatus.visibility = View.GONE
            binding.electricityState.visibility = View.GONE
            binding.motionDetectElectricStatus.visibility = View.GONE
            binding.motionDetectNoNotificationAreaLayout.visibility = View.GONE
            binding.wbgtState.visibility = View.GONE
            binding.tempHumidState.visibility = View.GONE
            binding.temperatureNoNotification.visibility = View.GONE

            // Without a summary, only the empty text is shown.
            if (measurement.summary == null) {
                binding.statusLayout.visibility = View.GONE
                binding.headerTitleLayout.visibility = View.GONE
                binding.summaryArea.visibility = View.GONE
                binding.motionDetectHumanAreaLayout.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                binding.latestState.visibility = View.GONE
                binding.motionDetectHumanLayout.visibility = View.GONE
                return
            }

            binding.statusLayout.visibility = View.VISIBLE
            binding.headerTitleLayout.visibility = View.VISIBLE
            binding.summaryArea.visibility = View.VISIBLE
            binding.motionDetectHumanAreaLayout.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            binding.latestState.visibility = View.VISIBLE

            // A non-null cast; it throws if the summary has any other type.
            val summary = measurement.summary as MonitoringSensorSummaryRawData

            // Set wbgt
            if (isShouldNotifyHeatStrokeOff(summary.shouldNotifyHeatStroke)) {
                binding.temperatureNoNotification.visibility = View.VISIBLE
            } else {
                // Only the TEMP_HUMID source selects the temperature/humidity icon; any other
                // source value, including null, goes to the WBGT icon.
                if (summary.heatStrokeNotificationSource == HeatStrokeNotificationSource.TEMP_HUMID.value) {
                    displayTempHumidIcon(context, binding, summary.temp, summary.humid)
                } else {
                    displayWBGTIcon(context, binding, summary.wbgt)
                }
            }

            // Set motion
            if (isNoticeOff(summary.motion) && isNoticeOff(summary.lux) && isNoticeOff(summary.pCons)) {
                // The early return skips all three sensor cells when every sensor is off. If any
                // one is on, the cells are drawn and each off sensor hides its own cell. For
                // example, motion=4, lux=null and pCons=0 hides the motion and lux cells and shows
                // a white electricity cell.
                binding.motionDetectNoNotificationAreaLayout.visibility = View.VISIBLE
                binding.motionDetectHumanLayout.visibility = View.GONE
                return
            } else {
                binding.motionDetectNoNotificationAreaLayout.visibility = View.GONE
                binding.motionDetectHumanLayout.visibility = View.VISIBLE
            }

            // motionDetectHumanLayout is both the section made visible above and the motion cell,
            // so the motion value decides its final visibility.
            displayActionRecordIcon(
                context,
                summary.motion,
                binding.motionDetectHumanLayout,
                binding.motionDetectHumanImage,
                binding.motionDetectHumanStatus
            )

            displayActionRecordIcon(
                context,
                summary.lux,
                binding.motionDetectLuminanceState,
                binding.motionDetectLuminanceStateImage,
                binding.motionDetectLuminanceStatus
            )

            displayActionRecordIcon(
                context,
                summary.pCons,
                binding.electricityState,
                binding.electricStateImage,
                binding.motionDetectElectricStatus
            )
        }
    }
}
