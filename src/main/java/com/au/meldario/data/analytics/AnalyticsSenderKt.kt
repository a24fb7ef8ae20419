/*
 * Extension functions that let activities, fragments, widget providers and adapters send analytics
 * events without holding a sender. Every one ignores its receiver and forwards to HomeApp's shared
 * AnalyticsSender, so the receiver only limits where the call can be written.
 */
@file:JvmName("AnalyticsSenderKt")

package com.au.meldario.data.analytics

import android.app.Activity
import android.appwidget.AppWidgetProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseAnalyticsErrorEvent
import com.au.meldario.data.analytics.event.FirebaseAnalyticsTrackingEvent

fun Activity.sendFATrackingEvent(event: FirebaseAnalyticsTrackingEvent) {
    HomeApp.instance.analyticsSender.sendFATrackingEvent(event)
}

fun Fragment.sendFATrackingEvent(event: FirebaseAnalyticsTrackingEvent) {
    HomeApp.instance.analyticsSender.sendFATrackingEvent(event)
}

/**
 * Call form with the fragment as first argument.
 */
@JvmName("sendFATrackingEventOf")
fun sendFATrackingEvent(fragment: Fragment, event: FirebaseAnalyticsTrackingEvent) {
    // The JvmName is required because the Fragment extension above already compiles to a static
    // sendFATrackingEvent(Fragment, event), which is the same JVM signature as this function.
    fragment.sendFATrackingEvent(event)
}

fun AppWidgetProvider.sendFATrackingEvent(event: FirebaseAnalyticsTrackingEvent) {
    HomeApp.instance.analyticsSender.sendFATrackingEvent(event)
}

fun RecyclerView.Adapter<RecyclerView.ViewHolder>.sendFATrackingEvent(event: FirebaseAnalyticsTrackingEvent) {
    HomeApp.instance.analyticsSender.sendFATrackingEvent(event)
}

fun Fragment.sendFAErrorEvent(errorEvent: FirebaseAnalyticsErrorEvent) {
    HomeApp.instance.analyticsSender.sendFAErrorEvent(errorEvent)
}
