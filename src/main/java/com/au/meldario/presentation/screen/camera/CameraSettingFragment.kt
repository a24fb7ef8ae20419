/*
 * Shows and edits a camera's settings, taking them from two places: the server's camera record,
 * held in ipCameraManager.gartanixCamera, and the connected camera, reached on channel 0 through
 * SDK queries and IO control byte commands. onViewCreated fills the server rows at once, then
 * either connects first or goes straight to connectCameraCompleted, which reads the camera rows.
 * Every camera call goes through query, which turns the SDK callback into an Observable that times
 * out and delivers on the main thread. Each list row goes through setUpListSetting and each write
 * through runWithProgress, which shows the shared progress dialog and an error dialog on failure.
 * All subscriptions share one CompositeDisposable that is cleared with the view.
 */
package com.au.meldario.presentation.screen.camera

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.PushNotificationPeriod
import com.au.meldario.data.api.PutCamera
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetHumanTrackReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetHumanTrackResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLedReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLedResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLedStatusReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetLedStatusResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetTemperatureReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlGetTemperatureResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetHumanTrackReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetHumanTrackResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLedReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLedResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLedStatusReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetLedStatusResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetRebootReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetRebootResp
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetTemperatureReq
import com.au.meldario.presentation.screen.camera.ioctrldefines.SMsgAVIoctrlSetTemperatureResp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraSettingBinding
import com.tutk.kalaymodule.avmodule.accessory.IPCamera
import com.tutk.kalaymodule.error.KalayErrors
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * カメラ設定画面 (ライブビューの設定メニューから開く)
 * Values are read from the connected camera (IO controls of channel 0) and from the camera record
 * of the server; each choice is written back the same way and shown once the camera accepts it.
 */
class CameraSettingFragment : CommonFragment() {
    /**
     * TAG is the log tag and also the fragment tag for every dialog this screen shows.
     */
    companion object {
        private const val TAG = "CameraSettingFragment"
        /**
         * Every environment, video, LED, tracking, temperature and reboot call below targets
         * channel 0.
         */
        private const val CHANNEL = 0
        /**
         * Applied both inside query and again in runWithProgress and setUpSdCardAndOthers, so a
         * camera that never answers ends in an error after 30 seconds rather than waiting forever.
         */
        private const val TIMEOUT_SECONDS = 30L

        /**
         * Takes no arguments; everything the screen needs comes from the activity-scoped view
         * model.
         */
        fun create(): CameraSettingFragment {
            return CameraSettingFragment()
        }
    }

    /**
     * The binding is built from the view that onCreateView inflates, so it is only usable between
     * onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentCameraSettingBinding::bind)
    private val disposables = CompositeDisposable()
    /**
     * Scoped to the activity through requireActivity(), so this screen shares the same view model,
     * and so the same ipCameraManager, with the other fragments of that activity.
     * NewInstanceFactory needs the view model to have a no-argument constructor.
     */
    private val viewModel: CameraDetailActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[CameraDetailActivityViewModel::class.java]
    }
    /**
     * Every camera and server call on this screen goes through this manager; query reads its
     * camera field at subscription time.
     */
    private val ipCameraManager: IPCameraManager by lazy { viewModel.ipCameraManager }
    /**
     * One dialog instance for the fragment's life; runWithProgress shows it before each write and
     * dismisses it when the write ends, whether it succeeds or fails.
     */
    private val progressDialog = ProgressDialog.call("", "通信中")

    /**
     * Lazy because getString needs an attached context. On maps to 1 and off to 0, and these are
     * the ints written to the server and camera flags.
     */
    private val onOffList by lazy {
        listOf(
            CameraSettingData(getString(R.string.camera_setting_on), 1),
            CameraSettingData(getString(R.string.camera_setting_off), 0)
        )
    }

    /** The live view ends its session when this screen replaces it: the settings connect again. */
    private val cameraCallback = object : IPCameraManager.CameraCallback {
        // Fetches the camera record from the server, stores it, then starts the connection. A
        // failure to fetch goes to cameraConnectErrorHandler, the same path as a failed
        // connection.
        override fun connectCamera() {
            disposables.add(ipCameraManager.fetchCamera().observeOn(AndroidSchedulers.mainThread()).subscribe({
                ipCameraManager.gartanixCamera = it
                ipCameraManager.connect(requireContext())
            }, { cameraConnectErrorHandler() }))
        }

        // Both setup steps call into the camera, so they wait for a connection; called before it,
        // query would fail at once with "camera is not connected".
        override fun connectCameraCompleted() {
            // The manager can report a connection after the view is gone, and the setup code
            // touches binding, which only exists while the view does.
            if (view == null) return
            setUpCameraSettings()
            setUpSdCardAndOthers()
        }

        // Without a view there is nowhere to show the dialog, so a late error is dropped.
        override fun cameraConnectErrorHandler() {
            if (view != null) showFailedConnectDialog()
        }
    }

    /**
     * The callback is registered before onViewCreated may start a connection, so the completion
     * comes back to this fragment. It is a single property, so it replaces whatever handler the
     * previous screen had set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        ipCameraManager.cameraCallback = cameraCallback
        return inflater.inflate(R.layout.fragment_camera_setting, container, false)
    }

    /**
     * Also runs again when the user comes back from the record mode screen, since replace
     * destroyed this view; the camera is then already set, so the settings are simply read again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setSupportActionBar(binding.layoutToolbar.toolbar)
            supportActionBar?.run {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                binding.layoutToolbar.actionbarTitle.text = getString(R.string.camera_setting_title)
            }
        }
        setBackBtn(binding.root)
        // The dialog is shown while a write is in flight, so the user cannot close it and start a
        // second write.
        progressDialog.isCancelable = false

        // 機種ごとの表示切り替え
        binding.ledLayout.visibility = if (viewModel.isLedModable()) View.VISIBLE else View.GONE
        // The inverse of the LED row: a model shows either the LED choice list or the status lamp
        // switch, never both, matching the branch in setUpCameraSettings.
        binding.statusLampLayout.visibility = if (viewModel.isLedModable()) View.GONE else View.VISIBLE
        binding.humanTrackLayout.visibility = if (viewModel.isHumanTrackable()) View.VISIBLE else View.GONE
        binding.temperatureLayout.visibility = if (viewModel.isEnableTemperatureSetting()) View.VISIBLE else View.GONE
        binding.recordModeLayout.visibility = if (viewModel.isEnableRecordModeSetting()) View.VISIBLE else View.GONE
        // The outdoor camera sets its notification together with the certificate on the record mode screen.
        binding.cameraNotificationLayout.visibility = if (viewModel.isOutdoorCamera) View.GONE else View.VISIBLE
        // No firmware source is offered to this screen, so the update row stays hidden.
        binding.firmUpdateLayout.visibility = View.GONE
        binding.firmwareVersionLayoutWithLabel.visibility = View.GONE
        binding.connectionModeLayout.visibility = View.GONE

        setUpServerSettings()
        // A missing camera means no session is open, so connect first; otherwise reuse the open
        // session and read the settings straight away.
        if (ipCameraManager.camera == null) cameraCallback.connectCamera() else cameraCallback.connectCameraCompleted()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow pops this fragment off the back stack instead of closing the
        // activity.
        if (item.itemId == android.R.id.home) {
            back()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun back() {
        parentFragmentManager.popBackStack()
    }

    /**
     * clear, unlike dispose, leaves the container usable, so the same instance can take new
     * subscriptions when the view is created again from the back stack.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    // region サーバーに保存する設定 (通知・セルフチェック)
    private fun setUpServerSettings() {
        // Reads the server record and does not wait for the camera connection. A null push flag or
        // self-check flag shows as off.
        val camera = ipCameraManager.gartanixCamera
        showValue(binding.cameraNotificationValue, onOffList, if (camera.is_push_on == true) 1 else 0)
        binding.selfCheckSwitch.isChecked = camera.should_notify_camera_online_monitoring == true

        setUpListSetting(
            binding.cameraNotificationLayout, binding.cameraNotificationValue, onOffList,
            { CameraFAEvent.CameraSettingCameraNotification(it) },
            { CameraFAEvent.CameraSettingCameraNotificationDialogSelect(it) },
            { CameraFAEvent.CameraSettingCameraNotificationDialogCancel(it) }
        ) { value ->
            val period = ipCameraManager.gartanixCamera.push_notification_period ?: PushNotificationPeriod("00:00", "23:59")
            // A push period missing from the server record is sent as the whole day, 00:00 to
            // 23:59. The returned record replaces the stored one, and the map turns the result
            // into Observable<Unit> as setUpListSetting requires.
            viewModel.updateNotificationSetting(value == 1, period).map { ipCameraManager.gartanixCamera = it }
        }

        disposables.add(binding.selfCheckSwitch.safeClicks().subscribe {
            // isChecked is read as the state the user asked for; if the write fails the switch is
            // set to the opposite, putting it back where it was.
            val isChecked = binding.selfCheckSwitch.isChecked
            sendFATrackingEvent(CameraFAEvent.CameraSettingSelfCheck(dimension(if (isChecked) "ON" else "OFF")))
            // Success stores the updated server record and leaves the switch as it is; onSuccess
            // keeps its default, so the trailing lambda is the error handler.
            runWithProgress(ipCameraManager.updateCamera(PutCamera.createSelfCheckUpdate(isChecked)).map { ipCameraManager.gartanixCamera = it }) {
                binding.selfCheckSwitch.isChecked = !isChecked
            }
        })
    }
    // endregion

    // region カメラに保存する設定
    private fun setUpCameraSettings() {
        // The int beside each label is the mode number the camera reports and takes, from 0 to 3.
        val envModeList = listOf(
            CameraSettingData(getString(R.string.camera_setting_env_mode_indoor_50hz), 0),
            CameraSettingData(getString(R.string.camera_setting_env_mode_indoor_60hz), 1),
            CameraSettingData(getString(R.string.camera_setting_env_mode_outdoor), 2),
            CameraSettingData(getString(R.string.camera_setting_env_mode_night), 3)
        )
        // Once the camera answers, the reported mode is turned into its label; a read failure is
        // only logged and the value text stays unchanged.
        readValue(binding.environmentValue, envModeList, query { camera, done ->
            camera.deviceSettings.environmentMode.queryEnvMode(CHANNEL) { _, errorCode, mode -> done(errorCode, mode) }
        })
        // Choosing outdoor, for example, writes 2 to the camera and shows the outdoor label only
        // after the camera reports success.
        setUpListSetting(
            binding.environmentLayout, binding.environmentValue, envModeList,
            { CameraFAEvent.CameraSettingEnvMode(it) },
            { CameraFAEvent.CameraSettingEnvModeDialogSelect(it) },
            { CameraFAEvent.CameraSettingEnvModeDialogCancel(it) }
        ) { value ->
            query<Unit> { camera, done ->
                camera.deviceSettings.environmentMode.setEnvironmentMode(CHANNEL, value, 0) { _, errorCode -> done(errorCode, Unit) }
            }
        }

        // The values 0 to 3 are the video modes the camera reports and takes.
        val flipList = listOf(
            CameraSettingData(getString(R.string.camera_setting_flip_normal), 0),
            CameraSettingData(getString(R.string.camera_setting_flip_flip), 1),
            CameraSettingData(getString(R.string.camera_setting_flip_mirror), 2),
            CameraSettingData(getString(R.string.camera_setting_flip_flip_and_mirror), 3)
        )
        // Filled the same way as the environment row: the reported mode is looked up in flipList.
        readValue(binding.flipValue, flipList, query { camera, done ->
            camera.deviceSettings.videoMode.queryVideoMode(CHANNEL) { _, errorCode, mode -> done(errorCode, mode) }
        })
        // Same write path as the environment mode, through setVideoMode on channel 0.
        setUpListSetting(
            binding.flipLayout, binding.flipValue, flipList,
            { CameraFAEvent.CameraSettingVideoFlip(it) },
            { CameraFAEvent.CameraSettingVideoFlipDialogSelect(it) },
            { CameraFAEvent.CameraSettingVideoFlipDialogCancel(it) }
        ) { value ->
            query<Unit> { camera, done ->
                camera.deviceSettings.videoMode.setVideoMode(CHANNEL, value, 0) { _, errorCode -> done(errorCode, Unit) }
            }
        }

        // Values run from 1 to 5 with no 0, so a reported 0 or any other value outside the list
        // matches no label and shows an empty value.
        val qualityList = listOf(
            CameraSettingData(getString(R.string.camera_setting_quality_max), 1),
            CameraSettingData(getString(R.string.camera_setting_quality_high), 2),
            CameraSettingData(getString(R.string.camera_setting_quality_middle), 3),
            CameraSettingData(getString(R.string.camera_setting_quality_low), 4),
            CameraSettingData(getString(R.string.camera_setting_quality_min), 5)
        )
        // A reported quality of 3, for example, shows the middle label.
        readValue(binding.qualityValue, qualityList, query { camera, done ->
            camera.deviceSettings.videoQuality.queryQuality(CHANNEL) { _, errorCode, quality -> done(errorCode, quality) }
        })
        // Same write path as the other list rows, through setQuality.
        setUpListSetting(
            binding.qualityLayout, binding.qualityValue, qualityList,
            { CameraFAEvent.CameraSettingVideoQuality(it) },
            { CameraFAEvent.CameraSettingVideoQualityDialogSelect(it) },
            { CameraFAEvent.CameraSettingVideoQualityDialogCancel(it) }
        ) { value ->
            query<Unit> { camera, done ->
                camera.deviceSettings.videoQuality.setQuality(CHANNEL, value, 0) { _, errorCode -> done(errorCode, Unit) }
            }
        }

        // On models with the LED mode, the LED is an on/off list row; otherwise it is the status
        // lamp switch in the else branch.
        if (viewModel.isLedModable()) {
            // The response field is matched against onOffList, so 1 shows on and 0 shows off.
            readValue(binding.ledValue, onOffList, ioCtrl(SMsgAVIoctrlGetLedReq.ID, SMsgAVIoctrlGetLedResp.ID, SMsgAVIoctrlGetLedReq().getByteArray())
                .map { SMsgAVIoctrlGetLedResp(it).temperature })
            // The set response bytes are not parsed; map { } keeps only the fact that the command
            // succeeded.
            setUpListSetting(
                binding.ledLayout, binding.ledValue, onOffList,
                { CameraFAEvent.CameraSettingLED(it) },
                { CameraFAEvent.CameraSettingLEDDialogSelect(it) },
                { CameraFAEvent.CameraSettingLEDDialogCancel(it) }
            ) { value ->
                ioCtrl(SMsgAVIoctrlSetLedReq.ID, SMsgAVIoctrlSetLedResp.ID, SMsgAVIoctrlSetLedReq(value).getByteArray()).map { }
            }
        } else {
            // The response bytes are parsed for their on flag. A failure is only logged and the
            // switch keeps whatever state the layout gave it.
            disposables.add(ioCtrl(SMsgAVIoctrlGetLedStatusReq.ID, SMsgAVIoctrlGetLedStatusResp.ID, SMsgAVIoctrlGetLedStatusReq().byteData)
                .subscribe({ binding.statusLampSwitch.isChecked = SMsgAVIoctrlGetLedStatusResp(it).isOn }, { DebugLog.d(TAG, "getLedStatus error=$it") }))
            // Same revert-on-failure pattern as the self check switch, but the write goes to the
            // camera instead of the server.
            disposables.add(binding.statusLampSwitch.safeClicks().subscribe {
                val isChecked = binding.statusLampSwitch.isChecked
                sendFATrackingEvent(CameraFAEvent.CameraSettingLEDSwitch(dimension(if (isChecked) "ON" else "OFF")))
                // The state sent is the switch's state after the click.
                runWithProgress(ioCtrl(SMsgAVIoctrlSetLedStatusReq.ID, SMsgAVIoctrlSetLedStatusResp.ID, SMsgAVIoctrlSetLedStatusReq(isChecked).byteData)) {
                    binding.statusLampSwitch.isChecked = !isChecked
                }
            })
        }

        // Shown only for models with human tracking; onViewCreated hides the row otherwise.
        if (viewModel.isHumanTrackable()) {
            // The result field of the response is read as 1 for on and 0 for off.
            readValue(binding.humanTrackValue, onOffList, ioCtrl(SMsgAVIoctrlGetHumanTrackReq.ID, SMsgAVIoctrlGetHumanTrackResp.ID, SMsgAVIoctrlGetHumanTrackReq().getByteArray())
                .map { SMsgAVIoctrlGetHumanTrackResp(it).result })
            // The chosen 1 or 0 is packed into the set request; the response body is ignored.
            setUpListSetting(
                binding.humanTrackLayout, binding.humanTrackValue, onOffList,
                { CameraFAEvent.CameraSettingHumanTrackable(it) },
                { CameraFAEvent.CameraSettingHumanTrackableDialogSelect(it) },
                { CameraFAEvent.CameraSettingHumanTrackableDialogCancel(it) }
            ) { value ->
                ioCtrl(SMsgAVIoctrlSetHumanTrackReq.ID, SMsgAVIoctrlSetHumanTrackResp.ID, SMsgAVIoctrlSetHumanTrackReq(value).getByteArray()).map { }
            }
        }

        // Shown only when the model allows the setting, matching the visibility set in
        // onViewCreated.
        if (viewModel.isEnableTemperatureSetting()) {
            // 温度表示の単位 (0: 摂氏, 1: 華氏)
            val temperatureList = listOf(
                CameraSettingData(getString(R.string.camera_setting_temperature_celsius), 0),
                CameraSettingData(getString(R.string.camera_setting_temperature_fahrenheit), 1)
            )
            // A reported 1 shows the Fahrenheit label.
            readValue(binding.temperatureValue, temperatureList, ioCtrl(SMsgAVIoctrlGetTemperatureReq.ID, SMsgAVIoctrlGetTemperatureResp.ID, SMsgAVIoctrlGetTemperatureReq().getByteArray())
                .map { SMsgAVIoctrlGetTemperatureResp(it).temperature })
            // Writes the chosen unit, 0 or 1, as a set temperature command.
            setUpListSetting(
                binding.temperatureLayout, binding.temperatureValue, temperatureList,
                { CameraFAEvent.CameraSettingTemperatureSetting(it) },
                { CameraFAEvent.CameraSettingTemperatureSettingDialogSelect(it) },
                { CameraFAEvent.CameraSettingTemperatureSettingDialogCancel(it) }
            ) { value ->
                ioCtrl(SMsgAVIoctrlSetTemperatureReq.ID, SMsgAVIoctrlSetTemperatureResp.ID, SMsgAVIoctrlSetTemperatureReq(value).getByteArray()).map { }
            }
        }

        // replace plus addToBackStack destroys this view and lets back bring it back, which reruns
        // onViewCreated and reads the values again.
        disposables.add(binding.recordModeLayout.safeClicks().subscribe {
            sendFATrackingEvent(CameraFAEvent.CameraSettingRecordMode(dimension()))
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container,
                    if (viewModel.isOutdoorCamera) OutdoorCamera01SettingRecordModeFragment.create() else CameraSettingRecordModeFragment.create()
                )
                .addToBackStack(null)
                .commit()
        })
    }
    // endregion

    // region カメラ情報・SDカード・その他
    private fun setUpSdCardAndOthers() {
        // free and total are reported in MB.
        disposables.add(ipCameraManager.getFirmwareVersionAndSDCardCapacity()
            .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ information ->
                viewModel.firmwareVersion = information.version
                // The version is also stored on the view model, which outlives this screen, so
                // other parts of the activity can read it.
                binding.firmwareVersionValue.text = information.version
                // A card of 32000 MB total, for example, is formatted into the size string as
                // 32000; without a card both values show 0.
                binding.sdCardCapacityValue.text = getString(R.string.camera_setting_sd_card_size, information.total)
                binding.sdCardFreeSpaceValue.text = getString(R.string.camera_setting_sd_card_size, information.free)
            }, { DebugLog.d(TAG, "queryInfo error=$it") }))
        // Here the error code is the first argument of the callback, unlike the other settings'
        // callbacks where it comes second; only the zone name is shown.
        disposables.add(query<String> { camera, done ->
            camera.deviceSettings.timeZone.queryTimeZone { errorCode, _, zoneName, _ -> done(errorCode, zoneName) }
        }.subscribe({ binding.timezoneValue.text = it }, { DebugLog.d(TAG, "queryTimeZone error=$it") }))

        // Nothing happens until the format dialog is confirmed.
        disposables.add(binding.sdFormatLayout.safeClicks().subscribe {
            sendFATrackingEvent(CameraFAEvent.CameraSettingSdCardFormat(dimension()))
            // A new dialog is built on each tap, so its listeners always refer to this instance.
            val dialog = SDCardFormatDialogFragment.create(
                getString(R.string.camera_setting_sd_card_format_title),
                getString(R.string.camera_setting_sd_card_format_warning),
                true
            )
            // The dialog is closed before the format starts, so the progress dialog takes its
            // place. A successful format updates nothing on screen; a failure shows the common
            // error dialog.
            dialog.okButtonClickListener = {
                sendFATrackingEvent(CameraFAEvent.CameraSettingSdCardFormatDialogOk(dimension()))
                dialog.dismiss()
                runWithProgress(query<Unit> { camera, done ->
                    camera.deviceSettings.sdCardFormat.format(0) { _, errorCode -> done(errorCode, Unit) }
                }) { }
            }
            // Cancelling only records the event; the card is not touched.
            dialog.cancelButtonClickListener = {
                sendFATrackingEvent(CameraFAEvent.CameraSettingSdCardFormatDialogCancel(dimension()))
                dialog.dismiss()
            }
            // Shown on the parent fragment manager, the same one this fragment lives in.
            dialog.show(parentFragmentManager, TAG)
        })

        // Restarting needs the user to confirm in a dialog first.
        disposables.add(binding.rebootLayout.safeClicks().subscribe {
            sendFATrackingEvent(CameraFAEvent.CameraSettingReboot(dimension()))
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_setting_reboot_message))
                .setPositiveButton(getString(R.string.ok)) {
                    // Success finishes the whole activity. A failure only shows the error dialog
                    // through the empty error lambda, and the user stays on this screen.
                    sendFATrackingEvent(CameraFAEvent.CameraSettingRebootDialogPositive(dimension()))
                    // The camera drops the connection while it restarts, so the detail screen is closed.
                    runWithProgress(ioCtrl(SMsgAVIoctrlSetRebootReq.ID, SMsgAVIoctrlSetRebootResp.ID, SMsgAVIoctrlSetRebootReq().byteData), { requireActivity().finish() }) { }
                }
                .setNegativeButton(getString(R.string.cancel)) {
                    // Cancelling only records the event.
                    sendFATrackingEvent(CameraFAEvent.CameraSettingRebootDialogNegative(dimension()))
                }
                .create()
                .show(parentFragmentManager, TAG)
        })
    }
    // endregion

    // region 共通処理
    private fun dimension(vararg values: String): List<FirebaseCustomDimension> =
        listOf(FirebaseCustomDimension(viewModel.productName)) + values.map { FirebaseCustomDimension(it) }

    /**
     * Looks up the label for a value; a value missing from the list blanks the text instead of
     * leaving an old label.
     */
    private fun showValue(valueView: TextView, options: List<CameraSettingData>, value: Int) {
        valueView.text = options.find { it.value == value }?.label ?: ""
    }

    /**
     * Errors, including a missing camera or a timeout from query, are logged and leave the text as
     * it was.
     */
    private fun readValue(valueView: TextView, options: List<CameraSettingData>, source: Observable<Int>) {
        disposables.add(source.subscribe({ showValue(valueView, options, it) }, { DebugLog.d(TAG, "read error=$it") }))
    }

    /**
     * A tap opens the choice list; a choice is written through [write] and shown once written.
     */
    private fun setUpListSetting(
        layout: View,
        valueView: TextView,
        options: List<CameraSettingData>,
        tapEvent: (List<FirebaseCustomDimension>) -> CameraFAEvent,
        selectEvent: (List<FirebaseCustomDimension>) -> CameraFAEvent,
        cancelEvent: (List<FirebaseCustomDimension>) -> CameraFAEvent,
        write: (Int) -> Observable<Unit>
    ) {
        // Each tap builds a new choice dialog with the same options.
        disposables.add(layout.safeClicks().subscribe {
            sendFATrackingEvent(tapEvent(dimension()))
            // A fresh instance per tap, so the listeners below always close the dialog that is
            // actually open.
            val menuDialog = SettingListDialogFragment.create()
            menuDialog.setDataList(options)
            // The choice dialog is closed before writing, so only the progress dialog is on screen
            // during the write.
            menuDialog.setSelectListener { data ->
                sendFATrackingEvent(selectEvent(dimension(data.label)))
                menuDialog.dismiss()
                // The label changes only after the write succeeds; on failure the old label stays
                // and runWithProgress shows the error dialog.
                runWithProgress(write(data.value), { valueView.text = data.label }) { }
            }
            // Cancelling writes nothing and keeps the current value.
            menuDialog.setCancelListener {
                sendFATrackingEvent(cancelEvent(dimension()))
                menuDialog.dismiss()
            }
            // One dialog at a time, shown under the same tag as the others.
            menuDialog.show(parentFragmentManager, TAG)
        })
    }

    /**
     * Calls such as runWithProgress(x) { ... } bind the trailing lambda to onError, since it is
     * the last parameter, and leave onSuccess at its empty default. The error dialog is shown
     * after onError in every failure case.
     */
    private fun <T : Any> runWithProgress(source: Observable<T>, onSuccess: () -> Unit = {}, onError: () -> Unit) {
        progressDialog.show(parentFragmentManager, TAG)
        // doFinally runs on both success and error, so the progress dialog always goes away; the
        // isAdded check avoids dismissing a dialog that is not showing.
        disposables.add(source.timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { if (progressDialog.isAdded) progressDialog.dismiss() }
            .subscribe({ onSuccess() }, {
                // The failure is logged, then onError runs before the error dialog appears.
                DebugLog.d(TAG, "setting error=$it")
                onError()
                CommonBlueButtonDialog.Builder()
                    .setMessage(getString(R.string.camera_dialog_change_setting_status_failed))
                    .setPositiveButton(getString(R.string.ok))
                    .create()
                    .show(parentFragmentManager, TAG)
            }))
    }

    /**
     * Wraps one camera SDK call: [block] gets the connected camera and reports (errorCode, value);
     * only a success code emits the value.
     */
    private fun <T : Any> query(block: (IPCamera, (Int, T) -> Unit) -> Unit): Observable<T> =
        Observable.create<T> { emitter ->
            val camera = ipCameraManager.camera
            // Read at subscription time, not when the Observable is built, so a source built
            // before the connection succeeds once the camera is set.
            if (camera == null) {
                emitter.onError(IllegalStateException("camera is not connected"))
                return@create
            }
            block(camera) { errorCode, value ->
                if (KalayErrors.getErrorType(errorCode) == KalayErrors.Success) {
                    // Emits exactly one value and completes, so each query is a single-shot
                    // stream.
                    emitter.onNext(value)
                    emitter.onComplete()
                } else {
                    // tryOnError does nothing if the subscriber has already gone, for example
                    // after a timeout or after the view was cleared, instead of reporting the
                    // error as undeliverable.
                    emitter.tryOnError(IllegalStateException("camera error $errorCode"))
                }
            }
        }.timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends a raw command and response ID pair with a byte payload. A null response becomes an
     * empty array so the stream stays non-null; the Resp classes parse the bytes the callers get
     * back.
     */
    private fun ioCtrl(requestId: Int, responseId: Int, data: ByteArray): Observable<ByteArray> =
        query { camera, done ->
            camera.commands.request.sendCommand(CHANNEL, requestId, responseId, data) { _, errorCode, _, response ->
                done(errorCode, response ?: ByteArray(0))
            }
        }

    /**
     * Used for both a failed server fetch and a failed connection, since without a camera nothing
     * on this screen works.
     */
    private fun showFailedConnectDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_dialog_failed_to_connect_message_and_return))
            .setPositiveButton(getString(R.string.ok)) {
                // OK records the failure and closes the whole activity, not just this screen.
                sendFATrackingEvent(CameraFAEvent.CameraSettingFailedToConnectCamera(dimension()))
                // Closing the activity also drops the live view behind this screen.
                requireActivity().finish()
            }
            .create()
            .show(parentFragmentManager, TAG)
    }
    // endregion
}
