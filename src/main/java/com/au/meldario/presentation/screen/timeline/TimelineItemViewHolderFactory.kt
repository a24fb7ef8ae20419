/*
 * Turns a timeline view type into a ViewHolder that wraps a newly inflated view binding, and
 * defines those holders. The companion's create picks the binding by viewType and inflates it
 * against the parent without attaching it, falling back to the empty-message layout for any
 * unknown type. Most holders only expose itemBinding for outside code to fill. The three GPS
 * tracker map holders each own a non-interactive MapView whose GoogleMap arrives asynchronously.
 * They keep the latest coordinates in fields and apply them both when data is set and when the map
 * becomes ready, whichever happens last.
 */
package com.au.meldario.presentation.screen.timeline

import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerAddressUtil
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.setBluePin
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutTimelineCorpBannerBinding
import com.au.gartanix.databinding.LayoutTimelineGpstrackerLatestBinding
import com.au.gartanix.databinding.LayoutTimelineHeaderBinding
import com.au.gartanix.databinding.LayoutTimelineMonitoringSensorLatestBinding
import com.au.gartanix.databinding.TimelineCameraLiveViewBinding
import com.au.gartanix.databinding.TimelineCameraMotionDetectItemBinding
import com.au.gartanix.databinding.TimelineItemDateBinding
import com.au.gartanix.databinding.TimelineItemEmptyMsgBinding
import com.au.gartanix.databinding.TimelineItemGpsTrackerMovingVehicleDetectBinding
import com.au.gartanix.databinding.TimelineItemGpsTrackerNofityLocationBinding
import com.au.gartanix.databinding.TimelineItemGpsTrackerSpotEventBinding
import com.au.gartanix.databinding.TimelineItemLowBatteryEventBinding
import com.au.gartanix.databinding.TimelineItemMonitoringSensorNotifyBinding
import com.au.gartanix.databinding.TimelineItemSceneBinding
import com.au.gartanix.databinding.TimelineItemSceneNotExecuteBinding
import com.au.gartanix.databinding.TimelineItemSensorEventBinding
import com.au.gartanix.databinding.TimelineItemSmartLock02ActionEventBinding
import com.au.gartanix.databinding.TimelineManualExecutedSceneItemBinding
import com.au.gartanix.databinding.TimelineOutdoorCameraOfflineItemBinding
import com.au.gartanix.databinding.TimelinePromotionItemBinding
import com.au.gartanix.databinding.TimelineSceneNotExecuteSensorItemBinding
import com.au.gartanix.databinding.TimelineSceneSensorItemBinding
import com.au.gartanix.databinding.TimelineSceneTimerItemBinding
import com.au.gartanix.databinding.TimelineVoiceEventItemBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.model.TimelineItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

/**
 * Has no state or members of its own; callers use the companion's create and the nested holder
 * classes.
 */
class TimelineItemViewHolderFactory {

    companion object {
        /**
         * Takes the same parameters as RecyclerView.Adapter.onCreateViewHolder and returns a new
         * holder on every call; nothing is cached or shared between holders. Passing the parent
         * with attachToParent false gives each root LayoutParams from the parent, while
         * RecyclerView still does the attaching.
         */
        fun create(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Inflating from the parent's context keeps the parent's theme for every row layout.
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            // Each branch pairs one type constant with one holder class. Some layouts serve
            // several types: the three low-battery types share one binding, the LINOUGH key action
            // reuses the sensor event binding, and unknown types reuse the empty-message binding.
            // The distinct holder classes still let binding code tell these rows apart by type.
            return when (viewType) {
                TimelineItem.TYPE_CORP_BANNER ->
                    CorpBannerViewHolder(
                        LayoutTimelineCorpBannerBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_GPSTRACKER_LATEST ->
                    GPSTrackerLatestViewHolder(
                        LayoutTimelineGpstrackerLatestBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_HEADER ->
                    HeaderViewHolder(
                        LayoutTimelineHeaderBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_DATE ->
                    DateViewHolder(
                        TimelineItemDateBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_SCENE ->
                    SceneViewHolder(
                        TimelineItemSceneBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_EMPTY_MSG ->
                    EmptyMessageViewHolder(
                        TimelineItemEmptyMsgBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_VOICE ->
                    VoiceEventViewHolder(
                        TimelineVoiceEventItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_SCENE_SENSOR ->
                    SceneSensorEventViewHolder(
                        TimelineSceneSensorItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_SCENE_TIMER ->
                    SceneTimerEventViewHolder(
                        TimelineSceneTimerItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_MANUAL_EXECUTED_SCENE ->
                    ManualExecutedSceneViewHolder(
                        TimelineManualExecutedSceneItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_PROMOTION ->
                    PromotionViewHolder(
                        TimelinePromotionItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_LINOUGH_KEY_ACTION ->
                    LinoughKeyActionViewHolder(
                        TimelineItemSensorEventBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_LINOUGH_LOW_BATTERY ->
                    LinoughLowBatteryViewHolder(
                        // レイアウトはこれを共用する
                        TimelineItemLowBatteryEventBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_SCENE_NOT_EXECUTE_GEOFENCE ->
                    SceneNotExecuteGeofenceViewHolder(
                        TimelineItemSceneNotExecuteBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_SCENE_NOT_EXECUTE_SENSOR ->
                    SceneNotExecuteSensorEventViewHolder(
                        TimelineSceneNotExecuteSensorItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_GPSTRACKER_SPOT_EVENT ->
                    GPSTrackerSpotEventViewHolder(
                        TimelineItemGpsTrackerSpotEventBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_GPSTRACKER_LOW_BATTERY ->
                    GPSTrackerLowBatteryViewHolder(
                        // レイアウトはこれを共用する
                        TimelineItemLowBatteryEventBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_GPSTRACKER_NOTIFY_LOCATION ->
                    GPSTrackerNotifyLocationViewHolder(
                        TimelineItemGpsTrackerNofityLocationBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_GPSTRACKER_MOVING_VEHICLE_DETECT ->
                    GPSTrackerMovingVehicleDetectViewHolder(
                        TimelineItemGpsTrackerMovingVehicleDetectBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_CAMER_MOTION_DETECT ->
                    CameraMotionDetectViewHolder(
                        TimelineCameraMotionDetectItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_MONITORING_SENSOR_LATEST ->
                    MonitoringSensorLatestViewHolder(
                        LayoutTimelineMonitoringSensorLatestBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_MONITORING_SENSOR_NOTIFY ->
                    MonitoringSensorNotifyViewHolder(
                        TimelineItemMonitoringSensorNotifyBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_SMART_LOCK_02_LOW_BATTERY ->
                    SmartLock02LowBatteryViewHolder(
                        // レイアウトはこれを共用する
                        TimelineItemLowBatteryEventBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_SMART_LOCK_02_ACTION -> SmartLock02ActionViewHolder(
                    TimelineItemSmartLock02ActionEventBinding.inflate(
                        layoutInflater, viewGroup, false
                    )
                )

                TimelineItem.TYPE_CAMERA_LIVE_VIEW ->
                    CameraLiveViewViewHolder(
                        TimelineCameraLiveViewBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                TimelineItem.TYPE_OUTDOOR_CAMERA_OFFLINE ->
                    OutdoorCameraOfflineViewHolder(
                        TimelineOutdoorCameraOfflineItemBinding.inflate(
                            layoutInflater,
                            viewGroup,
                            false
                        )
                    )

                else -> {
                    // Any viewType without a branch above lands here, so a new type constant needs
                    // its own branch or its rows render with the empty-message layout; the raw
                    // value is logged for tracing.
                    DebugLog.e("TLItemViewHolderFactory", "タイムラインの種別定義がないものを取得 $viewType")
                    // 種別不明の場合はメッセージ表示用のレイアウトを適用する
                    UnknownTypeViewHolder(
                        TimelineItemEmptyMsgBinding.inflate(layoutInflater, viewGroup, false)
                    )
                }
            }
        }
    }

    /**
     * The CompositeDisposable is created once with the holder and lives as long as it. clear()
     * empties it and still accepts later adds, whereas dispose() would make it dispose every later
     * add at once.
     */
    class CorpBannerViewHolder(
        val itemBinding: LayoutTimelineCorpBannerBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        // Subscriptions of the current bind, cleared before the next one.
        val disposables = CompositeDisposable()
    }

    /**
     * Same binding-plus-disposables shape as CorpBannerViewHolder, with its own container per
     * holder instance.
     */
    class HeaderViewHolder(
        val itemBinding: LayoutTimelineHeaderBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        // Subscriptions of the current bind, cleared before the next one.
        val disposables = CompositeDisposable()
    }

    /**
     * This and the other binding-only holders keep no state; all view content is written through
     * itemBinding by outside code.
     */
    class DateViewHolder(
        val itemBinding: TimelineItemDateBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class SceneViewHolder(
        val itemBinding: TimelineItemSceneBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Shares TimelineItemEmptyMsgBinding with UnknownTypeViewHolder.
     */
    class EmptyMessageViewHolder(
        val itemBinding: TimelineItemEmptyMsgBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class VoiceEventViewHolder(
        val itemBinding: TimelineVoiceEventItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class SceneSensorEventViewHolder(
        val itemBinding: TimelineSceneSensorItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class SceneTimerEventViewHolder(
        val itemBinding: TimelineSceneTimerItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class ManualExecutedSceneViewHolder(
        val itemBinding: TimelineManualExecutedSceneItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class PromotionViewHolder(
        val itemBinding: TimelinePromotionItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class LinoughKeyActionViewHolder(
        val itemBinding: TimelineItemSensorEventBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * One of three holders built on TimelineItemLowBatteryEventBinding, together with
     * GPSTrackerLowBatteryViewHolder and SmartLock02LowBatteryViewHolder.
     */
    class LinoughLowBatteryViewHolder(
        val itemBinding: TimelineItemLowBatteryEventBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class SceneNotExecuteGeofenceViewHolder(
        val itemBinding: TimelineItemSceneNotExecuteBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class SceneNotExecuteSensorEventViewHolder(
        val itemBinding: TimelineSceneNotExecuteSensorItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class GPSTrackerSpotEventViewHolder(
        val itemBinding: TimelineItemGpsTrackerSpotEventBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class GPSTrackerLowBatteryViewHolder(
        val itemBinding: TimelineItemLowBatteryEventBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Shows the tracker's latest position on a non-interactive map, plus date, time and a
     * reverse-geocoded address. setData stores the values and then runs three steps: a camera
     * move, a fresh map request that re-applies padding, and a text update. The address lookup
     * runs off the main thread, and addressRequest discards results from lookups that a later
     * setData has superseded.
     */
    class GPSTrackerLatestViewHolder(
        val itemBinding: LayoutTimelineGpstrackerLatestBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var lat: Double? = null
        private var lon: Double? = null
        private var timestamp: Long? = null
        /**
         * Lookup sequence number, bumped by every updateTimeAndPosition call. A result is written
         * only while its own number is still current. For example, binding A then B quickly gives
         * requests 1 and 2; if A's address arrives last, 1 != 2, so it is dropped.
         */
        private var addressRequest = 0

        /**
         * Null until the first getMapAsync callback; updateMapLocation does nothing while it is
         * null.
         */
        private var map: GoogleMap? = null

        /**
         * Runs once per holder, so the row height and the MapView lifecycle calls are fixed at
         * creation and are not redone on rebind.
         */
        init {
            with(itemBinding.root.context) {
                val dispHeight = this.resources.displayMetrics.heightPixels

                // 画面の高さからタブバー・ヘッダー・ボトムナビの高さを除いた領域を計算する
                val tabBarHeight = UnitUtil.convertDp2Px(56f, this)
                val headerHeight = UnitUtil.convertDp2Px(56f, this)
                val bottomNavHeight = UnitUtil.convertDp2Px(80f, this)
                // Example: heightPixels 2000, with the three conversions giving 140, 140 and 200
                // px, leaves 1520 px; 40 percent of that is 608.0, stored as 608 px.
                val recyclerViewHeight = dispHeight - tabBarHeight - headerHeight - bottomNavHeight
                // その4割をアイテムの高さにする
                val maxHeight = recyclerViewHeight * 0.4
                // layoutParams is non-null because create inflates with the parent as root; toInt
                // truncates any fraction.
                itemBinding.root.layoutParams.height = maxHeight.toInt()
            }

            itemBinding.mapView.isClickable = false // タッチ操作を無効にする
            // MapView関連の初期化
            itemBinding.mapView.onCreate(null)
            // MapView draws only after its lifecycle calls are forwarded; onCreate with null
            // restores no saved map state.
            itemBinding.mapView.onResume()
            // The callback arrives later on the main thread, so a setData made before it only
            // stores coordinates and updates the texts.
            itemBinding.mapView.getMapAsync { onMapReady(it) }
        }

        /**
         * Requires both coordinates and ignores the timestamp; (0.0, 0.0) counts as data here,
         * unlike in the two marker holders below.
         */
        private val hasData: Boolean
            get() {
                return lat != null && lon != null
            }

        /**
         * Fields are assigned first because all three steps read them. On a holder whose map is
         * not ready yet, updateMapLocation does nothing and onMapReady applies the position later.
         */
        fun setData(lat: Double?, lon: Double?, timestamp: Long?) {
            this.lat = lat
            this.lon = lon
            this.timestamp = timestamp
            updateMapLocation()
            // Asking for the map again makes onMapReady run once more, which recomputes the
            // padding for the new hasData value and moves the camera again.
            itemBinding.mapView.getMapAsync { onMapReady(it) }
            updateTimeAndPosition()
        }

        private fun updateTimeAndPosition() {
            // Incremented before the hasData check, so clearing the position also invalidates any
            // lookup still running.
            val request = ++addressRequest
            if (!hasData) {
                itemBinding.timeAndPosition.visibility = View.GONE
                return
            }
            itemBinding.timeAndPosition.visibility = View.VISIBLE

            // A null or 0 timestamp leaves dateText and timeText as they were; any other value is
            // formatted into both.
            if (timestamp != null && timestamp != 0L) {
                // タイムスタンプが取れた場合のみ表示する
                itemBinding.dateText.text = GPSTracker01MapViewModel.fromUnixTimeToFormattedString(
                    timestamp!!,
                    DateTimeFormatter.ofPattern("MM/dd")
                )
                itemBinding.timeText.text = GPSTracker01MapViewModel.fromUnixTimeToFormattedString(
                    timestamp!!,
                    DateTimeFormatter.ofPattern("HH:mm")
                )
            }

            // A new Geocoder is built on each call, with Locale.JAPAN deciding the language of the
            // returned address lines.
            val coder = Geocoder(itemBinding.root.context, Locale.JAPAN)
            // getFromLocation blocks, so subscribeOn(Schedulers.io()) runs it on a worker thread
            // and observeOn delivers the result on the main thread. Single.create routes anything
            // thrown inside, including the !! and first() failures below, to the error callback.
            val getAddresses = Single.create { emitter: SingleEmitter<String> ->
                val addresses = coder.getFromLocation(lat!!, lon!!, 1)
                // A null list makes firstAddress null, and an empty list throws
                // NoSuchElementException from first(). A null address or a null first line throws
                // at the !!, so every no-address case ends in the error callback with the
                // could-not-get-address text.
                val firstAddress = addresses?.first()
                // The first address line and the literal " 付近" go to
                // GPSTrackerAddressUtil.stripAddress, and its result is shown unchanged.
                emitter.onSuccess(GPSTrackerAddressUtil.stripAddress(firstAddress?.getAddressLine(0)!!, " 付近"))
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Both callbacks only write positionText, and only for the latest lookup of this
            // holder; an earlier lookup's result is dropped.
            getAddresses.subscribe({ address ->
                if (request == addressRequest) itemBinding.positionText.text = address
            }, { throwable ->
                if (request == addressRequest) itemBinding.positionText.text =
                    itemBinding.root.context.getString(R.string.gps_could_not_get_address)
            })
        }

        /**
         * 座標を更新する
         */
        private fun updateMapLocation() {
            // Does nothing while map is null. With coordinates the camera centers on them, and
            // without them it goes to the DEFAULT_CAMERA point. Both cases use MAP_ZOOM_LEVEL and
            // move instantly rather than animate.
            if (hasData && map != null) {
                val position = LatLng(lat!!, lon!!)
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, MAP_ZOOM_LEVEL))
            } else if (map != null) {
                val defaultPosition = LatLng(DEFAULT_CAMERA_LAT, DEFAULT_CAMERA_LON)
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition, MAP_ZOOM_LEVEL))
            }
        }

        /**
         * 地図が初期化された時の処理
         */
        private fun onMapReady(googleMap: GoogleMap) {
            // Stored first so the updateMapLocation call at the end sees a non-null map.
            this.map = googleMap

            val scale = itemBinding.root.context.resources.displayMetrics.density
            // Vertical padding depends on hasData, which is why setData requests the map again.
            // Example at density 3: with data, top and bottom are 48 × 3 = 144 px and the sides 0;
            // without data, every side is 0.
            val mapPaddingVerticalPixel = if (hasData) {
                (MAP_PADDING_VERTICAL * scale).toInt()
            } else {
                (MAP_PADDING_OTHER * scale).toInt()
            }
            val mapPaddingOtherPixel = (MAP_PADDING_OTHER * scale).toInt()
            // dpをpxに換算してpadding処理に渡す
            googleMap.setPadding(
                mapPaddingOtherPixel,
                mapPaddingVerticalPixel,
                mapPaddingOtherPixel,
                mapPaddingVerticalPixel
            )
            // 地図アプリへのリンクボタンを無効にする
            googleMap.uiSettings.isMapToolbarEnabled = false

            // 初期位置を設定
            updateMapLocation()
        }

        /**
         * Padding values are in dp and are converted with display density in onMapReady;
         * MAP_ZOOM_LEVEL applies to both real and default positions.
         */
        companion object {
            private const val MAP_ZOOM_LEVEL = 17f // 拡大レベル
            private const val MAP_PADDING_VERTICAL = 48 // 地図の上下のpadding
            private const val MAP_PADDING_OTHER = 0 // それ以外の方向のpadding

            // データがない場合のカメラ位置
            private const val DEFAULT_CAMERA_LAT = 35.68128177649491
            private const val DEFAULT_CAMERA_LON = 139.7666890736152
        }
    }

    /**
     * Shows a notified position on a non-interactive map with a single pin. setPosition and
     * onMapReady both call updatePosition, so the camera and pin are applied by whichever of the
     * two runs last. The map view is hidden when no usable position is set.
     */
    class GPSTrackerNotifyLocationViewHolder(
        val itemBinding: TimelineItemGpsTrackerNofityLocationBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var lat: Double? = null
        private var lon: Double? = null

        private var map: GoogleMap? = null
        /**
         * Created by the first updatePosition that finds the map ready, then moved for later
         * positions, so a reused holder keeps one pin instead of stacking them.
         */
        private var marker: Marker? = null

        /**
         * Same MapView lifecycle forwarding as GPSTrackerLatestViewHolder, but the layout's own
         * height is kept.
         */
        init {
            itemBinding.notifyLocationMapView.isClickable = false // タッチ操作を無効にする
            // MapView関連の初期化
            itemBinding.notifyLocationMapView.onCreate(null)
            itemBinding.notifyLocationMapView.onResume()
            itemBinding.notifyLocationMapView.getMapAsync { onMapReady(it) }
        }

        /**
         * Can run before the map is ready; the camera and pin then wait for onMapReady.
         */
        fun setPosition(lat: Double?, lon: Double?) {
            this.lat = lat
            this.lon = lon
            updatePosition()
        }

        private fun updatePosition() {
            val hasPosition = this.lat != null && this.lon != null
            // A position with both values exactly 0.0 is treated as unregistered; (0.0, 5.0) still
            // shows the map.
            val isUnregistered = this.lat == 0.0 && this.lon == 0.0

            // Hiding happens before the map is touched, and any existing pin is left where it was.
            if (!hasPosition || isUnregistered) {
                itemBinding.notifyLocationMapView.visibility = View.GONE
                return
            }
            val position = LatLng(this.lat!!, this.lon!!)
            // With no map yet, the camera is not moved and setMarker leaves marker null, so the
            // pin is created on the next call after onMapReady.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, MAP_ZOOM_LEVEL))
            setMarker(position)
            // Visibility is set last, after the camera and pin are placed.
            itemBinding.notifyLocationMapView.visibility = View.VISIBLE
        }

        /**
         * 地図が初期化された時の処理
         */
        private fun onMapReady(googleMap: GoogleMap) {
            // Stored before updatePosition runs at the end, so that call can move the camera and
            // add the pin.
            this.map = googleMap

            // 地図アプリへのリンクボタンを無効にする
            googleMap.uiSettings.isMapToolbarEnabled = false

            // Example at density 2: top padding is 20 × 2 = 40 px and the other sides 0, which
            // moves the camera's center, and so the pin, down by 20 px.
            val scale = itemBinding.root.context.resources.displayMetrics.density
            val mapPaddingOtherPixel = (MAP_PADDING_OTHER * scale).toInt()
            // dpをpxに換算してpadding処理に渡す
            googleMap.setPadding(
                mapPaddingOtherPixel,
                (MAP_PADDING_TOP * scale).toInt(),
                mapPaddingOtherPixel,
                mapPaddingOtherPixel
            )

            // 初期位置を設定
            updatePosition()
        }

        /**
         * 現在地を表すピンを設置する
         */
        private fun setMarker(position: LatLng) {
            // marker stays null while map is null because addMarker is reached through map?, which
            // lets a later call retry. setBluePin is applied to the options before the marker is
            // added.
            if (marker == null) {
                marker = map?.addMarker(MarkerOptions().position(position).setBluePin())
            } else {
                marker?.position = position
            }

        }

        /**
         * Top padding here is 20 dp, against 48 dp in GPSTrackerLatestViewHolder, and it applies
         * whether or not position data is present.
         */
        companion object {
            private const val MAP_ZOOM_LEVEL = 17f // 拡大レベル
            private const val MAP_PADDING_TOP = 20 // 地図の上padding
            private const val MAP_PADDING_OTHER = 0 // それ以外の方向のpadding

        }
    }

    /**
     * Uses the same binding as EmptyMessageViewHolder but is a separate class, so binding code can
     * tell an unknown type from a real empty-message row.
     */
    class UnknownTypeViewHolder(
        val itemBinding: TimelineItemEmptyMsgBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
    }

    /**
     * Same map-and-pin logic as GPSTrackerNotifyLocationViewHolder, applied to
     * movingVehicleDetectMapView; the two keep separate copies of that logic.
     */
    class GPSTrackerMovingVehicleDetectViewHolder(
        val itemBinding: TimelineItemGpsTrackerMovingVehicleDetectBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var lat: Double? = null
        private var lon: Double? = null
        private var map: GoogleMap? = null
        /**
         * One pin per holder, created once the map is ready and moved afterwards.
         */
        private var marker: Marker? = null

        init {
            itemBinding.movingVehicleDetectMapView.isClickable = false // タッチ操作を無効にする
            // MapView関連の初期化
            itemBinding.movingVehicleDetectMapView.onCreate(null)
            itemBinding.movingVehicleDetectMapView.onResume()
            // The map arrives later through onMapReady, which stores it and re-runs updatePosition
            // for coordinates set before then.
            itemBinding.movingVehicleDetectMapView.getMapAsync { onMapReady(it) }
        }

        /**
         * Stores the coordinates, then updatePosition hides or shows the map and, once the map
         * exists, moves the camera and the pin.
         */
        fun setPosition(lat: Double?, lon: Double?) {
            this.lat = lat
            this.lon = lon
            updatePosition()
        }

        private fun updatePosition() {
            val hasPosition = lat != null && lon != null
            // Exactly (0.0, 0.0) counts as unregistered and hides the map, as does a missing
            // coordinate.
            val isUnregistered = lat == 0.0 && lon == 0.0

            if (!hasPosition || isUnregistered) {
                itemBinding.movingVehicleDetectMapView.visibility = View.GONE
                return
            }
            // The !! cannot fail here because the check above returned when either value was null.
            val position = LatLng(lat!!, lon!!)
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, MAP_ZOOM_LEVEL))
            setMarker(position)
            itemBinding.movingVehicleDetectMapView.visibility = View.VISIBLE
        }

        /**
         * 地図が初期化された時の処理
         */
        private fun onMapReady(googleMap: GoogleMap) {
            this.map = googleMap

            // 地図アプリへのリンクボタンを無効にする
            googleMap.uiSettings.isMapToolbarEnabled = false

            val scale = itemBinding.root.context.resources.displayMetrics.density
            val mapPaddingOtherPixel = (MAP_PADDING_OTHER * scale).toInt()
            // Example at density 2: top padding is 40 px and the other sides 0.
            val mapPaddingTopPixel = (MAP_PADDING_TOP * scale).toInt()

            // dpをpxに換算してpadding処理に渡す
            googleMap.setPadding(
                mapPaddingOtherPixel,
                mapPaddingTopPixel,
                mapPaddingOtherPixel,
                mapPaddingOtherPixel
            )

            // 初期位置を設定
            updatePosition()
        }

        /**
         * 現在地を表すピンを設置する
         */
        private fun setMarker(position: LatLng) {
            // Later calls reuse the existing pin; while map is null the result is null, so
            // creation is retried on the next call.
            if (marker == null) {
                marker = map?.addMarker(MarkerOptions().position(position).setBluePin())
            } else {
                marker?.position = position
            }

        }

        /**
         * Same values as GPSTrackerNotifyLocationViewHolder's companion.
         */
        companion object {
            private const val MAP_ZOOM_LEVEL = 17f // 拡大レベル
            private const val MAP_PADDING_TOP = 20 // 地図の上padding
            private const val MAP_PADDING_OTHER = 0 // それ以外の方向のpadding
        }
    }

    class CameraMotionDetectViewHolder(
        val itemBinding: TimelineCameraMotionDetectItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class MonitoringSensorLatestViewHolder(
        val itemBinding: LayoutTimelineMonitoringSensorLatestBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class MonitoringSensorNotifyViewHolder(
        val itemBinding: TimelineItemMonitoringSensorNotifyBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Third holder built on TimelineItemLowBatteryEventBinding.
     */
    class SmartLock02LowBatteryViewHolder(
        val itemBinding: TimelineItemLowBatteryEventBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class SmartLock02ActionViewHolder(
        val itemBinding: TimelineItemSmartLock02ActionEventBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class CameraLiveViewViewHolder(
        val itemBinding: TimelineCameraLiveViewBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class OutdoorCameraOfflineViewHolder(
        val itemBinding: TimelineOutdoorCameraOfflineItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)
}
