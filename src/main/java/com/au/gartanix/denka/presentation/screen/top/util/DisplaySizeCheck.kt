/*
 * Reads the default display's metrics for an activity, either returning the filled DisplayMetrics
 * or formatting its fields as multi-line text; each call fills a new object, and the two methods
 * share no state.
 */
package com.au.gartanix.denka.presentation.screen.top.util

import android.app.Activity
import android.util.DisplayMetrics

/**
 * 画面の表示情報を取得
 */
object DisplaySizeCheck {
    fun getMetrics(activity: Activity): DisplayMetrics {

        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)

        return metrics
    }

    fun getDisplayMetricsInfo(activity: Activity): String {

        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)

        // Seven fields, one per line, with no newline after the scaledDensity line.
        return "widthPixels   = " + metrics.widthPixels + "\n" +
                "heightPixels  = " + metrics.heightPixels + "\n" +
                "xdpi          = " + metrics.xdpi + "\n" +
                "ydpi          = " + metrics.ydpi + "\n" +
                "density       = " + metrics.density + "\n" +
                "densityDpi    = " + metrics.densityDpi + "\n" +
                "scaledDensity = " + metrics.scaledDensity
    }
}
