/*
 * Binds the home timeline list. getItemViewType passes each TimelineItem's type to
 * TimelineItemViewHolderFactory, which builds a typed holder, and onBindViewHolder picks one
 * private bind method per event kind from that holder's class. Each bind method reads its own
 * nested source field of item.event, formats times through the view model, and sends taps to the
 * nullable onItemClickListener. The corporate banner and the header subscribe to view-model
 * subjects through the holder's CompositeDisposable, which is cleared on every rebind. The camera
 * live-view row builds a fresh callback chain around an IPCameraManager and starts the connection
 * last, showing a retry layout on teardown.
 */
package com.au.meldario.presentation.screen.timeline

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.screen.device.gpstracker.loadGpsIcon
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapViewModel
import com.au.meldario.presentation.screen.device.monitoringsensor.common.MonitoringSensorSummary
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutTimelineCorpBannerBinding
import com.au.gartanix.databinding.LayoutTimelineHeaderBinding
import com.au.gartanix.databinding.LayoutTimelineMonitoringSensorLatestBinding
import com.au.gartanix.databinding.TimelineCameraLiveViewBinding
import com.au.gartanix.databinding.TimelineCameraMotionDetectItemBinding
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
import com.au.gartanix.model.TimelineItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import com.tutk.kalaymodule.error.ErrorsCallback
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import org.threeten.bp.format.DateTimeFormatter

/**
 * itemList is read by reference for every position and count, so whoever changes it must notify
 * the adapter afterwards. context is used for resources and Glide, and it is cast to
 * FragmentActivity in showRetryLayout.
 */
class TimelineAdapter(
    val context: Context,
    val itemList: MutableList<TimelineItem>,
    private val viewModel: TimelineFragmentViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    /**
     * Log tag used by the DebugLog calls in this adapter.
     */
    const val TAG = "TimelineAdapter"

    /**
     * Compares the year, month and day of the present moment with those of the timestamp, both in
     * the default time zone. A null timestamp always returns false, and so does any instant on
     * another calendar day, even one a few minutes away across midnight.
     */
    fun isToday(timestamp: Long?): Boolean {
      if (timestamp != null) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // timestamp は秒単位
        calendar.timeInMillis = timestamp * 1000
        if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH)) {
          return true
        }
      }
      return false
    }
  }

  /**
   * Every tap handler reaches this through a safe call, so while it is null, taps do nothing.
   */
  var onItemClickListener: OnItemClickListener? = null

  /**
   * Payloads are ignored, so a partial notifyItemChanged with a payload still triggers a full
   * rebind of the row.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    onBindViewHolder(holder, position)
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    // The holder class depends only on viewType, which getItemViewType takes from item.type. The
    // class checks in onBindViewHolder therefore follow from the item's type.
    return TimelineItemViewHolderFactory.create(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The position indexes itemList directly, so the list must match what the adapter was last
    // told.
    val item = itemList[position]
    val itemView = holder.itemView
    when (holder) {
      is TimelineItemViewHolderFactory.CorpBannerViewHolder -> {
        // The holder is recycled, so it may still carry subscriptions from an earlier item.
        // Clearing them first stops those from writing into the reused views, and stops each
        // rebind from stacking one more subscription.
        holder.disposables.clear()
        onBindCorpBannerView(holder.itemBinding, holder.disposables)
      }
      is TimelineItemViewHolderFactory.CameraLiveViewViewHolder -> {
        onBindCameraLiveView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.MonitoringSensorLatestViewHolder -> {
        onBindMonitoringSensorLatestView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.GPSTrackerLatestViewHolder -> {
        onBindGPSTrackerLatestView(holder, item)
      }
      is TimelineItemViewHolderFactory.HeaderViewHolder -> {
        // Header rows are cleared for the same reason as the banner: the visibility subscriptions
        // would otherwise pile up on each rebind.
        holder.disposables.clear()
        onBindHeaderView(holder.itemBinding, item, holder.disposables)
      }
      is TimelineItemViewHolderFactory.DateViewHolder -> {
        // Date rows require a non-null item.timestamp. The !! throws otherwise.
        holder.itemBinding.dateLabel.text = viewModel.timestampToDateLabel(item.timestamp!!)
      }
      is TimelineItemViewHolderFactory.SceneViewHolder -> {
        onBindSceneView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.SceneNotExecuteGeofenceViewHolder -> {
        onBindSceneNotExecuteGeofenceView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.EmptyMessageViewHolder -> {
      }
      is TimelineItemViewHolderFactory.VoiceEventViewHolder -> {
        onBindVoiceView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.SceneSensorEventViewHolder -> {
        onBindSceneSensorEventView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.SceneNotExecuteSensorEventViewHolder -> {
        onBindSceneNotExecuteSensorEventView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.SceneTimerEventViewHolder -> {
        onBindSceneTimerEventView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.ManualExecutedSceneViewHolder -> {
        onBindManualExecutedSceneView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.PromotionViewHolder -> {
        onBindPromotionView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.LinoughKeyActionViewHolder -> {
        onBindLinoughKeyActionView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.LinoughLowBatteryViewHolder -> {
        holder.itemBinding.apply {
          // A missing event falls back to time 0 rather than skipping the label.
          lbEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
          lbDeviceName.text = item.event?.source?.linough_battery?.name
          // corporationColor must be a string that Color.parseColor accepts, or the bind throws
          // IllegalArgumentException.
          lbDeviceName.setTextColor(
              Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)
          )
        }
      }
      is TimelineItemViewHolderFactory.GPSTrackerSpotEventViewHolder -> {
        onBindGPSTrackerSpotEventView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.GPSTrackerLowBatteryViewHolder -> {
        onBindGPSTrackerLowBatteryView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.GPSTrackerNotifyLocationViewHolder -> {
        onBindGPSTrackerNotifyLocationView(holder, item)
      }
      is TimelineItemViewHolderFactory.GPSTrackerMovingVehicleDetectViewHolder -> {
        onBindGPSTrackerMovingVehicleDetectView(holder, item)
      }
      is TimelineItemViewHolderFactory.CameraMotionDetectViewHolder -> {
        onCameraMotionDetectView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.MonitoringSensorNotifyViewHolder -> {
        onBindMonitoringSensorNotifyView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.SmartLock02LowBatteryViewHolder -> {
        onSmartLock02LowBatteryView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.SmartLock02ActionViewHolder -> {
        onSmartLock02ActionView(holder.itemBinding, item)
      }
      is TimelineItemViewHolderFactory.OutdoorCameraOfflineViewHolder -> {
        onOutdoorCameraOfflineView(holder.itemBinding, item)
      }
      else -> {
        // Unmatched holders get only this log line and the row click listener below.
        DebugLog.e(TAG, "不明な ViewHolder を取得 $holder $position")
      }
    }

    // クリックイベントの設定
    itemView.setOnClickListener {
      // Set after the type-specific bind, so every row, including empty and unmatched ones,
      // forwards taps. The item captured here is the one bound now.
      onItemClickListener?.onItemClick(item)
    }
  }

  /**
   * Two streams drive the banner. bannerSubject sets visibility, icon, title, title color and
   * text. bannerIconSubject replaces only the icon, so whichever stream emits last decides the
   * picture.
   */
  private fun onBindCorpBannerView(itemBinding: LayoutTimelineCorpBannerBinding, disposables: CompositeDisposable) {
    disposables.add(viewModel.bannerSubject.subscribe {
      itemBinding.banner.visibility = if (it.banner.isEnabled) View.VISIBLE else View.GONE

      // If the decoded bytes are not an image, BitmapFactory returns null and setImageBitmap(null)
      // leaves the icon empty.
      val decodedByteArray = Base64.decode(it.banner.imageBase64, Base64.DEFAULT)
      val decodedBitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)
      itemBinding.bannerIcon.setImageBitmap(decodedBitmap)
      itemBinding.bannerTitle.text = it.banner.title
      // it.corporationColor must parse as a color, or the subscriber throws.
      itemBinding.bannerTitle.setTextColor(Color.parseColor(it.corporationColor))
      itemBinding.bannerText.text = it.banner.text
    })

    disposables.add(viewModel.bannerIconSubject.subscribe {
      val decodedByteArray = Base64.decode(it, Base64.DEFAULT)
      val decodedBitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)
      itemBinding.bannerIcon.setImageBitmap(decodedBitmap)
    })

    itemBinding.banner.setOnClickListener {
      onItemClickListener?.run {
        onBannerClick()
      }
    }
  }

  /**
   * Expects item.event and its gpstracker source to be non-null, because every read uses !!. The
   * card switches between an icon-and-battery view and a no-data message, and adds a notification
   * card for an unconfirmed button press.
   */
  private fun onBindGPSTrackerLatestView(viewHolder: RecyclerView.ViewHolder, item: TimelineItem) {
    val holder = viewHolder as TimelineItemViewHolderFactory.GPSTrackerLatestViewHolder
    val lat = item.event!!.source.gpstracker!!.lat
    val lon = item.event!!.source.gpstracker!!.lon
    val userDeviceId = item.event!!.source.gpstracker!!.userDeviceId
    // Both coordinates are needed. For example, lat 35.0 with lon null gives false: the icon and
    // battery are hidden and the no-data container is shown.
    val hasLocation = lat != null && lon != null
    val battery = item.event!!.source.gpstracker!!.battery
    val success = item.event!!.source.gpstracker!!.isSuccess
    val name = item.event!!.source.gpstracker!!.name
    val timestamp = item.timestamp
    val notificationTimestamp = item.event!!.source.gpstracker!!.notificationTimestamp
    val itemBinding = holder.itemBinding

    // 通知表示フラグ
    val gpsTrackerNotifyEnable = (notificationTimestamp != 0L && !item.event!!.source.gpstracker!!.notificationIsConfirmed)

    holder.setData(lat, lon, timestamp)
    if (hasLocation) {
      // hasFrame is true here, and the badge follows the notify flag. With an unconfirmed press,
      // setGPSTrackerIcon uses the 47dp badge size and placeholder.
      setGPSTrackerIcon(itemBinding.iconImageView, userDeviceId, true, gpsTrackerNotifyEnable)
      itemBinding.iconImageView.visibility = View.VISIBLE
      itemBinding.nodataContainer.visibility = View.GONE
      itemBinding.batteryIconLayout.visibility = View.VISIBLE
    } else {
      itemBinding.iconImageView.visibility = View.GONE
      itemBinding.nodataContainer.visibility = View.VISIBLE
      itemBinding.batteryIconLayout.visibility = View.GONE
    }
    // ボタンが押されてれば表示
    if (gpsTrackerNotifyEnable) {
      // This is reached only when notificationTimestamp is nonzero and the press is not yet
      // confirmed. The time is rendered with the month/day hour:minute pattern.
      itemBinding.notifyCard.visibility = View.VISIBLE
      itemBinding.notifyTimestamp.text = GPSTracker01MapViewModel.fromUnixTimeToFormattedString(notificationTimestamp, DateTimeFormatter.ofPattern("MM/dd HH:mm"))
      itemBinding.notifyMessage.text = context.getString(R.string.gps_tracker_button_pushed_message)
    } else {
      itemBinding.notifyCard.visibility = View.GONE
    }
    itemBinding.deviceName.text = name
    itemBinding.card.setOnClickListener {
      onItemClickListener?.onGPSTrackerLatestClick(item)
    }
    itemBinding.batteryIcon.setBattery(battery)
    // isSuccess picks one of two fixed no-data texts. It is set on every bind, even when the
    // no-data container is hidden.
    itemBinding.nodataTextView.text = if (success) {
      "位置情報がありません"
    } else {
      "取得できませんでした"
    }
  }

  private fun onBindMonitoringSensorLatestView(
      itemBinding: LayoutTimelineMonitoringSensorLatestBinding,
      item: TimelineItem
  ) {
    // 初期化
    itemBinding.summaryAreaStopLayout.visibility = View.GONE
    // The stop layout is hidden first so a recycled holder does not keep a previous item's stop
    // banner. Either flag defaults to false when any link in the chain is null.
    val detectNoMeasurement =
        item.event?.source?.monitoringSensor?.isNoMeasurementStopping ?: false
    val detectOverCurrent =
        item.event?.source?.monitoringSensor?.isOverCurrentStopping ?: false
    if (detectNoMeasurement || detectOverCurrent) {
      itemBinding.summaryAreaStopLayout.visibility = View.VISIBLE
    }
    val summaryBinding = itemBinding.viewSummary.binding
    val data = item.event?.source?.monitoringSensor?.measurements

    // Only the first measurement is summarized. The !! on monitoringSensor holds here because the
    // non-empty list was read from it.
    if (!data.isNullOrEmpty()) {
      MonitoringSensorSummary.setUpdateTime(
          context, summaryBinding, item.event!!.source.monitoringSensor!!.summaryLatestTimestamp
      )
      MonitoringSensorSummary.setSummary(context, summaryBinding, data[0])

      summaryBinding.monitoringSensorSummary.visibility = View.VISIBLE
    } else {
      summaryBinding.monitoringSensorSummary.visibility = View.GONE
    }

    itemBinding.deviceName.text = item.event?.source?.monitoringSensor?.name
    // The two flags captured at bind time are passed with the click, so the handler sees why the
    // sensor was stopped.
    RxView.clicks(itemBinding.cardView).subscribe {
      onItemClickListener?.run {
        onMonitoringSensorClick(item, detectNoMeasurement, detectOverCurrent)
      }
    }
  }


  private fun onBindCameraLiveView(
      itemBinding: TimelineCameraLiveViewBinding,
      item: TimelineItem
  ) {
    // Returns before touching any view when the item has no camera_live_view, leaving the row as
    // it was last bound.
    val cameraLiveView = item.event?.source?.camera_live_view ?: return

    // The manager is keyed by the camera uid, so rebinding the same camera reuses its manager and
    // overwrites its callback.
    val ipCameraManager = viewModel.getIPCameraManager(cameraLiveView.uid)

    // This runnable tears down the stream and shows the retry layout. DisplayMonitorCallbackImpl
    // schedules it 90 seconds after the monitor is ready when the session mode is 1.
    val handler = Handler(Looper.getMainLooper())
    // Acts only while camera is non-null. When it does, it stops the display, disconnects, clears
    // cameraConnected and asks for the retry layout, in that order.
    val runnable = Runnable {
      ipCameraManager.run {
        if (camera != null) {
          liveView.displayMonitor.stopShow(0)
          disconnectCamera(true)
          cameraConnected = false

          showRetryLayout(itemBinding)
        }
      }
    }

    val displayMonitorCallback =
        DisplayMonitorCallbackImpl(this, itemBinding, ipCameraManager, handler, runnable, cameraLiveView)

    // An error code of 0 is left alone. Any other value disconnects, shows a short failure toast
    // and records a semi-error event tagged with the camera's product name.
    val callback = ErrorsCallback { _, error ->
      if (error != 0) {
        ipCameraManager.disconnectCamera()
        Toast.makeText(context, "接続に失敗しました", Toast.LENGTH_SHORT).show()
        HomeApp.instance.faSemiErrorEvent("ネットワークカメラ接続エラー", null, "ストリーミング取得失敗(${cameraLiveView.product_name})")
      }
    }

    val cameraCallback =
        CameraCallbackImpl(itemBinding, ipCameraManager, this, cameraLiveView, displayMonitorCallback, callback)
    // Stored on the manager so the reload button and other holders of the manager can reach the
    // callback built for this bind.
    ipCameraManager.cameraCallback = cameraCallback
    itemBinding.reload.setOnClickListener {
      // Analytics
      HomeApp.instance.analyticsSender.sendEventTracking(
          "ホームタブ_ネットワークカメラ",
          "タップ",
          "更新",
          listOf(FirebaseCustomDimension("屋外用ネットワークカメラ 01"))
      )
      // Reconnects through whatever callback the manager holds at tap time, which is the most
      // recent one assigned to this uid.
      ipCameraManager.cameraCallback?.connectCamera()
    }
    // Taps on the video surface and on the loading overlay both open the same camera detail.
    itemBinding.screenView.setClick {
      onItemClickListener?.onCameraLiveViewClick(item)
    }
    RxView.clicks(itemBinding.loadLayout).subscribe {
      onItemClickListener?.onCameraLiveViewClick(item)
    }

    itemBinding.cameraNameLayout.visibility = View.VISIBLE
    itemBinding.cameraNameText.text = cameraLiveView.name
    // Called last, so the click handlers, name label and callbacks are in place before any
    // connection result arrives.
    cameraCallback.connectCamera()
  }

  /**
   * Requires context to be a FragmentActivity, or the cast throws ClassCastException. The work is
   * posted to the UI thread, so the camera callbacks and the delayed runnable can call this from
   * any thread.
   */
  internal fun showRetryLayout(itemBinding: TimelineCameraLiveViewBinding) {
    (context as FragmentActivity).runOnUiThread {
      DebugLog.d(TAG, "showRetryLayout")
      itemBinding.loadLayout.visibility = View.VISIBLE
      itemBinding.progress.visibility = View.GONE
      itemBinding.reloadLayout.visibility = View.VISIBLE
    }
  }

  /**
   * The returned value must be a type that TimelineItemViewHolderFactory.create knows.
   */
  override fun getItemViewType(position: Int): Int {
    val data = itemList[position]
    return data.type
  }

  override fun getItemCount() = itemList.size

  /**
   * Builds the icon URL from a string resource, the device id and both flags. For example, id abc
   * with frame and no badge gives "<base>/abc?hasFrame=true&hasBadge=false". The badge placeholder
   * takes priority over the frame one.
   */
  private fun setGPSTrackerIcon(imageView: ImageView, deviceId: String, hasFrame: Boolean, hasBadge: Boolean) {
    val url = context.getString(R.string.gps_tracker_icon_url) + "/" + deviceId + "?hasFrame=" + hasFrame + "&hasBadge=" + hasBadge
    val placeHolder = if (hasBadge) {
      R.drawable.ic_gpstracker_default_icon_has_badge
    } else if (hasFrame) {
      R.drawable.ic_gpstracker_default_icon
    } else {
      R.drawable.gps_tracker_icon_preset_male_silhouette_1
    }
    if (hasBadge) {
      // Size is set in pixels from dp: at density 2.0, 47dp becomes 94px with a badge, and 37dp
      // becomes 74px without. Both branches write both dimensions, so a reused ImageView never
      // keeps an older size.
      imageView.layoutParams.width = (47f * context.resources.displayMetrics.density).toInt()
      imageView.layoutParams.height = (47f * context.resources.displayMetrics.density).toInt()
    } else {
      imageView.layoutParams.width = (37f * context.resources.displayMetrics.density).toInt()
      imageView.layoutParams.height = (37f * context.resources.displayMetrics.density).toInt()
    }
    // The same placeholder is shown while loading and when the load fails.
    Glide.with(context)
        .loadGpsIcon(url)
        .placeholder(placeHolder)
        .error(placeHolder)
        .into(imageView)
  }

  private fun onBindHeaderView(itemBinding: LayoutTimelineHeaderBinding, item: TimelineItem, disposables: CompositeDisposable) {
    itemBinding.secom.setOnClickListener {
      onItemClickListener?.onSecomClick(itemBinding)
    }
    itemBinding.troubleSupport.setOnClickListener {
      onItemClickListener?.onTroubleSupportClick()
    }

    // Visibility follows each emission. The caller clears these subscriptions before the holder is
    // rebound.
    disposables.add(viewModel.secomVisibility.subscribe {
      itemBinding.secom.visibility = when (it) {
        true -> View.VISIBLE
        false -> View.GONE
      }
    })
    disposables.add(viewModel.troubleSupportVisibility.subscribe {
      itemBinding.troubleSupport.visibility = when (it) {
        true -> View.VISIBLE
        false -> View.GONE
      }
    })

    // Both labels require a non-null item.timestamp.
    itemBinding.headerDateLabel.text = viewModel.timestampToDateLabel(item.timestamp!!)
    itemBinding.headerDayOfWeek.text = viewModel.timestampToDayOfWeekLabelForHeader(item.timestamp!!)
  }

  private fun onBindSceneView(itemBinding: TimelineItemSceneBinding, item: TimelineItem) {
    // A missing event shows the time for 0, and orEmpty turns a null scene message into a blank
    // line.
    itemBinding.timestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.sceneBgMsg.text = item.event?.source?.scene?.name
    itemBinding.sceneMsg.text = viewModel.sceneMessage(item.event?.source?.scene).orEmpty()
  }

  private fun onBindSceneNotExecuteGeofenceView(itemBinding: TimelineItemSceneNotExecuteBinding, item: TimelineItem) {
    itemBinding.timestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.sceneBgMsg.text = item.event?.source?.scene?.name
    itemBinding.sceneMsg.text = viewModel.sceneNotExecuteGeofenceMessage(item.event?.source?.scene).orEmpty()
  }

  private fun onBindVoiceView(itemBinding: TimelineVoiceEventItemBinding, item: TimelineItem) {
    itemBinding.voiceEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.voiceName.setTextColor(
        Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)
    )
    itemBinding.voiceMsg.text = item.event?.source?.message?.text
  }

  private fun onBindSceneSensorEventView(itemBinding: TimelineSceneSensorItemBinding, item: TimelineItem) {
    // A null URL or a failed load ends on the sensor drawable. DiskCacheStrategy.NONE keeps the
    // icon out of Glide's disk cache, so it is fetched again once it leaves memory.
    Glide.with(context)
        .load(item?.event?.source?.scene?.condition?.sensor?.meta?.icon_image_url)
        .error(R.drawable.icon_sencer_02)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(itemBinding.sceneSensorEventIcon)
    itemBinding.sceneSensorEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.sceneSensorBgMsg.text = item.event?.source?.scene?.name
    itemBinding.sceneSensorMsg.text = viewModel.sceneSensorMessage(item.event?.source?.scene)
  }

  private fun onBindSceneNotExecuteSensorEventView(itemBinding: TimelineSceneNotExecuteSensorItemBinding, item: TimelineItem) {
    // Same icon handling as the executed sensor row. Only the message source differs.
    Glide.with(context)
        .load(item?.event?.source?.scene?.condition?.sensor?.meta?.icon_image_url)
        .error(R.drawable.icon_sencer_02)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(itemBinding.sceneSensorEventIcon)
    itemBinding.sceneSensorEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.sceneSensorBgMsg.text = item.event?.source?.scene?.name
    itemBinding.sceneSensorMsg.text = viewModel.sceneNotExecuteSensorMessage(item.event?.source?.scene)
  }

  private fun onBindSceneTimerEventView(itemBinding: TimelineSceneTimerItemBinding, item: TimelineItem) {
    // A missing event shows the time for 0, and a null scene passes straight to the view model.
    itemBinding.sceneTimerEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.sceneTimerBgMsg.text = item.event?.source?.scene?.name
    itemBinding.sceneTimerMsg.text = viewModel.sceneTimerMessage(item.event?.source?.scene)
  }

  private fun onBindManualExecutedSceneView(
      itemBinding: TimelineManualExecutedSceneItemBinding,
      item: TimelineItem
  ) {
    // A missing event shows the time for 0.
    itemBinding.sceneManualExecutedEventTimestamp.text =
        viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.sceneManualExecutedBgMsg.text = item.event?.source?.scene?.name
    itemBinding.sceneManualExecutedMsg.text =
        viewModel.sceneManualExecutedMessage(item.event?.source?.scene)
  }

  private fun onBindPromotionView(itemBinding: TimelinePromotionItemBinding, item: TimelineItem) {
    itemBinding.promotionTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    val promotion = item.event?.source?.promotion

    // The promotion image skips the disk cache. A null image_url leaves Glide with no model to
    // load.
    Glide.with(context)
        .load(promotion?.image_url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(itemBinding.promotionImage)
    itemBinding.promotionTitle.text = promotion?.title
    itemBinding.promotionText.text = promotion?.text
    // Only an empty link hides the button. With link_url "" isEmpty is true and the button is
    // GONE. With a null link or promotion the result is null, so the button stays VISIBLE.
    itemBinding.promotionMoreBtn.visibility = when (promotion?.link_url?.isEmpty()) {
      true -> View.GONE
      else -> View.VISIBLE
    }
    // Taps on the more button pass the whole item, not just its link.
    RxView.clicks(itemBinding.promotionMoreBtn).subscribe {
      onItemClickListener?.onPromotionClick(item)
    }
  }

  private fun onBindLinoughKeyActionView(itemBinding: TimelineItemSensorEventBinding, item: TimelineItem) {
    val view = itemBinding.root

    // The listener is set even when keyAction is null, so the row stays tappable.
    itemBinding.deviceOverview.setOnClickListener {
      onItemClickListener?.onLinoughKeyActionClick(item)
    }

    itemBinding.sensorEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    val keyAction = item.event?.source?.linough_key_action
    if (keyAction != null) {
      Glide.with(view.context)
          .load(keyAction.icon_image_url)
          .error(R.drawable.icon_sencer_02)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .into(itemBinding.iconSensorEvent)
      itemBinding.deviceName.text = keyAction.name
      itemBinding.notifyAction.text = keyAction.label
      // keyAction.text_color must parse as a color, or the bind throws. The sensor info area is
      // hidden only when keyAction is present.
      itemBinding.notifyAction.setTextColor(
          Color.parseColor(keyAction.text_color)
      )

      itemBinding.sensorInfo.visibility = View.GONE
    }
  }

  private fun onBindGPSTrackerSpotEventView(itemBinding: TimelineItemGpsTrackerSpotEventBinding, item: TimelineItem) {
    // condition.gpsTracker must be non-null; the !! on the next line throws otherwise.
    val trackerSpotEvent = item.event?.source?.scene?.condition?.gpsTracker
    val trackerName = trackerSpotEvent!!.detectTrackerInfo.trackerName
    val spotName = trackerSpotEvent.detectTrackerInfo.spotName

    val enteredOrLeftText = if (trackerSpotEvent.detectTrackerInfo.isInside) {
      "に入りました。"
    } else {
      "を離れました。"
    }

    // The tracker name and the spot name are colored blue, each followed by fixed text. isInside
    // picks which of two endings closes the sentence.
    val builder = SpannableStringBuilder()
    appendBlue(builder, trackerName).append("が")
    appendBlue(builder, spotName).append(enteredOrLeftText)

    itemBinding.eventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)

    // Uses the event's id as the device id, with no frame and no badge, so the icon is 37dp with
    // the silhouette placeholder.
    setGPSTrackerIcon(itemBinding.userIcon, trackerSpotEvent.id, false, false)
    itemBinding.trackerName.text = trackerName
    itemBinding.eventMessage.text = builder
    itemBinding.checkButton.setOnClickListener {
      onItemClickListener?.let {
        it.onGPSTrackerSpotEventClick(item)
      }
    }
  }

  // 文字列を青色で追加する
  private fun appendBlue(builder: SpannableStringBuilder, s: String): SpannableStringBuilder {
    // append returns the builder, so the span covers exactly the text just added. For example,
    // with "ab" already present, adding "xyz" makes length 5 and spans 2 to 5.
    builder.append(s).setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.timeline_blue_text)), builder.length - s.length, builder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return builder
  }

  private fun onBindGPSTrackerLowBatteryView(itemBinding: TimelineItemLowBatteryEventBinding, item: TimelineItem) {
    // The name is shown in the primary text color and also inserted into the fixed low-battery
    // sentence.
    val deviceName = item.event?.source?.gpstracker_battery?.name
    itemBinding.lbEventTimestamp.text =
        viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.lbDeviceName.run {
      text = deviceName
      setTextColor(ContextCompat.getColor(context, R.color.PrimaryTextColor))
    }
    itemBinding.lbMsgText.text = "${deviceName}のバッテリーが少なくなりました。充電してください。"
  }

  private fun onBindGPSTrackerNotifyLocationView(viewHolder: RecyclerView.ViewHolder, item: TimelineItem) {
    // The cast holds because onBindViewHolder only calls this for that holder type.
    // gpstracker_notify_location must be non-null, as the !! below requires.
    val holder = viewHolder as TimelineItemViewHolderFactory.GPSTrackerNotifyLocationViewHolder
    val notifyLocation = item.event?.source?.gpstracker_notify_location
    val trackerName = notifyLocation!!.name

    val builder = SpannableStringBuilder()
    appendBlue(builder, trackerName).append("がボタンを押しました。")

    val itemBinding = holder.itemBinding

    // Coordinates go to the holder before any text is set.
    holder.setPosition(notifyLocation.latitude, notifyLocation.longitude)

    itemBinding.notifyLocationEventTimestamp.text =
        viewModel.hourmin(item.event?.timestamp ?: 0)

    // Uses user_device_id with no frame and no badge, so the icon is 37dp with the silhouette
    // placeholder.
    setGPSTrackerIcon(itemBinding.notifyLocationUserIcon, notifyLocation.user_device_id, false, false)
    itemBinding.notifyLocationTrackerName.text = trackerName
    itemBinding.notifyLocationEventMessage.text = builder
    itemBinding.notifyLocationCheckButton.setOnClickListener {
      onItemClickListener?.let {
        it.onGPSTrackerNotifyLocationClick(item)
      }
    }
  }

  private fun onBindGPSTrackerMovingVehicleDetectView(viewHolder: RecyclerView.ViewHolder, item: TimelineItem) {
    // The cast and the non-null source follow the same rules as the notify-location row. Only the
    // fixed sentence and the click callback differ.
    val holder = viewHolder as TimelineItemViewHolderFactory.GPSTrackerMovingVehicleDetectViewHolder
    val movingVehicleDetect = item.event?.source?.gpstracker_moving_vehicle_detect
    val trackerName = movingVehicleDetect!!.name

    val builder = SpannableStringBuilder()
    appendBlue(builder, trackerName).append("が乗り物で移動したようです。")

    val itemBinding = holder.itemBinding

    // Coordinates go to the holder before any text is set.
    holder.setPosition(movingVehicleDetect.latitude, movingVehicleDetect.longitude)

    itemBinding.movingVehicleDetectEventTimestamp.text =
        viewModel.hourmin(item.event?.timestamp ?: 0)

    setGPSTrackerIcon(itemBinding.movingVehicleDetectUserIcon, movingVehicleDetect.user_device_id, false, false)
    itemBinding.movingVehicleDetectTrackerName.text = trackerName
    itemBinding.movingVehicleDetectEventMessage.text = builder
    itemBinding.movingVehicleDetectCheckButton.setOnClickListener {
      onItemClickListener?.let {
        it.onGPSTrackerMovingVehicleDetectClick(item)
      }
    }
  }

  private fun onCameraMotionDetectView(
      itemBinding: TimelineCameraMotionDetectItemBinding,
      item: TimelineItem
  ) {
    // Only the time and the camera name are bound. The whole event layout opens the detection
    // detail.
    itemBinding.cameraMotionDetectEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.cameraName.text = item.event?.source?.motion_detect?.name
    RxView.clicks(itemBinding.cameraMotionDetectEventLayout).subscribe {
      onItemClickListener?.onCameraMotionDetectClick(item)
    }
  }

  private fun onSmartLock02LowBatteryView(
      itemBinding: TimelineItemLowBatteryEventBinding,
      item: TimelineItem
  ) {
    // The icon, both text colors and both texts are written on every bind, so nothing from an
    // earlier item shows through on this reused holder.
    itemBinding.batteryIconImage.setImageDrawable(
        ContextCompat.getDrawable(context, R.drawable.ic_low_battery)
    )
    itemBinding.lbDeviceName.setTextColor(ContextCompat.getColor(context, R.color.timeline_text))
    itemBinding.lbNotifyAction.setTextColor(ContextCompat.getColor(context, R.color.AuOrange))

    itemBinding.lbDeviceName.text = item.event?.source?.smartlock02_battery?.name

    itemBinding.lbEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.lbNotifyAction.text =
        context.getString(R.string.smart_lock_02_timeline_low_battery_notify_action)
    itemBinding.lbMsgText.text =
        context.getString(R.string.smart_lock_02_timeline_low_battery_message_text)
  }

  private fun onBindMonitoringSensorNotifyView(
      itemBinding: TimelineItemMonitoringSensorNotifyBinding,
      item: TimelineItem
  ) {
    // When event or type is null, the HUMAN type is used. Whatever string is chosen must hold an
    // integer, because toInt throws otherwise.
    val type = item.event?.type
        ?: TimelineFragmentViewModel.MonitoringSensorTimelineType.HUMAN.type.toString()
    val id = type.toInt()
    val monitoringSensor = item.event?.source?.monitoringsensor_alert
    DebugLog.d(TAG, "onBindMonitoringSensorNotifyView alert=${monitoringSensor}")

    itemBinding.run {
      // The alert and its name must be non-null, and item.event must also be non-null for the
      // timestamp.
      monitoringSensorDeviceName.text = monitoringSensor?.name!!
      eventTimestamp.text = viewModel.hourmin(item.event!!.timestamp)
      // メッセージ内組み込み
      val message = if (!monitoringSensor.message.isNullOrEmpty()) {
        monitoringSensor.message
      } else context.resources.getString(R.string.timeline_default_message)
      val color = if (!monitoringSensor.color.isNullOrEmpty()) {
        monitoringSensor.color
      } else context.resources.getString(R.string.timeline_default_color)
      val strong = monitoringSensor.strong
      val messageTagged = if (!strong.isNullOrEmpty()) {
        // Every occurrence of strong is wrapped in a font tag. For example, message "Temp high",
        // strong "high" and color "#FF0000" give "Temp <font color=\"#FF0000\">high</font>".
        message!!.replace(strong, "<font color=\"$color\">$strong</font>")
      } else message
      // Newlines become <br/> so that line breaks survive fromHtml, which otherwise folds raw
      // newlines into spaces.
      val spannedMsg = messageTagged!!.replace("\n", "<br/>")

      // FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH makes paragraph breaks single line breaks instead
      // of blank lines.
      eventMessage.text = HtmlCompat.fromHtml(spannedMsg, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
      checkButton.setOnClickListener {
        onItemClickListener?.let {
          it.onMonitoringSensorNotifyClick(item)
        }
      }

      // StopResume用アラートの場合はボタン非表示
      if (id == TimelineFragmentViewModel.MonitoringSensorTimelineType.RESUME.type) {
        checkButton.visibility = View.GONE
      } else {
        // Set on every bind so a recycled holder does not keep the hidden state from a resume
        // alert.
        checkButton.visibility = View.VISIBLE
      }
    }
  }

  private fun onSmartLock02ActionView(
      itemBinding: TimelineItemSmartLock02ActionEventBinding,
      item: TimelineItem
  ) {
    itemBinding.lockActionTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)

    // smartlock02_action must be non-null, as the !! on the next line requires.
    val action = item.event?.source?.smartlock02_action

    itemBinding.lockActionDeviceName.text = action!!.name
    itemBinding.lockActionDetail.text =
        action.run {
          // The first argument is passed as null, and the action and control codes are passed as
          // their string forms.
          BluetoothLowEnergyUtility.getLockEventString(
              null,
              lock_action.toString(), lock_control.toString()
          )
        }

    // OPEN and AUTO_LOCK_CANCEL_OPEN are shown in sky blue, and every other action in gray.
    val textColor = when (action.lock_action) {
      SmartLock02Data.LockActionType.OPEN -> R.color.SkyBlue
      SmartLock02Data.LockActionType.AUTO_LOCK_CANCEL_OPEN -> R.color.SkyBlue
      else -> R.color.color_gray_text
    }

    itemBinding.lockActionDetail.setTextColor(ContextCompat.getColor(context, textColor))
    // クリックリスナーを登録
    itemBinding.lockActionLayout.setOnClickListener {
      onItemClickListener?.let {
        it.onSmartLock02ActionClick(item)
      }
    }
  }

  private fun onOutdoorCameraOfflineView(
      itemBinding: TimelineOutdoorCameraOfflineItemBinding,
      item: TimelineItem
  ) {
    // A missing event shows the time for 0, and a null offline source leaves the name and message
    // empty.
    itemBinding.cameraOfflineEventTimestamp.text = viewModel.hourmin(item.event?.timestamp ?: 0)
    itemBinding.cameraName.text = item.event?.source?.camera_offline?.name
    itemBinding.cameraOfflineMsg.text = item.event?.source?.camera_offline?.message
  }
}

// Form used by the camera callbacks of a live-view row.
internal fun showRetryLayout(adapter: TimelineAdapter, itemBinding: TimelineCameraLiveViewBinding) =
    adapter.showRetryLayout(itemBinding)
