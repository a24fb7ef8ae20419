/*
 * The view model holds the home tab state that the fragment observes through Rx subjects, and
 * keeps those subjects current by re-emitting values whenever the service properties or the banner
 * image change. updateTimelineAndNotificationSwitch chains the calls in order: home status, then
 * events, then FilterJcomLitePlanFunction, then the home-display device list, then
 * toTimelineItems, then an optional GPS tracker fetch. Along the way it writes notificationSwitch
 * and gpsTracker01DevicesList as side effects. IP camera managers are cached by uid for the life
 * of the view model. The remaining helpers format timestamps in seconds with the Japanese locale
 * and build the scene message texts.
 */
package com.au.meldario.presentation.screen.timeline

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.data.api.AlarmState
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Event
import com.au.meldario.data.api.EventsResult
import com.au.meldario.data.api.Secom
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.SetPush
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.meldario.data.storage.Installation
import com.au.meldario.manager.IPCameraManager
import com.au.gartanix.model.HomeStatus
import com.au.gartanix.model.Location
import com.au.gartanix.model.Scene
import com.au.gartanix.model.TimelineItem
import com.au.gartanix.serviceproperties.ServiceProperties
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Home tab state: the timeline rows built from the events API, the notification switch (alarm
 * state), the corporation banner and header buttons, and one camera manager per live-view uid.
 */
class TimelineFragmentViewModel : ViewModel() {

    /** Links in promotions and dialogs: "withhome://transition?tab=device" opens a tab. */
    enum class SchemeFunctionType { TRANSITION, UNKNOWN }

    /**
     * value is matched exactly against the "tab" query parameter in getTransitionTab.
     */
    enum class TransitionTabType(val value: String) {
        HOME("home"), DEVICE("device"), APPLIANCE("appliance"), REMOCON("remocon"), SCENE("scene")
    }

    /** Monitoring sensor event types, the numeric values of the events API type field. */
    enum class MonitoringSensorTimelineType(val type: Int) {
        /**
         * These numbers are compared with the events API type field.
         */
        HEAT_STROKE_RISK(800), TEMP(801), HUMIDITY(802), HUMAN(803), LUMINANCE(805),
        ELECTRIC(807), OVER_CURRENT(809), RESUME(810), NO_DATA(811)
    }

    /** What a tap on a monitoring sensor event opens. */
    enum class MonitoringSensorTimelineViewType { HEAT_STROKE_RISK, ACTION_RECORD, HOME_DIALOG, NO_ACTION }

    /**
     * Read once at construction; the subjects below start from its values at that moment.
     */
    private val serviceProperties: ServiceProperties = HomeApp.instance.serviceProperties

    /**
     * The BehaviorSubjects replay the latest value to each new subscriber, so a recreated view
     * gets the current state. bannerIconSubject is a PublishSubject and only delivers image
     * updates that happen after subscription.
     */
    val backgroundColor = BehaviorSubject.createDefault(serviceProperties.corporationBackgroundColor)
    val bannerSubject = BehaviorSubject.createDefault(serviceProperties)
    val bannerIconSubject = PublishSubject.create<String>()
    val secomVisibility = BehaviorSubject.createDefault(serviceProperties.isSecomEnabled)
    val troubleSupportVisibility = BehaviorSubject.createDefault(serviceProperties.isTroubleSupportEnabled)

    /** Checked while the alarm state is armed; updated by each timeline refresh. */
    val notificationSwitch = BehaviorSubject.create<Boolean>()

    /** Trackers fetched with the last refresh that showed a tracker card; null before that. */
    var gpsTracker01DevicesList: List<GPSTracker01Data.GpsTrackerDevice>? = null
        private set

    /**
     * Keyed by camera uid; nothing in this class removes entries.
     */
    val ipCameraManagers = mutableMapOf<String, IPCameraManager>()

    /**
     * Holds the two config subscriptions made in init; onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    init {
        disposables.add(serviceProperties.onConfigUpdated.subscribe {
            backgroundColor.onNext(serviceProperties.corporationBackgroundColor)
            bannerSubject.onNext(serviceProperties)
            secomVisibility.onNext(serviceProperties.isSecomEnabled)
            troubleSupportVisibility.onNext(serviceProperties.isTroubleSupportEnabled)
        })
        // When onImageUpdated is null, nothing is subscribed and no disposable is added.
        serviceProperties.banner.onImageUpdated?.subscribe {
            bannerIconSubject.onNext(serviceProperties.banner.imageBase64)
        }?.let { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * getOrPut creates a manager on the first request for a uid and returns that same instance on
     * every later request.
     */
    fun getIPCameraManager(uid: String): IPCameraManager = ipCameraManagers.getOrPut(uid) { IPCameraManager(uid) }

    /**
     * A new Apis is built from the uri on each call, and results arrive on the main thread.
     */
    fun getSecom(uri: Uri): Observable<Secom> = Apis(uri).web.getSecom().observeOn(AndroidSchedulers.mainThread())

    fun isHttpScheme(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"

    /**
     * Only the host is checked, so any scheme with host "transition" counts.
     */
    fun getSchemeFunction(uri: Uri): SchemeFunctionType =
        if (uri.host == "transition") SchemeFunctionType.TRANSITION else SchemeFunctionType.UNKNOWN

    /**
     * Gives null when "tab" is missing or matches no value; "tab=scene" gives SCENE.
     */
    fun getTransitionTab(uri: Uri): TransitionTabType? =
        TransitionTabType.values().find { it.value == uri.getQueryParameter("tab") }

    /** Sets the alarm state that drives push notifications: armed for on, disarmed for off. */
    fun setAlarmState(uri: Uri, on: Boolean): Observable<SetPush> =
        Apis(uri).web.setAlarmState(AlarmState(if (on) "ARM_AWAY" else "DISARM"))
            .doOnNext { notificationSwitch.onNext(on) }

    /**
     * Reads the alarm state into notificationSwitch, then the events, and returns the rows: banner
     * and header, the latest-state cards, then the events newest first with a date row before each
     * day other than today. The home display settings are read against the device list.
     */
    fun updateTimelineAndNotificationSwitch(uri: Uri): Observable<List<TimelineItem>> {
        // One Apis instance serves every request in the chain.
        val apis = Apis(uri)
        // The switch is updated before events are fetched, so it changes even if a later step
        // fails. It is on for any alarm state other than DISARM. An error in any request ends the
        // whole chain with that error.
        return apis.fetchHomeStatus()
            .doOnNext { notificationSwitch.onNext(it.alarmState != HomeStatus.AlarmStateCode.DISARM) }
            .flatMap { apis.web.getEvents() }
            .map(FilterJcomLitePlanFunction(this))
            .flatMap { events -> apis.web.getDevices("homeDisplay").map { toTimelineItems(events.data, it.data) } }
            .flatMap { items ->
                if (items.none { it.type == TimelineItem.TYPE_GPSTRACKER_LATEST }) {
                    // With no tracker card, no tracker request is made and gpsTracker01DevicesList
                    // keeps its previous value.
                    Observable.just(items)
                } else {
                    // A tracker fetch error is swallowed by onErrorReturn, so the rows are still
                    // emitted and the stored list stays as before.
                    GPSTracker01Api.create(uri.toString()).getGpsTracker01Devices()
                        .doOnNext { gpsTracker01DevicesList = it }
                        .map { items }
                        .onErrorReturn { items }
                }
            }
    }

    /** On the J:COM lock lite plan only the lock's events are shown. */
    fun filterJcomLitePlan(result: EventsResult): EventsResult =
        if (JComUtils.isJcomLitePlan()) {
            // Only data is carried into the new EventsResult.
            EventsResult(result.data.filter { it.isLinoughKeyAction() || it.isLinoughLowBattery() })
        } else {
            result
        }

    private fun toTimelineItems(events: List<Event>, devices: List<SensorDevice>): List<TimelineItem> {
        // Seconds, matching event timestamps; format multiplies by 1000.
        val now = System.currentTimeMillis() / 1000
        // Banner and header are always the first two rows, stamped with now.
        val items = mutableListOf(
            TimelineItem(TimelineItem.TYPE_CORP_BANNER, null, now),
            TimelineItem(TimelineItem.TYPE_HEADER, null, now)
        )
        // The display-setting filter runs before both the cards and the history, so a hidden
        // device contributes to neither.
        val shown = events.filter { !isHiddenByHomeDisplaySetting(it, devices) }
        // Latest-state cards come first, in the order the server sent them; outdoor camera 01's
        // live views after them, those switched on in the home live-view setting, in its order.
        val liveViews = OutDoorCamera01Helper.getCameraLiveViewStatus(devices.filter { it.product_name == OUTDOOR_CAMERA_01 })
            .filter { it.second.isLiveView }
            .sortedWith(LiveViewOrderComparator())
            .mapNotNull { (camera, _) -> shown.find { it.source.camera_live_view?.uid == camera.uid } }
        (shown.filter { it.source.camera_live_view?.product_name != OUTDOOR_CAMERA_01 } + liveViews).forEach { event ->
            latestCardType(event)?.let { items.add(TimelineItem(it, event, event.timestamp)) }
        }
        // lastDay starts at today's label, so today's events get no date row. Example with now on
        // 5 March and events at 5 Mar 10:00, 4 Mar 22:00 and 4 Mar 08:00: the rows are event,
        // date(4 Mar), event, event.
        var lastDay = dayLabel(now)
        // Events that produced a latest card are excluded here, and events for which eventType
        // gives null are dropped.
        val history = shown.filter { latestCardType(it) == null }
            .mapNotNull { event -> eventType(event)?.let { event to it } }
            .sortedByDescending { it.first.timestamp }
        history.forEach { (event, type) ->
            val day = dayLabel(event.timestamp)
            // yyyyMMdd labels are equal exactly when the two timestamps fall on the same calendar
            // day.
            if (day != lastDay) {
                items.add(TimelineItem(TimelineItem.TYPE_DATE, null, event.timestamp))
                lastDay = day
            }
            items.add(TimelineItem(type, event, event.timestamp))
        }
        // Added even when latest cards exist, as long as no history rows do.
        if (history.isEmpty()) items.add(TimelineItem(TimelineItem.TYPE_EMPTY_MSG, null, now))
        return items
    }

    /**
     * The first match wins; a source with both camera_live_view and gpstracker becomes a live-view
     * card.
     */
    private fun latestCardType(event: Event): Int? = with(event.source) {
        when {
            camera_live_view != null -> TimelineItem.TYPE_CAMERA_LIVE_VIEW
            gpstracker != null -> TimelineItem.TYPE_GPSTRACKER_LATEST
            monitoringSensor != null -> TimelineItem.TYPE_MONITORING_SENSOR_LATEST
            else -> null
        }
    }

    /**
     * The checks are tried in this order and the first true one decides the type. An event that
     * matches none gives null and is not shown.
     */
    private fun eventType(event: Event): Int? = with(event) {
        when {
            isScene() -> TimelineItem.TYPE_SCENE
            isSceneNotExecuteGeofence() -> TimelineItem.TYPE_SCENE_NOT_EXECUTE_GEOFENCE
            isSceneSensor() -> TimelineItem.TYPE_SCENE_SENSOR
            isSceneNotExecuteSensor() -> TimelineItem.TYPE_SCENE_NOT_EXECUTE_SENSOR
            isSceneTimer() -> TimelineItem.TYPE_SCENE_TIMER
            isManualExecutedScene() -> TimelineItem.TYPE_MANUAL_EXECUTED_SCENE
            isVoice() -> TimelineItem.TYPE_VOICE
            type == Event.TYPE_PROMOTION -> TimelineItem.TYPE_PROMOTION
            isLinoughKeyAction() -> TimelineItem.TYPE_LINOUGH_KEY_ACTION
            isLinoughLowBattery() -> TimelineItem.TYPE_LINOUGH_LOW_BATTERY
            isGPSTrackerSpotEvent() -> TimelineItem.TYPE_GPSTRACKER_SPOT_EVENT
            isGPSTrackerLowBattery() -> TimelineItem.TYPE_GPSTRACKER_LOW_BATTERY
            isGPSTrackerNotifyLocation() -> TimelineItem.TYPE_GPSTRACKER_NOTIFY_LOCATION
            isGPSTrackerMovingVehicleDetect() -> TimelineItem.TYPE_GPSTRACKER_MOVING_VEHICLE_DETECT
            isCameraMotionDetect() -> TimelineItem.TYPE_CAMER_MOTION_DETECT
            isMonitoringSensorNotify() -> TimelineItem.TYPE_MONITORING_SENSOR_NOTIFY
            isSmartLock02LowBattery() -> TimelineItem.TYPE_SMART_LOCK_02_LOW_BATTERY
            isSmartLock02Action() -> TimelineItem.TYPE_SMART_LOCK_02_ACTION
            isOutdoorCameraOffline() -> TimelineItem.TYPE_OUTDOOR_CAMERA_OFFLINE
            else -> null
        }
    }

    /**
     * Devices switched off in the home display setting (TimelineSettingActivity) are left out. It
     * keys cameras other than network camera 04 by their device id, while their events name the uid.
     */
    private fun isHiddenByHomeDisplaySetting(event: Event, devices: List<SensorDevice>): Boolean {
        // The id is taken in priority order: device id, then lock serial, then the motion-detect
        // uid, then the live-view uid. A uid is replaced by the listed device's id when a device
        // other than NETWORK_CAMERA_04 has that uid. Example: uid "abc" on device 12 gives "12";
        // the same uid on network camera 04 gives "abc". With no id at all, the event is never
        // hidden.
        val id = with(event.source) {
            device?.id?.toString() ?: linough_key_action?.device_serial ?: (motion_detect?.uid ?: camera_live_view?.uid)?.let { uid ->
                devices.find { it.uid == uid && it.product_name != NETWORK_CAMERA_04 }?.id?.toString() ?: uid
            }
        } ?: return false
        // A true setting for this id hides the event.
        return Installation(HomeApp.instance.preferences()).getTimelineDeviceFilterEnabled(id)
    }

    /**
     * A new SimpleDateFormat is made for each call; the timestamp is converted from seconds to
     * milliseconds.
     */
    private fun format(pattern: String, timestamp: Long): String =
        SimpleDateFormat(pattern, Locale.JAPAN).format(Date(timestamp * 1000))

    private fun dayLabel(timestamp: Long) = format("yyyyMMdd", timestamp)

    /** timestamp is in seconds, e.g. "3月5日". */
    fun timestampToDateLabel(timestamp: Long): String = format("M月d日", timestamp)

    /**
     * The full weekday name in the Japanese locale.
     */
    fun timestampToDayOfWeekLabelForHeader(timestamp: Long): String = format("EEEE", timestamp)

    /**
     * A 24-hour clock with leading zeros, for example 09:05.
     */
    fun hourmin(timestamp: Long): String = format("HH:mm", timestamp)

    /**
     * Null when the scene, condition or geofence is missing. One suffix is used for Location.IN
     * and the other for any other status.
     */
    private fun geofenceText(scene: Scene?): String? = scene?.condition?.geofence?.let {
        val suffix = if (Location.IN == it.status) "に入った" else "から出た"
        "${it.phone.name}が${it.name}$suffix"
    }

    /**
     * Null passes through, so callers get null rather than an empty string when there is no
     * geofence.
     */
    fun sceneMessage(scene: Scene?): String? = geofenceText(scene)?.let { "${it}ため、シーンを実行しました。" }

    fun sceneNotExecuteGeofenceMessage(scene: Scene?): String? =
        geofenceText(scene)?.let { "${it}ため、シーンを実行しようとしましたが実行できませんでした。" }

    /**
     * Unlike the geofence messages, this one and the timer message return an empty string when
     * their condition is missing.
     */
    fun sceneSensorMessage(scene: Scene?): String =
        scene?.condition?.sensor?.let { "${it.name}が${it.status.message}、シーンを実行しました。" }.orEmpty()

    fun sceneNotExecuteSensorMessage(scene: Scene?): String =
        scene?.condition?.sensor?.let { "${it.name}が${it.status.message}、シーンを実行できませんでした。" }.orEmpty()

    fun sceneTimerMessage(scene: Scene?): String =
        scene?.condition?.timer?.let { "${it.time}になったため、シーンを実行しました。" }.orEmpty()

    /**
     * Fixed text for any non-null scene; empty for null.
     */
    fun sceneManualExecutedMessage(scene: Scene?): String = if (scene != null) "シーンを実行しました。" else ""

    private companion object {
        /**
         * Compared for exact equality with product_name. It picks out outdoor camera live views,
         * and the next constant picks out the uid-keyed camera in the display filter.
         */
        const val OUTDOOR_CAMERA_01 = "屋外用ネットワークカメラ 01"
        const val NETWORK_CAMERA_04 = "ネットワークカメラ 04"
    }
}
