/*
 * Plays back one recorded camera event, taking the EventInfo from the fragment arguments and
 * drawing frames into binding.screenView. On resume it either starts playback at once with that
 * event or, for one product name, first queries the camera's event list within one minute either
 * side of the event time, gathers every page and plays the entry whose time matches exactly. A
 * main-thread handler arms a 60-second timeout for that query, which the query callback and
 * onPause both cancel. back() sets popBackStack so the onPause it triggers stops playback without
 * disconnecting, then disconnects (only for that product), sends an analytics event and pops the
 * fragment. Playback errors either restart playback or show a toast and leave.
 */
package com.au.meldario.presentation.screen.camera

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraPlaybackBinding
import com.tutk.VALI.util.VideoInfo
import com.tutk.kalaymodule.avmodule.accessory.IPCamera
import com.tutk.kalaymodule.avmodule.basis.AVDelegate
import com.tutk.kalaymodule.avmodule.feature.Playback
import com.tutk.kalaymodule.avmodule.feature.PlaybackCallback
import com.tutk.kalaymodule.avmodule.`object`.EventInfo
import com.tutk.kalaymodule.error.ErrorsCallback
import java.text.SimpleDateFormat
import java.util.TimeZone

class CameraPlaybackFragment : CommonFragment() {
    companion object {
        private const val TAG = "CameraPlaybackFragment"
        private const val KEY_EVENT_INFO = "key_event_info"
        /**
         * One minute in milliseconds, used for the query window: an event at time T queries from T
         * - 60000 to T + 60000.
         */
        private const val MILLISECOND_1_MINUTE = 60 * 1000
        /**
         * Request id passed to every playback.start call; errorCallback gets it back but only logs
         * it.
         */
        private const val PLAYBACK_REQUEST_ID = 110

        /**
         * Stores the event under KEY_EVENT_INFO, which the eventInfo getter reads back with !!, so
         * the fragment must carry this argument or that getter throws.
         */
        fun create(eventInfo: EventInfo): CameraPlaybackFragment {
            return CameraPlaybackFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_EVENT_INFO, eventInfo)
                }
            }
        }
    }

    //Fragmentでのビューのバインド
    private val binding: FragmentCameraPlaybackBinding by viewBinding { binding ->
        FragmentCameraPlaybackBinding.bind(binding)
    }

    // ViewModel アクセス用プロパティ
    private val viewModel: CameraDetailActivityViewModel by lazy {
        // Scoped to the activity, so this fragment shares the activity's instance, and with it
        // productName and ipCameraManager.
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[CameraDetailActivityViewModel::class.java]
    }

    /**
     * Lazy, so the view model is first touched when the camera is needed, after the fragment is
     * attached.
     */
    private val iPCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    /**
     * Set from the current orientation in onResume and updated by the two layout-change methods.
     */
    private var isPortrait = true

    /**
     * Portrait height of the screen view; also the height passed to resetZoom in portrait.
     */
    private val portViewHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.camera_view_port_height)
    }

    /**
     * Holds disconnectRunnable; requestEventList posts it and both the query callback and onPause
     * remove it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs 60 s after requestEventList when no query callback has arrived: it dismisses the
     * progress dialog found by TAG, shows a toast and calls back() one second later.
     */
    private val disconnectRunnable = Runnable {
        requireActivity().runOnUiThread {
            DebugLog.d(TAG, "60秒たったので強制的に切断するよ")
            // Does nothing once the fragment has no view, so no toast or back() follows a
            // torn-down screen.
            view ?: return@runOnUiThread
            (parentFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismiss()

            Toast.makeText(
                requireContext(), "通信に失敗しました、もう一度お試しください。", Toast.LENGTH_SHORT
            ).show()
            Handler(Looper.getMainLooper()).postDelayed({
                back()
            }, 1000)
        }
    }

    /**
     * Set in onResume or in the query callback; while null, the stop calls in onPause, back and
     * restart do nothing.
     */
    private var playback: Playback? = null
    /**
     * Set by back() so the onPause caused by popBackStack skips disconnectCamera; back() itself
     * disconnects only for the one product.
     */
    private var popBackStack: Boolean = false
    /**
     * The event re-fetched from the camera's list; restart() prefers it over the argument event.
     */
    private var listedEventInfo: EventInfo? = null

    private val playbackCallback = object : PlaybackCallback {
        override fun monitorHasReady(delegate: AVDelegate?, channel: Int) {
            DebugLog.d(TAG, "monitorHasReady: $channel")
        }

        override fun getStatus(delegate: AVDelegate?, channel: Int, status: Int) {
            DebugLog.d(TAG, "getStatus: p1=$channel p2=$status")
            // Only status 3 leads to back(); every other status is just logged.
            if (status != 3) {
                return
            }

            // Posted to the UI thread and skipped when the fragment is detached, because activity
            // is then null.
            activity?.runOnUiThread {
                back()
            }
        }

        override fun getFrameData(delegate: AVDelegate?, channel: Int, bitmap: Bitmap?) {
            DebugLog.d(TAG, "getFrameData")
        }

        override fun getFrameData(
            camera: IPCamera?, channel: Int, data: ByteArray?, size: Int, videoInfo: VideoInfo?
        ) {
            DebugLog.d(TAG, "getFrameData")
        }

        override fun readyRecording() {
            DebugLog.d(TAG, "readyRecording")
        }

        override fun getVideoInfo(
            delegate: AVDelegate?, channel: Int, videoInfo: com.tutk.kalaymodule.avmodule.`object`.VideoInfo?, enabled: Boolean
        ) {
            DebugLog.d(TAG, "getVideoInfo")
        }
    }

    /**
     * Routes playback errors: the channel-already error restarts playback, 0 is ignored, and any
     * other code shows a toast and calls back() after one second.
     */
    private val errorCallback = ErrorsCallback { requestID, errorStatus ->
        DebugLog.d(TAG, "errorCallback")
        DebugLog.d(TAG, "requestID: $requestID")
        DebugLog.d(TAG, "errorStatus: $errorStatus")
        when (errorStatus) {
            // -40018 の場合は再生をやり直す
            Playback.ERR_CMD_PLAYBACK_CHANNEL_ALREADY -> {
                activity?.runOnUiThread {
                    restart()
                }
            }
            0 -> {}
            else -> {
                activity?.runOnUiThread {
                    Toast.makeText(
                        requireContext(),
                        "通信に失敗しました、もう一度お試しください。",
                        Toast.LENGTH_SHORT
                    ).show()
                    Handler(Looper.getMainLooper()).postDelayed({
                        back()
                    }, 1000)
                }
            }
        }
    }

    /**
     * Reads the arguments on every access; there is no cached copy.
     */
    private val eventInfo: EventInfo
        get() {
            return requireArguments().getParcelable(KEY_EVENT_INFO)!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar's home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            back()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_camera_playback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val baseActivity = activity as? BaseActivity
        baseActivity?.apply {
            // スクリーン回転を許可する
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            setSupportActionBar(binding.layoutToolbar.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                // Shows the event time in the device's default time zone, formatted as
                // year/month/day hour:minute.
                val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                simpleDateFormat.timeZone = TimeZone.getDefault()
                binding.layoutToolbar.actionbarTitle.text =
                    simpleDateFormat.format(eventInfo.time)
            }
        }
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Without a connected camera there is nothing to play, so the fragment leaves before
        // reading the event or starting anything.
        if (iPCameraManager.getCamera() == null) {
            back()
            return
        }

        val config = resources.configuration
        // Sets the starting orientation, since onConfigurationChanged only fires on later
        // rotations.
        isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT

        DebugLog.d(TAG, "type: " + eventInfo.eventType)
        DebugLog.d(TAG, "sharingCode: " + eventInfo.sharingCode)
        DebugLog.d(TAG, "isSharing: " + eventInfo.isSharing)
        DebugLog.d(TAG, "eventID: " + eventInfo.eventID)
        DebugLog.d(TAG, "time: " + eventInfo.time)

        // ネットワークカメラ 01 はイベント一覧から該当イベントを取得し直して再生する
        if (viewModel.productName == "ネットワークカメラ 01") {
            requestEventList()
        } else {
            // Other products play the argument event straight away on channel 0.
            iPCameraManager.getCamera()?.events?.playback.let {
                playback = it
                playback?.start(
                    0,
                    eventInfo,
                    binding.screenView,
                    false,
                    playbackCallback,
                    PLAYBACK_REQUEST_ID,
                    errorCallback
                )
            }
        }
    }

    private fun requestEventList() {
        DebugLog.d(TAG, "requestEventList start")

        // Returns without a dialog or timeout when the camera is gone; onResume has already
        // checked this once.
        val camera = iPCameraManager.getCamera() ?: return

        val dialog = ProgressDialog.call("", "通信中")
        dialog.isCancelable = false
        // Shown under TAG, the same tag disconnectRunnable looks up to dismiss it on timeout.
        dialog.show(parentFragmentManager, TAG)

        // Collects pages across several callbacks; the lambda captures this list, so each call to
        // requestEventList starts empty.
        val allEvents = arrayListOf<EventInfo>()
        val eventTime = eventInfo.time

        // Armed before the query, so a camera that never answers still ends in back() after 60 s.
        handler.postDelayed(disconnectRunnable, 60 * 1000L) // 60秒後に実行

        camera.events.eventsList.queryEvents(
            0,
            eventTime - MILLISECOND_1_MINUTE,
            eventTime + MILLISECOND_1_MINUTE,
            viewModel.getQueryEventsMode()
        ) { channel, errorCode, totalPage, currentPage, isEnd, eventList ->
            activity?.runOnUiThread {
                DebugLog.d(TAG, "queryEvent callback")
                DebugLog.d(TAG, "channel " + channel)
                DebugLog.d(TAG, "errorCode " + errorCode)
                DebugLog.d(TAG, "total " + totalPage)
                DebugLog.d(TAG, "index " + currentPage)
                DebugLog.d(TAG, "isEnd " + isEnd)
                DebugLog.d(TAG, "count " + eventList.size)

                // Drops callbacks that arrive after the view is destroyed, before binding or
                // requireContext could be used.
                view ?: return@runOnUiThread

                // The first callback of any page cancels the timeout, so later pages are not
                // timed.
                handler.removeCallbacks(disconnectRunnable)

                // An error on any page aborts the whole lookup and leaves the screen.
                if (errorCode != 0) {
                    dialog.dismiss()
                    Toast.makeText(
                        requireContext(), "通信に失敗しました、もう一度お試しください。", Toast.LENGTH_SHORT
                    ).show()
                    back()
                    return@runOnUiThread
                }

                allEvents.addAll(eventList)
                // Playback waits for the last page, when isEnd is true.
                if (!isEnd) {
                    return@runOnUiThread
                }

                // Requires an exact time match; if several events share that time, the first one
                // collected wins.
                val eventInfo = allEvents.firstOrNull { it.time == eventTime }
                if (eventInfo == null) {
                    dialog.dismiss()
                    Toast.makeText(
                        requireContext(), "通信に失敗しました、もう一度お試しください。", Toast.LENGTH_SHORT
                    ).show()
                    back()
                    return@runOnUiThread
                }

                DebugLog.d(TAG, "type: " + eventInfo.eventType)
                DebugLog.d(TAG, "sharingCode: " + eventInfo.sharingCode)
                DebugLog.d(TAG, "isSharing: " + eventInfo.isSharing)
                DebugLog.d(TAG, "eventID: " + eventInfo.eventID)
                DebugLog.d(TAG, "time: " + eventInfo.time)

                // Kept so that restart() replays the same listed event.
                listedEventInfo = eventInfo
                playback = iPCameraManager.getCamera()?.events?.playback
                // The dialog is dismissed before start, so playback callbacks run with no dialog
                // shown.
                dialog.dismiss()
                playback?.start(
                    0,
                    eventInfo,
                    binding.screenView,
                    false,
                    playbackCallback,
                    PLAYBACK_REQUEST_ID,
                    errorCallback
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        DebugLog.d(TAG, "onPause")
        // Cancels a pending timeout so it cannot fire back() on a paused fragment.
        handler.removeCallbacks(disconnectRunnable)
        playback?.stop(0)
        // Leaving by any route other than back() disconnects the camera here.
        if (!popBackStack) {
            iPCameraManager.disconnectCamera(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DebugLog.d(TAG, "onConfigurationChanged")
        // Orientations other than portrait and landscape leave the layout unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> changePortraitLayout()
            Configuration.ORIENTATION_LANDSCAPE -> changeLandscapeLayout()
        }
    }

    /**
     * Hides the toolbar and stretches the screen view to the full display height, then resets zoom
     * to the display size.
     */
    private fun changeLandscapeLayout() {
        isPortrait = false
        binding.apply {
            layoutToolbar.toolbar.visibility = View.GONE
            val displayMetrics = resources.displayMetrics
            screenView.layoutParams = screenView.layoutParams.apply {
                height = displayMetrics.heightPixels
            }
            screenView.resetZoom(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * Shows the toolbar again and returns the screen view to portViewHeight, resetting zoom to
     * display width by that height.
     */
    private fun changePortraitLayout() {
        isPortrait = true
        binding.apply {
            layoutToolbar.toolbar.visibility = View.VISIBLE
            screenView.layoutParams = screenView.layoutParams.apply {
                height = portViewHeight
            }
            screenView.resetZoom(resources.displayMetrics.widthPixels, portViewHeight)
        }
    }

    /**
     * popBackStack is set before the UI-thread post, so onPause skips its own disconnect even if
     * it runs before that post.
     */
    override fun back() {
        popBackStack = true
        activity?.runOnUiThread {
            val dialog = ProgressDialog.call("", "通信中...")
            dialog.isCancelable = false
            dialog.show(parentFragmentManager, TAG)

            playback?.stop(0)
            // Waits 500 ms after stopping playback before disconnecting and popping; the dialog
            // blocks input meanwhile.
            Handler(Looper.getMainLooper()).postDelayed({
                // ネットワークカメラ 01 の場合のみカメラ接続を切断する
                if (viewModel.productName == "ネットワークカメラ 01") {
                    iPCameraManager.disconnectCamera(true)
                }
                dialog.dismiss()
                sendFATrackingEvent(
                    CameraFAEvent.CameraPlaybackViewerBack(
                        listOf(FirebaseCustomDimension(viewModel.productName))
                    )
                )
                parentFragmentManager.popBackStack()
            }, 500)
        }
    }

    private fun restart() {
        // Restarts with the event found by requestEventList, or the EventInfo from the arguments
        // when none was found.
        playback?.stop(0) // stop background video first
        // Starts again on channel 0 with the same view, callbacks and request id, so another
        // channel-already error leads back here.
        playback?.start(
            0,
            listedEventInfo ?: eventInfo,
            binding.screenView,
            false,
            playbackCallback,
            PLAYBACK_REQUEST_ID,
            errorCallback
        )
    }
}
