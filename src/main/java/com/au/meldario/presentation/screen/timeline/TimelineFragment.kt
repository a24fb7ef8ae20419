/*
 * Runs the home tab: a timeline list filled by TimelineFragmentViewModel, a grid of shortcuts
 * stored through Installation, a notification switch, optional lock controls and queued notice
 * dialogs. onViewCreated sets up layout managers and subscriptions, then installs a
 * TimelineAdapter that holds only the banner and header rows. onResume rebuilds the shortcut grid
 * and, outside edit mode, calls update, which disconnects cameras and fetches rows that replace
 * the adapter's list. isShortcutEditMode is shared state read by several click handlers, the
 * scroll policy and the options menu. Inside this class only startShortcutEdit and
 * completeShortcutEdit change it, and both also update the host activity's drawer and menu.
 */
package com.au.meldario.presentation.screen.timeline

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComPlan
import com.au.meldario.application.JComUtils
import com.au.meldario.application.ProductType
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.Secom
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.camera.CameraDetailActivity
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapActivity
import com.au.meldario.presentation.screen.device.gpstracker.map.TabType
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.GPSTracker01NotificationSpotUpdateTipDialog
import com.au.meldario.presentation.screen.device.linough.history.GenkanHistoryActivity
import com.au.meldario.presentation.screen.device.monitoringsensor.detail.MonitoringSensorDetailActivity
import com.au.meldario.presentation.screen.device.tmp.SensorDetailActivity
import com.au.meldario.presentation.screen.main.HomeSecurityCameraMainActivity
import com.au.meldario.presentation.screen.main.JcomLitePlanMainActivity
import com.au.meldario.presentation.screen.main.LinoughSmartLock
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.main.MainActivityViewModel
import com.au.meldario.presentation.screen.scene.CommandLabel
import com.au.meldario.presentation.screen.secom.SecomSignupDialogFragment
import com.au.meldario.presentation.screen.secom.SecomSupportDialogFragment
import com.au.meldario.presentation.screen.setting.DeviceNotificationSettingActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02Activity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportMenuActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportPromotionActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.presentation.view.WebViewActivity
import com.au.meldario.tmp.SetPushErrorDialogFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentTimelineBinding
import com.au.gartanix.databinding.LayoutTimelineHeaderBinding
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceActivity
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.LearningRemoconOperationActivity
import com.au.gartanix.ghome.presentation.activity.smartplug03.Smartplug03OperationActivity
import com.au.gartanix.model.SensorMultiLevel
import com.au.gartanix.model.TimelineItem
import com.au.gartanix.withhome.WHomeDialogService
import com.au.gartanix.withhome.ui.WHomeDialogFragment
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

class TimelineFragment : RxFragment() {

    private val binding by viewBinding(FragmentTimelineBinding::bind)
    /**
     * Holds the subscriptions made in onViewCreated. onDestroyView clears it, which leaves the
     * CompositeDisposable usable for the next view. onDestroy disposes it, after which nothing
     * more can be added.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Starts true, is set true at the end of onResume and false in onPause. It is passed as a
     * stream to LinoughSmartLock.setOperateLockListener together with the binding and the shared
     * disposable.
     */
    private val canCommitFrgTran: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    /**
     * Set on each onResume from setEntranceChangeStream and disposed in each onPause, so a pause
     * always ends the subscription made by the previous resume.
     */
    private var entranceChangeDisposable: Disposable? = null

    /**
     * Created in onViewCreated through ViewModelProvider scoped to this fragment, so the same
     * instance and its ipCameraManagers outlive a recreated view.
     */
    lateinit var viewModel: TimelineFragmentViewModel

    private lateinit var mRoot: View

    /**
     * When true, shortcut taps ask to delete instead of opening, the timeline does not scroll,
     * header and banner handlers return early, and onResume skips update.
     */
    var isShortcutEditMode: Boolean = false

    /**
     * Installed on the TimelineAdapter in initAdapter. The banner, sensor, header, trouble
     * support, promotion and entrance handlers return at once in edit mode. The GPS, camera,
     * monitoring sensor and smart lock handlers do not check the flag.
     */
    private val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(item: TimelineItem) {
            when (item.event) {
                else -> {
                    // タップ時の遷移なし
                }
            }
        }

        override fun onBannerClick() {
            if (isShortcutEditMode) return
            // The partner code becomes the analytics dimension, or an empty string when it is
            // null; then the configured banner URL opens in an external browser.
            val partnerCode = HomeApp.instance.serviceProperties.partnerCode
            HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                "タップ",
                "バナー",
                listOf(FirebaseCustomDimension(partnerCode ?: "")))
            executeBrowser(Uri.parse(HomeApp.instance.serviceProperties.banner.url))
        }

        override fun onSensorHistory(item: TimelineItem) {
            if (isShortcutEditMode) return

            // For the JCOM_HOME product on the LOCK_LITE plan, tapping a sensor event opens
            // nothing.
            if (HomeApp.productType == ProductType.JCOM_HOME && HomeApp.jcomPlan == JComPlan.LOCK_LITE) {
                return
            }

            // The event's source device supplies both the analytics dimension (its product_name)
            // and the id for SensorDetailActivity, which also gets SensorMultiLevel.STATUS.
            item.event?.let {
                HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                    "タップ",
                    "センサーイベント",
                    listOf(FirebaseCustomDimension(it.source.device!!.product_name)))
                val intent = SensorDetailActivity.call(requireContext(), it.source.device!!.id, SensorMultiLevel.STATUS)
                startActivity(intent)
                requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            }
        }

        override fun onSecomClick(binding: LayoutTimelineHeaderBinding) {
            if (isShortcutEditMode) return

            // The header button stays unclickable until f runs. f runs when either dialog is
            // dismissed or after the request fails, so only one request or dialog is active per
            // tap.
            binding.secom.isClickable = false

            val f = {
                binding.secom.isClickable = true
            }

            activity?.also {
                fun callback(secom: Secom) {
                    // A null or empty contract number shows the signup dialog; any other value is
                    // passed to the support dialog. Both dialogs get f as their dismiss event.
                    if (secom.contractNo.isNullOrEmpty()) {
                        SecomSignupDialogFragment().setOnDismissEvent(f).show(parentFragmentManager, javaClass.simpleName)
                    } else {
                        SecomSupportDialogFragment().setContractNo(secom.contractNo).setOnDismissEvent(f).show(parentFragmentManager, javaClass.simpleName)
                    }
                }

                fun errorHandling(e: Throwable) {
                    Apis.handleError(e)
                    f()
                }

                // The API base URI comes from R.string.api. The request is only made while the
                // fragment is attached to an activity.
                viewModel.getSecom(Uri.parse(getString(R.string.api))).subscribe({
                    callback(it)
                }) {
                    errorHandling(it)
                }
            }
        }

        override fun onTroubleSupportClick() {
            if (isShortcutEditMode) return

            if (activity != null) {
                // Premium users get the menu launched through the result launcher, so a RESULT_OK
                // return switches to the DENKA tab. Other users get the promotion screen, with no
                // result handling.
                if (TroubleSupportViewModel.isPremium()) {
                    startTroubleSupportMenuActivityForResult.launch(TroubleSupportMenuActivity.call(requireContext()))
                } else {
                    val intent = TroubleSupportPromotionActivity.call(requireContext())
                    startActivity(intent)
                }
            }
        }

        override fun onPromotionClick(item: TimelineItem) {
            if (isShortcutEditMode) return
            HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                "タップ",
                "もっと見る")
            item.event?.also {
                // The promotion's link_url chooses the route. An http scheme opens the browser.
                // Any other scheme switches tabs only when getSchemeFunction says TRANSITION, and
                // otherwise does nothing. The analytics tap is sent before any of this, even when
                // the item has no event.
                val url = Uri.parse(it.source.promotion?.link_url)
                if (viewModel.isHttpScheme(url)) {
                    // Web ブラウザ遷移パターン
                    executeBrowser(url)
                } else {
                    if (viewModel.getSchemeFunction(url) == TimelineFragmentViewModel.SchemeFunctionType.TRANSITION) {
                        // 画面遷移パターン
                        val index = when (viewModel.getTransitionTab(url)) {
                            TimelineFragmentViewModel.TransitionTabType.HOME -> MainActivityViewModel.BottomNavigationItemId.HOME
                            TimelineFragmentViewModel.TransitionTabType.DEVICE -> MainActivityViewModel.BottomNavigationItemId.DEVICE
                            TimelineFragmentViewModel.TransitionTabType.APPLIANCE -> MainActivityViewModel.BottomNavigationItemId.DENKA
                            TimelineFragmentViewModel.TransitionTabType.REMOCON -> MainActivityViewModel.BottomNavigationItemId.REMOCON
                            TimelineFragmentViewModel.TransitionTabType.SCENE -> MainActivityViewModel.BottomNavigationItemId.SCENE
                            else -> MainActivityViewModel.BottomNavigationItemId.HOME
                        }
                        transitionTab(index)
                    }
                }
            }
        }

        override fun onLinoughKeyActionClick(item: TimelineItem) {
            if (isShortcutEditMode) return

            // On the JCOM_HOME/LOCK_LITE plan the tap is only pushed as Unit into the host's
            // timelineStream. Nothing happens if the host is not a JcomLitePlanMainActivity.
            if (HomeApp.productType == ProductType.JCOM_HOME &&
                HomeApp.jcomPlan == JComPlan.LOCK_LITE) {
                val home = activity as? JcomLitePlanMainActivity
                home?.timelineStream?.onNext(Unit)
            } else {
                val context = requireActivity()
                // A missing device serial falls back to an empty string, and the entrance history
                // screen is opened with it anyway.
                val serial = item.event?.source?.linough_key_action?.device_serial ?: ""
                val intent = GenkanHistoryActivity.call(context, serial)
                activity?.startActivity(intent)
                activity?.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            }
        }

        override fun onGPSTrackerLatestClick(item: TimelineItem) {
            // Opens the tracker map for the card's tracker name and user device id with the
            // default tab. When the event has no gpstracker source, nothing is logged or opened.
            item.event?.source?.gpstracker?.let {
                val intent = GPSTracker01MapActivity.callOn(
                    activity!!,
                    it.name,
                    it.userDeviceId)
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerHomeCardTap)
                activity?.startActivity(intent)
                activity?.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            }
        }

        override fun onGPSTrackerSpotEventClick(item: TimelineItem) {
            // For spot events the tracker data comes from the scene condition, not from a direct
            // source field. The map opens on the HISTORY tab at the detection timestamp.
            item.event!!.source.scene!!.condition!!.gpsTracker!!.let {
                val gpsTrackerName = it.detectTrackerInfo.trackerName
                val userDeviceId = it.id
                val timestamp = it.detectTrackerInfo.timestamp

                sendFATrackingEvent(
                    GPSTracker01FAEvent.TrackerTimelineTap(
                        listOf(FirebaseCustomDimension("通知スポット"))
                    )
                )
                startActivity(
                    GPSTracker01MapActivity.callOn(
                        activity!!,
                        gpsTrackerName,
                        userDeviceId,
                        TabType.HISTORY,
                        timestamp,
                    ),
                )
            }
        }

        override fun onGPSTrackerNotifyLocationClick(item: TimelineItem) {
            // Manual location notifications open the same HISTORY map as spot events, at
            // measurement_timestamp. Only the analytics dimension differs.
            item.event?.source?.gpstracker_notify_location!!.let {
                val gpsTrackerName = it.name
                val userDeviceId = it.user_device_id
                val timestamp = it.measurement_timestamp
                sendFATrackingEvent(
                    GPSTracker01FAEvent.TrackerTimelineTap(
                        listOf(FirebaseCustomDimension("手動通知"))
                    )
                )
                startActivity(
                    GPSTracker01MapActivity.callOn(
                        activity!!,
                        gpsTrackerName,
                        userDeviceId,
                        TabType.HISTORY,
                        timestamp,
                    ),
                )
            }
        }

        override fun onGPSTrackerMovingVehicleDetectClick(item: TimelineItem) {
            // Vehicle detection follows the same path as the manual notification above, with its
            // own analytics dimension.
            item.event?.source?.gpstracker_moving_vehicle_detect!!.let {
                val gpsTrackerName = it.name
                val userDeviceId = it.user_device_id
                val timestamp = it.measurement_timestamp
                sendFATrackingEvent(
                    GPSTracker01FAEvent.TrackerTimelineTap(
                        listOf(FirebaseCustomDimension("乗り物通知"))
                    )
                )
                startActivity(
                    GPSTracker01MapActivity.callOn(
                        activity!!,
                        gpsTrackerName,
                        userDeviceId,
                        TabType.HISTORY,
                        timestamp,
                    ),
                )
            }
        }

        override fun onCameraMotionDetectClick(item: TimelineItem) {
            if (item.event != null) {
                val deviceName = item.event!!.source.motion_detect?.name
                val uid = item.event!!.source.motion_detect?.uid
                val productCode = item.event!!.source.motion_detect?.product_name
                // Event timestamps are in seconds, and Calendar needs milliseconds. For example,
                // 60 becomes 60000 ms. The resulting date is passed to CameraDetailActivity with
                // the recording flag true and OpeType.SD_LIST.
                val timestamp = item.event!!.timestamp
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp * 1000
                DebugLog.d(TAG, "onCameraMotionDetectClick: uid = $uid")
                DebugLog.d(TAG, "onCameraMotionDetectClick: deviceName = $deviceName")
                DebugLog.d(TAG, "onCameraMotionDetectClick: timestamp = $timestamp")
                DebugLog.d(TAG, "onCameraMotionDetectClick: recordDate = $calendar")
                val intent = CameraDetailActivity.call(requireContext(), uid!!, deviceName!!, productCode!!, null, true, OpeType.SD_LIST, calendar)
                startActivity(intent)
                requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            }
        }

        override fun onMonitoringSensorClick(item: TimelineItem, isNoMeasurementStopping: Boolean, isOverCurrentStopping: Boolean) {
            // Either stop flag shows a dialog instead of navigating. The no-measurement text is
            // used only when that is the only flag set. With both flags true, the over-current
            // text wins.
            if (isNoMeasurementStopping || isOverCurrentStopping) {
                // ダイアログを出す
                val dialogMessage = if (!isOverCurrentStopping && isNoMeasurementStopping) {
                    getString(R.string.monitoring_dialog_message_stopping)
                } else {
                    getString(R.string.monitoring_dialog_message_over_current)
                }

                CommonBlueButtonDialog.Builder()
                    .setTitle(getString(R.string.monitoring_stopping_title))
                    .setMessage(dialogMessage)
                    .setPositiveButton(getString(R.string.monitoring_stopping_btn))
                    .create()
                    .show(parentFragmentManager, TAG)
            } else {
                // 履歴画面に遷移する
                val userDeviceId = item.event?.source?.monitoringSensor?.userDeviceId
                // Without a userDeviceId the tap does nothing. With one, the detail screen opens
                // on ACTION_RECORD and the tap is logged.
                if (userDeviceId != null) {
                    // 行動検知履歴タブを表示する
                    val name = item.event!!.source.monitoringSensor!!.name
                    val intent = MonitoringSensorDetailActivity.call(
                        requireContext(), userDeviceId,
                        name,
                        MonitoringSensorDetailActivity.TabType.ACTION_RECORD
                    )
                    activity?.startActivity(intent)
                    HomeApp.instance.analyticsSender.sendEventTracking(
                        "ホームタブ",
                        "サマリータップ",
                        "行動検知表示"
                    )
                    activity?.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
                }
            }
        }

        override fun onMonitoringSensorNotifyClick(item: TimelineItem) {
            // 支給機器ごとに飛ばす詳細画面の種類を変える
            val type = item.event?.type ?: TimelineFragmentViewModel.MonitoringSensorTimelineType.HUMAN.type.toString()
            val typeInt = type.toInt()
            val name = item.event?.source?.monitoringsensor_alert?.name!!
            val userDeviceId = item.event!!.source.monitoringsensor_alert!!.user_device_id
            val timestamp = item.event!!.source.monitoringsensor_alert!!.date
            // Starts with the over-current text. The NO_DATA branch below replaces it, so only the
            // dialog branches use it.
            var dialogMessage = getString(R.string.monitoring_dialog_message_over_current)
            // Heat stroke risk, temperature and humidity alerts map to the heat-stroke view.
            // Human, luminance and electric alerts map to the action record view. NO_DATA and
            // OVER_CURRENT map to a dialog with their own message. Any other code means no action.
            val viewType = when {
                typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.HEAT_STROKE_RISK.type ||
                        typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.TEMP.type ||
                        typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.HUMIDITY.type -> {
                    TimelineFragmentViewModel.MonitoringSensorTimelineViewType.HEAT_STROKE_RISK
                }

                typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.HUMAN.type ||
                        typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.LUMINANCE.type ||
                        typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.ELECTRIC.type -> {
                    TimelineFragmentViewModel.MonitoringSensorTimelineViewType.ACTION_RECORD
                }

                typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.NO_DATA.type -> {
                    dialogMessage = getString(R.string.monitoring_dialog_message_stopping)
                    TimelineFragmentViewModel.MonitoringSensorTimelineViewType.HOME_DIALOG
                }

                typeInt == TimelineFragmentViewModel.MonitoringSensorTimelineType.OVER_CURRENT.type -> {
                    dialogMessage = getString(R.string.monitoring_dialog_message_over_current)
                    TimelineFragmentViewModel.MonitoringSensorTimelineViewType.HOME_DIALOG
                }

                else -> {
                    // 上記以外の場合は画面遷移をさせない
                    TimelineFragmentViewModel.MonitoringSensorTimelineViewType.NO_ACTION
                }
            }

            // HOME_DIALOG gives a null tab, which selects the dialog branch below. NO_ACTION
            // returns from onMonitoringSensorNotifyClick before anything is shown or logged.
            var tabType = when (viewType) {
                TimelineFragmentViewModel.MonitoringSensorTimelineViewType.ACTION_RECORD -> {
                    MonitoringSensorDetailActivity.TabType.ACTION_RECORD
                }

                TimelineFragmentViewModel.MonitoringSensorTimelineViewType.HEAT_STROKE_RISK -> {
                    MonitoringSensorDetailActivity.TabType.HEAT_STROKE_RISK
                }

                TimelineFragmentViewModel.MonitoringSensorTimelineViewType.HOME_DIALOG -> {
                    null
                }

                TimelineFragmentViewModel.MonitoringSensorTimelineViewType.NO_ACTION -> {
                    return
                }
            }

            // The detail screen opens at the alert's date on the chosen tab. The analytics label
            // follows the tab: heat stroke risk or action record.
            if (tabType != null) {
                // 詳細画面に遷移する
                val intent = MonitoringSensorDetailActivity.callByAlert(
                    activity!!,
                    userDeviceId,
                    name,
                    timestamp,
                    tabType
                )
                activity?.startActivity(intent)
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "ホームタブ",
                    "イベントタップ",
                    if (tabType == MonitoringSensorDetailActivity.TabType.HEAT_STROKE_RISK) {
                        "熱中症リスク表示"
                    } else {
                        "行動検知表示"
                    }
                )
                activity?.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            } else {
                // ダイアログを出す
                showDeviceTypeWarningDialog(getString(R.string.monitoring_stopping_title), dialogMessage)
                return
            }
        }

        override fun onSmartLock02ActionClick(item: TimelineItem) {
            DebugLog.d(TAG, "onSmartLock02ActionClick: $item")
            HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                FirebaseAnalyticsAction.Tap.action,
                "解施錠イベント")
            // Lock history needs the event's lock_id and name from the smartlock02_action source.
            startActivity(SmartLock02Activity.callForHistory(requireActivity(),
                item.event?.source?.smartlock02_action?.lock_id!!,
                item.event!!.source.smartlock02_action!!.name))
        }

        override fun onCameraLiveViewClick(item: TimelineItem) {
            // The analytics dimension here is a fixed label. The detail screen still gets the
            // event's own uid, name and product_name.
            HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ_ネットワークカメラ",
                "タップ",
                "ライブビュー",
                listOf(FirebaseCustomDimension("屋外用ネットワークカメラ 01")))
            val intent = CameraDetailActivity.call(
                requireActivity(),
                item.event?.source?.camera_live_view?.uid!!,
                item.event!!.source.camera_live_view!!.name,
                item.event!!.source.camera_live_view!!.product_name)
            startActivity(intent)
        }
    }

    companion object {
        private const val TAG = "TimelineFragment"
    }

    /**
     * Grid taps are routed by item.type. In edit mode a tap asks for confirmation before deleting.
     * Type 0, the add button, cannot be deleted. Outside edit mode the same codes open their
     * screens. A long press enters edit mode.
     */
    private val shortcutItemListener = object : ShortcutClickListener {
        override fun onClick(item: ShortcutItem) {
            DebugLog.d(TAG, "shortcutItemListener: onClick $item")
            if (isShortcutEditMode) {
                // Builds the label used only for delete analytics. Types with no case here, such
                // as 9, log an empty string.
                val shortcutName = when (item.type) {
                    4 -> {
                        CommandLabel.of(item.applianceKindId).label
                    }
                    5 -> {
                        "学習リモコン"
                    }
                    6 -> {
                        item.productName ?: "カメラ"
                    }
                    7 -> {
                        "スマートプラグ 03"
                    }
                    8 -> {
                        item.productName ?: "カメラ"
                    }
                    0 -> {
                        // 追加ボタンは削除対象外
                        return
                    }
                    11 -> {
                        item.productName ?: "あんしんスマートロック"
                    }
                    else -> { "" }
                }

                // Non-cancelable, so the user must pick OK or cancel. Both log analytics, and only
                // OK removes the shortcut.
                AlertDialog.Builder(context, R.style.BlueButtonDialog)
                    .setMessage("このショートカットを削除しますか？")
                    .setCancelable(false)
                    .setPositiveButton("OK") { _, _ ->
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカット削除",
                            listOf(FirebaseCustomDimension(shortcutName)))
                        deleteShortcut(item)
                    }
                    .setNegativeButton("キャンセル") { _, _ ->
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカット削除キャンセル",
                            listOf(FirebaseCustomDimension(shortcutName)))
                    }
                    .create()
                    .show()
            } else {
                // Each case logs the tap and then starts a screen. 4 opens appliance control, 5
                // the learning remote, 6 camera detail, 7 the smart plug, and 8 camera detail with
                // null and true. 9 adds OpeType.SD_LIST to that, 0 opens AddShortcutActivity and
                // 11 opens smart lock operation. Other types do nothing.
                when (item.type) {
                    4 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension(CommandLabel.of(item.applianceKindId).label)))

                        startActivity(ControlApplianceActivity.call(
                            requireContext(),
                            ApplianceRemocon(item.id, item.name, item.applianceModelId, item.remoconId, item.applianceKindId)))
                    }

                    5 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension("学習リモコン")))

                        startActivity(LearningRemoconOperationActivity.call(
                            requireContext(),
                            LearningRemoconBrief(item.id, item.name, item.remoconId)))
                    }

                    6 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension(item.productName.toString())))

                        startActivity(CameraDetailActivity.call(
                            context!!, item.uid!!, item.name, item.productName!!))
                        activity!!.overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
                    }
                    7 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension("スマートプラグ 03")))
                        // The Smartplug03Status is built from only the shortcut's id and name. Its
                        // other fields are passed as null and empty strings.
                        startActivity(Smartplug03OperationActivity.call(
                            requireContext(),
                            false,
                            Smartplug03Status(item.id, item.name, null, "", "")))
                    }
                    8 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension(item.productName + "録画を確認")))

                        startActivity(CameraDetailActivity.call(
                            requireContext(), item.uid!!, item.name, item.productName!!, null, true))
                        requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
                    }
                    9 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension(item.productName + "録画を確認（本体SDカード）")))

                        startActivity(CameraDetailActivity.call(
                            requireContext(), item.uid!!, item.name, item.productName!!, null, true, OpeType.SD_LIST))
                        requireActivity().overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
                        return
                    }
                    0 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            "タップ",
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension("追加")))
                        startActivity(AddShortcutActivity.call(requireContext()))
                        return
                    }
                    11 -> {
                        HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                            FirebaseAnalyticsAction.Tap.action,
                            "ショートカットアイコン",
                            listOf(FirebaseCustomDimension("あんしんスマートロック")))
                        startActivity(SmartLock02Activity.callForOperation(requireContext(), item.uid!!, item.name))
                    }
                    else -> {
                        // 上記以外は何もしない
                    }
                }
            }
        }

        // A long press on any shortcut logs the event and enters edit mode directly, with no
        // confirmation.
        override fun onLongClick() {
            HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                "長押し",
                "ショートカットアイコン")
            startShortcutEdit()
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs launchers
     * registered before the fragment starts. An OK result switches to the DENKA tab.
     */
    private val startTroubleSupportMenuActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            transitionTab(MainActivityViewModel.BottomNavigationItemId.DENKA)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The JCOM_HOME/LOCK_LITE plan gets no shortcut menu. onPrepareOptionsMenu and
        // onOptionsItemSelected return early for the same plan, because the items they look up
        // would not exist.
        if (HomeApp.productType == ProductType.JCOM_HOME &&
            HomeApp.jcomPlan == JComPlan.LOCK_LITE) {
            return
        }
        inflater.inflate(R.menu.menu_timeline_shortcut, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (HomeApp.productType == ProductType.JCOM_HOME &&
            HomeApp.jcomPlan == JComPlan.LOCK_LITE) {
            return
        }
        var item = menu.findItem(R.id.setting)
        // In edit mode the settings item is hidden and disabled, and edit-complete is shown as an
        // action; otherwise the reverse. startShortcutEdit and completeShortcutEdit invalidate the
        // host menu so this runs again.
        item.setShowAsAction(if (isShortcutEditMode) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.isVisible = !isShortcutEditMode
        item.isEnabled = !isShortcutEditMode

        item = menu.findItem(R.id.notification_setting)
        // The notification setting item is visible only while Installation reports device push as
        // enabled.
        item.isVisible = Installation(HomeApp.instance.preferences()).isDevicePush

        item = menu.findItem(R.id.action_edit_complete)
        item.setShowAsAction(if (isShortcutEditMode) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
        item.isVisible = isShortcutEditMode
        item.isEnabled = isShortcutEditMode
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (HomeApp.productType == ProductType.JCOM_HOME &&
            HomeApp.jcomPlan == JComPlan.LOCK_LITE) {
            return false
        }
        // Returns false when detached. Handled items still fall through to super, and its result
        // is returned.
        val context = context ?: return false
        val id = item.itemId
        if (id == R.id.home_display_setting) {
            HomeApp.instance.analyticsSender
                .sendEventTracking("メニュー",
                    "タップ",
                    "ホーム表示設定")

            startActivity(TimelineSettingActivity.call(context))
        } else if (id == R.id.action_edit_complete) {
            HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                "タップ",
                "ショートカット編集完了")
            completeShortcutEdit()
        } else if (id == R.id.notification_setting) {
            HomeApp.instance.analyticsSender.sendEventTracking("メニュー",
                "タップ",
                "スマホ通知設定")

            startActivity(Intent(context, DeviceNotificationSettingActivity::class.java))
        } else if (id == R.id.shortcut_delete) {
            HomeApp.instance.analyticsSender.sendEventTracking("メニュー",
                "タップ",
                "ショートカットの削除")
            startShortcutEdit()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 復元時は進捗ダイアログを破棄する
        if (savedInstanceState != null && HomeApp.productType == ProductType.JCOM_HOME) {
            LinoughSmartLock.cancelProgressDialog(activity)
        }
        // Makes the host call onCreateOptionsMenu and onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_timeline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRoot = binding.root
        if (JComUtils.isJcomOutdoorCameraLitePlan() || JComUtils.isHomeSecurityCameraPlan()) {
            // INVISIBLE rather than GONE, so the notification area keeps its space in the layout
            // for these plans.
            binding.notificationArea.visibility = View.INVISIBLE
        }
        // The flag is read on every scroll attempt, so entering or leaving edit mode takes effect
        // without replacing the layout manager.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(activity) {
            // ショートカット編集中はスクロールさせない
            override fun canScrollVertically(): Boolean {
                return !isShortcutEditMode
            }
        }
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TimelineFragmentViewModel::class.java)
        // Each emitted color string goes through Color.parseColor, which expects a form such as
        // #RRGGBB or #AARRGGBB.
        disposable.add(viewModel.backgroundColor.subscribe {
            binding.activityMain.background = ColorDrawable(Color.parseColor(it))
        })

        // Pull-to-refresh calls update. startShortcutEdit disables the refresh layout, so this
        // cannot fire in edit mode.
        binding.refreshLayout.setOnRefreshListener { update() }

        // ショートカット
        binding.timelineShortcutList.layoutManager = GridLayoutManager(context, 4)

        // 通知ON/OFF
        RxView.clicks(binding.notificationSwitch).subscribe {
            // The switch has already toggled when the click arrives, so isChecked is the requested
            // state passed to setAlarmBySwitch. Clicks are ignored in edit mode.
            if (isShortcutEditMode) {
                return@subscribe
            }
            val checked = binding.notificationSwitch.isChecked
            HomeApp.instance.analyticsSender.sendEventTracking("ホームタブ",
                "タップ",
                "通知設定",
                listOf(FirebaseCustomDimension(if (checked) "ON" else "OFF")))
            setAlarmBySwitch(checked)
        }
        // Applies the view model's switch state on the main thread, overwriting whatever the user
        // last toggled.
        disposable.add(viewModel.notificationSwitch.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.notificationSwitch.isChecked = it
                })
        DebugLog.d(TAG, "TimelineAdapter switchState: ${isStateSaved}")

        RxView.clicks(binding.spotTipButton)
            .subscribe {
                // The tip dialog's listener switches the host to the DEVICE tab.
                val dialog = GPSTracker01NotificationSpotUpdateTipDialog.create()
                dialog.setListener(object : GPSTracker01NotificationSpotUpdateTipDialog.OnTransitSettingListener {
                    // デバイスタブへ遷移する
                    override fun onClick() {
                        transitionTab(MainActivityViewModel.BottomNavigationItemId.DEVICE)
                    }
                })
                dialog.show(parentFragmentManager, TAG)
            }

        // ロック解除のための設定
        if (LinoughSmartLock.isShowOperateButton(HomeApp.productType, HomeApp.jcomPlan)) {
            // The lock controls get the binding, the shared disposable and canCommitFrgTran. When
            // the plan has no operate button, the area is GONE and none of this is wired.
            LinoughSmartLock.setOperateLockListener(binding, disposable, canCommitFrgTran, requireActivity())
            binding.linoughOperationArea.visibility = View.VISIBLE
            LinoughSmartLock.showOrHideEntranceIcon(binding)
            LinoughSmartLock.setEntranceIconClickListener(binding, requireActivity())
        } else {
            binding.linoughOperationArea.visibility = View.GONE
        }

        // お知らせダイアログを表示する
        WHomeDialogService.instance.onNextDialog
            .compose(bindToLifecycle())
            .subscribe {
                // Each notice emitted by the service gets its own dialog, with the notice
                // serialized under the "dialog" key. bindToLifecycle ends the subscription at the
                // matching lifecycle teardown.
                val dialogFragment = WHomeDialogFragment()
                val args = Bundle().apply {
                    putSerializable("dialog", it)
                }
                dialogFragment.arguments = args
                // LINK follows the promotion routing, except that an http link opens the in-app
                // WebView unless isShowBrowser is set. CLOSE asks the service for the next notice,
                // so notices are shown one at a time.
                dialogFragment.onDismissSubject.subscribe(
                    { type ->
                        when (type) {
                            WHomeDialogFragment.ButtonType.LINK -> {
                                val uri: Uri = Uri.parse(it.linkUrl)
                                if (viewModel.isHttpScheme(uri)) {
                                    // Web ブラウザ遷移パターン
                                    if (it.isShowBrowser) {
                                        executeBrowser(Uri.parse(it.linkUrl))
                                    } else {
                                        startActivity(WebViewActivity.call(requireContext(), it.linkUrl!!, "お知らせ"))
                                    }
                                } else {
                                    if (viewModel.getSchemeFunction(uri) == TimelineFragmentViewModel.SchemeFunctionType.TRANSITION) {
                                        // 画面遷移パターン
                                        val index = when (viewModel.getTransitionTab(uri)) {
                                            TimelineFragmentViewModel.TransitionTabType.HOME -> MainActivityViewModel.BottomNavigationItemId.HOME
                                            TimelineFragmentViewModel.TransitionTabType.DEVICE -> MainActivityViewModel.BottomNavigationItemId.DEVICE
                                            TimelineFragmentViewModel.TransitionTabType.APPLIANCE -> MainActivityViewModel.BottomNavigationItemId.DENKA
                                            TimelineFragmentViewModel.TransitionTabType.REMOCON -> MainActivityViewModel.BottomNavigationItemId.REMOCON
                                            TimelineFragmentViewModel.TransitionTabType.SCENE -> MainActivityViewModel.BottomNavigationItemId.SCENE
                                            else -> MainActivityViewModel.BottomNavigationItemId.HOME
                                        }
                                        transitionTab(index)
                                    } else {
                                        // 未対応スキーム
                                    }
                                }
                            }
                            WHomeDialogFragment.ButtonType.CLOSE -> {
                                WHomeDialogService.instance.requestNext()
                            }
                            else -> {
                                // なにもしない
                            }
                        }
                    }, { }) { }
                // The "WHDF" tag is what isDisplayingDialog looks up before asking for more
                // notices.
                dialogFragment.show(childFragmentManager, "WHDF")
            }

        // Called last, because the adapter takes viewModel, which is created above.
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        HomeApp.instance.analyticsSender.sendScreenTabEvent("ホームタブ")

        if (HomeApp.productType == ProductType.JCOM_HOME &&
            HomeApp.jcomPlan == JComPlan.LOCK_LITE) {
            // do nothing
        } else {
            // The stored list is written back before the add button is appended, so this write
            // contains only real shortcuts.
            val shortcutList: MutableList<ShortcutItem> = Installation(HomeApp.instance.preferences()).getShortcut()?.toMutableList()
                ?: mutableListOf()
            Installation(HomeApp.instance.preferences()).storeShortcutList(shortcutList)
            // Fewer than four shortcuts get a trailing add button of type 0. For example, three
            // stored give four cells, and four stored give four with no add button.
            if (shortcutList.size < 4) {
                shortcutList.add(ShortcutItem(type = 0, resourceID = R.drawable.icon_shortcut_add, name = ""))
            }
            // A new adapter is built on every resume, so shortcuts added in AddShortcutActivity
            // appear and the current edit mode is applied.
            val shortcutAdapter = ShortcutAdapter(requireContext(), shortcutList, isShortcutEditMode)
            shortcutAdapter.setClickListener(shortcutItemListener)
            binding.timelineShortcutList.adapter = shortcutAdapter
        }

        // In edit mode the timeline is not reloaded and the spinner is not started.
        if (!isShortcutEditMode) {
            update()
        }
        // A new notice is requested only when no WHDF dialog is showing, so resuming does not
        // stack notices.
        if (!isDisplayingDialog()) {
            WHomeDialogService.instance.requestUpdate()
        }

        entranceChangeDisposable = LinoughSmartLock.setEntranceChangeStream(requireActivity())

        canCommitFrgTran.onNext(true)
    }

    /**
     * Shows the spinner and disconnects every camera manager the view model holds, then reloads.
     * setAdapter turns the spinner off on both success and error.
     */
    fun update() {
        binding.refreshLayout.isRefreshing = true
        // 更新時、一度初期化する
        viewModel.ipCameraManagers.forEach {
            it.value.disconnectCamera()
        }
        setAdapter()
    }

    /**
     * The adapter starts with only the banner and header rows, each timestamped with the current
     * second. setAdapter later clears this list and adds only what the view model emits.
     */
    private fun initAdapter() {
        val adapter = TimelineAdapter(requireActivity(), createHeaderItems(), viewModel)
        adapter.onItemClickListener = onItemClickListener
        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun createHeaderItems(): MutableList<TimelineItem> {
        return mutableListOf(TimelineItem(TimelineItem.TYPE_CORP_BANNER, timestamp = currentSecondTime()), TimelineItem(TimelineItem.TYPE_HEADER, timestamp = currentSecondTime()))
    }

    private fun setAdapter() {
        // bindToLifecycle drops late results. The spinner stops in doOnTerminate. The spot tip is
        // recomputed in doOnNext before the rows are replaced.
        viewModel.updateTimelineAndNotificationSwitch(Uri.parse(getString(R.string.api)))
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { binding.refreshLayout.isRefreshing = false }
            .doOnNext { setGpsTrackerSpotTip() }
            .subscribe({
                // The cast relies on initAdapter having installed a TimelineAdapter during
                // onViewCreated.
                val adapter = binding.recyclerView.adapter as TimelineAdapter

                adapter.itemList.clear()
                adapter.itemList.addAll(it)
                adapter.notifyDataSetChanged()

                // 一番上へスクロールする
                binding.recyclerView.layoutManager?.scrollToPosition(0)
            }) {
                // Errors go to Apis.handleError, with a lambda that shows the service unavailable
                // dialog.
                Apis.handleError(it) {
                    showServiceUnavailableErrorDialogMessage()
                }
            }
    }

    /**
     * Shows the tip if any device has an SSID notification config with both latitude and longitude
     * null. The labeled break stops at the first match. A null device list or no match hides the
     * tip.
     */
    private fun setGpsTrackerSpotTip() {
        var isSpotTipEnabled = false
        val devices = viewModel.gpsTracker01DevicesList
        if (devices != null) {
            loop@ for (device in devices) {
                for (notification in device.notificationConfigs) {
                    if (notification.type == GPSTracker01Data.NotificationType.SSID &&
                        notification.latitude == null &&
                        notification.longitude == null) {
                        isSpotTipEnabled = true
                        break@loop
                    }
                }
            }
        }
        binding.gpsTrackerSpotTip.visibility = if (isSpotTipEnabled) View.VISIBLE else View.GONE
    }

    private fun currentSecondTime(): Long {
        // Whole seconds since the epoch, truncated. For example, 1999 ms gives 1.
        return System.currentTimeMillis() / 1000
    }

    /**
     * A progress dialog covers the request and is dismissed on success. If the reply's message is
     * "NG", the device names are shown in SetPushErrorDialogFragment first.
     */
    private fun setAlarmBySwitch(newState: Boolean) {
        val title = getString(R.string.progress_title)
        val message = getString(R.string.progress_set_alarm)
        val progressDialog = ProgressDialog.call(title, message)
        progressDialog.show(parentFragmentManager, this.javaClass.simpleName)

        viewModel.setAlarmState(Uri.parse(getString(R.string.api)), newState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setPush ->
                if (setPush.message == "NG") {
                    SetPushErrorDialogFragment.call(setPush.deviceNames!!)
                        .show(parentFragmentManager, this@TimelineFragment.javaClass.simpleName)
                }
                progressDialog.dismiss()
            }, {
                // On failure the error is logged under the home tab and passed to handleError. Its
                // lambda dismisses the progress dialog and shows a toast only while the fragment
                // is attached.
                Apis.errorResult("ホームタブ", it)
                Apis.handleError(it) {
                    if (activity != null) {
                        progressDialog.dismiss()
                        Toast.makeText(activity, R.string.failed_to_access, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }

    /**
     * True only when a child fragment tagged "WHDF" exists and its dialog is currently showing.
     */
    private fun isDisplayingDialog(): Boolean {
        val existFragment = childFragmentManager.findFragmentByTag("WHDF")
        if (existFragment != null) {
            if ((existFragment as WHomeDialogFragment).requireDialog().isShowing) {
                return true
            }
        }
        return false
    }

    /**
     * Sets the bottom navigation on the MainActivityViewModel scoped to the host activity. Only
     * MainActivity or HomeSecurityCameraMainActivity hosts are handled; for any other host nothing
     * happens.
     */
    private fun transitionTab(index: MainActivityViewModel.BottomNavigationItemId) {
        // 遷移先
        if (getActivity() != null) {
            val baseActivity = getActivity() as? MainActivity ?: getActivity() as? HomeSecurityCameraMainActivity
            baseActivity?.let {
                val viewModel = ViewModelProvider(it, ViewModelProvider.NewInstanceFactory()).get(MainActivityViewModel::class.java)
                viewModel.setBottomNavigation(index)
            }
        }
    }

    /**
     * Removes the item from the adapter's list and stores that list.
     */
    private fun deleteShortcut(item: ShortcutItem) {
        val adapter = binding.timelineShortcutList.adapter as ShortcutAdapter

        adapter.itemList.remove(item)
        Installation(HomeApp.instance.preferences()).storeShortcutList(adapter.itemList)

        // Ends edit mode when nothing tappable is left: the list is empty, or it holds only the
        // add button. contains compares by equality with a new add-button instance;
        // completeShortcutEdit then reloads from storage.
        if (adapter.itemList.isEmpty() || (adapter.itemList.size <= 1 && adapter.itemList.contains(ShortcutItem(type = 0, resourceID = R.drawable.icon_shortcut_add, name = "")))) {
            // 押せるショートカットがなくなった場合は終了する
            completeShortcutEdit()
        } else {
            val shortcut = binding.timelineShortcutList
            (shortcut.adapter as ShortcutAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the grid from storage, adding the add button below four items. Re-enables the
     * switch and refresh, hides the mask, and on either host activity refreshes the menu,
     * re-enables menu operation and unlocks the drawer.
     */
    private fun completeShortcutEdit() {
        isShortcutEditMode = false
        val shortcutList = Installation(HomeApp.instance.preferences()).getShortcut()?.toMutableList() ?: mutableListOf()
        if (shortcutList.size < 4) {
            shortcutList.add(ShortcutItem(type = 0, resourceID = R.drawable.icon_shortcut_add, name = ""))
        }
        val shortcutAdapter = ShortcutAdapter(requireContext(), shortcutList, isShortcutEditMode)
        shortcutAdapter.setClickListener(shortcutItemListener)

        binding.notificationSwitch.isEnabled = !isShortcutEditMode
        binding.timelineShortcutList.adapter = shortcutAdapter
        binding.shortcutEditMask.visibility = View.GONE
        binding.refreshLayout.isEnabled = true

        (getActivity() as? MainActivity)?.also {
            it.invalidateOptionsMenu()
            it.canOperationMenu = true
            (it.findViewById<DrawerLayout>(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        (getActivity() as? HomeSecurityCameraMainActivity)?.also {
            it.invalidateOptionsMenu()
            it.canOperationMenu = true
            (it.findViewById<DrawerLayout>(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    private fun startShortcutEdit() {
        // Set before invalidateOptionsMenu, so the rebuilt menu shows edit-complete.
        isShortcutEditMode = true
        (getActivity() as? MainActivity)?.also {
            it.invalidateOptionsMenu()
            it.canOperationMenu = false
            (it.findViewById<DrawerLayout>(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        (getActivity() as? HomeSecurityCameraMainActivity)?.also {
            it.invalidateOptionsMenu()
            it.canOperationMenu = false
            (it.findViewById<DrawerLayout>(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        binding.notificationSwitch.isEnabled = !isShortcutEditMode
        binding.shortcutEditMask.visibility = View.VISIBLE
        binding.refreshLayout.isEnabled = false
        // Stops any spinner still running, since refresh is disabled for the whole of edit mode.
        binding.refreshLayout.isRefreshing = false

        (binding.timelineShortcutList.adapter as ShortcutAdapter).also {
            // The same item list is reused with a new adapter in edit mode, so deleteShortcut
            // edits the list this adapter shows.
            val shortcutAdapter = ShortcutAdapter(requireContext(), it.itemList, isShortcutEditMode)
            shortcutAdapter.setClickListener(shortcutItemListener)
            binding.timelineShortcutList.adapter = shortcutAdapter
        }
    }

    /**
     * Disconnects cameras, marks fragment transactions as not allowed and ends the entrance
     * stream; onResume restores all three.
     */
    override fun onPause() {
        super.onPause()
        viewModel.ipCameraManagers.forEach {
            it.value.disconnectCamera()
        }
        canCommitFrgTran.onNext(false)
        entranceChangeDisposable?.dispose()
    }

    /**
     * clear rather than dispose, so onViewCreated can add subscriptions for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.ipCameraManagers.forEach {
            it.value.disconnectCamera()
        }
        disposable.clear()
    }

    /**
     * Final teardown: cameras are disconnected again and the CompositeDisposable is disposed,
     * after which it accepts no new subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.ipCameraManagers.forEach {
            it.value.disconnectCamera()
        }
        disposable.dispose()
    }

    /**
     * Shown on the activity's fragment manager with no tag and a plain OK button.
     */
    fun showDeviceTypeWarningDialog(title: String, message: String) {
        CommonBlueButtonDialog.Builder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK")
            .create()
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Passed to Apis.handleError as the callback from setAdapter.
     */
    private fun showServiceUnavailableErrorDialogMessage() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.http_error_service_unavailable_message))
            .setPositiveButton(getString(R.string.ok))
            .create()
            .show(requireActivity().supportFragmentManager, null)
    }
}
