/*
 * Lets the user view and change a camera's recording mode (mode 2 is motion detection, any other
 * value is full-time) and, for outdoor cameras, a spotlight's on/off state, brightness and active
 * time window. On view creation the fragment registers its callback on the IPCameraManager held by
 * the activity-scoped view model. It then either connects first (connectCamera, after which the
 * manager reports connectCameraCompleted) or goes straight to connectCameraCompleted, which reads
 * the current settings and fills the screen. Spotlight values travel through private LiveData into
 * observers set up in observeLiveDataAndAction. Saving optionally checks for an SD card and then
 * zips all setter calls. If the camera has to be reconnected first, the save is parked in
 * afterConnectCallback and run on completion.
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.manager.IPCameraManagerData
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogTimePickerBinding
import com.au.gartanix.databinding.FragmentCameraSettingRecordModeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Fragment holding the record-mode settings screen. All camera I/O goes through the shared
 * IPCameraManager, and every Rx subscription is collected in one CompositeDisposable tied to the
 * view and fragment lifecycles.
 */
class CameraSettingRecordModeFragment : CommonFragment() {
    companion object {
        private const val TAG = "CameraSettingRecordModeFragment"
        fun create(): CameraSettingRecordModeFragment {
            return CameraSettingRecordModeFragment()
        }

        /**
         * Opacity of the spotlight settings group: dimmed while motion detection is off, full
         * while it is on (see changeLayoutOfSpotlightSettingItems).
         */
        private const val DISABLE_ALPHA = 0.4f
        private const val ENABLE_ALPHA = 1.0f
    }

    private val binding by viewBinding(FragmentCameraSettingRecordModeBinding::bind)
    /**
     * Collects every subscription made here. clear() in onDestroyView drops them but leaves the
     * container usable for a new view. dispose() in onDestroy ends it for good.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays false until the first settings read ends. doFinally sets it whether that read
     * succeeds, fails or times out, so the save menu item is ignored only while the read is in
     * flight.
     */
    private var enableSaveBtn: Boolean = false
    /**
     * Set only by the save path when no camera is attached. connectCameraCompleted runs and clears
     * it instead of reloading settings. The connect error paths clear it and show the
     * setting-failure dialog rather than the connect-failure one.
     */
    private var afterConnectCallback: (() -> Unit)? = null
    /**
     * Scoped to the activity, so this fragment shares the view model (and its IPCameraManager,
     * product name and loading subject) with the hosting activity. NewInstanceFactory needs a
     * no-argument constructor.
     */
    private val viewModel: CameraDetailActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            CameraDetailActivityViewModel::class.java
        )
    }
    /**
     * Lazy, so the first access (in onCreateView) triggers the view model lookup through
     * requireActivity().
     */
    private val iPCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    /**
     * Start and end spotlight schedule as a pair. It is filled by postValue from the zip combiners
     * in connectCameraCompleted and save(), and observed only for outdoor cameras.
     */
    private val _spotlightScheduleState =
        MutableLiveData<Pair<IPCameraManagerData.SpotlightSchedule, IPCameraManagerData.SpotlightSchedule>>()
    private val spotlightScheduleState: LiveData<Pair<IPCameraManagerData.SpotlightSchedule, IPCameraManagerData.SpotlightSchedule>>
        get() = _spotlightScheduleState
    /**
     * Spotlight on/off as last read from or saved to the camera; drives the spotlight switch.
     */
    private val _spotlightSwitchState =
        MutableLiveData<Boolean>()
    private val spotlightSwitchState: LiveData<Boolean>
        get() = _spotlightSwitchState
    /**
     * Raw brightness value from the camera. The observer turns it into a display label through the
     * view model.
     */
    private val _spotlightBrightnessLevel =
        MutableLiveData<Int>()
    private val spotlightBrightnessLevel: LiveData<Int>
        get() = _spotlightBrightnessLevel

    /**
     * Working spotlight window as (hour, minute). It defaults to 00:00–23:59 until a schedule
     * arrives, and these pairs, not the TextView text, are what save() sends.
     */
    private var launchStartTime = Pair(0, 0)
    private var launchEndTime = Pair(23, 59)

    /**
     * One dialog instance per fragment, shown and hidden only through switchProgressDialog.
     * onViewCreated makes it non-cancelable.
     */
    private val progressDialog = ProgressDialog.call("", "通信中")

    /**
     * Callback handed to IPCameraManager in onCreateView. The manager drives the connect flow
     * through these four entry points.
     */
    private val cameraCallback = object : IPCameraManager.CameraCallback {
        override fun connectCamera() {
            DebugLog.d(TAG, "connectCamera")
            // Fetches the camera record, stores it and asks the manager to connect. The outcome
            // comes back later through connectCameraCompleted or cameraConnectErrorHandler. On
            // fetch failure it logs an analytics semi-error, marks the manager disconnected and
            // chooses a dialog depending on whether a save was waiting.
            disposable.add(
                iPCameraManager.fetchCamera()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ camera ->
                        DebugLog.d(TAG, "connectCamera: fetchCamera success")
                        iPCameraManager.setGartanixCamera(camera)
                        iPCameraManager.connect(requireContext())
                    }, {
                        HomeApp.getInstance().faSemiErrorEvent(
                            "ネットワークカメラ接続エラー",
                            null,
                            "カメラが見つからない(${viewModel.productName})"
                        )
                        iPCameraManager.cameraConnected = false
                        iPCameraManager.disconnectCamera()
                        // A pending save means onOptionsItemSelected already showed the progress
                        // dialog, so it is hidden here and the save is reported as failed.
                        // Otherwise the initial load failed.
                        if (afterConnectCallback != null) {
                            afterConnectCallback = null
                            switchProgressDialog(false)
                            showFailedSettingDialog()
                        } else {
                            showFailedConnectDialog()
                        }
                    })
            )
        }

        override fun connectCameraCompleted() {
            DebugLog.d(TAG, "connectCameraCompleted")
            // A pending save takes priority and the settings reload is skipped, so the values the
            // user just edited are not overwritten. The field is cleared before invoking so a
            // second completion cannot run the save twice.
            afterConnectCallback?.let {
                DebugLog.d(TAG, "afterConnectCallback exec")
                afterConnectCallback = null
                it()
                return
            }

            // Initial settings read. Outdoor cameras also fetch spotlight status, brightness and
            // schedule. Other cameras read only the record mode.
            disposable.add(
                if (viewModel.isOutdoorCamera) {
                    // zip emits once every source has produced a value. Only recordMode
                    // goes downstream. The spotlight values go to LiveData with postValue because
                    // the combiner is not guaranteed to run on the main thread.
                    Observable.zip(
                        iPCameraManager.recordMode,
                        iPCameraManager.spotlightStatus,
                        iPCameraManager.spotlightBrightnessLevel,
                        iPCameraManager.spotlightSchedule,
                        { recordMode, spotlightStatus, brightnessLevel, spotlightSchedule ->
                            DebugLog.d(
                                TAG,
                                "getSetting t1=$recordMode, t2=$spotlightStatus, t3=$brightnessLevel, t4=$${spotlightSchedule.first},${spotlightSchedule.second}"
                            )
                            _spotlightSwitchState.postValue(spotlightStatus.isOn)
                            _spotlightBrightnessLevel.postValue(brightnessLevel)
                            _spotlightScheduleState.postValue(Pair(spotlightSchedule.first, spotlightSchedule.second))
                            recordMode
                        }
                    )
                } else {
                    iPCameraManager.recordMode
                }.doOnSubscribe {
                    // Pairs with doFinally below: the view model's loading flag is raised on
                    // subscribe and lowered on success, error, timeout or disposal.
                    viewModel.loading.onNext(true)
                }
                    .timeout(30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        enableSaveBtn = true
                        viewModel.loading.onNext(false)
                    }
                    .subscribe({
                        DebugLog.d(TAG, "getSetting success mode=$it")
                        // The received mode picks the switch state and content, e.g. 2 checks the
                        // motion switch and any other value unchecks it.
                        showDescribeContent(it)
                    }, {
                        DebugLog.d(TAG, "getSetting error it=$it")
                        showFailedConnectDialog()
                    })
            )
        }

        override fun cameraConnectErrorHandler() {
            // Runs on the UI thread because it touches dialogs and the progress fragment, whatever
            // thread the manager calls from.
            requireActivity().runOnUiThread {
                DebugLog.d(TAG, "カメラ接続失敗")
                iPCameraManager.disconnectCamera()
                // Same branching as the fetch-failure path in connectCamera: a waiting save gets
                // the setting-failure dialog, and return@runOnUiThread skips the connect-failure
                // dialog.
                afterConnectCallback?.let {
                    afterConnectCallback = null
                    switchProgressDialog(false)
                    showFailedSettingDialog()
                    return@runOnUiThread
                }
                showFailedConnectDialog()
            }
        }

        override fun showRequestInitializeCameraDialog() {
            // Confirming this dialog calls back(), which logs the back event and leaves this
            // screen.
            requireActivity().runOnUiThread {
                CommonBlueButtonDialog.Builder()
                    .setMessage(getString(R.string.camera_dialog_request_initialize_message))
                    .setPositiveButton(
                        getString(R.string.ok),
                        {
                            back()
                        }
                    )
                    .create()
                    .show(parentFragmentManager, TAG)
            }
        }
    }

    /**
     * Maps the product name to the directory used in the CDN image paths. Any other name yields an
     * empty string.
     */
    private val productDirectory: String
        get() {
            viewModel.productName.run {
                return when (this) {
                    CameraProductNameValue.NETWORK_CAMERA_01.value -> {
                        CameraProductNameValue.NETWORK_CAMERA_01.directory
                    }
                    CameraProductNameValue.NETWORK_CAMERA_02.value -> {
                        CameraProductNameValue.NETWORK_CAMERA_02.directory
                    }
                    CameraProductNameValue.NETWORK_CAMERA_03.value -> {
                        CameraProductNameValue.NETWORK_CAMERA_03.directory
                    }
                    CameraProductNameValue.NETWORK_CAMERA_04.value -> {
                        CameraProductNameValue.NETWORK_CAMERA_04.directory
                    }
                    CameraProductNameValue.OUTDOOR_CAMERA_01.value -> {
                        CameraProductNameValue.OUTDOOR_CAMERA_01.directory
                    }
                    else -> {
                        ""
                    }
                }
            }
        }

    /**
     * NETWORK_CAMERA_04 and OUTDOOR_CAMERA_01 use the motion-detection title; every other product
     * uses the record-mode title.
     */
    private val title: String
        get() {
            return when (viewModel.productName) {
                CameraProductNameValue.NETWORK_CAMERA_04.value,
                CameraProductNameValue.OUTDOOR_CAMERA_01.value -> {
                    getString(R.string.camera_setting_record_mode_title_motion_detection)
                }
                else -> {
                    getString(R.string.camera_setting_record_mode_title)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Enables onCreateOptionsMenu so the save item appears.
        setHasOptionsMenu(true)
        // Registered here, before onViewCreated starts the connect or read, so every manager
        // callback reaches this fragment.
        iPCameraManager.cameraCallback = cameraCallback
        return inflater.inflate(R.layout.fragment_camera_setting_record_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.run {
            // The same toolbar setup is repeated in onResume, so it is applied again whenever this
            // fragment resumes.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            setSupportActionBar(binding.layoutToolbar.toolbar)
            supportActionBar?.run {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                binding.layoutToolbar.actionbarTitle.text = this@CameraSettingRecordModeFragment.title
            }
        }
        setBackBtn(binding.root)
        progressDialog.isCancelable = false

        // A switch toggles itself before its click listener fires, so isChecked is already the new
        // state. Turning it on calls showDescribeContent(2), which swaps the description and image
        // and enables the spotlight items.
        disposable.add(
            RxView.clicks(binding.motionDetectSwitch).subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "ネットワークカメラ録画モード設定",
                    "タップ",
                    "動体検知",
                    listOf(
                        FirebaseCustomDimension(viewModel.productName)
                    )
                )
                showDescribeContent(
                    if (binding.motionDetectSwitch.isChecked) 2 else 1
                )
            }
        )

        // Only reports the tap to analytics. The switch state itself is read when saving.
        disposable.add(RxView.clicks(binding.spotlightOnOffSwitch).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "ネットワークカメラ録画モード設定",
                "タップ",
                "LEDライト",
                listOf(
                    FirebaseCustomDimension(viewModel.productName),
                    FirebaseCustomDimension(if (binding.spotlightOnOffSwitch.isChecked) "ON" else "OFF")
                )
            )
        })

        // Both content sections stay hidden until showDescribeContent runs after a successful
        // read.
        binding.content.visibility = View.GONE
        binding.spotlightContent.visibility = View.GONE
        // Outdoor cameras hide the description and image and wire up the spotlight observers and
        // pickers. Other cameras show the description and image and have no spotlight wiring.
        if (viewModel.isOutdoorCamera) {
            binding.description.visibility = View.GONE
            binding.image.visibility = View.GONE
            observeLiveDataAndAction()
        } else {
            binding.description.visibility = View.VISIBLE
            binding.image.visibility = View.VISIBLE
        }
        // Inside apply, cameraCallback is the manager's nullable property (set in onCreateView),
        // hence the safe call. The else branch needs the qualified this to reach the fragment's
        // own callback.
        iPCameraManager.apply {
            if (camera == null) {
                DebugLog.d(TAG, "connect camera")
                cameraCallback?.connectCamera()
            } else {
                this@CameraSettingRecordModeFragment.cameraCallback.connectCameraCompleted()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow behaves like back(): it logs the event and pops this fragment.
            android.R.id.home -> {
                back()
                true
            }
            R.id.action_save -> {
                DebugLog.d(TAG, "enableSaveBtn=$enableSaveBtn")
                // Returning false leaves the tap unhandled while the first read is still running.
                if (!enableSaveBtn) {
                    false
                } else {
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingSave(
                            listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension(if (binding.motionDetectSwitch.isChecked) "ON" else "OFF")
                            )
                        )
                    )
                    // The progress dialog goes up before any reconnect. With no camera, the save
                    // is parked and connectCamera is triggered, and connectCameraCompleted later
                    // runs saveAction.
                    switchProgressDialog(true)
                    if (iPCameraManager.camera == null) {
                        afterConnectCallback = {
                            saveAction()
                        }
                        cameraCallback.connectCamera()
                    } else {
                        saveAction()
                    }
                    true
                }
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.run {
            // Re-applies the orientation and toolbar setup from onViewCreated each time the
            // fragment resumes.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            setSupportActionBar(binding.layoutToolbar.toolbar)
            supportActionBar?.run {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                binding.layoutToolbar.actionbarTitle.text = this@CameraSettingRecordModeFragment.title
            }
        }
    }

    /**
     * Renders a record mode: 2 selects motion detection (checked switch, motion description and
     * GIF) and any other value selects full-time. The spotlight image is loaded for every mode,
     * and the content is then made visible. DiskCacheStrategy.NONE keeps Glide from using its disk
     * cache for these images.
     */
    private fun showDescribeContent(mode: Int) {
        if (mode == 2) {
            binding.motionDetectSwitch.isChecked = true
            binding.description.text =
                getString(R.string.camera_setting_record_mode_motion_detect_describe)
            binding.description.setTextColor(ContextCompat.getColor(requireContext(), R.color.Gray2))

            // The image URL is the CDN host followed by the formatted path resource with the
            // product directory inserted.
            val url = HomeApp.getInstance().getString(R.string.cdn_host) +
                    getString(
                        R.string.camera_images_record_mode_motion_detect_gif_url,
                        productDirectory
                    )
            Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.image)
        } else {
            binding.motionDetectSwitch.isChecked = false
            binding.description.text =
                getString(R.string.camera_setting_record_mode_full_time_describe)

            val url = HomeApp.getInstance().getString(R.string.cdn_host) +
                    getString(
                        R.string.camera_images_record_mode_full_time_url,
                        productDirectory
                    )
            Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.image)
        }

        val url = HomeApp.getInstance().getString(R.string.cdn_host) +
                getString(
                    R.string.camera_images_record_mode_motion_detect_url,
                    productDirectory
                )
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imageForSpotlight)

        // Must come after the switch is set above, because it reads motionDetectSwitch.isChecked
        // to enable or dim the spotlight items.
        changeLayoutOfSpotlightSettingItems()
        binding.content.visibility = View.VISIBLE
    }

    /**
     * Called only for outdoor cameras. Observers use viewLifecycleOwner so they stop with the
     * view, and the click streams join the shared disposable.
     */
    private fun observeLiveDataAndAction() {
        spotlightSwitchState.observe(viewLifecycleOwner, Observer {
            binding.spotlightOnOffSwitch.isChecked = it
        })

        spotlightBrightnessLevel.observe(viewLifecycleOwner, Observer {
            // The camera's raw level is shown as its label. save() later converts that label back
            // into a value.
            binding.settingBrightnessValue.text =
                viewModel.getOutdoorCamera01SpotlightBrightnessLevelDisplayLabel(it)
        })

        // Keeps the working start and end pairs in step with what was read or saved. For example,
        // a schedule starting at hour 7, minute 5 becomes (7, 5) and the text "07:05".
        spotlightScheduleState.observe(viewLifecycleOwner, Observer {
            launchStartTime = Pair(it.first.hour, it.first.minute)
            binding.launchStartTimeValue.text =
                String.format("%02d:%02d", it.first.hour, it.first.minute)
            launchEndTime = Pair(it.second.hour, it.second.minute)
            binding.launchEndTimeValue.text =
                String.format("%02d:%02d", it.second.hour, it.second.minute)
        })

        disposable.add(
            binding.settingBrightnessLayout
                .safeClicks()
                .subscribe {
                    // Each click opens the brightness choice list.
                    createBrightnessLevelMenu()
                }
        )

        // Start-time flow: log the tap, open the picker seeded with the current start, drop
        // cancels and apply the chosen time.
        disposable.add(
            binding.launchStartTimeValue
                .safeClicks()
                .doOnNext {
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchStartTimeFrom(
                            listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )
                }
                .flatMapSingle {
                    showTimePicker(launchStartTime.first, launchStartTime.second)
                }
                .filter {
                    // (-1, -1) is the Cancel result from showTimePicker. A real picker hour or
                    // minute is never negative, so the pair cannot collide with a chosen time.
                    if (it.first == -1 && it.second == -1) {
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingLaunchStartTimeFromCancel(
                                listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                    }
                    (it.first != -1 && it.second != -1)
                }
                .subscribe {
                    val hour = it.first
                    val minute = it.second
                    // The OK event is logged before the same-time check, and without zero padding
                    // (for example "7:5").
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchStartTimeFromOk(
                            listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension("$hour:$minute")
                            )
                        )
                    )
                    // Start and end may not be equal. With the end at 23:59, choosing 23:59 as the
                    // start shows a warning and leaves the start unchanged.
                    if (it.first == launchEndTime.first && it.second == launchEndTime.second) {
                        showWarningDialogSetSameTime()
                    } else {
                        launchStartTime = Pair(hour, minute)
                        binding.launchStartTimeValue.text =
                            String.format("%02d:%02d", hour, minute)
                    }
                }
        )

        // Same flow as the start time, for the end of the spotlight window.
        disposable.add(
            binding.launchEndTimeValue
                .safeClicks()
                .doOnNext {
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchEndTimeTo(
                            listOf(
                                FirebaseCustomDimension(viewModel.productName)
                            )
                        )
                    )
                }
                .flatMapSingle {
                    showTimePicker(launchEndTime.first, launchEndTime.second)
                }
                .filter {
                    if (it.first == -1 && it.second == -1) {
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingLaunchEndTimeToCancel(
                                listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                    }
                    (it.first != -1 && it.second != -1)
                }
                .subscribe {
                    val hour = it.first
                    val minute = it.second
                    sendFATrackingEvent(
                        CameraFAEvent.CameraRecordModeSettingLaunchEndTimeToOk(
                            listOf(
                                FirebaseCustomDimension(viewModel.productName),
                                FirebaseCustomDimension("$hour:$minute")
                            )
                        )
                    )
                    // Mirrors the start check: an end equal to the current start is refused with a
                    // warning.
                    if (it.first == launchStartTime.first && it.second == launchStartTime.second) {
                        showWarningDialogSetSameTime()
                    } else {
                        launchEndTime = Pair(hour, minute)
                        binding.launchEndTimeValue.text =
                            String.format("%02d:%02d", hour, minute)
                    }
                }
        )
    }

    /**
     * Offers five brightness levels from 100 down to 1. Choosing one only changes the label text,
     * and save() turns that label back into a value through the view model, so the label is what
     * gets saved.
     */
    private fun createBrightnessLevelMenu() {
        sendFATrackingEvent(
            CameraFAEvent.CameraRecordModeSettingBrightness(
                listOf(
                    FirebaseCustomDimension(viewModel.productName)
                )
            )
        )

        SettingListDialogFragment.create().apply {
            setDataList(
                listOf(
                    CameraSettingData(
                        OutdoorCamera01BrightnessLevel.LEVEL_100.displayLabel,
                        OutdoorCamera01BrightnessLevel.LEVEL_100.value
                    ),
                    CameraSettingData(
                        OutdoorCamera01BrightnessLevel.LEVEL_75.displayLabel,
                        OutdoorCamera01BrightnessLevel.LEVEL_75.value
                    ),
                    CameraSettingData(
                        OutdoorCamera01BrightnessLevel.LEVEL_50.displayLabel,
                        OutdoorCamera01BrightnessLevel.LEVEL_50.value
                    ),
                    CameraSettingData(
                        OutdoorCamera01BrightnessLevel.LEVEL_25.displayLabel,
                        OutdoorCamera01BrightnessLevel.LEVEL_25.value
                    ),
                    CameraSettingData(
                        OutdoorCamera01BrightnessLevel.LEVEL_1.displayLabel,
                        OutdoorCamera01BrightnessLevel.LEVEL_1.value
                    )
                )
            )
            setSelectListener {
                this@CameraSettingRecordModeFragment.sendFATrackingEvent(
                    CameraFAEvent.CameraRecordModeSettingBrightnessLevel(
                        listOf(
                            FirebaseCustomDimension(viewModel.productName),
                            FirebaseCustomDimension(it.label)
                        )
                    )
                )
                // Only the UI label changes here; nothing is sent to the camera until save.
                DebugLog.d(TAG, "${it.value}, ${it.label} に変更")
                binding.settingBrightnessValue.text = it.label
                dismiss()
            }
            setCancelListener {
                dismiss()
            }
        }.show(parentFragmentManager, TAG)
    }

    /**
     * Logs the back event and pops this fragment from the parent back stack.
     */
    override fun back() {
        sendFATrackingEvent(
            CameraFAEvent.CameraRecordModeSettingBack(
                listOf(
                    FirebaseCustomDimension(viewModel.productName)
                )
            )
        )
        parentFragmentManager.popBackStack()
    }

    /**
     * Wraps a 24-hour time picker dialog in a Single. OK emits the picked (hour, minute), Cancel
     * emits (-1, -1), and an outside touch does not close the dialog. From API 23 the picker uses
     * hour/minute, and older versions use the deprecated currentHour/currentMinute.
     */
    private fun showTimePicker(initHour: Int, initMinute: Int): Single<Pair<Int, Int>> {
        return Single.create { emitter ->
            val dialogView = layoutInflater.inflate(R.layout.dialog_time_picker, null)
            val dialogBinding = DialogTimePickerBinding.bind(dialogView)

            AlertDialog.Builder(this.requireContext(), R.style.BlueButtonDialog)
                .setView(dialogView)
                .setPositiveButton(
                    getString(R.string.ok)
                ) { _, _ ->
                    val hour: Int =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            dialogBinding.timePicker.hour
                        } else {
                            @Suppress("DEPRECATION")
                            dialogBinding.timePicker.currentHour
                        }
                    val minute: Int =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            dialogBinding.timePicker.minute
                        } else {
                            @Suppress("DEPRECATION")
                            dialogBinding.timePicker.currentMinute
                        }
                    DebugLog.d(TAG, "showTimePicker hour=$hour, minute=$minute")
                    emitter.onSuccess(Pair(hour, minute))
                }
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { _, _ ->
                    emitter.onSuccess(Pair(-1, -1))
                }
                .create()
                .apply {
                    setCanceledOnTouchOutside(false)
                }
                .show()
            // The picker is seeded with the initial time after show(), on the same inflated view
            // the OK handler reads from.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialogBinding.timePicker.hour = initHour
                dialogBinding.timePicker.minute = initMinute
            } else {
                @Suppress("DEPRECATION")
                dialogBinding.timePicker.currentHour = initHour
                @Suppress("DEPRECATION")
                dialogBinding.timePicker.currentMinute = initMinute
            }
            dialogBinding.timePicker.setIs24HourView(true)
        }
    }

    /**
     * Non-outdoor cameras keep the spotlight section hidden. For outdoor cameras the section is
     * shown, and its controls are enabled at full opacity only while motion detection is checked.
     * Otherwise they are dimmed to 0.4 and made non-clickable.
     */
    private fun changeLayoutOfSpotlightSettingItems() {
        DebugLog.d(TAG, "changeLayoutOfSpotlightSettingItems")
        if (!viewModel.isOutdoorCamera) {
            return
        }
        binding.spotlightContent.visibility = View.VISIBLE
        if (binding.motionDetectSwitch.isChecked) {
            binding.spotlightContentSettingItems.alpha = ENABLE_ALPHA
            binding.spotlightOnOffSwitch.isEnabled = true
            binding.settingBrightnessLayout.isClickable = true
            binding.launchStartTimeValue.isClickable = true
            binding.launchEndTimeValue.isClickable = true
        } else {
            binding.spotlightContentSettingItems.alpha = DISABLE_ALPHA
            binding.spotlightOnOffSwitch.isEnabled = false
            binding.settingBrightnessLayout.isClickable = false
            binding.launchStartTimeValue.isClickable = false
            binding.launchEndTimeValue.isClickable = false
        }
    }

    /**
     * Shown when a picked start or end time equals the other end of the window. The dialog has
     * only an OK button.
     */
    private fun showWarningDialogSetSameTime() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_dialog_set_same_time))
            .setPositiveButton(
                getString(R.string.ok)
            )
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * The SD card is queried only for an outdoor camera with motion detection on. Every other case
     * emits true so the save goes ahead.
     */
    private fun checkInsertSDCard(): Observable<Boolean> {
        return if (viewModel.isOutdoorCamera && binding.motionDetectSwitch.isChecked) {
            iPCameraManager.isInsertSDCard()
        } else {
            DebugLog.d(TAG, "checkInsertSDCard チェック対象外")
            Observable.just(true)
        }
    }

    /**
     * Outdoor cameras zip five setter calls, and the combiner runs once each has emitted, then
     * posts the saved values back so the observers redraw from them. Other cameras send only
     * sensitivity and record mode. The brightness value comes from the current label text.
     */
    private fun save(): Observable<Unit> {
        return if (viewModel.isOutdoorCamera) {
            val outdoorCamera01SpotlightBrightnessLevelValue =
                viewModel.getOutdoorCamera01SpotlightBrightnessLevelValue(binding.settingBrightnessValue.text.toString())
            val launchStartTimeSpotlightSchedule =
                IPCameraManagerData.SpotlightSchedule(launchStartTime.first, launchStartTime.second)
            val launchEndTimeSpotlightSchedule =
                IPCameraManagerData.SpotlightSchedule(launchEndTime.first, launchEndTime.second)
            Observable.zip(
                iPCameraManager.setMotionDetectionSensitivity(),
                iPCameraManager.setRecordMode(binding.motionDetectSwitch.isChecked),
                iPCameraManager.setSpotlightStatus(binding.spotlightOnOffSwitch.isChecked),
                iPCameraManager.setSpotlightBrightnessLevel(outdoorCamera01SpotlightBrightnessLevelValue),
                iPCameraManager.setSpotlightSchedule(
                    launchStartTimeSpotlightSchedule,
                    launchEndTimeSpotlightSchedule
                ),
                { _, _, _, _, _ ->
                    DebugLog.d(TAG, "save success")
                    _spotlightSwitchState.postValue(binding.spotlightOnOffSwitch.isChecked)
                    _spotlightBrightnessLevel.postValue(outdoorCamera01SpotlightBrightnessLevelValue)
                    _spotlightScheduleState.postValue(
                        Pair(
                            launchStartTimeSpotlightSchedule,
                            launchEndTimeSpotlightSchedule
                        )
                    )
                    Unit
                }
            )
        } else {
            Observable.zip(
                iPCameraManager.setMotionDetectionSensitivity(),
                iPCameraManager.setRecordMode(binding.motionDetectSwitch.isChecked),
                { _, _ ->
                    DebugLog.d(TAG, "save success")
                }
            )
        }
    }

    /**
     * Save pipeline: SD check, then save(), with a 30-second timeout. Success shows a toast and
     * leaves the screen. Errors or timeouts show the setting-failure dialog, and doFinally always
     * hides the progress dialog.
     */
    private fun saveAction() {
        disposable.add(
            checkInsertSDCard()
                .doOnNext {
                    DebugLog.d(TAG, "SDカード挿入判定 isInsert=$it")
                    // With no SD card the progress dialog is hidden and a notice is shown, and the
                    // filter below stops the save from running.
                    if (!it) {
                        switchProgressDialog(false)
                        CommonBlueButtonDialog.Builder()
                            .setMessage(getString(R.string.camera_dialog_no_insert_SDCard_message))
                            .setPositiveButton(
                                getString(R.string.ok),
                                {
                                    sendFATrackingEvent(
                                        CameraFAEvent.CameraRecordModeSettingNoInsertSDCard(
                                            listOf(
                                                FirebaseCustomDimension(viewModel.productName)
                                            )
                                        )
                                    )
                                }
                            )
                            .create()
                            .show(parentFragmentManager, TAG)
                    }
                }
                .filter { it }
                .flatMap {
                    save()
                }
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    switchProgressDialog(false)
                }
                .subscribe({
                    DebugLog.d(TAG, "saveAction success")
                    showSettingSuccessToastMessage()
                    parentFragmentManager.popBackStack()
                }, {
                    DebugLog.d(TAG, "saveAction error it=$it")
                    showFailedSettingDialog()
                })
        )
    }

    private fun showFailedConnectDialog() {
        // OUTDOOR_CAMERA_01 finishes the whole activity on OK; other products only pop this
        // fragment. Both log the same analytics event.
        if (viewModel.productName == CameraProductNameValue.OUTDOOR_CAMERA_01.value) {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_dialog_failed_to_connect_message_and_return))
                .setPositiveButton(
                    getString(R.string.ok),
                    {
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingFailedToConnectCamera(
                                listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                        requireActivity().finish()
                    }
                )
                .create()
                .show(parentFragmentManager, TAG)
        } else {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_connect_failed))
                .setPositiveButton(
                    getString(R.string.ok),
                    {
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingFailedToConnectCamera(
                                listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                        parentFragmentManager.popBackStack()
                    }
                )
                .create()
                .show(parentFragmentManager, TAG)
        }
    }

    /**
     * OUTDOOR_CAMERA_01 finishes the activity on OK. For other products OK only logs analytics, so
     * the user stays on this screen and can try saving again.
     */
    private fun showFailedSettingDialog() {
        if (viewModel.productName == CameraProductNameValue.OUTDOOR_CAMERA_01.value) {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_dialog_failed_to_connect_message_and_return))
                .setPositiveButton(
                    getString(R.string.ok),
                    {
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingFailedToConnectCamera(
                                listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )
                        requireActivity().finish()
                    }
                )
                .create()
                .show(parentFragmentManager, TAG)
        } else {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_connect_failed))
                .setPositiveButton(
                    getString(R.string.ok),
                    {
                        sendFATrackingEvent(
                            CameraFAEvent.CameraRecordModeSettingFailedToConnectCamera(
                                listOf(
                                    FirebaseCustomDimension(viewModel.productName)
                                )
                            )
                        )

                    }
                )
                .create()
                .show(parentFragmentManager, TAG)
        }
    }

    private fun showSettingSuccessToastMessage() {
        // Long toast confirming a successful save, shown just before the fragment is popped.
        Toast.makeText(
            requireContext(),
            getString(R.string.setting_save_success),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The fragment registered under TAG in the parent manager decides the action. Show is skipped
     * if a ProgressDialog is already there, and dismiss happens only if one is. For example, a
     * second save tap while saving calls this with true and returns early instead of adding the
     * same dialog twice.
     */
    private fun switchProgressDialog(enable: Boolean) {
        val manager = parentFragmentManager
        val progressDialogTag = TAG
        val progressDialog = manager.findFragmentByTag(TAG)

        DebugLog.d(TAG, "switchProgressDialog: enable=$enable")
        if (enable) {
            if (progressDialog != null && progressDialog is ProgressDialog) {
                DebugLog.d(progressDialogTag, "progress already displayed, return")
                return
            }
            this.progressDialog.show(manager, progressDialogTag)
        } else {
            if (progressDialog != null && progressDialog is ProgressDialog) {
                this.progressDialog.dismiss()
            } else {
                DebugLog.d(progressDialogTag, "progress not displayed, return")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends subscriptions that touch the view, and drops any parked save so it cannot run
        // against a destroyed view.
        disposable.clear()
        afterConnectCallback = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final teardown: after dispose, anything still added to the container is disposed at
        // once.
        disposable.dispose()
    }
}
