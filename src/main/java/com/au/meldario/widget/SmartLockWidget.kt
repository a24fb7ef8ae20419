/*
 * Drives a smart-lock home-screen widget. Each widget id either has a saved setting, which shows
 * the lock name with unlock and lock buttons, or gets an empty layout that opens the selection
 * screen. The buttons send ACTION_APPWIDGET_UPDATE broadcasts back to this provider, carrying the
 * widget id and an operation extra. onReceive logs an analytics event for the tap and hands the
 * action to SmartLockWidgetService. updateWidgetView with isProgress true disables the controls
 * and shows a spinner. Deleting widgets removes their saved settings.
 */
package com.au.meldario.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockActionType
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.widget.SelectWidgetSmartLock02Activity
import com.au.meldario.service.SmartLockWidgetService
import com.au.meldario.util.DebugLog
import com.au.gartanix.R

class SmartLockWidget : AppWidgetProvider() {

    /**
     * In this file only its count and ordinals are used, to derive per-widget broadcast request
     * codes.
     */
    enum class WidgetOperationStatus {
        LOCK,
        UNLOCK
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            DebugLog.d(TAG, "onUpdate appWidgetId=$appWidgetId")
            val widgetSetting = BluetoothLowEnergyUtility.getSavedWidgetSetting(appWidgetId)
            if (widgetSetting != null) {
                // Redrawn with isProgress false, so the buttons become tappable again after any
                // earlier progress state.
                updateWidgetView(context, appWidgetId, widgetSetting.lock_name, false)
            } else {
                initWidgetView(context, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class routes ACTION_APPWIDGET_UPDATE to onUpdate only when EXTRA_APPWIDGET_IDS
        // is present. The button intents lack that extra, so they do not trigger a redraw here.
        super.onReceive(context, intent)
        intent ?: return
        val widgetId = intent.getIntExtra(WIDGET_ID, -1)
        // Any value other than "OPEN", including a missing extra, is treated as CLOSE.
        val action = when (intent.getStringExtra(OPERATION_STATUS)) {
            "OPEN" -> LockActionType.OPEN
            else -> LockActionType.CLOSE
        }
        DebugLog.d(TAG, "onReceive: widgetId=$widgetId, action=$action")
        // Tracking is skipped for a missing widget id, but the service start below depends only on
        // the extra being present.
        if (widgetId != -1) {
            if (action == LockActionType.OPEN) {
                sendFATrackingEvent(SmartLock02FAEvent.SmartLockWidgetUnlock)
            } else {
                sendFATrackingEvent(SmartLock02FAEvent.SmartLockWidgetLock)
            }
        }
        // System update broadcasts carry no OPERATION_STATUS, so they never start the service.
        if (intent.hasExtra(OPERATION_STATUS)) {
            SmartLockWidgetService.start(context, widgetId, action)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // A null id array is ignored.
        appWidgetIds?.forEach {
            BluetoothLowEnergyUtility.deleteSavedWidgetSettingFromWidgetId(it)
        }
    }

    companion object {

        fun updateWidgetView(context: Context, appWidgetId: Int, lockName: String, isProgress: Boolean = false) {
            DebugLog.d(TAG, "updateWidgetView appWidgetId=$appWidgetId lockName=$lockName isProgress=$isProgress")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // From S (API 31) a mutability flag is required. UPDATE_CURRENT keeps the extras of an
            // existing matching PendingIntent current.
            val pendingIntentFlag = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Using appWidgetId as the request code keeps each widget's title PendingIntent
            // distinct.
            val titlePendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                SelectWidgetSmartLock02Activity.call(context, appWidgetId),
                pendingIntentFlag
            )
            val openWidgetIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, SmartLockWidget::class.java)
                .apply {
                    putExtra(WIDGET_ID, appWidgetId)
                    putExtra(OPERATION_STATUS, "OPEN")
                }
            // PendingIntent matching ignores extras, so uniqueness comes from the request code: 2
            // × id + ordinal. For example, widget 7 gets open 15 (UNLOCK = 1) and close 14 (LOCK =
            // 0), and widget 8 gets 17 and 16.
            val openRequestCode = WidgetOperationStatus.values().size * appWidgetId + WidgetOperationStatus.UNLOCK.ordinal
            val openPendingIntent = PendingIntent.getBroadcast(
                context,
                openRequestCode,
                openWidgetIntent,
                pendingIntentFlag
            )
            val closeWidgetIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, SmartLockWidget::class.java)
                .apply {
                    putExtra(WIDGET_ID, appWidgetId)
                    putExtra(OPERATION_STATUS, "CLOSE")
                }
            val closeRequestCode = WidgetOperationStatus.values().size * appWidgetId + WidgetOperationStatus.LOCK.ordinal
            val closePendingIntent = PendingIntent.getBroadcast(
                context,
                closeRequestCode,
                closeWidgetIntent,
                pendingIntentFlag
            )
            val views = RemoteViews(
                context.packageName,
                R.layout.widget_smart_lock
            ).apply {
                // During progress all three tappable views are disabled and the spinner is shown.
                setBoolean(R.id.unlock, "setEnabled", !isProgress)
                setBoolean(R.id.lock, "setEnabled", !isProgress)
                setBoolean(R.id.appwidget_text, "setEnabled", !isProgress)
                setTextViewText(R.id.appwidget_text, lockName)
                setViewVisibility(R.id.progress, if (isProgress) View.VISIBLE else View.GONE)
                setOnClickPendingIntent(R.id.unlock, openPendingIntent)
                setOnClickPendingIntent(R.id.lock, closePendingIntent)
                setOnClickPendingIntent(R.id.appwidget_text, titlePendingIntent)
            }
            // Replaces the widget's whole view set, including all click handlers.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        fun initWidgetView(context: Context, appWidgetId: Int) {
            DebugLog.d(TAG, "initWidgetView appWidgetId=$appWidgetId")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Same request code and Intent as the title intent in updateWidgetView, so both
            // resolve to the same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                SelectWidgetSmartLock02Activity.call(context, appWidgetId),
                pendingIntentFlag
            )
            val views = RemoteViews(
                context.packageName,
                R.layout.widget_smart_lock_empty
            ).apply {
                setOnClickPendingIntent(R.id.empty_view, pendingIntent)
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        private const val TAG = "SmartLockWidget"
        /**
         * Extra keys written by the button intents and read back in onReceive.
         */
        const val WIDGET_ID = "widget_id"
        const val OPERATION_STATUS = "operation_status"
    }
}
