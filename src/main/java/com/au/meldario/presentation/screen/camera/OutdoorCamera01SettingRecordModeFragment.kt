/*
 * Shows and edits one camera's settings: recording, spotlight on/off, brightness, duration and
 * schedule, motion sensitivity, detection grid and push notifications. It reads them from the
 * camera once a connection exists and writes them all back on save. The cameraCallback object
 * drives the flow. connectCamera fetches and connects, and connectCameraCompleted zips the
 * manager's getters into private MutableLiveData fields, whose observers fill the switches and
 * labels. User edits from switches, list dialogs and time pickers go back into those LiveData
 * fields, plain time fields or widgets, and save() reads from them. Save is allowed only after the
 * first load ends, then runs an SD-card check, seven zipped writes and a back-stack pop. Every Rx
 * subscription lives in one CompositeDisposable, which is cleared with the view.
 */
package com.au.meldario.presentation.screen.camera

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.PushNotificationPeriod
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.manager.IPCameraManagerData
import com.au.meldario.manager.IPCameraManagerData.DetectionGridModeStatus
import com.au.meldario.manager.IPCameraManagerData.SpotlightSchedule
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.TimeStruct
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogTimePickerBinding
import com.au.gartanix.databinding.FragmentOutdoorCameraSettingRecordModeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The instance, with its fields, outlives its view while the detection-grid screen replaces it on
 * the back stack. When it returns, onViewCreated runs again, the LiveData observers redeliver the
 * last posted values, and the view-model flag stops the camera values from being reloaded over the
 * edits.
 */
class OutdoorCamera01SettingRecordModeFragment : CommonFragment() {

    /**
     * The bind function is applied to the root inflated in onCreateView, so it must match the
     * layout inflated there.
     */
    private val binding by viewBinding(FragmentOutdoorCameraSettingRecordModeBinding::bind)

    /**
     * Scoped to the activity through requireActivity(), so this fragment and the grid-area
     * fragment share one instance. NewInstanceFactory builds it with its no-argument constructor.
     * It is lazy, so the first access must come after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            CameraDetailActivityViewModel::class.java
        )
    }

    /**
     * Holds every subscription made here. It is cleared in onDestroyView so a recreated view can
     * add new ones, and disposed in onDestroy, after which RxJava disposes anything added at once.
     */
    private val disposable = CompositeDisposable()

    /**
     * The manager lives in the activity-scoped view model, so its connection state and stored
     * camera outlive this fragment's view.
     */
    private val iPCameraManager: IPCameraManager by lazy { viewModel.ipCameraManager }

    // SpotlightSchedule(hour, minute)
    private val _spotlightScheduleState =
        MutableLiveData<Pair<IPCameraManagerData.SpotlightSchedule, IPCameraManagerData.SpotlightSchedule>>(
            Pair(SpotlightSchedule(18, 0), SpotlightSchedule(6, 0))
        )
    /**
     * The pair is (start, end) of the spotlight schedule. Because the MutableLiveData is created
     * with a value, its observer fires as soon as it is registered and shows 18:00 and 6:00, the
     * same values as the DEFAULT_LAUNCH_* constants, until the camera's schedule is posted.
     */
    private val spotlightScheduleState: LiveData<Pair<IPCameraManagerData.SpotlightSchedule, IPCameraManagerData.SpotlightSchedule>>
        get() = _spotlightScheduleState


    /**
     * It has no initial value, so the switch keeps its layout state until the load posts
     * recordMode == 2 or the user taps it.
     */
    private val _recordModeSwitchState = MutableLiveData<Boolean>()
    private val recordModeSwitchState: LiveData<Boolean>
        get() = _recordModeSwitchState

    private val _spotlightSwitchState = MutableLiveData<Boolean>()
    private val spotlightSwitchState: LiveData<Boolean>
        get() = _spotlightSwitchState

    /**
     * Holds the raw brightness value. The observer turns it into a label through the view model,
     * and save() later turns that label back into a value.
     */
    private val _spotlightBrightnessLevel = MutableLiveData<Int>()
    private val spotlightBrightnessLevel: LiveData<Int>
        get() = _spotlightBrightnessLevel

    /**
     * Holds the spotlight duration value from the camera or the duration menu. It is shown and
     * saved the same way as brightness, through a display label.
     */
    private val _spotlightDuring = MutableLiveData<Int>()
    private val spotlightDuring: LiveData<Int>
        get() = _spotlightDuring

    /**
     * Holds the sensitivity enum resolved with findSensitivityLevel. save() uses
     * SENSITIVITY_MIDDLE when nothing has been posted yet.
     */
    private val _motionSensitivityLevel =
        MutableLiveData<OutdoorCamera01SensitivityLevel>()
    private val motionSensitivityLevel: LiveData<OutdoorCamera01SensitivityLevel>
        get() = _motionSensitivityLevel

    // 検知エリア設定のスイッチ
    private val _detectionGridModeSwitchState = MutableLiveData<Boolean>()
    /**
     * Drives the grid switch's checked state. The grid screen receives the switch itself, not this
     * value.
     */
    private val detectionGridModeSwitchState: LiveData<Boolean>
        get() = _detectionGridModeSwitchState

    // 検知エリア選択状態 初期値はすべて選択状態
    private var _detectionGridAreaSelectionState: List<Int> =
        DEFAULT_DETECTION_GRID_AREA_SELECTION_STATE_LIST

    /**
     * launchStartTime and launchEndTime are plain fields that mirror the schedule LiveData.
     * postValue delivers later on the main thread, so the picker handlers compare against and
     * update these fields directly to keep the same-time check and save() up to date at once.
     */
    private var launchStartTime =
        TimeStruct(DEFAULT_LAUNCH_START_TIME_HOUR, DEFAULT_LAUNCH_START_TIME_MINUTE)
    private var launchEndTime = TimeStruct(DEFAULT_LAUNCH_END_TIME_HOUR, DEFAULT_LAUNCH_END_TIME_MINUTE)
    /**
     * Stays false until the initial load terminates, on success or error, through doFinally. Until
     * then the save menu item returns false and does nothing.
     */
    private var enableSaveBtn = false

    /**
     * One dialog instance is created per fragment and reused by switchProgressDialog for every
     * show and dismiss. onCreateView makes it non-cancelable.
     */
    private val progressDialog =
        ProgressDialog.call("", "通信中")

    /**
     * Both saveNotificationSetting and updateNotificationSetting read this with !!, so a value
     * must have been posted, by the load or by the switch, before saving.
     */
    private val _isPushOn = MutableLiveData<Boolean>()
    private val isPushOn: LiveData<Boolean>
        get() = _isPushOn

    private val _pushNotificationPeriod = MutableLiveData<PushNotificationPeriod>()
    private val pushNotificationPeriod: LiveData<PushNotificationPeriod>
        get() = _pushNotificationPeriod

    /**
     * The push window defaults to 00:00 through 23:59. These fields build the fallback period when
     * the camera record has none, and the period observer replaces them with the parsed values.
     */
    private var pushNotificationStartTime =
        TimeStruct(DEFAULT_PUSH_NOTIFICATION_START_TIME_HOUR, DEFAULT_PUSH_NOTIFICATION_START_TIME_MINUTE)
    private var pushNotificationEndTime =
        TimeStruct(DEFAULT_PUSH_NOTIFICATION_END_TIME_HOUR, DEFAULT_PUSH_NOTIFICATION_END_TIME_MINUTE)

    /**
     * Holds a save deferred until a reconnect finishes. Only the save menu path sets it. While it
     * is non-null, a progress dialog is showing, which is why the connection error paths hide the
     * dialog only in that case.
     */
    private var afterConnectCallback: (() -> Unit)? = null

    /**
     * Registered with the manager in onCreateView. The manager calls back into it, and the
     * fragment also calls connectCameraCompleted and connectCamera directly when the camera is
     * already present or a save needs a reconnect.
     */
    private val cameraCallback = object : IPCameraManager.CameraCallback {
        // Fetches the camera record, then asks the manager to connect. On failure it records an
        // analytics error, marks the manager disconnected and shows the dialog that finishes the
        // activity.
        override fun connectCamera() {
            DebugLog.d(TAG, "connectCamera")

            disposable.add(
                iPCameraManager.fetchCamera()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        DebugLog.d(TAG, "connectCamera: fetchCamera success")
                        // The fetched record is stored before connecting. connectCameraCompleted
                        // later reads gartanixCamera.is_push_on and push_notification_period from
                        // it.
                        iPCameraManager.setGartanixCamera(it)
                        iPCameraManager.connect(requireContext())
                    }, {
                        // Firebase Analytics 送信
                        HomeApp.getInstance().faSemiErrorEvent(
                            screenName = "ネットワークカメラ接続エラー",
                            serviceErrorCode = null,
                            label = "カメラが見つからない(${viewModel.productName})",
                        )
                        iPCameraManager.isCameraConnected = false
                        iPCameraManager.disconnectCamera()
                        if (afterConnectCallback != null) {
                            // Only a deferred save showed the progress dialog, so only then is
                            // there one to hide.
                            switchProgressDialog(false)
                        }
                        showFailedConnectSettingDialog()
                    })
            )
        }

        override fun connectCameraCompleted() {
            // カメラ接続が正常に完了した
            DebugLog.d(TAG, "connectCameraCompleted")

            // When a save triggered this connection, it runs the save and skips the reload, so the
            // values on screen are written rather than replaced by fresh camera values. The field
            // is cleared before invoking, so the save runs once.
            afterConnectCallback?.let {
                DebugLog.d(TAG, "afterConnectCallback exec")
                afterConnectCallback = null
                it.invoke()
                return
            }
            // Coming back from the grid-area screen, the reload is skipped so edits still held in
            // LiveData survive. The flag is reset so the next connection loads normally.
            if (viewModel.isOutdoorCameraDetectionGridSelectionFragmentBack) {
                viewModel.isOutdoorCameraDetectionGridSelectionFragmentBack = false
                return
            }
            // zip emits once every source has emitted, and the combiner posts all values together.
            // When grid mode is unsupported, a fixed off status with the default rows stands in,
            // so the six-way zip keeps its shape.
            disposable.add(
                Observable.zip(
                    iPCameraManager.getRecordMode(),
                    iPCameraManager.getSpotlightStatus(),
                    iPCameraManager.getSpotlightBrightnessLevel(),
                    iPCameraManager.getSpotlightSchedule(),
                    iPCameraManager.getMotionDetectionSensitivity(),
                    if (viewModel.isOutdoorCamera01SupportedDetectionGridMode()) viewModel.getDetectionGridModeStatus() else Observable.just(
                        DetectionGridModeStatus(
                            isOn = false,
                            row = DEFAULT_DETECTION_GRID_AREA_SELECTION_STATE_LIST
                        )
                    ),
                    { recordMode, spotlightStatus, brightnessLevel, spotlightSchedule, sensitivity, gridModeStatus ->
                        DebugLog.d(
                            TAG,
                            "getSetting t1=$recordMode, t2=$spotlightStatus, t3=$brightnessLevel, t4=${spotlightSchedule.first},${spotlightSchedule.second}, t5=$sensitivity, t6=${gridModeStatus.isOn},${gridModeStatus.row.toList()}"
                        )
                        // Only a record mode of exactly 2 turns the switch on. For example, 0 or 1
                        // both post false.
                        _recordModeSwitchState.postValue(recordMode == 2)

                        _spotlightSwitchState.postValue(spotlightStatus.isOn)
                        _spotlightBrightnessLevel.postValue(brightnessLevel)
                        _spotlightScheduleState.postValue(Pair(first = spotlightSchedule.first, second = spotlightSchedule.second))
                        // The duration comes from the spotlight status result, not from a separate
                        // getter.
                        _spotlightDuring.postValue(spotlightStatus.during)
                        _motionSensitivityLevel.postValue(
                            OutdoorCamera01SensitivityLevel.findSensitivityLevel(
                                sensitivity
                            )
                        )

                        // The push setting comes from the camera record stored during
                        // connectCamera, not from the zipped calls, and is forced non-null.
                        _isPushOn.postValue(iPCameraManager.gartanixCamera.is_push_on!!)
                        // If the record has no period, the current push time fields are used,
                        // which are still 00:00 and 23:59 unless edited.
                        _pushNotificationPeriod.postValue(
                            iPCameraManager.gartanixCamera.push_notification_period ?: PushNotificationPeriod(
                                start = pushNotificationStartTime.toString(),
                                end = pushNotificationEndTime.toString(),
                            )
                        )

                        /** 検知エリア設定のステータス */
                        viewModel.updateGetGridModeStateSetting(gridState = gridModeStatus.isOn)
                        _detectionGridModeSwitchState.postValue(gridModeStatus.isOn)
                        // The grid rows are kept in a plain field, read when opening the grid
                        // screen and when saving.
                        _detectionGridAreaSelectionState = gridModeStatus.row
                    }
                )
                    .doOnSubscribe { viewModel.loading.onNext(true) }
                    .timeout(30L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        // doFinally runs after success, error, timeout or disposal, so Save
                        // unlocks and the loading indicator stops even when the load fails.
                        enableSaveBtn = true
                        viewModel.loading.onNext(false)
                    }
                    .subscribe({
                        // The settings were already posted inside the zip combiner, so success
                        // only logs.
                        DebugLog.d(TAG, "getSetting success mode=$it")
                    }, {
                        DebugLog.d(TAG, "getSetting error it=$it")
                        // Any getter failure or the 30-second timeout leads here. The dialog's OK
                        // finishes the whole activity.
                        showFailedConnectSettingDialog()
                    })
            )
        }

        // The body runs in runOnUiThread so that the dialog and the progress dismissal happen on
        // the main thread, whichever thread invokes the callback.
        override fun cameraConnectErrorHandler() {
            requireActivity().runOnUiThread {
                DebugLog.d(TAG, "カメラ接続失敗")
                iPCameraManager.disconnectCamera()
                if (afterConnectCallback != null) {
                    switchProgressDialog(false)
                }
                showFailedConnectSettingDialog()
            }
        }

        // The dialog's OK calls back(), which logs analytics and pops this screen.
        override fun showRequestInitializeCameraDialog() {
            requireActivity().runOnUiThread {
                CommonBlueButtonDialog.Builder()
                    .setMessage(getString(R.string.camera_dialog_request_initialize_message))
                    .setPositiveButton(getString(R.string.ok)) { back() }
                    .create().show(parentFragmentManager, TAG)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs every time the view is created, so after returning from the back stack the
        // manager again points at this fragment's callback.
        iPCameraManager.setCameraCallback(cameraCallback)
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
        progressDialog.isCancelable = false
        return inflater.inflate(R.layout.fragment_outdoor_camera_setting_record_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        // Grid-mode support decides both whether the grid section is visible and which spotlight
        // description text is shown.
        if (viewModel.isOutdoorCamera01SupportedDetectionGridMode()) {
            binding.detectionGridModeLayout.visibility = View.VISIBLE
            binding.descriptionForSpotlight.text =
                getString(R.string.outdoor_camera_setting_record_mode_motion_detect_describe_spotlight_and_detection_grid_mode)
        } else {
            binding.detectionGridModeLayout.visibility = View.GONE
            binding.descriptionForSpotlight.text =
                getString(R.string.outdoor_camera_setting_record_mode_motion_detect_describe_spotlight)
        }

        // 録画モードの画像取得
        Glide.with(context)
            .load(
                HomeApp.getInstance()
                    .getString(R.string.cdn_host) + getString(
                    R.string.camera_images_record_mode_motion_detect_url,
                    CameraProductNameValue.OUTDOOR_CAMERA_01.directory
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imageForSpotlight)

        // CompoundButton toggles before dispatching the click, so isChecked is already the new
        // state when this runs.
        disposable.add(
            RxView.clicks(binding.recordModeSwitch).subscribe {
                // 録画スイッチがタップされたFirebaseAnalyticsイベント
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    category = "ネットワークカメラ録画モード設定",
                    action = "タップ",
                    label = "録画",
                    customDimensions = listOf(
                        FirebaseCustomDimension(viewModel.productName),
                        FirebaseCustomDimension(if (binding.recordModeSwitch.isChecked) "ON" else "OFF")
                    )
                )
                // Posting keeps the LiveData in step with the widget, so a recreated view restores
                // the user's choice instead of a stale value.
                _recordModeSwitchState.postValue(binding.recordModeSwitch.isChecked)
            }
        )
        disposable.add(
            RxView.clicks(binding.spotlightOnOffSwitch).subscribe {
                // スポットライトスイッチがタップされたFirebaseAnalyticsイベント
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    category = "ネットワークカメラ録画モード設定",
                    action = "タップ",
                    label = "LEDライト",
                    customDimensions = listOf(
                        FirebaseCustomDimension(viewModel.productName),
                        FirebaseCustomDimension(if (binding.spotlightOnOffSwitch.isChecked) "ON" else "OFF")
                    )
                )
                // Mirrors the record switch: the new checked state is posted so a recreated view
                // restores it.
                _spotlightSwitchState.postValue(binding.spotlightOnOffSwitch.isChecked)
            }
        )
        /* ライブデータのobserver共通処理 & クリックアクション */
        observeLiveDataAndAction()

        /* プッシュ通知設定のライブデータのobserver & クリックアクション */
        observeNotification()

        observeMotionSensitivity()
        // When the manager holds no camera, the connection starts through the registered callback,
        // which is this object. Otherwise the connection is treated as complete and the load runs,
        // or is skipped by the grid-screen flag.
        if (iPCameraManager.camera == null) {
            DebugLog.d(TAG, "connect camera")
            iPCameraManager.cameraCallback?.connectCamera()
        } else {
            cameraCallback.connectCameraCompleted()
        }
    }

    /**
     * The toolbar, title and orientation are reapplied on each resume, because the activity's
     * action bar can be replaced by other screens in between.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.run {
            // 画面の向きの指定を解除
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            setSupportActionBar(binding.toolbar.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                // タイトルを設定する
                binding.toolbar.actionbarTitle.text =
                    getString(R.string.camera_setting_record_mode_title_motion_detection)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    /**
     * Home runs back(). Save returns false while the initial load has not finished, so the click
     * is reported as unhandled. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                back()
            R.id.action_save -> {
                // The progress dialog is only shown once the enableSaveBtn check passes.
                DebugLog.d(TAG, "enableSaveBtn=$enableSaveBtn")
                if (enableSaveBtn) {
                    // The progress dialog is shown before a possible reconnect, so connection
                    // failures and saveAction can both dismiss it.
                    switchProgressDialog(true)
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingSave(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension(if (binding.recordModeSwitch.isChecked) "ON" else "OFF")
                            )
                        )
                    )
                    // With no camera, the save is parked in afterConnectCallback and a reconnect
                    // starts. connectCameraCompleted then runs the save instead of reloading.
                    if (iPCameraManager.camera == null) {
                        afterConnectCallback = {
                            saveAction()
                        }
                        cameraCallback.connectCamera()
                    } else {
                        saveAction()
                    }
                } else {
                    return false
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /* 共通的なライブデータのObserver & クリックアクションをまとめる */
    private fun observeLiveDataAndAction() {
        recordModeSwitchState.observe(viewLifecycleOwner) {
            binding.recordModeSwitch.isChecked = it
        }
        spotlightSwitchState.observe(viewLifecycleOwner) {
            binding.spotlightOnOffSwitch.isChecked = it
        }
        spotlightBrightnessLevel.observe(viewLifecycleOwner) { brightnessLevelValue ->
            binding.settingBrightnessValue.text =
                viewModel.getOutdoorCamera01SpotlightBrightnessLevelDisplayLabel(brightnessLevelValue)
        }
        // Besides the labels, this resyncs launchStartTime and launchEndTime. After the load they
        // therefore hold the camera's schedule, which the pickers and save() use.
        spotlightScheduleState.observe(viewLifecycleOwner) { spotlightSchedule ->
            launchStartTime =
                TimeStruct(spotlightSchedule.first.hour, spotlightSchedule.first.minute)
            binding.launchStartTimeValue.text = launchStartTime.toString()
            launchEndTime = TimeStruct(spotlightSchedule.second.hour, spotlightSchedule.second.minute)
            binding.launchEndTimeValue.text = launchEndTime.toString()
        }
        spotlightDuring.observe(viewLifecycleOwner) { spotlightDuringValue ->
            binding.settingSpotlightDuringValue.text =
                viewModel.getOutdoorCamera01SpotlightDuringDisplayLabel(spotlightDuringValue)
        }

        disposable.add(
            binding.settingBrightnessLayout.safeClicks()
                .subscribe {
                    createBrightnessLevelMenu()
                }
        )
        disposable.add(
            binding.settingSpotlightDuringLayout.safeClicks()
                .subscribe {
                    createSpotlightDurationMenu()
                }
        )
        // Each tap logs analytics, then flatMapSingle shows a picker seeded with the current start
        // and waits for its result. Results whose valid is false are logged as cancels and
        // dropped, and the rest are applied.
        disposable.add(
            binding.launchStartTimeValue
                .safeClicks()
                .doOnNext {
                    // 発光開始時間の設定が start する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchStartTimeFrom(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )
                }
                .flatMapSingle {
                    showTimePicker(launchStartTime.hour, launchStartTime.minute)
                }
                .filter {
                    if (!it.valid) {
                        // 発光開始時間の設定がキャンセルされた FirebaseAnalytics イベント
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingLaunchStartTimeFromCancel(
                                dimension = listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                    }
                    it.valid
                }
                .subscribe {
                    // 発光開始時間の設定が完了する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchStartTimeFromOk(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension(it.toString())
                            )
                        )
                    )
                    // A start equal to the current end is refused through TimeStruct equality. For
                    // example, with the end at 06:00, picking 06:00 shows the warning and keeps
                    // the old start.
                    if (it != launchEndTime) {
                        launchStartTime = it
                        binding.launchStartTimeValue.text = launchStartTime.toString()
                        // Posting the full pair keeps the LiveData in line with the fields. The
                        // observer then rewrites both labels.
                        _spotlightScheduleState.postValue(
                            Pair(
                                SpotlightSchedule(it.hour, it.minute),
                                SpotlightSchedule(launchEndTime.hour, launchEndTime.minute)
                            )
                        )
                    } else {
                        showWarningDialogSetSameTime()
                    }
                }
        )
        // Same pipeline as the start time, seeded with the current end and checked against the
        // current start.
        disposable.add(
            binding.launchEndTimeValue
                .safeClicks()
                .doOnNext {
                    // 発光終了時間の設定が start する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchEndTimeTo(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )
                }
                .flatMapSingle {
                    showTimePicker(launchEndTime.hour, launchEndTime.minute)
                }
                .filter {
                    if (!it.valid) {
                        // 発光終了時間の設定がキャンセルされた FirebaseAnalytics イベント
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingLaunchEndTimeToCancel(
                                dimension = listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                    }
                    it.valid
                }
                .subscribe {
                    // 発光終了時間の設定が 完了する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchEndTimeToOk(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension(it.toString())
                            )
                        )
                    )
                    // An end equal to the current start is refused and shows the warning.
                    // Otherwise the end field, its label and the schedule LiveData are updated
                    // together.
                    if (it != launchStartTime) {
                        launchEndTime = it
                        binding.launchEndTimeValue.text = launchEndTime.toString()
                        _spotlightScheduleState.postValue(
                            Pair(
                                SpotlightSchedule(launchStartTime.hour, launchStartTime.minute),
                                SpotlightSchedule(it.hour, it.minute)
                            )
                        )
                    } else {
                        showWarningDialogSetSameTime()
                    }
                }
        )
    }

    /**
     * Binds the push switch and window to their LiveData and sets up the start and end pickers. It
     * follows the same cancel-and-equality pattern as the spotlight schedule.
     */
    private fun observeNotification() {
        isPushOn.observe(viewLifecycleOwner) {
            binding.notificationOnOffSwitch.isChecked = it
        }
        pushNotificationPeriod.observe(viewLifecycleOwner) {
            // The period holds strings. Each one is turned back into a TimeStruct, with the
            // default hour and minute passed to default(), before the field and its label are
            // updated.
            pushNotificationStartTime = TimeStruct(it.start).default(
                DEFAULT_PUSH_NOTIFICATION_START_TIME_HOUR,
                DEFAULT_PUSH_NOTIFICATION_START_TIME_MINUTE
            )
            binding.notificationStartTimeValue.text = pushNotificationStartTime.toString()
            pushNotificationEndTime = TimeStruct(it.end).default(
                DEFAULT_PUSH_NOTIFICATION_END_TIME_HOUR,
                DEFAULT_PUSH_NOTIFICATION_END_TIME_MINUTE
            )
            binding.notificationEndTimeValue.text = pushNotificationEndTime.toString()
        }
        disposable.add(
            binding.notificationOnOffSwitch
                .safeClicks()
                .subscribe {
                    // 通知スイッチがタップされたFirebaseAnalyticsイベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingNotificationSwitch(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension(if (binding.notificationOnOffSwitch.isChecked) "ON" else "OFF")
                            )
                        )
                    )
                    _isPushOn.postValue(binding.notificationOnOffSwitch.isChecked)
                }
        )
        // The analytics label is built from raw integers without padding. For example, 09:05 is
        // sent as "9:5".
        disposable.add(
            binding.notificationStartTimeValue
                .safeClicks()
                .doOnNext {
                    // プッシュ通知開始時間の設定が start する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingNotificationStartTimeFrom(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )
                }
                .flatMapSingle {
                    showTimePicker(pushNotificationStartTime.hour, pushNotificationStartTime.minute)
                }
                .filter {
                    if (!it.valid) {
                        // プッシュ通知開始時間の設定がキャンセルされた FirebaseAnalytics イベント
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingNotificationStartTimeFromCancel(
                                dimension = listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                    }
                    it.valid
                }
                .subscribe {
                    // プッシュ通知開始時間の設定が 完了する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingNotificationStartTimeFromOk(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension("${it.hour}:${it.minute}")
                            )
                        )
                    )
                    // A start equal to the current push end is refused. Otherwise the field, label
                    // and period LiveData are updated together.
                    if (it != pushNotificationEndTime) {
                        pushNotificationStartTime = it
                        binding.notificationStartTimeValue.text = pushNotificationStartTime.toString()
                        _pushNotificationPeriod.postValue(
                            PushNotificationPeriod(
                                start = pushNotificationStartTime.toString(),
                                end = pushNotificationEndTime.toString()
                            )
                        )
                    } else {
                        showWarningDialogSetSameTime()
                    }
                }
        )
        disposable.add(
            binding.notificationEndTimeValue
                .safeClicks()
                .doOnNext {
                    // プッシュ通知終了時間の設定が start する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingNotificationEndTimeTo(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )
                }
                .flatMapSingle {
                    showTimePicker(pushNotificationEndTime.hour, pushNotificationEndTime.minute)
                }
                .filter {
                    if (!it.valid) {
                        // プッシュ通知終了時間の設定がキャンセルされた FirebaseAnalytics イベント
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingNotificationEndTimeToCancel(
                                dimension = listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                    }
                    it.valid
                }
                .subscribe {
                    // プッシュ通知終了時間の設定が 完了する FirebaseAnalytics イベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingNotificationEndTimeToOk(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension("${it.hour}:${it.minute}")
                            )
                        )
                    )
                    // An end equal to the current push start is refused. Otherwise the field,
                    // label and period LiveData are updated together.
                    if (it != pushNotificationStartTime) {
                        pushNotificationEndTime = it
                        binding.notificationEndTimeValue.text = pushNotificationEndTime.toString()
                        _pushNotificationPeriod.postValue(
                            PushNotificationPeriod(
                                start = pushNotificationStartTime.toString(),
                                end = pushNotificationEndTime.toString()
                            )
                        )
                    } else {
                        showWarningDialogSetSameTime()
                    }
                }
        )
    }

    /**
     * Binds sensitivity and grid-switch LiveData and the related click actions, and listens for
     * the grid screen's result.
     */
    private fun observeMotionSensitivity() {
        motionSensitivityLevel.observe(viewLifecycleOwner) {
            // The label comes from the enum's string resource, so any value from
            // findSensitivityLevel needs a stringResId.
            binding.sensitivityLevel.text = getString(it.stringResId)
        }

        detectionGridModeSwitchState.observe(viewLifecycleOwner) {
            binding.detectionGridModeOnOffSwitch.isChecked = it
        }

        disposable.add(
            binding.settingMotionDetectionSensitivityLayout
                .safeClicks()
                .doOnNext {
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingMotionDetectionSensitivity(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )
                }
                .subscribe {
                    createSensitivityLevelMenu()
                }
        )
        disposable.add(
            binding.detectionGridModeOnOffSwitch
                .safeClicks()
                .subscribe {
                    // 検知グリッドモードON OFFスイッチがタップされたFirebaseAnalyticsイベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingDetectionGridModeOnOffSwitch(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension(if (binding.detectionGridModeOnOffSwitch.isChecked) "ON" else "OFF")
                            )
                        )
                    )
                    // As with the other switches, the new checked state is posted so a recreated
                    // view keeps it.
                    _detectionGridModeSwitchState.postValue(binding.detectionGridModeOnOffSwitch.isChecked)
                }
        )
        disposable.add(
            binding.detectionGridAreaSelectionBottomLayout
                .safeClicks()
                .subscribe {
                    // 検知グリッドモードの検知エリア選択ボタンがタップされたFirebaseAnalyticsイベント
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingDetectionGridAreaSelection(
                            dimension = listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )

                    // The grid screen replaces this one and is added to the back stack. It
                    // receives the switch's live checked state and the stored rows, and this
                    // fragment's view is destroyed until the user returns.
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            OutdoorCameraDetectionGridAreaSelectionFragment.create(
                                detectionGridModeSwitchState = binding.detectionGridModeOnOffSwitch.isChecked,
                                detectionGridRowState = _detectionGridAreaSelectionState
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                }
        )

        // This is registered on parentFragmentManager with this fragment as lifecycle owner, so a
        // result arrives once it is at least started. The rows are replaced only when the bundle
        // holds the list. Otherwise the previous selection stays.
        setFragmentResultListener("key_outdoor_camera_detection_grid_area_selection_fragment") { _, bundle ->
            bundle.getIntegerArrayList("key_detection_grid_area_state")?.run {
                _detectionGridAreaSelectionState = this
            }
        }
    }

    /**
     * Lists the High, Middle and Low sensitivities. A pick logs analytics, sets the label at once,
     * posts the enum resolved from its value and closes the dialog.
     */
    private fun createSensitivityLevelMenu() {
        val menuDialog = SettingListDialogFragment.create()
        menuDialog.setDataList(
            datas = listOf(
                CameraSettingData(
                    label = getString(OutdoorCamera01SensitivityLevel.SENSITIVITY_HIGH.stringResId),
                    value = OutdoorCamera01SensitivityLevel.SENSITIVITY_HIGH.value
                ),
                CameraSettingData(
                    label = getString(OutdoorCamera01SensitivityLevel.SENSITIVITY_MIDDLE.stringResId),
                    value = OutdoorCamera01SensitivityLevel.SENSITIVITY_MIDDLE.value
                ),
                CameraSettingData(
                    label = getString(OutdoorCamera01SensitivityLevel.SENSITIVITY_LOW.stringResId),
                    value = OutdoorCamera01SensitivityLevel.SENSITIVITY_LOW.value
                ),
            )
        )
        menuDialog.setSelectListener {
            // 動体検知感度が選択されたFirebaseAnalyticsイベント
            sendFATrackingEvent(
                CameraFAEvent.CameraRecordModeSettingMotionDetectionSensitivity(
                    dimension = listOf(
                        FirebaseCustomDimension(viewModel.productName),
                        FirebaseCustomDimension(it.label)
                    )
                )
            )
            DebugLog.d(TAG, "動体検知感度：${it.value}, ${it.label} に変更")
            binding.sensitivityLevel.text = it.label
            _motionSensitivityLevel.postValue(
                OutdoorCamera01SensitivityLevel.findSensitivityLevel(
                    it.value
                )
            )
            menuDialog.dismiss()
        }
        menuDialog.setCancelListener {
            menuDialog.dismiss()
        }
        menuDialog.show(parentFragmentManager, TAG)
    }

    /**
     * Lists five brightness levels from LEVEL_100 down to LEVEL_1, each shown by its display
     * label.
     */
    private fun createBrightnessLevelMenu() {
        // LED明るさのタップのFirebaseAnalyticsイベント
        sendFATrackingEvent(
            CameraFAEvent.CameraRecordModeSettingBrightness(
                dimension = listOf(
                    FirebaseCustomDimension(viewModel.productName)
                )
            )
        )

        val menuDialog = SettingListDialogFragment.create()
        menuDialog.setDataList(
            datas = listOf(
                CameraSettingData(
                    label = OutdoorCamera01BrightnessLevel.LEVEL_100.displayLabel,
                    value = OutdoorCamera01BrightnessLevel.LEVEL_100.value
                ),
                CameraSettingData(
                    label = OutdoorCamera01BrightnessLevel.LEVEL_75.displayLabel,
                    value = OutdoorCamera01BrightnessLevel.LEVEL_75.value
                ),
                CameraSettingData(
                    label = OutdoorCamera01BrightnessLevel.LEVEL_50.displayLabel,
                    value = OutdoorCamera01BrightnessLevel.LEVEL_50.value
                ),
                CameraSettingData(
                    label = OutdoorCamera01BrightnessLevel.LEVEL_25.displayLabel,
                    value = OutdoorCamera01BrightnessLevel.LEVEL_25.value
                ),
                CameraSettingData(
                    label = OutdoorCamera01BrightnessLevel.LEVEL_1.displayLabel,
                    value = OutdoorCamera01BrightnessLevel.LEVEL_1.value
                )
            )
        )
        menuDialog.setSelectListener {
            // LED明るさ設定値のタップのFirebaseAnalyticsイベント
            sendFATrackingEvent(
                CameraFAEvent.CameraRecordModeSettingBrightnessLevel(
                    dimension = listOf(
                        FirebaseCustomDimension(viewModel.productName),
                        FirebaseCustomDimension(it.label)
                    )
                )
            )
            DebugLog.d(TAG, "${it.value}, ${it.label} に変更")
            // save() reads brightness from this label text, not from the LiveData, so the label
            // must be one the view model can turn back into a value.
            binding.settingBrightnessValue.text = it.label
            _spotlightBrightnessLevel.postValue(it.value)
            menuDialog.dismiss()
        }
        menuDialog.setCancelListener {
            menuDialog.dismiss()
        }
        menuDialog.show(parentFragmentManager, TAG)
    }

    /**
     * Lists four durations, DURING_30 through DURING_120. As with brightness, save() later reads
     * the chosen label text.
     */
    private fun createSpotlightDurationMenu() {
        // LED発行時間のタップのFirebaseAnalyticsイベント
        sendFATrackingEvent(
            CameraFAEvent.CameraRecordModeSettingSpotlightDuration(
                dimension = listOf(
                    FirebaseCustomDimension(viewModel.productName)
                )
            )
        )

        val menuDialog = SettingListDialogFragment.create()
        menuDialog.setDataList(
            datas = listOf(
                CameraSettingData(
                    label = OutdoorCamera01SpotlightDuring.DURING_30.displayLabel,
                    value = OutdoorCamera01SpotlightDuring.DURING_30.value
                ),
                CameraSettingData(
                    label = OutdoorCamera01SpotlightDuring.DURING_60.displayLabel,
                    value = OutdoorCamera01SpotlightDuring.DURING_60.value
                ),
                CameraSettingData(
                    label = OutdoorCamera01SpotlightDuring.DURING_90.displayLabel,
                    value = OutdoorCamera01SpotlightDuring.DURING_90.value
                ),
                CameraSettingData(
                    label = OutdoorCamera01SpotlightDuring.DURING_120.displayLabel,
                    value = OutdoorCamera01SpotlightDuring.DURING_120.value
                ),
            )
        )
        menuDialog.setSelectListener {
            // LED発行時間設定値のタップのFirebaseAnalyticsイベント
            sendFATrackingEvent(
                CameraFAEvent.CameraRecordModeSettingSpotlightDuration(
                    dimension = listOf(
                        FirebaseCustomDimension(viewModel.productName),
                        FirebaseCustomDimension(it.label)
                    )
                )
            )
            DebugLog.d(TAG, "${it.value}, ${it.label} に変更")
            // The label set here is what save() converts back into the duration value.
            binding.settingSpotlightDuringValue.text = it.label
            _spotlightDuring.postValue(it.value)
            menuDialog.dismiss()
        }
        menuDialog.setCancelListener {
            menuDialog.dismiss()
        }
        menuDialog.show(parentFragmentManager, TAG)
    }

    /**
     * Returns a Single that emits once. OK emits the picked time, and Cancel emits TimeStruct(-1,
     * -1) instead of an error, so the caller's click stream is not ended by an error and stays
     * live for the next tap.
     */
    private fun showTimePicker(initHour: Int, initMinute: Int): Single<TimeStruct> {
        return Single.create { subscriber: SingleEmitter<TimeStruct> ->
            // Set Time
            val binding: DialogTimePickerBinding = DialogTimePickerBinding.bind(
                layoutInflater.inflate(
                    R.layout.dialog_time_picker, null
                )
            )
            // Before API 23 TimePicker offers only currentHour and currentMinute. hour and minute
            // exist from API 23 onward, which is why each access is split by SDK version.
            val dialog = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
                .setView(binding.root)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    val timeStruct = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        TimeStruct(
                            binding.timePicker.currentHour,
                            binding.timePicker.currentMinute
                        )
                    } else {
                        TimeStruct(
                            binding.timePicker.hour,
                            binding.timePicker.minute
                        )
                    }
                    DebugLog.d(TAG, "showTimePicker hour=${timeStruct.hour}, minute=${timeStruct.minute}")
                    subscriber.onSuccess(timeStruct)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    subscriber.onSuccess(TimeStruct(-1, -1))
                }
                .create()
            // Outside touches are ignored, so the dialog closes through the OK and Cancel buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // The initial time and 24-hour mode are applied after show() on the picker from the
            // inflated binding.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                binding.timePicker.currentHour = initHour
                binding.timePicker.currentMinute = initMinute
            } else {
                binding.timePicker.hour = initHour
                binding.timePicker.minute = initMinute
            }
            binding.timePicker.setIs24HourView(true)
        }
    }

    /**
     * Also used as the OK action of the initialize-camera dialog and for the toolbar home button.
     */
    override fun back() {
        // 戻るのFirebaseAnalyticsイベント
        sendFATrackingEvent(
            CameraFAEvent.CameraRecordModeSettingBack(
                dimension = listOf(
                    FirebaseCustomDimension(viewModel.productName)
                )
            )
        )
        parentFragmentManager.popBackStack()
    }

    private fun showWarningDialogSetSameTime() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_dialog_set_same_time))
            .setPositiveButton(getString(R.string.ok))
            .create().show(parentFragmentManager, TAG)
    }

    // SDカードチェックの対象は録画のONのときだけ
    private fun checkInsertSDCard(): Observable<Boolean> {
        return if (binding.recordModeSwitch.isChecked) {
            iPCameraManager.isInsertSDCard()
        } else {
            DebugLog.d(TAG, "checkInsertSDCard チェック対象外")
            Observable.just(true)
        }
    }

    /**
     * Gathers every setting, then zips seven writes. The combiner runs only after each write has
     * emitted, and any error fails the whole save. On success the saved values are posted back so
     * the LiveData matches what the camera now holds.
     */
    private fun save(): Observable<Unit> {
        // Falls back to the middle sensitivity when the LiveData has never been posted.
        val sensitivityLevelValue = motionSensitivityLevel.value ?: OutdoorCamera01SensitivityLevel.SENSITIVITY_MIDDLE
        // Brightness and duration are read from the label text through the view model, not from
        // their LiveData fields.
        val settingSpotlightBrightnessLevelValue =
            viewModel.getOutdoorCamera01SpotlightBrightnessLevelValue(binding.settingBrightnessValue.text.toString())
        val settingSpotlightDuringValue =
            viewModel.getOutdoorCamera01SpotlightDuringValue(binding.settingSpotlightDuringValue.text.toString())
        val launchStartTimeValue = SpotlightSchedule(launchStartTime.hour, launchStartTime.minute)
        val launchEndTimeValue = SpotlightSchedule(launchEndTime.hour, launchEndTime.minute)

        // The rows are captured when save() is called, so a later grid result cannot change this
        // request.
        val detectionGridAreaSelectionStateValue = _detectionGridAreaSelectionState

        return Observable.zip(
            iPCameraManager.setMotionDetectionSensitivity(sensitivityLevelValue.value),
            iPCameraManager.setRecordMode(binding.recordModeSwitch.isChecked),
            iPCameraManager.setSpotlightStatus(binding.spotlightOnOffSwitch.isChecked, settingSpotlightDuringValue, true),
            iPCameraManager.setSpotlightBrightnessLevel(settingSpotlightBrightnessLevelValue),
            iPCameraManager.setSpotlightSchedule(launchStartTimeValue, launchEndTimeValue, true),
            saveNotificationSetting(),
            if (viewModel.isOutdoorCamera01SupportedDetectionGridMode()) updateSaveDetectionGridSetting(
                isOn = binding.detectionGridModeOnOffSwitch.isChecked,
                row = detectionGridAreaSelectionStateValue
            ) else Observable.just(Unit),
            { _, _, _, _, _, _, _ ->
                DebugLog.d(TAG, "save success")
                _recordModeSwitchState.postValue(binding.recordModeSwitch.isChecked)

                _spotlightSwitchState.postValue(binding.spotlightOnOffSwitch.isChecked)
                _spotlightBrightnessLevel.postValue(settingSpotlightBrightnessLevelValue)
                _spotlightScheduleState.postValue(
                    Pair(
                        launchStartTimeValue,
                        launchEndTimeValue
                    )
                )
                _spotlightDuring.postValue(settingSpotlightDuringValue)
            }
        )
    }

    /**
     * When push is on, it first gets the domain, creates and writes a certificate if the domain is
     * empty, then updates the notification setting. When push is off, only the update runs.
     * Failures are reported as SaveNotificationException, so saveAction can show the notification
     * dialog instead of the connection dialog.
     */
    private fun saveNotificationSetting(): Observable<Unit> {
        return Observable.create { subscriber ->
            if (isPushOn.value!!) {
                viewModel.getDomain()
                    .doOnError {
                        // Firebase Analytics 送信
                        HomeApp.getInstance().faSemiErrorEvent(
                            screenName = "ネットワークカメラ接続エラー",
                            serviceErrorCode = null,
                            label = "証明書の登録失敗(${viewModel.uid})",
                        )
                        DebugLog.d(TAG, "saveNotificationSetting: createAndWriteCertificate failed")
                        subscriber.onError(SaveNotificationException())
                    }
                    .flatMap { domain ->
                        if (domain.isEmpty()) {
                            // An empty domain means no certificate is registered yet. Its creation
                            // failure is logged to analytics with the view model's uid.
                            viewModel.createAndWriteCertificate()
                                .doOnError {
                                    // Firebase Analytics 送信
                                    HomeApp.getInstance().faSemiErrorEvent(
                                        screenName = "ネットワークカメラ接続エラー",
                                        serviceErrorCode = null,
                                        label = "証明書の登録失敗(${viewModel.uid})",
                                    )
                                    DebugLog.d(TAG, "saveNotificationSetting: createAndWriteCertificate failed")
                                    subscriber.onError(SaveNotificationException())
                                }
                        } else {
                            // A non-empty domain skips certificate creation and goes straight to
                            // the update.
                            Observable.just(Unit)
                        }
                    }
                    .subscribe({ updateNotificationSetting()
                        .doOnError {
                            subscriber.onError(SaveNotificationException())
                        }.subscribe({
                            // zip in save() needs one item from each source, so one Unit is
                            // emitted before completing.
                            subscriber.onNext(Unit)
                            subscriber.onComplete()
                        }, {})
                    }, {})
            } else {
                updateNotificationSetting()
                    .doOnError {
                        subscriber.onError(SaveNotificationException())
                    }.subscribe({
                        subscriber.onNext(Unit)
                        subscriber.onComplete()
                    }, {})
            }

        }
    }

    /**
     * Builds the period from the current push time fields through their string form and maps the
     * view model's reply to Unit for the zip.
     */
    private fun updateNotificationSetting(): Observable<Unit> {
        val pushNotificationPeriod = PushNotificationPeriod(
            start = pushNotificationStartTime.toString(),
            end = pushNotificationEndTime.toString()
        )
        DebugLog.d(
            TAG,
            "updateNotificationSetting: isPushOn=${isPushOn.value!!} pushNotificationPeriod=$pushNotificationPeriod"
        )
        return viewModel.updateNotificationSetting(isPushOn.value!!, pushNotificationPeriod)
            .flatMap {
                Observable.just(Unit)
            }
    }

    /**
     * Sends the grid status and rows, then passes the reply to updateSavedGridModeStateSetting
     * together with the saved on/off state before emitting Unit.
     */
    private fun updateSaveDetectionGridSetting(
        isOn: Boolean,
        row: List<Int>,
    ): Observable<Unit> {
        return viewModel.setDetectionGridModeStatus(
            isOn = isOn,
            row = row
        ).flatMap {
            viewModel.updateSavedGridModeStateSetting(gridState = isOn, changeState = it)
            Observable.just(Unit)
        }.onErrorResumeNext { e: Throwable -> Observable.error(e) }
    }

    /**
     * Shows the no-SD-card dialog and drops the emission when the check is false, so save() does
     * not run. The chain then ends without calling the success handler, so the screen stays open.
     */
    private fun saveAction() {

        // SDカード挿入を判定
        disposable.add(
            checkInsertSDCard()
                .doOnNext { isInsert ->
                    DebugLog.d(TAG, "SDカード挿入判定 isInsert=$isInsert")
                    if (!isInsert) {
                        // The dialog is hidden here because filter drops the item before the
                        // success handler. doFinally later finds nothing to dismiss.
                        switchProgressDialog(false)
                        CommonBlueButtonDialog.Builder()
                            .setMessage(getString(R.string.camera_dialog_no_insert_SDCard_message))
                            .setPositiveButton(getString(R.string.ok)) {
                                // SDカード未挿入で保存失敗時のOKボタンタップのFirebaseAnalyticsイベント
                                sendFATrackingEvent(
                                    CameraFAEvent.CameraRecordModeSettingNoInsertSDCard(
                                        dimension = listOf(
                                            FirebaseCustomDimension(viewModel.productName)
                                        )
                                    )
                                )
                            }
                            .create().show(parentFragmentManager, TAG)
                    }
                }
                .filter { it }
                .flatMap {
                    // save() runs only for a true SD-card result, and the 30-second timeout covers
                    // the check and all writes together.
                    save()
                }
                .timeout(30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after success, error or timeout, so the progress dialog never stays up.
                    switchProgressDialog(false)
                }
                .subscribe({
                    // A toast confirms the save and this screen is popped, returning to the
                    // previous one.
                    DebugLog.d(TAG, "saveAction success")
                    showSettingSuccessToastMessage()
                    parentFragmentManager.popBackStack()
                }, {
                    // Notification failures pop only this screen through their dialog. Any other
                    // error, including the timeout, shows the dialog that finishes the activity.
                    if (it is SaveNotificationException) {
                        DebugLog.d(TAG, "saveAction saveNotificationSetting error it=$it")
                        showFailedNotificationSettingDialog()
                    } else {
                        DebugLog.d(TAG, "saveAction error it=$it")
                        showFailedConnectSettingDialog()
                    }
                })
        )
    }

    private fun showSettingSuccessToastMessage() {
        Toast.makeText(requireContext(), getString(R.string.setting_save_success), Toast.LENGTH_LONG)
            .show()
    }

    /**
     * The OK button finishes the whole activity, not just this fragment.
     */
    private fun showFailedConnectSettingDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_dialog_failed_to_connect_message_and_return))
            .setPositiveButton(getString(R.string.ok)) {
                // 接続エラーダイアログのタップのFirebaseAnalyticsイベント
                sendFATrackingEvent(
                    CameraFAEvent.CameraRecordModeSettingFailedToConnectCamera(
                        dimension = listOf(
                            FirebaseCustomDimension(viewModel.productName)
                        )
                    )
                )
                requireActivity().finish()
            }
            .create().show(parentFragmentManager, TAG)
    }

    /**
     * The OK button pops only this screen.
     */
    private fun showFailedNotificationSettingDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_dialog_change_setting_status_failed))
            .setPositiveButton(getString(R.string.ok)) {
                // 通知設定失敗のダイアログのOKボタンタップのFirebaseAnalyticsイベント
                sendFATrackingEvent(
                    CameraFAEvent.CameraRecordModeSettingFailedToConnectCamera(
                        dimension = listOf(
                            FirebaseCustomDimension(viewModel.productName)
                        )
                    )
                )
                parentFragmentManager.popBackStack()
            }
            .create().show(parentFragmentManager, TAG)
    }
    /**
     * プログレスダイアログを表示する
     *
     * @param enable 表示の有無の設定
     */
    private fun switchProgressDialog(enable: Boolean) {
        val fragmentManager: FragmentManager = this.parentFragmentManager
        val tag = TAG
        // Several dialogs here are shown with the same TAG, so the found fragment can be a message
        // or list dialog. The ProgressDialog type check tells them apart.
        val fragment: Fragment? = fragmentManager.findFragmentByTag(tag)
        DebugLog.d(tag, "switchProgressDialog: enable=$enable")
        if (enable) {
            // Showing a DialogFragment that is already added throws, so a second show is skipped.
            if (fragment != null && fragment is ProgressDialog) {
                DebugLog.d(tag, "progress already displayed, return")
                return
            }
            progressDialog.show(fragmentManager, tag)
        } else {
            if (fragment != null && fragment is ProgressDialog) {
                // Dismisses only when the tag lookup finds a ProgressDialog. Otherwise the call
                // only logs.
                progressDialog.dismiss()
            } else {
                DebugLog.d(tag, "progress not displayed, return")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the container usable for the subscriptions made when the view is
        // recreated after the grid screen.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final disposal when the fragment itself is destroyed.
        disposable.dispose()
    }

    companion object {
        private const val TAG = "OutdoorCamera01SettingRecordModeFragment"

        private const val DEFAULT_DETECTION_GRID_MODE_SWITCH_STATE = false
        private val DEFAULT_DETECTION_GRID_AREA_SELECTION_STATE_LIST = List(10) { 0x3ff } // 10進数の1023
        /**
         * Match the initial schedule pair of 18:00 to 6:00.
         */
        const val DEFAULT_LAUNCH_START_TIME_HOUR = 18
        const val DEFAULT_LAUNCH_START_TIME_MINUTE = 0
        const val DEFAULT_LAUNCH_END_TIME_HOUR = 6
        const val DEFAULT_LAUNCH_END_TIME_MINUTE = 0
        /**
         * The push window defaults to 00:00 through 23:59. These are also the fallbacks passed to
         * default() when a period string is parsed.
         */
        const val DEFAULT_PUSH_NOTIFICATION_START_TIME_HOUR = 0
        const val DEFAULT_PUSH_NOTIFICATION_START_TIME_MINUTE = 0
        const val DEFAULT_PUSH_NOTIFICATION_END_TIME_HOUR = 23
        const val DEFAULT_PUSH_NOTIFICATION_END_TIME_MINUTE = 59

        fun create(): OutdoorCamera01SettingRecordModeFragment {
            return OutdoorCamera01SettingRecordModeFragment()
        }
    }

    /**
     * A marker type that lets saveAction tell notification-step failures apart from other errors
     * in the zipped save.
     */
    private inner class SaveNotificationException : Throwable()
}
