/*
 * Plays one recorded camera event clip and lets the user step to newer or older clips, including
 * clips on the day before or after the selected day. The clip comes from the local download cache
 * when present, otherwise it is downloaded first. Neighbouring events are gathered by querying the
 * camera's playback event list in fixed hour windows. getMovieFileInfoData disables the next and
 * previous buttons, loads the clip and hands it to initializeExoPlayer. That method then refreshes
 * the three day lists and recomputes the button states, which are held in StateFlows and mirrored
 * onto the views. Rotation swaps between portrait and landscape layouts in code.
 */
package com.au.meldario.presentation.screen.camera

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.meldario.manager.CameraEventDownloadManager
import com.au.meldario.manager.DownloadMovieResult
import com.au.meldario.manager.PlayMovieInfo
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraDownloadMoviePlayerBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView
import com.tutk.kalaymodule.avmodule.`object`.EventInfo
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The views come from fragment_camera_download_movie_player. They are bound in onViewCreated after
 * onCreateView has read the arguments, so playbackEventInfo and selectDayCalendar are set before
 * any click or coroutine uses them.
 */
class CameraDownloadMoviePlayerFragment : CommonFragment() {
    companion object {
        /**
         * Tag shared by every dialog this fragment shows on the parent fragment manager.
         */
        private val TAG = "CameraDownloadMoviePlayerFragment"
        /**
         * Pause after a fresh download and before the player is built. A clip found in the cache
         * skips it.
         */
        private const val LOADING_DELAY_MILLIS = 400L
        /**
         * How long the "connecting" dialog stays up in back() before the fragment is popped.
         */
        private const val PROCESS_DELAY_MILLIS = 500L
        /**
         * Minimum gap between seeks while the seek bar is dragged. Drag events closer together
         * than this only refresh the time label.
         */
        private const val SEEK_INTERVAL_MILLIS = 300L
        private const val KEY_PLAYBACK_EVENT_INFO = "key_playback_event_info"
        private const val KEY_EVENT_INFO_LIST = "key_event_info_list"
        private const val KEY_EVENT_SELECT_CALENDER = "key_event_select_Calendar"
        // 動画再生画面のインスタンス作成
        fun create(
            playbackEventINfo: EventInfo,
            eventInfoList: List<EventInfo>,
            selectCalendar: Calendar
        ): CameraDownloadMoviePlayerFragment {
            // The calendar is stored as epoch millis, and onCreateView truncates it to midnight.
            // The event list is expected newest first, because convert() treats index 0 as Newest.
            val fragment = CameraDownloadMoviePlayerFragment()
            fragment.arguments = bundleOf(
                KEY_PLAYBACK_EVENT_INFO to playbackEventINfo,
                KEY_EVENT_INFO_LIST to eventInfoList,
                KEY_EVENT_SELECT_CALENDER to selectCalendar.timeInMillis
            )
            return fragment
        }
    }

    /**
     * Position of an event within one day's list, which is sorted newest first.
     * checkPlayListButtonEnable uses it to decide whether next and previous stay inside that day
     * or cross into tomorrowEventInfoList or yesterdayEventInfoList.
     */
    sealed class CameraEventType(val eventInfo: EventInfo) {
        data class Only(val value: EventInfo) : CameraEventType(value)
        data class Newest(val value: EventInfo) : CameraEventType(value)
        data class Mid(val value: EventInfo) : CameraEventType(value)
        data class Oldest(val value: EventInfo) : CameraEventType(value)
    }
    /**
     * Next means the newer event. When enabled, it carries the event the next button will load.
     */
    sealed interface NextMoviePlayButtonState {
        data object Disable : NextMoviePlayButtonState
        data class Enable(val nextMovieEventInfo: EventInfo) : NextMoviePlayButtonState
    }
    /**
     * Before means the older event. When enabled, it carries the event the previous button will
     * load.
     */
    sealed interface BeforeMoviePlayButtonState {
        data object Disable : BeforeMoviePlayButtonState
        data class Enable(val beforeMovieEventInfo: EventInfo) : BeforeMoviePlayButtonState
    }

    internal val binding: FragmentCameraDownloadMoviePlayerBinding by viewBinding { FragmentCameraDownloadMoviePlayerBinding.bind(it) }
    private val disposables = CompositeDisposable()
    /**
     * Scoped to the activity, so the camera manager and product settings are shared with the
     * activity and its other screens.
     */
    private val viewModel: CameraDetailActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[CameraDetailActivityViewModel::class.java]
    }
    private val ipCameraManager by lazy { viewModel.ipCameraManager }
    private val productName by lazy { viewModel.productName }
    /**
     * Also checked by getMovieFileInfoData for an already downloaded clip, which then plays
     * without a new download.
     */
    internal val downloadManager: CameraEventDownloadManager = CameraEventDownloadManager
    private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Falls back to an empty string when the manager has no camera. It keys both download cache
     * lookups and removal of a cached file.
     */
    internal val cameraUid: String by lazy { ipCameraManager.camera?.uid ?: "" }
    /**
     * A single instance is shown again for each clip load. It is dismissed in initializeExoPlayer
     * or showMoviePlayerErrorDialog.
     */
    private val loadingDialog: ProgressDialog by lazy {
        ProgressDialog.call("", getString(R.string.camera_dialog_loading)).apply { isCancelable = false }
    }
    private val titleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    /**
     * Turns an event time into the name used to look up the downloaded clip, so the pattern must
     * match how the download manager names files.
     */
    internal val fileDateFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
    /**
     * Formats a duration in milliseconds, not a clock time, which is why the zone is UTC. For
     * example, 75000 ms gives "01:15".
     */
    internal val movieTimeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    internal var exoPlayer: ExoPlayer? = null

    internal lateinit var playbackEventInfo: EventInfo   // 再生中のムービーのEventInfo
    internal lateinit var selectDayCalendar: Calendar    // 日付選択のカレンダー
    /**
     * Day lists are sorted by time descending. yesterday and tomorrow are refilled whenever the
     * playback moves to a different day.
     */
    internal var selectDayEventInfoList: List<CameraEventType> = listOf()   // 選択日のイベント一覧
    internal var yesterdayEventInfoList: List<CameraEventType> = listOf()   // 前日のイベント一覧
    internal var tomorrowEventInfoList: List<CameraEventType> = listOf()   // 翌日のイベント一覧
    /**
     * Driven by the player's onIsPlayingChanged callback. It decides whether the play button
     * pauses or plays, and it sets the button's selected state.
     */
    internal var isMoviePlaying = MutableStateFlow(false)
    /**
     * Time of the last seek sent during a drag, used for the SEEK_INTERVAL_MILLIS throttle.
     */
    private var seekLastTime = 0L
    /**
     * Set when a drag starts on a playing clip, so playback resumes when the drag ends.
     */
    private var seekInPlaying = false
    /**
     * Set only by back(), so onPause can tell a normal exit from leaving the screen.
     */
    private var popBackStack = false
    /**
     * Start hours of the query windows for one day. Only HOUR_OF_DAY is read from them. Each
     * element is a clone, so later sets on the shared calendar do not change earlier elements.
     * Grid-mode outdoor cameras use a single window starting at hour 0.
     */
    private val startList: List<Calendar> by lazy {
        val now = Calendar.getInstance().apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        (if (viewModel.isOutdoorCamera && viewModel.isOutdoorCamera01SupportedDetectionGridMode())
            listOf(0)
        else
            listOf(19, 14, 9, 4, 0)
        ).map { now.apply {
            set(Calendar.HOUR_OF_DAY, it)
        }.clone() as Calendar }
    }
    /**
     * End hours, paired index by index with startList. Standard cameras get the windows 19→0,
     * 14→19, 9→14, 4→9 and 0→4. An end hour of 0 means midnight of the next day, so grid mode
     * queries one whole day, 0→0.
     */
    private val endList: List<Calendar> by lazy {
        val now = Calendar.getInstance().apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        (if (viewModel.isOutdoorCamera && viewModel.isOutdoorCamera01SupportedDetectionGridMode())
            listOf(0)
        else
            listOf(0, 19, 14, 9, 4)
        ).map { now.apply {
            set(Calendar.HOUR_OF_DAY, it)
        }.clone() as Calendar }
    }
    /**
     * Both start disabled and are forced back to Disable at every clip load, so a button cannot be
     * tapped while its target is still being worked out.
     */
    private val nextButtonState: MutableStateFlow<NextMoviePlayButtonState> = MutableStateFlow(NextMoviePlayButtonState.Disable)
    private val beforeButtonState: MutableStateFlow<BeforeMoviePlayButtonState> = MutableStateFlow(BeforeMoviePlayButtonState.Disable)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Truncated to midnight so the first tomorrow lookup lines up with the start of tomorrow
        // in getTomorrowEventInfoList and isSameDate compares whole days.
        selectDayCalendar = Calendar.getInstance().apply {
            timeInMillis = requireArguments().getLong(KEY_EVENT_SELECT_CALENDER)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Throws if the argument is absent. create() always supplies it.
        playbackEventInfo = requireArguments().getParcelable<EventInfo>(KEY_PLAYBACK_EVENT_INFO)!!
        // A missing list becomes empty, and then no button can be enabled from the selected day.
        selectDayEventInfoList = (requireArguments().getParcelableArrayList<EventInfo>(KEY_EVENT_INFO_LIST) ?: listOf()).convert()
        return inflater.inflate(R.layout.fragment_camera_download_movie_player, container, false)
    }
    /**
     * Tags each event by its index in a newest-first list. The size check comes first so a single
     * event is Only and not Oldest. For example, three events give Newest, Mid, Oldest; two give
     * Newest, Oldest; an empty list stays empty.
     */
    internal fun List<EventInfo>.convert(): List<CameraEventType> {
        return mapIndexed { index, eventInfo ->
            when {
                size == 1 -> CameraEventType.Only(eventInfo)
                index == lastIndex -> CameraEventType.Oldest(eventInfo)
                index == 0 -> CameraEventType.Newest(eventInfo)
                else -> CameraEventType.Mid(eventInfo)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons stay off until a clip is loaded and the button states are worked out.
        binding.playListNext.isEnabled = false
        binding.playListBack.isEnabled = false
        binding.movieDownloadButton.isEnabled = false
        // The choice follows isMoviePlaying, which the player updates, not the button's selected
        // state.
        disposables.add(RxView.clicks(binding.playStartPause).subscribe {
            if (isMoviePlaying.value) {
                sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMoviePause(listOf(
                    FirebaseCustomDimension(productName)
                )))
                exoPlayer?.pause()
            } else {
                sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMoviePlay(listOf(
                    FirebaseCustomDimension(productName)
                )))
                exoPlayer?.play()
            }
        })

        // Reads the state at tap time. A Disable state ignores the tap even if the view were still
        // enabled.
        disposables.add(RxView.clicks(binding.playListNext).subscribe {
            nextButtonState.value.let {
                if (it is NextMoviePlayButtonState.Enable) {
                    sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMovieNext(listOf(
                        FirebaseCustomDimension(productName)
                    )))
                    // The old player is rewound and released before the next clip builds a new
                    // one, so two players never play together.
                    initExoPlayerSeek()
                    resetExoPlayer()
                    lifecycleScope.launch {
                        getMovieFileInfoData(it.nextMovieEventInfo)
                    }
                }
            }
        })

        disposables.add(RxView.clicks(binding.playListBack).subscribe {
            beforeButtonState.value.let {
                if (it is BeforeMoviePlayButtonState.Enable) {
                    sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMovieBefore(listOf(
                        FirebaseCustomDimension(productName)
                    )))
                    initExoPlayerSeek()
                    resetExoPlayer()
                    lifecycleScope.launch {
                        getMovieFileInfoData(it.beforeMovieEventInfo)
                    }
                }
            }
        })

        // The portrait and landscape download buttons behave the same. Only one is visible at a
        // time, depending on orientation.
        disposables.add(RxView.clicks(binding.movieDownloadButton).subscribe {
            sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMovieDownloadTap(listOf(
                FirebaseCustomDimension(productName)
            )))
            exoPlayer?.pause()
            onDownloadMovieIconClick()
        })

        disposables.add(RxView.clicks(binding.movieDownloadButtonLand).subscribe {
            sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMovieDownloadTap(listOf(
                FirebaseCustomDimension(productName)
            )))
            exoPlayer?.pause()
            onDownloadMovieIconClick()
        })

        binding.movieSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val now = System.currentTimeMillis()
                    // At most one seek per 300 ms while dragging. onStopTrackingTouch always seeks
                    // to the final position, so a skipped step is not lost.
                    if (now - seekLastTime > SEEK_INTERVAL_MILLIS) {
                        seekLastTime = now
                        exoPlayer?.seekTo(progress.toLong())
                    }
                }
                // Shows the player's actual position rather than the bar's progress, and it also
                // runs for progress set in code, such as the reset to 0.
                binding.playTime.text = movieTimeFormat.format(exoPlayer?.currentPosition ?: 0L)
            }

            // Pausing during the drag keeps playback from moving the position while the user is
            // still choosing one.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (isMoviePlaying.value) {
                    seekInPlaying = true
                    exoPlayer?.pause()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                exoPlayer?.seekTo(seekBar.progress.toLong())
                if (seekInPlaying) {
                    exoPlayer?.play()
                    seekInPlaying = false
                }
                sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMovieSeek(listOf(
                    FirebaseCustomDimension(productName)
                )))
            }
        })
        // Collectors are started before the first load, so the Disable states set there already
        // reach the buttons.
        observePlayerUiParameter()

        // Loads the movie first, then neighbouring days relative to the selected date. Button
        // states are settled only after both lists are filled.
        lifecycleScope.launch {
            // This suspends until the clip is playing or the error dialog is shown. Its own
            // coroutine in initializeExoPlayer may already have set the buttons with empty
            // neighbour lists; the check below repeats after both lists are filled.
            getMovieFileInfoData(playbackEventInfo)
            yesterdayEventInfoList = withContext(Dispatchers.IO) {
                getYesterdayDayEventInfoList(selectDayCalendar).convert()
            }
            tomorrowEventInfoList = withContext(Dispatchers.IO) {
                getTomorrowEventInfoList(selectDayCalendar).convert()
            }
            // The first entry equal to the playing event supplies the type, and indexOf gives its
            // position. If the event is not in the list, both buttons stay as they were.
            selectDayEventInfoList.firstOrNull { it.eventInfo == playbackEventInfo }?.let {
                checkPlayListButtonEnable(it, selectDayEventInfoList.indexOf(it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.apply {
            // Unlocks rotation for this screen. Layout changes then come through
            // onConfigurationChanged.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            setSupportActionBar(binding.toolbar.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Each collector runs on the main thread for the lifetime of the fragment's lifecycleScope,
     * and it applies the current value as soon as it starts.
     */
    private fun observePlayerUiParameter() {
        lifecycleScope.launch(Dispatchers.Main) {
            nextButtonState.collect {
                binding.playListNext.isEnabled = it is NextMoviePlayButtonState.Enable
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            beforeButtonState.collect {
                binding.playListBack.isEnabled = it is BeforeMoviePlayButtonState.Enable
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            isMoviePlaying.collect {
                binding.playStartPause.isSelected = it
            }
        }
    }

    /**
     * Shared by clip end and clip switching. It rewinds, pauses, and puts the seek bar back to the
     * start.
     */
    private fun initExoPlayerSeek() {
        exoPlayer?.seekTo(0)
        exoPlayer?.pause()
        binding.movieSeekBar.progress = 0
    }

    /**
     * Returns once the clip is handed to the player or a failure dialog is queued. In the cached
     * path the early return skips both the download and LOADING_DELAY_MILLIS.
     */
    internal suspend fun getMovieFileInfoData(eventInfo: EventInfo) {
        playbackEventInfo = eventInfo
        binding.toolbar.actionbarTitle.text = titleDateFormat.format(playbackEventInfo.time)
        // Disabled before the dialog appears, so a quick tap cannot start another load while this
        // one runs.
        nextButtonState.value = NextMoviePlayButtonState.Disable
        beforeButtonState.value = BeforeMoviePlayButtonState.Disable
        loadingDialog.show(parentFragmentManager, TAG)
        // The lookup key is the event time formatted with fileDateFormat under this camera's uid.
        downloadManager.getDownloadedPlayMovieInfo(requireContext(), cameraUid, fileDateFormat.format(eventInfo.time))?.let {
            initializeExoPlayer(it, eventInfo)
            return
        }
        val result = withContext(Dispatchers.IO) {
            downloadManager.downloadMovieDataFile(requireContext(), cameraUid, ipCameraManager, eventInfo)
        }
        // Runs only after a fresh download and before either outcome is handled.
        delay(LOADING_DELAY_MILLIS)
        when (result) {
            is DownloadMovieResult.Success -> {
                initializeExoPlayer(result.playMovieInfo, eventInfo)
            }

            is DownloadMovieResult.Failure -> {
                // No clip info is passed, so confirming the dialog deletes no file.
                showMoviePlayerErrorDialog()
            }
        }
    }
    /**
     * Seek bar units are milliseconds: max is the clip duration, and progress maps directly to
     * seekTo. A new player is built on each call, and the field is replaced only at the end.
     */
    private fun initializeExoPlayer(playVideoData: PlayMovieInfo, playbackEventInfo: EventInfo) {
        binding.movieSeekBar.progress = 0
        binding.movieSeekBar.max = playVideoData.duration.toInt()
        val player = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    // A playback error passes the clip info, so confirming the dialog deletes the
                    // cached file before leaving.
                    showMoviePlayerErrorDialog(playVideoData)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        // At the end the clip returns to the start and pauses instead of staying
                        // on the last frame.
                        initExoPlayerSeek()
                    }
                    super.onPlaybackStateChanged(playbackState)
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    isMoviePlaying.value = isPlaying
                }
            })
        }
        binding.moviePlayer.apply {
            this.player = player
            controllerAutoShow = false
            useController = false
        }
        binding.movieTime.text = movieTimeFormat.format(playVideoData.duration)
        player.apply {
            // With playWhenReady set before prepare, the clip starts on its own, and
            // onIsPlayingChanged then sets isMoviePlaying.
            playWhenReady = true
            setMediaItems(listOf(MediaItem.fromUri(playVideoData.uri)), 0, 0)
            prepare()
            seekTo(0)
        }
        binding.movieDownloadButton.isEnabled = true
        loadingDialog.dismiss()
        // Runs after the player is set up. fetchAroundDaysEvents may switch the day lists if this
        // clip lies on another day. Buttons are then recomputed, and selectDayCalendar moves to
        // the clip's time so the next load compares days against this clip.
        lifecycleScope.launch {
            fetchAroundDaysEvents()
            selectDayEventInfoList.firstOrNull { it.eventInfo == playbackEventInfo }?.let {
                checkPlayListButtonEnable(it, selectDayEventInfoList.indexOf(it))
            }
            // Holds the clip's full time, not midnight. isSameDate compares only year, month and
            // day, so later checks still work by whole day.
            selectDayCalendar = Calendar.getInstance().apply {
                timeInMillis = playbackEventInfo.time
            }
        }
        exoPlayer = player
    }

    // 前後の動画へ移動可能かのチェック
    private fun checkPlayListButtonEnable(eventType: CameraEventType, index: Int) {
        // Next goes one step newer and Before one step older. Inside a day that is index - 1 and
        // index + 1. At the newest end, next uses tomorrow's last (oldest) event; at the oldest
        // end, previous uses yesterday's first (newest) event. For example, in [10:00, 08:00,
        // 06:00] the 08:00 event is Mid: next gives 10:00 and before gives 06:00.
        when (eventType) {
            is CameraEventType.Only -> {
                nextButtonState.value =
                    if (tomorrowEventInfoList.isNotEmpty()) {
                        NextMoviePlayButtonState.Enable(tomorrowEventInfoList.last().eventInfo)
                    } else {
                        NextMoviePlayButtonState.Disable
                    }
                beforeButtonState.value =
                    if (yesterdayEventInfoList.isNotEmpty()) {
                        BeforeMoviePlayButtonState.Enable(yesterdayEventInfoList.first().eventInfo)
                    } else {
                        BeforeMoviePlayButtonState.Disable
                    }
            }
            is CameraEventType.Newest -> {
                nextButtonState.value =
                    if (tomorrowEventInfoList.isNotEmpty()) {
                        NextMoviePlayButtonState.Enable(tomorrowEventInfoList.last().eventInfo)
                    } else {
                        NextMoviePlayButtonState.Disable
                    }
                // Newest is only assigned when the list has at least two entries, so index + 1
                // exists.
                beforeButtonState.value = BeforeMoviePlayButtonState.Enable(selectDayEventInfoList[index + 1].eventInfo)
            }
            is CameraEventType.Oldest -> {
                beforeButtonState.value = if (yesterdayEventInfoList.isNotEmpty()) {
                    BeforeMoviePlayButtonState.Enable(yesterdayEventInfoList.first().eventInfo)
                } else {
                    BeforeMoviePlayButtonState.Disable
                }
                // Oldest is only assigned to the last index of a list of two or more, so index - 1
                // exists.
                nextButtonState.value = NextMoviePlayButtonState.Enable(selectDayEventInfoList[index - 1].eventInfo)
            }

            is CameraEventType.Mid -> {
                nextButtonState.value = NextMoviePlayButtonState.Enable(selectDayEventInfoList[index - 1].eventInfo)
                beforeButtonState.value = BeforeMoviePlayButtonState.Enable(selectDayEventInfoList[index + 1].eventInfo)
            }
        }
    }

    // 動画再生後に前後の日付のイベント取得
    private suspend fun fetchAroundDaysEvents() {
        // Uses the playing clip's own time. After a step across midnight it no longer matches
        // selectDayCalendar.
        val playbackDate = Calendar.getInstance().apply {
            timeInMillis = playbackEventInfo.time
        }
        // 再生ムービーと選択日付が同じなら前後日付のイベント取得は不要
        if (isSameDate(selectDayCalendar, playbackDate)) {
            return
        }
        nextButtonState.value = NextMoviePlayButtonState.Disable
        beforeButtonState.value = BeforeMoviePlayButtonState.Disable
        // The new day's list is whichever neighbour list holds the playing event. It is converted
        // again because the tomorrow list built below holds only Mid entries.
        selectDayEventInfoList = (if (yesterdayEventInfoList.any { it.eventInfo == playbackEventInfo }) yesterdayEventInfoList else tomorrowEventInfoList)
            .map { it.eventInfo }.convert()
        yesterdayEventInfoList = withContext(Dispatchers.IO) {
            getYesterdayDayEventInfoList(playbackDate).convert()
        }
        tomorrowEventInfoList = withContext(Dispatchers.IO) {
            // Every tomorrow entry is tagged Mid. Only its eventInfo is read until the list
            // becomes the selected day, where it is converted again.
            getTomorrowEventInfoList(playbackDate).map {
                CameraEventType.Mid(it)
            }
        }
    }

    // ２つの日付が一致しているかチェック
    private fun isSameDate(cal1: Calendar, cal2: Calendar): Boolean {
        // Compares calendar fields in each calendar's own time zone. Time of day is ignored.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Returns an empty list when the day after targetDate is already tomorrow or later relative to
     * the device clock, so days that have not happened yet are never queried. Otherwise, each hour
     * window's results are merged, and failed windows are dropped.
     */
    internal suspend fun getTomorrowEventInfoList(targetDate: Calendar): List<EventInfo> {
        tomorrowEventInfoList = listOf()
        // Midnight at the start of tomorrow, local time. Comparing against it, a targetDate on
        // today's date yields nothing.
        val maxDay = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val tomorrowEventInfoList = mutableListOf<EventInfo>()
        for (i in startList.indices) {
            val tomorrow =
                (targetDate.clone() as Calendar).apply { add(Calendar.DATE, 1) }

            // The check runs before getCameraEventInfoList changes the hour, so it compares
            // targetDate's time of day plus one day.
            if (tomorrow >= maxDay) return emptyList()
            getCameraEventInfoList(i, tomorrow).getOrNull()?.let {
                tomorrowEventInfoList.addAll(it)
            }
        }
        // Newest first, matching the order that convert() and checkPlayListButtonEnable expect.
        return tomorrowEventInfoList.sortedByDescending { it.time }
    }

    /**
     * Queries every hour window of the day before targetDate and merges them newest first. A
     * window whose query fails is left out, so an empty result can also mean every query failed.
     */
    internal suspend fun getYesterdayDayEventInfoList(targetDate: Calendar): List<EventInfo> {
        yesterdayEventInfoList = listOf()
        val yesterdayEventInfoList = mutableListOf<EventInfo>()
        for (i in startList.indices) {
            // A fresh clone for each window, because getCameraEventInfoList changes the calendar
            // it gets.
            val yesterday = (targetDate.clone() as Calendar).apply { add(Calendar.DATE, -1) }
            getCameraEventInfoList(i, yesterday).getOrNull()?.let {
                yesterdayEventInfoList.addAll(it)
            }
        }
        return yesterdayEventInfoList.sortedByDescending { it.time }
    }

    /**
     * Changes searchDate in place. It sets the start hour from startList, takes that as the start,
     * then sets the end hour from endList. For example, window 0 of standard cameras queries 19:00
     * to 00:00 of the next day.
     */
    private suspend fun getCameraEventInfoList(timeIndex: Int, searchDate: Calendar): Result<List<EventInfo>> {
        searchDate.apply {
            set(Calendar.HOUR_OF_DAY, startList[timeIndex].get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startDate = searchDate.timeInMillis
        // An end hour of 0 stands for the following midnight, so the date moves forward one day
        // before the hour is set.
        if (endList[timeIndex].get(Calendar.HOUR_OF_DAY) == 0) {
            searchDate.add(Calendar.DATE, 1)
        }
        searchDate.apply {
            set(Calendar.HOUR_OF_DAY, endList[timeIndex].get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return ipCameraManager.getPlaybackCameraEventList(startDate, searchDate.timeInMillis, viewModel.getQueryEventsMode())
    }

    /**
     * Dismisses the loading dialog first, so the error is not hidden behind it. Confirming leaves
     * the screen in every case.
     */
    private fun showMoviePlayerErrorDialog(playVideoData: PlayMovieInfo? = null) {
        loadingDialog.dismiss()
        lifecycleScope.launch(Dispatchers.Main) {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_dialog_load_failure))
                .setPositiveButton(getString(R.string.ok)) {
                    // Only given for player errors. It deletes the cached clip, so the next
                    // attempt downloads it again.
                    playVideoData?.let { OutDoorCamera01Helper.removeMovieFile(requireContext(), cameraUid, it.name) }
                    parentFragmentManager.popBackStack()
                }
                .create()
                .show(parentFragmentManager, TAG)
        }
    }
    /**
     * From Android Q on, no storage permission is checked. Below that, WRITE_EXTERNAL_STORAGE must
     * be granted.
     */
    private fun hasPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            HomeApp.getInstance().applicationContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Asks for confirmation, then calls downloadMovieDataFile for the playing event under a
     * progress dialog. Only failure gets a further dialog; success just dismisses the progress
     * dialog.
     */
    private fun onDownloadMovieIconClick() {
        CommonBlueButtonDialog.Builder()
            .setTitle(getString(R.string.camera_dialog_download_title))
            .setMessage(getString(R.string.camera_dialog_download_message))
            .setPositiveButton(getString(R.string.camera_dialog_downloading_button)) {
                sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMovieDownloadPositive(listOf(
                    FirebaseCustomDimension(productName)
                )))
                // The confirmation is still recorded in analytics before the permission check
                // stops the download.
                if (!hasPermission()) {
                    storagePermissionError()
                    return@setPositiveButton
                }
                // A separate dialog from loadingDialog, so a download and a clip load do not share
                // an instance.
                val dialog = ProgressDialog.call("", getString(R.string.camera_dialog_downloading))
                dialog.show(parentFragmentManager, TAG)
                lifecycleScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        downloadManager.downloadMovieDataFile(requireContext(), cameraUid, ipCameraManager, playbackEventInfo)
                    }
                    dialog.dismiss()
                    if (result is DownloadMovieResult.Failure) {
                        showDownloadErrorDialog()
                    }
                }
            }
            .setNegativeButton(
                requireContext().getString(R.string.cancel)
            ) {
                sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackMovieDownloadNegative(listOf(
                    FirebaseCustomDimension(productName)
                )))
            }
            .create()
            .show(parentFragmentManager, TAG)
    }
    /**
     * Checks the permission again, so the message appears only while it is still missing.
     */
    private fun storagePermissionError() {
        if (!hasPermission()) {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.camera_dialog_permission_error))
                .setPositiveButton(getString(R.string.ok))
                .create()
                .show(parentFragmentManager, TAG)
        }
    }
    internal fun showDownloadErrorDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_movie_download_failed))
            .setPositiveButton(getString(R.string.ok))
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * The toolbar's up arrow takes the same path as back(), with the delay and the analytics
     * event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                back()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Sets the flag before anything else, so the onPause caused by popping does not disconnect the
     * camera.
     */
    override fun back() {
        popBackStack = true
        lifecycleScope.launch(Dispatchers.Main) {
            val dialog = ProgressDialog.call("", getString(R.string.connecting))
            dialog.show(parentFragmentManager, TAG)
            // Keeps the "connecting" dialog up for PROCESS_DELAY_MILLIS before the pop.
            delay(PROCESS_DELAY_MILLIS)
            dialog.dismiss()
            sendFATrackingEvent(event = CameraFAEvent.CameraPlaybackViewerBack(listOf(
                FirebaseCustomDimension(productName)
            )))
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Any orientation other than portrait gets the landscape layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DebugLog.d(TAG, "onConfigurationChanged")
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePortraitLayout()
        } else {
            changeLandscapeLayout()
        }
    }

    /**
     * Portrait shows the toolbar, uses a fixed player height from resources, and gives the
     * controls 16 dp side margins.
     */
    private fun changePortraitLayout() {
        // ツールバー表示
        binding.toolbar.toolbar.visibility = View.VISIBLE
        // Posted so the layout changes run after the current layout pass.
        binding.moviePlayer.post {
            binding.movieDownloadButton.visibility = View.VISIBLE
            binding.movieDownloadButtonLand.visibility = View.GONE

            // ムービープレイヤー
            binding.moviePlayer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                binding.moviePlayer.resources.getDimensionPixelSize(R.dimen.camera_view_port_height),
                0f
            )

            // コントロールレイアウト
            binding.controlLayout.run {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        UnitUtil.convertDp2Px(16f, requireContext()).toInt(),
                        0,
                        UnitUtil.convertDp2Px(16f, requireContext()).toInt(),
                        0
                    )
                }.let { layoutParams = it }
            }
        }
    }

    /**
     * Landscape hides the toolbar, sizes the player to 16:9 from the space left over, widens the
     * margins to 24 dp, and centres the player with its controls.
     */
    private fun changeLandscapeLayout() {
        // ツールバー非表示
        binding.toolbar.toolbar.visibility = View.GONE
        binding.moviePlayer.post {
            binding.movieDownloadButton.visibility = View.GONE
            binding.movieDownloadButtonLand.visibility = View.VISIBLE

            // MoviePlayerLayoutの高さから、再生時間レイアウトの高さとコントロールレイアウトの高さを除外し、
            // 横幅はそれに16/9を掛けた値をセットする
            with(
                (binding.playerLayout.height - binding.playTimeLayout.height - binding.controlLayout.height).let {
                    // Pair of (height, width) in pixels, using integer division. For example, 900
                    // - 60 - 120 gives a height of 720 and a width of 720 * 16 / 9 = 1280.
                    it to (it * 16 / 9)
                }
            ) {
                binding.moviePlayer.layoutParams = LinearLayout.LayoutParams(
                    second,
                    first
                )
            }

            // コントロールレイアウト
            binding.controlLayout.run {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        UnitUtil.convertDp2Px(24f, requireContext()).toInt(),
                        0,
                        UnitUtil.convertDp2Px(24f, requireContext()).toInt(),
                        0
                    )
                }.let { layoutParams = it }
            }

            // ムービーとコントロールを中心に配置
            binding.movieViewLayout.run {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
            }
        }
    }

    /**
     * Leaving by any path other than back() disconnects the camera, which a later return has to
     * reconnect.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
        if (!popBackStack) {
            ipCameraManager.disconnectCamera(true)
        }
    }

    /**
     * The player holds the surface of a view being torn down, so it is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetExoPlayer()
        // clear() keeps the container usable for a new view, and onViewCreated adds new
        // subscriptions. dispose() is left to onDestroy.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
    /**
     * A released player cannot be reused. initializeExoPlayer always builds a new one.
     */
    private fun resetExoPlayer() {
        exoPlayer?.run {
            stop()
            clearVideoSurface()
            release()
        }
    }
}
