/*
 * Callbacks that a timeline list reports taps through. Most pass the tapped TimelineItem,
 * onSecomClick passes the header binding, and onBannerClick and onTroubleSupportClick take no
 * arguments.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.gartanix.databinding.LayoutTimelineHeaderBinding
import com.au.gartanix.model.TimelineItem

interface OnItemClickListener {
    fun onCameraLiveViewClick(item: TimelineItem)
    /**
     * Unlike the other item callbacks, this one also passes two boolean stopping states.
     */
    fun onMonitoringSensorClick(
        item: TimelineItem,
        isNoMeasurementStopping: Boolean,
        isOverCurrentStopping: Boolean
    )

    fun onMonitoringSensorNotifyClick(item: TimelineItem)
    fun onPromotionClick(item: TimelineItem)
    fun onSecomClick(binding: LayoutTimelineHeaderBinding)
    fun onSensorHistory(item: TimelineItem)
    fun onBannerClick()
    fun onGPSTrackerNotifyLocationClick(item: TimelineItem)
    fun onGPSTrackerLatestClick(item: TimelineItem)
    fun onItemClick(item: TimelineItem)
    fun onLinoughKeyActionClick(item: TimelineItem)
    fun onSmartLock02ActionClick(item: TimelineItem)
    fun onCameraMotionDetectClick(item: TimelineItem)
    fun onGPSTrackerMovingVehicleDetectClick(item: TimelineItem)
    fun onGPSTrackerSpotEventClick(item: TimelineItem)
    fun onTroubleSupportClick()
}
