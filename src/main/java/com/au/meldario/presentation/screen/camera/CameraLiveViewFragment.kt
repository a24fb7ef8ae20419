/*
 * Shows a network camera's live video and lets the user start or stop recording, turn listening on
 * or off and talk through a press-and-hold microphone, with separate portrait and landscape
 * layouts. onResume disconnects and then asks cameraCallback.connectCamera to fetch and connect
 * the camera. connectCameraCompleted then requests the record mode, and recordModeCallback starts
 * the live view with displayMonitorCallback, whose monitorHasReady hides the loading layout.
 * Record, speaker and microphone actions share one progressDialog, tracked by isShowingProgress,
 * and close it when the camera replies or the Rx chain ends. onPause drops pending handler work,
 * disconnects and resets audio, so each resume builds a fresh connection.
 */
package com.au.meldario.presentation.screen.camera

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraLiveViewBinding
import com.jakewharton.rxbinding2.view.RxView
import com.tutk.avioctrldefine.AVIOCTRLDEFs
import com.tutk.kalaymodule.avmodule.basis.AVDelegate
import com.tutk.kalaymodule.avmodule.feature.DisplayMonitorCallback
import com.tutk.kalaymodule.avmodule.feature.InformationCallback
import com.tutk.kalaymodule.avmodule.feature.RequestCallback
import com.tutk.kalaymodule.error.ErrorsCallback
import com.tutk.VALI.util.VideoInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Fragment that shows one camera's live view. Its connection state lives in the activity-scoped
 * view model's IPCameraManager, and the manager drives it through cameraCallback.
 */
class CameraLiveViewFragment : CommonFragment() {
    companion object {
        fun create(): CameraLiveViewFragment = CameraLiveViewFragment()

        private val TAG = CameraLiveViewFragment::class.java.simpleName
        /**
         * A microphone touch must be held this many milliseconds before push-to-talk starts. The
         * same value decides at release whether the press is cancelled or ended.
         */
        private const val MICROPHONE_PRESS_TIME = 500L
        /**
         * After the microphone is released, the stopSpeak and startListen requests wait this many
         * milliseconds.
         */
        private const val MICROPHONE_RELEASE_DELAY_TIME = 300L
    }

    // region field
    private val binding by viewBinding(FragmentCameraLiveViewBinding::bind)
    /**
     * A single dialog instance is reused by every operation that shows progress. isShowingProgress
     * records whether it is on screen.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog.call(
            "",
            getString(R.string.camera_connect_running)
        )
    }

    /**
     * Guards against showing progressDialog twice. Every path that shows the dialog sets it to
     * true, and every path that closes it sets it to false.
     */
    private var isShowingProgress = false

    /**
     * Scoped to the hosting activity, not to this fragment, so the same instance and its
     * ipCameraManager are used again after this fragment is replaced and comes back.
     */
    private val viewModel: CameraDetailActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        )[CameraDetailActivityViewModel::class.java]
    }

    /**
     * Fixed height of the video area in portrait. changePortraitLayout sizes and letterboxes the
     * video against it.
     */
    private val portViewHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.camera_view_port_height) }
    /**
     * Updated in onResume and by the two layout methods. It decides whether screen taps toggle the
     * buttons and which recording banner is shown.
     */
    private var isPortrait = true

    /**
     * Set from the camera's reported record mode and from a successful setRecordMode. It hides the
     * toolbar menu items and swaps the record icon.
     */
    private var isRecording = false

    /**
     * Resolved lazily because the view model exists only once the fragment is attached to an
     * activity.
     */
    private val mIPCameraManager: IPCameraManager by lazy { viewModel.ipCameraManager }

    /**
     * Holds the last toast so a new one, or onPause, can cancel it before it finishes.
     */
    private var mToast: Toast? = null

    private val microphoneButtonHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted MICROPHONE_PRESS_TIME after a touch-down. It fires only if the touch-up did not
     * remove it first.
     */
    private val microphoneButtonRunnable: Runnable = Runnable {
        DebugLog.d(TAG, "microphoneButtonRunnable fired.")
        pressMicrophoneButton()
    }

    /**
     * Taken as the top of the window's visible frame on first use and then cached.
     * changeLandscapeLayout subtracts it from the screen height.
     */
    private val statusBarHeight: Int by lazy {
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        rect.top
    }

    /**
     * Toggled by pressMicrophoneButton and releaseMicrophoneButton. onResume uses it to pick the
     * microphone icon, and resetOperation uses it to decide whether to stop speaking.
     */
    private var microphoneEnabled = false

    /**
     * Flipped before the listen request is sent and restored if the request fails. It also
     * controls whether the microphone button is visible.
     */
    private var speakerEnabled = false

    private val disconnectHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 90 second delay by monitorHasReady when the session mode is 1. It stops the
     * stream, disconnects and offers the retry layout. It does nothing if the manager has no
     * camera.
     */
    private val disconnectRunnable: Runnable = Runnable {
        if ((mIPCameraManager.getCamera() != null)) {
            mIPCameraManager.getLiveView().displayMonitor.stopShow(0)
            mIPCameraManager.disconnectCamera(true)
            mIPCameraManager.setCameraConnected(false)
            showRetryLayout()
        }
    }

    /**
     * Delayed reconnect used by onResume for OUTDOOR_CAMERA_01. It is posted on disconnectHandler
     * so onPause can remove it together with disconnectRunnable.
     */
    private val reconnectRunnable: Runnable = Runnable {
        mIPCameraManager.getCameraCallback()?.connectCamera()
    }

    /**
     * Handles the result of the RECORD_AUDIO request started by the speaker button. On success it
     * does nothing more, so the user must tap the speaker again.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (!isGranted) {
            // After a denial, a true rationale flag means the user can still be asked again. A
            // false flag is treated as a permanent refusal and gets a different message.
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showToast(getString(R.string.camera_live_view_record_audio_permission_denied))
            } else {
                showToast(getString(R.string.camera_live_view_record_audio_permission_never_ask))
            }
        }
    }

    // endregion

    // region override function
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_camera_config, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // While recording, both items are hidden and disabled, which stops the user leaving to
        // settings or help mid-recording. showIcons calls invalidateOptionsMenu so this runs again
        // when isRecording changes.
        menu.findItem(R.id.config).also { configMenu ->
            configMenu.setShowAsAction(when (isRecording) {
                true -> MenuItem.SHOW_AS_ACTION_NEVER
                false -> MenuItem.SHOW_AS_ACTION_ALWAYS
            })
            configMenu.isVisible = isRecording.not()
            configMenu.isEnabled = isRecording.not()
        }

        menu.findItem(R.id.help).also { helpMenu ->
            helpMenu.setShowAsAction(when (isRecording) {
                true -> MenuItem.SHOW_AS_ACTION_NEVER
                false -> MenuItem.SHOW_AS_ACTION_ALWAYS
            })
            helpMenu.isVisible = isRecording.not()
            helpMenu.isEnabled = isRecording.not()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        DebugLog.d(TAG, "onOptionsItemSelected: item=$item")
        return when (item.itemId) {
            android.R.id.home -> {
                // Goes through back(), so the up button gets the same progress guard and delayed
                // teardown as the back button.
                back()
                true
            }

            R.id.config -> {
                sendFATrackingEvent(
                    CameraFAEvent.CameraLiveViewSetting(
                        listOf(FirebaseCustomDimension(viewModel.productName))
                    )
                )
                // Settings open only while connected. The stream is stopped before the fragment is
                // replaced. When not connected the tap is logged but still consumed.
                if (mIPCameraManager.isCameraConnected()) {
                    mIPCameraManager.getLiveView().displayMonitor.stopShow(0)
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            CameraSettingFragment.create(),
                        )
                        .addToBackStack(null)
                        .commit()
                } else {
                    DebugLog.d(TAG, "onOptionsItemSelected: not connected to camera yet")
                }
                true
            }

            R.id.help -> {
                sendFATrackingEvent(
                    CameraFAEvent.CameraLiveViewHelp(
                        listOf(FirebaseCustomDimension(viewModel.productName))
                    )
                )
                // Help opens whether or not the camera is connected. The stream is stopped only
                // when it is running.
                if (mIPCameraManager.isCameraConnected()) {
                    mIPCameraManager.getLiveView().displayMonitor.stopShow(0)
                }
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        CameraLiveViewHelpFragment.create(),
                    )
                    .addToBackStack(null)
                    .commit()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
    // endregion

    // region override function
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // used.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_camera_live_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.also { activity ->

            // この画面が表示されている間は回転を許可する
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            // The fragment's own toolbar becomes the action bar, so the up arrow reaches
            // onOptionsItemSelected as android.R.id.home.
            activity.setSupportActionBar(binding.layoutToolbar.toolbar)
            activity.supportActionBar?.also { actionBar ->
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                binding.layoutToolbar.actionbarTitle.text = viewModel.name
            }
        }

        // Registers this fragment's callback on the shared manager. Reload, onResume and
        // reconnectRunnable all reach connectCamera through the manager's getCameraCallback().
        mIPCameraManager.setCameraCallback(cameraCallback)

        binding.reload.safeClicks().subscribe {
            sendFATrackingEvent(
                CameraFAEvent.CameraLiveViewReload(
                    listOf(FirebaseCustomDimension(viewModel.productName))
                )
            )
            // Reload restarts the whole connection chain: fetch, connect, read record mode, start
            // the live view.
            mIPCameraManager.getCameraCallback()?.connectCamera()
        }

        binding.viewer.safeClicks().subscribe {
            sendFATrackingEvent(
                CameraFAEvent.CameraLiveViewViewer(
                    listOf(FirebaseCustomDimension(viewModel.productName))
                )
            )
            // Tapped before the connection finishes, the viewer button does nothing apart from the
            // analytics event.
            if (mIPCameraManager.isCameraConnected().not()) return@subscribe
            transitCameraViewerSDListFragment()
        }

        binding.record.safeClicks().subscribe {
            sendFATrackingEvent(
                CameraFAEvent.CameraLiveViewRecord(
                    listOf(FirebaseCustomDimension(viewModel.productName))
                )
            )
            if (mIPCameraManager.isCameraConnected().not()) return@subscribe
            // If a progress dialog is already open, this click closes it. Otherwise it opens one,
            // which setRecordMode's reply or the SD card check closes again.
            if (isShowingProgress) {
                DebugLog.d(TAG, "progress already displayed")
                isShowingProgress = false
                progressDialog.dismiss()
            } else {
                isShowingProgress = true
                progressDialog.show(parentFragmentManager, TAG)
            }


            // Stopping sends mode 0 at once. Starting on NETWORK_CAMERA_04 sends mode 1 without a
            // check. Other models first query device info so that recording starts only when an SD
            // card reports capacity.
            if (isRecording) {
                // 録画停止となるため
                setRecordMode(0)
            } else if (viewModel.productName == CameraProductNameValue.NETWORK_CAMERA_04.value) {
                setRecordMode(1)
            } else {
                getDeviceInfo()
            }
        }

        RxView.touches(binding.microphone).subscribe { event ->
            if (mIPCameraManager.isCameraConnected().not()) return@subscribe
            // The touch stream carries raw MotionEvents. Only down, up and cancel are handled;
            // moves are ignored.
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    sendFATrackingEvent(
                        CameraFAEvent.CameraLiveViewMicrophone(
                            listOf(FirebaseCustomDimension(viewModel.productName))
                        )
                    )
                    // The icon switches at touch-down, before the hold time is known. A short
                    // press switches it back on release.
                    binding.microphone.setImageResource(R.drawable.camera_microphone_enable_icon)


                    // 一定時間押し続けた場合のみマイク押下処理を行う
                    microphoneButtonHandler.postDelayed(
                        microphoneButtonRunnable,
                        MICROPHONE_PRESS_TIME,
                    )
                }

                // Hold time is measured from the event's own times. For example, a 300 ms tap is
                // below 500, so the pending runnable is removed. An 800 ms hold already fired
                // pressMicrophoneButton at 500 ms, so release runs releaseMicrophoneButton.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 長押し時間に満たない場合は押下処理を取り消す
                    if (event.eventTime.minus(event.downTime) < MICROPHONE_PRESS_TIME) {
                        DebugLog.d(
                            TAG,
                            "microphone not enough long press time. ${
                                event.eventTime.minus(event.downTime)
                            }"
                        )
                        microphoneButtonHandler.removeCallbacks(microphoneButtonRunnable)
                        binding.microphone.setImageResource(R.drawable.camera_microphone_disable_icon)
                    } else {
                        releaseMicrophoneButton()
                    }
                }
            }
        }

        binding.speaker.safeClicks().subscribe {
            // While the connection spinner is visible, speaker taps are ignored, even before the
            // analytics event.
            if (binding.progress.isVisible) return@subscribe
            sendFATrackingEvent(
                CameraFAEvent.CameraLiveViewSpeaker(
                    listOf(FirebaseCustomDimension(viewModel.productName))
                )
            )
            if (mIPCameraManager.isCameraConnected().not()) return@subscribe
            // The permission is checked against the application context. Listening starts only
            // when RECORD_AUDIO is already granted; otherwise the tap only requests it.
            when (
                ContextCompat.checkSelfPermission(
                    HomeApp.getInstance().applicationContext,
                    Manifest.permission.RECORD_AUDIO,
                )
            ) {
                PackageManager.PERMISSION_GRANTED -> {
                    operationSpeaker()
                }

                else -> {
                    // The system permission dialog is requested. A permanent denial is reported
                    // by a toast when the result arrives.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    } else {
                        requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                }
            }
        }

        // In landscape the button bar starts hidden (see changeLandscapeLayout), and a tap on the
        // video shows or hides it. In portrait taps have no effect.
        binding.screenView.setClick {
            DebugLog.d(TAG, "screenView clicks")
            if (!isPortrait) {
                binding.buttonLayout.visibility =
                    if (binding.buttonLayout.isVisible) View.GONE else View.VISIBLE
            }
        }

        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        DebugLog.d(TAG, "onResume")

        // Taken from the current configuration because the fragment may resume in landscape
        // without onConfigurationChanged having run.
        isPortrait = this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        progressDialog.isCancelable = false
        // The microphone is offered only while listening is on, so push-to-talk is reachable only
        // after the speaker is enabled.
        binding.microphone.visibility = if (speakerEnabled) View.VISIBLE else View.INVISIBLE
        binding.microphone.setImageResource(
            when (microphoneEnabled) {
                true -> R.drawable.camera_microphone_enable_icon
                else -> R.drawable.camera_microphone_disable_icon
            }
        )

        binding.speaker.setImageResource(
            when (speakerEnabled) {
                true -> R.drawable.camera_sound_enable_icon
                else -> R.drawable.camera_sound_disable_icon
            }
        )

        // The help sentence is built on every resume so the clickable span is attached to the
        // current string resources.
        val helpLinkText =
            getString(R.string.camera_live_view_help_link)
        val faqLinkText =
            getString(R.string.camera_live_view_help_link_link_text)
        val str = SpannableStringBuilder()
        str.append(helpLinkText)
        // The span covers the last faqLinkText.length characters of helpLinkText, which only lines
        // up if the help text ends with the link text. For example, a 30-character help text with
        // an 8-character link text gives the span 22 to 30.
        str.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    sendFATrackingEvent(
                        CameraFAEvent.CameraLiveViewHelpLink(
                            listOf(FirebaseCustomDimension(viewModel.productName))
                        )
                    )
                    executeBrowser(
                        Uri.parse(viewModel.getTroubleShootUrl()),
                    )
                }
            },
            helpLinkText.length - faqLinkText.length,
            helpLinkText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.helpLink.text = str
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and the
        // link would not respond.
        binding.helpLink.movementMethod = LinkMovementMethod.getInstance()

        // Portrait is the layout's default, so only landscape needs extra adjustment here.
        if (!isPortrait) changeLandscapeLayout()

        DebugLog.d(TAG, "onResume: disconnectCamera")
        // Any connection left from before is closed first, so the connect that follows always
        // starts from scratch.
        mIPCameraManager.disconnectCamera(true)

        // OUTDOOR_CAMERA_01 reconnects one second after the disconnect. Every other product
        // reconnects immediately.
        if (viewModel.productName == CameraProductNameValue.OUTDOOR_CAMERA_01.value) {
            disconnectHandler.postDelayed(
                reconnectRunnable,
                1000L,
            )
        } else {
            mIPCameraManager.getCameraCallback()?.connectCamera()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DebugLog.d(TAG, "onConfigurationChanged")
        // Only portrait and landscape change the layout. Any other orientation returns with the
        // layout unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                changePortraitLayout()
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                changeLandscapeLayout()
            }

            else -> {
                return
            }
        }
    }

    override fun onPause() {
        super.onPause()
        DebugLog.d(TAG, "onPause")
        // A toast could otherwise outlive the screen that showed it.
        mToast?.cancel()
        // The pending timed disconnect and delayed reconnect are dropped so they cannot run after
        // this screen has paused.
        disconnectHandler.removeCallbacks(disconnectRunnable)
        disconnectHandler.removeCallbacks(reconnectRunnable)
        // The connection is closed and marked disconnected on every pause, so onResume always
        // reconnects and isCameraConnected gates actions until that finishes.
        mIPCameraManager.disconnectCamera(true)
        mIPCameraManager.setCameraConnected(false)
        // Stops speaking and listening if they were on and clears both flags, so onResume shows
        // the disabled icons.
        resetOperation()

        // Closes the dialog only if it has a showing dialog window. The flag is cleared
        // unconditionally afterwards.
        if (progressDialog.dialog?.isShowing == true) {
            progressDialog.dismiss()
        }
        isShowingProgress = false
    }

    /**
     * Blocked while the manager reports a password change, and while another operation shows
     * progress. Otherwise it shows progress and tears down 500 ms later.
     */
    override fun back() {
        if (mIPCameraManager.getChangingPassword()) return
        if (isShowingProgress) {
            DebugLog.d(TAG, "progress already displayed, return")
            return
        }
        isShowingProgress = true
        progressDialog.show(parentFragmentManager, TAG)
        Handler(Looper.getMainLooper()).postDelayed(
            {
                sendFATrackingEvent(
                    CameraFAEvent.CameraLiveViewBack(
                        listOf(FirebaseCustomDimension(viewModel.productName))
                    )
                )
                // The stream is stopped and the camera disconnected only if a connection exists.
                // The activity is finished in either case.
                if (mIPCameraManager.isCameraConnected()) {
                    resetOperation()
                    mIPCameraManager.getLiveView().displayMonitor.stopShow(0)
                    mIPCameraManager.disconnectCamera(true)
                }
                progressDialog.dismiss()
                activity?.finish()
            },
            500L,
        )
    }
    // endregion

    // region private function
    private val displayMonitorCallback = object : DisplayMonitorCallback {
        override fun getFrameData(
            avDelegate: AVDelegate,
            nCh: Int,
            data: ByteArray,
            size: Int,
            videoInfo: VideoInfo
        ) {
            activity?.runOnUiThread {
            }
        }

        override fun getFrameData(
            avDelegate: AVDelegate,
            nCh: Int,
            bmp: Bitmap,
        ) {
        }

        // The fps text comes from the decoder info. The resolution shown is the screen view's
        // viewWidth and viewHeight, not a value from videoInfo.
        override fun getVideoInfo(
            avDelegate: AVDelegate,
            nCh: Int,
            videoInfo: com.tutk.kalaymodule.avmodule.`object`.VideoInfo,
            isHWCodec: Boolean,
        ) {
            // Callbacks may arrive after the view is destroyed. Without this check the binding
            // access on the UI thread would run against a missing view.
            if (view == null) return

            activity?.runOnUiThread {
                binding.fps.text = "${videoInfo.mFPS} fps"
                binding.resolution.visibility = View.VISIBLE
                binding.run {
                    binding.resolution.text =
                        binding.screenView.viewWidth.toString() + " x " + binding.screenView.viewHeight
                }
            }
        }

        // Called once the first frames can be shown. It ends the loading state that connectCamera
        // started.
        override fun monitorHasReady(
            avDelegate: AVDelegate,
            nCh: Int,
        ) {
            if (view == null) return

            activity?.runOnUiThread {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                binding.loadLayout.visibility = View.GONE
                binding.progress.visibility = View.GONE
                binding.reloadLayout.visibility = View.GONE

                DebugLog.d(
                    TAG, "mode: ${mIPCameraManager.getCamera()?.sessionMode?.toString() ?: "null"}"
                )
                // Only when the camera's sessionMode is 1 is the timed disconnect scheduled.
                // onPause removes it if the screen leaves first.
                if (mIPCameraManager.getCamera()?.sessionMode == 1) {
                    // Disconnect camera after 1min30s
                    disconnectHandler.postDelayed(disconnectRunnable, 90000)
                }
                sendFATrackingEvent(
                    CameraFAEvent.CameraLiveViewMonitorHasReady(
                        listOf(FirebaseCustomDimension(viewModel.productName))
                    )
                )
            }
        }

        override fun getSnapshotStatus(
            avDelegate: AVDelegate,
            nCh: Int,
            status: Int
        ) {
            // Any snapshot status closes the progress dialog. Only status 1 gets the success
            // toast; other values pass silently.
            activity?.runOnUiThread {
                // snapshot の status が返ってきた時の処理
                DebugLog.d(TAG, "snapshot status : $status")
                progressDialog.dismiss()
                when (status) {
                    1 -> {
                        DebugLog.d(TAG, "snapshot 保存成功")
                        showToast(getString(R.string.camera_live_view_album_image_saved))
                    }
                }
            }
        }

        override fun getRecordingStatus(
            avDelegate: AVDelegate,
            nCh: Int,
            status: Int
        ) {
            DebugLog.d(TAG, "getRecordingStatus")
        }
    }

    /**
     * Reply to the getRecordMode request sent from connectCameraCompleted. It records the mode and
     * then starts the live view, so the stream begins only after this reply arrives with data.
     */
    private val recordModeCallback = RequestCallback { channel, errorCode, responseID, byteArray ->
        requireActivity().runOnUiThread {
            DebugLog.d(TAG, "recordModeCallback")
            DebugLog.d(TAG, "channel: $channel")
            DebugLog.d(TAG, "errorCode: $errorCode")
            DebugLog.d(TAG, "responseID: $responseID")
            // A failed request (the connection dropped or was retried) answers without data.
            if (view == null || byteArray == null) {
                return@runOnUiThread
            }
            // The first eight bytes are joined into a string only for the log. The mode itself is
            // read from byte index 4.
            val byteBuffer = ByteBuffer.wrap(byteArray)
            var result: String = ""
            for (i in 0..7) {
                result += byteBuffer[i].toInt()
            }
            DebugLog.d(TAG, "result: $result")
            recordMode = byteBuffer[4].toInt()
            // 2: スケジュール録画, 1: 録画中
            binding.record.isInvisible = recordMode == 2
            isRecording = recordMode == 1
            showIcons()
            // The connection counts as established only here, just before streaming starts. The
            // action buttons stay inert until this point.
            mIPCameraManager.setCameraConnected(true)
            mIPCameraManager.startLiveView(
                binding.screenView,
                displayMonitorCallback,
                displayMonitorErrorCallback,
            )
        }
    }

    /**
     * Error result of the live view started above. A result code of 0 is ignored; any other code
     * disconnects, shows a toast and logs an analytics error event.
     */
    private val displayMonitorErrorCallback =
        ErrorsCallback { avDelegate, nResultCode ->
            if (nResultCode != 0) {
                activity?.runOnUiThread {
                    mIPCameraManager.disconnectCamera()
                    showToast(getString(R.string.camera_live_view_connection_failed))
                    HomeApp.getInstance().faSemiErrorEvent(
                        "ネットワークカメラ接続エラー", null,
                        "ストリーミング取得失敗(" + viewModel.productName + ")"
                    )
                }
            }
        }

    /**
     * Starts at -1 and holds the last mode read by recordModeCallback.
     */
    private var recordMode = -1
    /**
     * Answers getDeviceInfo during a record start. errorCode 0 with totalSize above 0 is taken to
     * mean an SD card is present, and recording is started with mode 1. Any other answer closes
     * the progress dialog and shows the SD card error.
     */
    private val deviceInformationCallback = InformationCallback {
            errorCode: Int,
            model: String,
            version: String,
            vendor: String,
            freeSize: Int,
            totalSize: Int,
        ->
        DebugLog.d(TAG, "errorCode $errorCode")
        DebugLog.d(TAG, "model $model")
        DebugLog.d(TAG, "version $version")
        DebugLog.d(TAG, "vendor $vendor")
        DebugLog.d(TAG, "freeSize $freeSize")
        DebugLog.d(TAG, "totalSize $totalSize")
        requireActivity().runOnUiThread {
            if (errorCode == 0 && totalSize > 0) {
                /* SDカードが挿入されているときの処理 */
                setRecordMode(1)
            } else {
                /* SDカードが挿入されていないときの処理 */
                progressDialog.dismiss()
                isShowingProgress = false
                showToast(getString(R.string.camera_live_view_recording_SD_card_error))
                isRecording = false
            }
        }
    }

    private val cameraCallback = object : IPCameraManager.CameraCallback {
        // Shows the loading spinner and hides retry. fetchCamera then supplies the camera model,
        // whose name also becomes the toolbar title.
        override fun connectCamera() {
            DebugLog.d(TAG, "connectCamera")
            binding.loadLayout.visibility = View.VISIBLE
            binding.progress.visibility = View.VISIBLE
            binding.reloadLayout.visibility = View.GONE

            mIPCameraManager.fetchCamera().observeOn(AndroidSchedulers.mainThread()).subscribe({
                DebugLog.d(TAG, "connectCamera: fetchCamera success")
                mIPCameraManager.setGartanixCamera(it)
                // After connect, the manager is expected to call connectCameraCompleted or
                // cameraConnectErrorHandler. That call continues the chain that leads to the live
                // view.
                mIPCameraManager.connect(requireContext())
                if ((activity as? BaseActivity)?.supportActionBar != null) {
                    binding.layoutToolbar.actionbarTitle.text =
                        mIPCameraManager.getGartanixCamera().name
                }
            }, { error ->
                HomeApp.getInstance().faSemiErrorEvent(
                    "ネットワークカメラ接続エラー",
                    null,
                    "カメラが見つからない(" + viewModel.productName + ")"
                )
                // A failed fetch leaves the manager marked disconnected, so reload is the only way
                // back.
                mIPCameraManager.setCameraConnected(false)
                mIPCameraManager.disconnectCamera()
                showRetryLayout()
            })
        }

        override fun connectCameraCompleted() {
            getRecordMode(recordModeCallback)
        }

        override fun cameraConnectErrorHandler() {
            DebugLog.d(TAG, "カメラ接続失敗")
            mIPCameraManager.setCameraConnected(false)
            showRetryLayout()
            mIPCameraManager.disconnectCamera()
        }

        // The dialog's only button leaves through back(). The user cannot stay on this screen.
        override fun showRequestInitializeCameraDialog() {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_dialog_request_initialize_message))
                .setPositiveButton(getString(R.string.ok)) {
                    back()
                }
                .create()
                .show(parentFragmentManager, TAG)
        }
    }

    private fun operationSpeaker() {
        // Flipped before the request so a second tap sees the new state. The doOnError handlers
        // put it back if the camera call fails.
        speakerEnabled = !speakerEnabled
        val isEnabledObservable = when (speakerEnabled) {
            true -> mIPCameraManager.startListen(true).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.speaker.setImageResource(R.drawable.camera_sound_enable_icon)
                    binding.microphone.visibility = View.VISIBLE
                }
                .doOnError { speakerEnabled = false }

            else -> mIPCameraManager.stopListen(true).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.speaker.setImageResource(R.drawable.camera_sound_disable_icon)
                    binding.microphone.visibility = View.INVISIBLE
                }
                .doOnError { speakerEnabled = true }
        }

        // The dialog is toggled on the main thread before the listen request is subscribed through
        // flatMap. doFinally closes it on success and on error alike.
        Observable.just(Unit).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (isShowingProgress) {
                    DebugLog.d(TAG, "progress already displayed")
                    isShowingProgress = false
                    progressDialog.dismiss()
                } else {
                    isShowingProgress = true
                    progressDialog.show(parentFragmentManager, TAG)
                }
            }
            .flatMap {
                isEnabledObservable
            }
            .doFinally {
                progressDialog.dismiss()
                isShowingProgress = false
            }
            .subscribe(
                {
                    DebugLog.d(TAG, "changeObservable success")
                },
                { error ->
                    DebugLog.d(TAG, "changeObservable error")
                    showToast(getString(R.string.camera_live_view_speaker_operation_failure))
                },
            )
    }

    private fun transitCameraViewerSDListFragment() {
        // Playback range is reset before the list opens, and the live stream stops because the
        // view is being replaced.
        viewModel.resetPlaybackRangeTime()
        mIPCameraManager.getLiveView().displayMonitor.stopShow(0)
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, CameraViewerListFragment.create())
            .addToBackStack(null)
            .commit()
    }

    private fun changeLandscapeLayout() {
        DebugLog.d(TAG, "横に変更")
        isPortrait = false
        binding.viewInfoLayout.visibility = View.GONE
        binding.layoutToolbar.toolbar.visibility = View.GONE
        binding.buttonLayout.visibility = View.GONE
        binding.helpLink.visibility = View.GONE

        // The video container is stretched to the full screen height while the toolbar, info,
        // buttons and help link are hidden.
        val displayMetrics = resources.displayMetrics
        val params = binding.viewLayout.layoutParams
        params.height = displayMetrics.heightPixels
        binding.viewLayout.layoutParams = params

        val screenView = binding.screenView
        // Letterboxing needs the video's size, so it is skipped while disconnected or before
        // viewWidth and viewHeight are known. This check also prevents division by zero.
        if (mIPCameraManager.isCameraConnected() && screenView.viewHeight != 0 && screenView.viewWidth != 0) {
            var viewHeightTmp = displayMetrics.heightPixels - statusBarHeight
            val viewWidthTmp =
                displayMetrics.heightPixels * screenView.viewWidth / screenView.viewHeight

            // Example: on a 1600x1000 screen a 1280x720 video scaled to full height would be 1777
            // wide. That is wider than 1600, so it is fitted to the width: height 1600*720/1280 =
            // 900 and padding (1000-900)/2 = 50 above and below.
            if (displayMetrics.widthPixels < viewWidthTmp) {
                // 縦に空白
                DebugLog.i(TAG, "縦に空白")
                viewHeightTmp = displayMetrics.widthPixels * screenView.viewHeight / screenView.viewWidth
                val viewWidth = displayMetrics.widthPixels
                val padding = (displayMetrics.heightPixels - viewHeightTmp) / 2
                screenView.setPadding(0, padding, 0, padding)
                screenView.resetZoom(viewWidth, viewHeightTmp)
            } else {
                // 横に空白
                DebugLog.i(TAG, "横に空白")
                // Example: on a 2000x1000 screen with a 50 px status bar and a 1280x720 video,
                // height is 950 and width is 950*1280/720 = 1688 with integer division. Padding is
                // (2000-1688)/2 = 156 on each side.
                val viewWidth = viewHeightTmp * screenView.viewWidth / screenView.viewHeight
                val viewHeight = viewHeightTmp
                val padding = (displayMetrics.widthPixels - viewWidth) / 2
                screenView.setPadding(padding, 0, padding, 0)
                screenView.resetZoom(viewWidth, viewHeight)
            }
        }

        // Only the landscape recording banner is shown while recording. When not recording,
        // showIcons leaves both banners invisible.
        if (isRecording) {
            binding.recordingLayoutPort.visibility = View.GONE
            binding.recordingLayoutLand.visibility = View.VISIBLE
        }
    }

    private fun changePortraitLayout() {
        DebugLog.d(TAG, "縦に変更")
        isPortrait = true
        binding.viewInfoLayout.visibility = View.VISIBLE
        binding.layoutToolbar.toolbar.visibility = View.VISIBLE
        binding.buttonLayout.visibility = View.VISIBLE

        // The container returns to the fixed portrait height and the hidden bars come back. The
        // help link is handled below.
        val params = binding.viewLayout.layoutParams
        params.height = portViewHeight
        binding.viewLayout.layoutParams = params

        val screenView = binding.screenView
        if (mIPCameraManager.isCameraConnected() && screenView.viewHeight != 0 && screenView.viewWidth != 0) {
            val displayMetrics = resources.displayMetrics
            // Example: with portViewHeight 600 and a 1280x720 video, the scaled width is 1066. A
            // 1080 px screen is wider, so the else branch pads (1080-1066)/2 = 7 on each side. A
            // 1000 px screen is narrower, so height becomes 720*1000/1280 = 562 with padding
            // (600-562)/2 = 19.
            val viewWidthTmp = portViewHeight * screenView.viewWidth / screenView.viewHeight
            if (displayMetrics.widthPixels < viewWidthTmp) {
                // 縦に空白
                DebugLog.d(TAG, "縦に空白")
                val viewWidth = displayMetrics.widthPixels
                val viewHeight =
                    screenView.viewHeight * displayMetrics.widthPixels / screenView.viewWidth
                val padding = (portViewHeight - viewHeight) / 2
                screenView.setPadding(0, padding, 0, padding)
                screenView.resetZoom(viewWidth, viewHeight)
            } else {
                // 横に空白
                DebugLog.d(TAG, "横に空白")
                val viewWidth = portViewHeight * screenView.viewWidth / screenView.viewHeight
                val viewHeight = portViewHeight
                val padding = (displayMetrics.widthPixels - viewWidth) / 2
                screenView.setPadding(padding, 0, padding, 0)
                screenView.resetZoom(viewWidth, viewHeight)
            }
        }

        // While recording, the help link gives way to the portrait recording banner.
        if (isRecording) {
            binding.helpLink.visibility = View.GONE
            binding.recordingLayoutPort.visibility = View.VISIBLE
            binding.recordingLayoutLand.visibility = View.GONE
        } else {
            binding.helpLink.visibility = View.VISIBLE
        }
    }

    private fun resetOperation() {
        // Each flag is cleared before its stop request. The empty error handlers keep a failed
        // stop from being raised as an unhandled Rx error.
        if (microphoneEnabled) {
            microphoneEnabled = false
            mIPCameraManager.stopSpeak().subscribe({
                DebugLog.d(TAG, "resetOperation stopSpeak success")
            }, {
            })
        }
        if (speakerEnabled) {
            speakerEnabled = false
            mIPCameraManager.stopListen(true).subscribe({
                DebugLog.d(TAG, "resetOperation stopListen success")
            }, {})
        }
    }

    private fun showIcons() {
        // Refreshes the toolbar menu even when the view is gone, so onPrepareOptionsMenu sees the
        // new isRecording.
        requireActivity().invalidateOptionsMenu()
        if (view == null) return

        if (isRecording) {
            binding.helpLink.visibility = View.GONE
            binding.record.setImageResource(R.drawable.camera_record_stop_icon)
            if (isPortrait) {
                binding.recordingLayoutPort.visibility = View.VISIBLE
                binding.recordingLayoutLand.visibility = View.GONE
            } else {
                binding.recordingLayoutPort.visibility = View.GONE
                binding.recordingLayoutLand.visibility = View.VISIBLE
            }
        } else {
            // When not recording, the help link appears only in portrait, matching
            // changeLandscapeLayout, which hides it.
            binding.helpLink.isVisible = isPortrait
            binding.record.setImageResource(R.drawable.camera_record_start_icon)
            binding.recordingLayoutPort.visibility = View.INVISIBLE
            binding.recordingLayoutLand.visibility = View.INVISIBLE
        }
    }

    private fun getRecordMode(callback: RequestCallback) {
        DebugLog.d(TAG, "getRecordMode start")
        // If the manager has no camera, no command is sent and recordModeCallback never runs, so
        // the live view does not start.
        mIPCameraManager.getCamera()?.let { camera ->
            DebugLog.d(TAG, "getRecordMode: sendCommand")
            // 786: 録画設定取得リクエスト, 787: そのレスポンス
            camera.commands.request.sendCommand(
                0, SMsgAVIoctrlGetRecordModeReq.ID, SMsgAVIoctrlGetRecordModeResp.ID,
                AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0), callback
            )
        }
    }

    /**
     * Sends the record mode to channel 0. value 1 starts recording and 0 stops it, as the callers
     * use it. The reply updates isRecording or shows a failure toast.
     */
    private fun setRecordMode(value: Int) {
        DebugLog.d(TAG, "setRecordMode start")
        mIPCameraManager.getCamera()?.let { camera ->
            // 784: 録画モード設定リクエスト, 785: そのレスポンス
            camera.commands.request.sendCommand(
                0, SMsgAVIoctrlSetRecordModeReq.ID, SMsgAVIoctrlSetRecordModeResp.ID,
                AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(0, value),
                RequestCallback { channel, errorCode, responseID, byteArray ->
                    requireActivity().runOnUiThread {
                        DebugLog.d(TAG, "録画モード設定コマンド送信できたよ")
                        DebugLog.d(TAG, "channel: $channel")
                        DebugLog.d(TAG, "errorCode: $errorCode")
                        DebugLog.d(TAG, "responseID: $responseID")
                        if (view == null) {
                            return@runOnUiThread
                        }
                        // With no payload the response is built from the error code instead, so
                        // result reflects the request's failure rather than a camera reply.
                        val setRecordModeResp = byteArray?.let { SMsgAVIoctrlSetRecordModeResp(it) } ?: SMsgAVIoctrlSetRecordModeResp(errorCode)
                        DebugLog.d(TAG, "result: ${setRecordModeResp.result}")
                        // The UI update is delayed 500 ms before the dialog closes and the icons
                        // change.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                progressDialog.dismiss()
                                isShowingProgress = false
                                if (setRecordModeResp.result == 0) {
                                    // isRecording changes only after a successful reply, so a
                                    // failed start or stop leaves the earlier state and icons as
                                    // they were.
                                    isRecording = value == 1
                                    showIcons()
                                } else {
                                    // The failure message names the attempted action: start for
                                    // value 1, end for anything else.
                                    val actionLabel = if (value == 1) {
                                        getString(R.string.camera_live_view_recording_start)
                                    } else {
                                        getString(R.string.camera_live_view_recording_end)
                                    }
                                    showToast(
                                        getString(
                                            R.string.camera_live_view_recording_failure,
                                            actionLabel
                                        )
                                    )
                                }
                            },
                            500L,
                        )
                    }
                }
            )
        }
    }

    private fun getDeviceInfo() {
        // Sends no query when the manager has no camera.
        mIPCameraManager.getCamera()?.let { camera ->
            DebugLog.d(TAG, "mNewIPCameraManager mCamera=${mIPCameraManager.getCamera()}")
            camera.deviceStatus.information.queryInfo(
                deviceInformationCallback
            )
        }
    }

    private fun showRetryLayout() {
        DebugLog.d(TAG, "showRetryLayout")
        // Checked before posting because disconnectRunnable and the connect error paths can run
        // after the view is destroyed.
        if (view == null) return
        activity?.runOnUiThread {
            binding.loadLayout.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            binding.reloadLayout.visibility = View.VISIBLE
            // The resolution label is hidden because it describes a stream that is no longer
            // running.
            binding.resolution.visibility = View.INVISIBLE
        }
    }

    private fun pressMicrophoneButton() {
        DebugLog.d(TAG, "pressMicrophoneButton")
        // Order matters: the progress dialog is toggled at subscription, then the microphone flag
        // flips, listening stops, and only after stopListen emits does startSpeak run.
        Observable.just(Unit).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                microphoneEnabled = !microphoneEnabled
            }
            .doOnSubscribe {
                if (isShowingProgress) {
                    DebugLog.d(TAG, "progress already displayed")
                    isShowingProgress = false
                    progressDialog.dismiss()
                } else {
                    isShowingProgress = true
                    progressDialog.show(parentFragmentManager, TAG)
                }
            }
            .flatMap {
                // 前処理で音声の受け取りを止めておく処理を入れておく
                mIPCameraManager.stopListen()
            }
            .flatMap {
                mIPCameraManager.startSpeak()
            }
            .doFinally {
                progressDialog.dismiss()
                isShowingProgress = false
            }
            .subscribe(
                {
                    DebugLog.d(TAG, "pressMicrophoneButton success")
                },
                { error ->
                    DebugLog.d(TAG, "pressMicrophoneButton error=$error")
                    showToast(getString(R.string.camera_live_view_microphone_operation_failed))
                }
            )
    }

    private fun releaseMicrophoneButton() {
        DebugLog.d(TAG, "releaseMicrophoneButton")
        // Mirrors pressMicrophoneButton in reverse. The icon resets at once, then after the 300 ms
        // delay speaking stops and listening resumes.
        Observable.just(Unit).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (isShowingProgress) {
                    DebugLog.d(TAG, "progress already displayed")
                    isShowingProgress = false
                    progressDialog.dismiss()
                } else {
                    isShowingProgress = true
                    progressDialog.show(parentFragmentManager, TAG)
                }
            }
            .doOnNext {
                microphoneEnabled = !microphoneEnabled
                binding.microphone.setImageResource(R.drawable.camera_microphone_disable_icon)
            }
            .delay(MICROPHONE_RELEASE_DELAY_TIME, TimeUnit.MILLISECONDS)
            .flatMap {
                mIPCameraManager.stopSpeak()
            }
            .flatMap {
                mIPCameraManager.startListen()
            }
            .doFinally {
                progressDialog.dismiss()
                isShowingProgress = false
            }
            .subscribe(
                {
                    DebugLog.d(TAG, "releaseMicrophoneButton success")
                },
                { error ->
                    DebugLog.d(TAG, "releaseMicrophoneButton error=$error")
                    showToast(getString(R.string.camera_live_view_microphone_operation_failed))
                }
            )
    }

    /**
     * Any earlier toast is cancelled so messages never queue. mToast keeps the new one so onPause
     * can cancel it.
     */
    private fun showToast(message: String) {
        mToast?.cancel()
        mToast = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG)
        mToast!!.show()
    }
    // endregion
}
