/*
 * Provides data-binding attributes that set an image resource and format Unix timestamps in
 * seconds as clock time or as month, day and weekday text.
 */
package com.au.meldario.presentation.screen.timeline

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import java.text.SimpleDateFormat
import java.util.Date

object TimelineBindingAdapter {
    @JvmStatic
    @BindingAdapter("deviceicon")
    fun deviceicon(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("hourmin")
    fun hourmin(tv: TextView, timestamp: Long) {
        // For example, 3600 seconds becomes 3,600,000 ms, which is rendered in the device's
        // default time zone and locale.
        tv.text = SimpleDateFormat("HH:mm").format(Date(timestamp * 1000)) //秒をミリ秒に変換する
    }

    @JvmStatic
    @BindingAdapter("dayofmonth")
    fun dayofmonth(tv: TextView, timestamp: Long) {
        tv.text = SimpleDateFormat("MM/dd (E)").format(Date(timestamp * 1000)) //秒をミリ秒に変換する
    }
}
