/*
 * Shows one day's camera recording events as a list and lets the user pick another date, play an
 * event, open it in a movie player or download it. drawPlayBackItemList either rebinds the list
 * cached in the activity-scoped view model or starts requestEventList, which fetches the day
 * window by window, requesting each window 500 ms after the previous one succeeds and guarding
 * each with a 30-second failure runnable. After the last window, showList dedupes, sorts and
 * filters the events into label, empty and data rows and stores them in the view model. Data rows
 * can queue thumbnail requests on a channel that one coroutine drains one request at a time.
 */
package com.au.meldario.presentation.screen.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.CameraEventDownloadManager
import com.au.meldario.manager.DownloadImageResult
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCameraViewerListBinding
import com.au.gartanix.databinding.LayoutCameraViewerListDataItemBinding
import com.au.gartanix.databinding.LayoutCameraViewerListEmptyItemBinding
import com.au.gartanix.databinding.LayoutCameraViewerListLabelItemBinding
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.tutk.kalaymodule.avmodule.`object`.EventInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes

/**
 * onResume creates the adapter, so code that reads adapter or binding.list.adapter relies on
 * onResume having run first; a fetch keeps its progress across windows in calendarIndex and
 * playbackList.
 */
class CameraViewerListFragment(): CommonFragment() {
    internal val binding by viewBinding(FragmentCameraViewerListBinding::bind)
    /**
     * Index of the window being fetched; reset to 0 when a fetch starts and pre-incremented to
     * hand the next window index to requestEventList.
     */
    private var calendarIndex = 0
    /**
     * True from the first window of a fetch until the last window succeeds or any window fails;
     * while true the date button and the play and open-player taps are ignored, though the
     * download button does not check it.
     */
    var isLoading: Boolean = false
    /**
     * Recreated with an empty list on every onResume; showList and redrawList read it back from
     * binding.list.adapter.
     */
    internal lateinit var adapter: CameraViewerListAdapter
    /**
     * Holds the fetch, download and thumbnail-switch subscriptions; cleared in onDestroyView so it
     * can accept new ones, disposed for good in onDestroy.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Set from the confirmed download dialog just before the permission check.
     */
    private lateinit var mEventInfo: EventInfo
    /**
     * Assigned only by downloadProcess; disconnectRunnable checks isInitialized because a fetch
     * can time out before any download has run.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Scoped to the activity, so the cached rows, record date and thumbnail switch state outlive
     * this fragment while it is replaced and popped back.
     */
    internal val viewModel: CameraDetailActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(CameraDetailActivityViewModel::class.java)
    }
    internal val ipCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    /**
     * Resolved once on first access; if the camera is still null then, the fallback stays for the
     * fragment's lifetime. Used as a key when looking up thumbnails already stored on the device.
     */
    internal val cameraUid: String by lazy {
        ipCameraManager.camera?.uid ?: ""
    }

    private val productName: String by lazy {
        viewModel.productName
    }

    /**
     * Main-looper handler for the timeout runnable and the 500 ms delay between windows;
     * removeCallbacksAndMessages(null) in onDestroyView drops both.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posted before each window request and removed when that window succeeds, so it only fires
     * when a window has no success within CAMERA_VIEWER_LIST_TIME_OUT_INTERVAL; it closes any
     * download progress dialog and shows the dialog whose OK finishes the activity.
     */
    private val disconnectRunnable = Runnable {
        requireActivity().runOnUiThread {
            DebugLog.d(TAG, "disconnectRunnable")
            if (::progressDialog.isInitialized && progressDialog.isAdded) {
                progressDialog.dismiss()
            }
            showProcessingFailedDialog()
        }
    }

    /**
     * Accumulates events over all windows of one fetch; cleared when window 0 starts and replaced
     * by the deduped, sorted list in showList.
     */
    private var playbackList: MutableList<EventInfo> = mutableListOf()

    /**
     * Start hours of the fetch windows, paired by index with endList; only HOUR_OF_DAY is read
     * later, and being lazy the camera-type choice is made once. With five windows the pairs are
     * 19 to 24, 14 to 19, 9 to 14, 4 to 9 and 0 to 4, covering the day newest first; the single
     * window runs from 0 to the next midnight.
     */
    private val startList by lazy {
        val startTimesList = if (viewModel.isOutdoorCamera && viewModel.isOutdoorCamera01SupportedDetectionGridMode()) {
            listOf(0)
        } else {
            listOf(19, 14, 9, 4, 0)
        }
        // One Calendar is changed for each hour and cloned, so every list entry keeps its own
        // hour.
        val firstCal = Calendar.getInstance()
        firstCal[Calendar.MINUTE] = 0
        firstCal[Calendar.SECOND] = 0
        firstCal[Calendar.MILLISECOND] = 0
        startTimesList.map { hour ->
            firstCal[Calendar.HOUR_OF_DAY] = hour
            firstCal.clone() as Calendar
        }
    }

    /**
     * End hours matching startList by index; an end hour of 0 stands for midnight of the following
     * day, which requestEventList handles by moving the date forward.
     */
    private val endList by lazy {
        val endTimesList = if (viewModel.isOutdoorCamera && viewModel.isOutdoorCamera01SupportedDetectionGridMode()) {
            listOf(0)
        } else {
            listOf(0, 19, 14, 9, 4)
        }
        val secondCal = Calendar.getInstance()
        secondCal[Calendar.MINUTE] = 0
        secondCal[Calendar.SECOND] = 0
        secondCal[Calendar.MILLISECOND] = 0
        endTimesList.map { hour ->
            secondCal[Calendar.HOUR_OF_DAY] = hour
            secondCal.clone() as Calendar
        }
    }

    /**
     * Date whose events are fetched; requestEventList changes its hour fields in place while
     * fetching.
     */
    private var selectDate: Calendar = Calendar.getInstance()
    /**
     * Date the picker opens on and the list label shows.
     */
    private var displayDate: Calendar = Calendar.getInstance()

    /**
     * The toolbar up arrow goes through back(), so the same analytics, cache clearing and pop
     * logic apply as for other back actions.
     */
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
    ): View? {
        // Registers the fragment for options-menu callbacks, which is how the toolbar up arrow
        // reaches onOptionsItemSelected.
        setHasOptionsMenu(true)

        // Restores the date last used from the view model; both fields then point to the same
        // Calendar instance, so in-place changes to one show in the other.
        if (viewModel.recordDate != null) {
            selectDate = viewModel.recordDate!!
            displayDate = viewModel.recordDate!!
        }
        return inflater.inflate(R.layout.fragment_camera_viewer_list, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.apply {
            /** 縦固定 */
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setSupportActionBar(binding.layoutToolbar.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                binding.layoutToolbar.actionbarTitle.text =
                    this@CameraViewerListFragment.getString(R.string.outdoor_camera_setting_record_list_title)
            }
        }
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Replaces the manager's callback; onResume later calls connectCamera or
        // connectCameraCompleted on whatever callback is set here.
        ipCameraManager.cameraCallback = CameraViewerListCameraCallback(this)

        // Ignored while a fetch runs, so a new date fetch cannot start over the chained windows.
        binding.searchDateButton.safeClicks().subscribe {
            if (isLoading) return@subscribe
            //FA
            sendFATrackingEvent(
                event = CameraFAEvent.CameraViewerListDisplayPeriod(
                    listOf(
                        FirebaseCustomDimension(productName)
                    )
                )
            )
            // The picker opens on displayDate; on a pick both dates are set in place, keeping
            // their time fields, the adapter rows are cleared and a new fetch starts at window 0.
            DatePickerDialog(
                requireContext(), { _, year, monthOfYear, dayOfMonth ->
                    selectDate.set(year, monthOfYear, dayOfMonth)
                    //FA
                    sendFATrackingEvent(
                        event = CameraFAEvent.CameraViewerListSearchDate(
                            listOf(
                                FirebaseCustomDimension(productName),
                                FirebaseCustomDimension(
                                    DateFormat.format(
                                        "yyyy/MM/dd",
                                        selectDate
                                    ).toString()
                                )
                            )
                        )
                    )
                    displayDate.set(year, monthOfYear, dayOfMonth)
                    val playbackAdapter = binding.list.adapter as? CameraViewerListAdapter
                    // Cleared first so showList starts from an empty list and adds a single label
                    // for the new day.
                    playbackAdapter?.itemList?.clear()
                    requestEventList(0, selectDate)
                },
                displayDate.get(Calendar.YEAR),
                displayDate.get(Calendar.MONTH),
                displayDate.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // サムネイル表示スイッチリスナー
        disposables.add(RxView.clicks(binding.thumbnailSwitch).subscribe(
            {
                sendFATrackingEvent(
                    event = CameraFAEvent.CameraViewerListThumbnailSwitch(
                        listOf(
                            FirebaseCustomDimension(viewModel.productName),
                            FirebaseCustomDimension(if (binding.thumbnailSwitch.isChecked) "ON" else "OFF")
                        )
                    )
                )
                // The click only stores the switch value; the collector below reacts to the stored
                // state.
                viewModel.setThumbnailSwitchState(binding.thumbnailSwitch.isChecked)
            }
        ))

        // Collected on the main thread in the fragment's lifecycleScope; each emission starts or
        // stops the thumbnail processor and rebinds all rows so thumbnails appear or hide.
        // Emissions while the camera is not connected are skipped.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.thumbnailSwitchState.collect { thumbnailSwitchOn ->
                if (!ipCameraManager.isConnected) return@collect
                if (thumbnailSwitchOn) {
                    initializeThumbnailProcessor()
                } else {
                    stopThumbnailProcessor()
                }
                adapter.notifyDataSetChanged()
            }
        }
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Starts the processor only when the switch is on; otherwise it stops it.
        initializeThumbnailProcessor()
        isLoading = false
        // A new empty adapter on each resume; it is then filled from the view model cache or by a
        // new fetch.
        adapter = CameraViewerListAdapter(mutableListOf())
        binding.list.adapter = adapter
        // With no camera object the callback is asked to connect; otherwise the connection is
        // treated as already done.
        if (ipCameraManager.camera == null) {
            ipCameraManager.cameraCallback?.connectCamera()
        } else {
            ipCameraManager.cameraCallback?.connectCameraCompleted()
        }
    }

    override fun onStop() {
        super.onStop()
        // Keeps the timeout from showing its dialog and finishing the activity while the fragment
        // is stopped.
        handler.removeCallbacks(disconnectRunnable)
    }

    /**
     * Does nothing while the manager reports a password change. Clearing the cached rows below
     * makes drawPlayBackItemList fetch again the next time the list is shown.
     */
    override fun back() {
        // パスワード変更中の場合は何もしない
        if (ipCameraManager.changingPassword) {
            return
        }
        //FA
        sendFATrackingEvent(
            event = CameraFAEvent.CameraViewerListBack(
                listOf(
                    FirebaseCustomDimension(productName)
                )
            )
        )
        viewModel.playBackItemList.clear()
        // バックスタックがある場合は1つ上に戻す
        if (parentFragmentManager.backStackEntryCount >= 1) {
            // Pops to the previous fragment when the back stack has one, otherwise closes the
            // activity.
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear leaves the container usable for a recreated view; dispose in onDestroy does not.
        disposables.clear()
        // Removes both the timeout and any window request still waiting its 500 ms delay.
        handler.removeCallbacksAndMessages(null)
        // Cancels the thumbnail consumer, which also cancels its channel;
        // initializeThumbnailProcessor creates a new channel later.
        stopThumbnailProcessor()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * 録画リストを描画する
     */
    fun drawPlayBackItemList() {
        // The thumbnail switch is offered only under the same camera condition that gives a single
        // 24-hour fetch window.
        if (viewModel.isOutdoorCamera && viewModel.isOutdoorCamera01SupportedDetectionGridMode()) {
            binding.thumbnailSwitchLayout.visibility = View.VISIBLE
        } else {
            binding.thumbnailSwitchLayout.visibility = View.GONE
        }

        // An empty cache, as on first entry or after back(), starts a fetch from window 0;
        // otherwise the cached rows are rebound without asking the camera again.
        if (viewModel.playBackItemList.isEmpty()) {
            requestEventList(0, selectDate)
        } else {
            redrawList()
        }
    }

    /**
     * Fetches one window of events for searchDate and schedules the next. With five windows, index
     * 0 sets the start hour to 19, adds a day and sets hour 0 for the end, asking for 19:00 to
     * midnight; on success the day is taken back and index 1 asks for 14:00 to 19:00, down to
     * index 4 for 0:00 to 4:00, after which showList runs.
     */
    private fun requestEventList(timeIndex: Int, searchDate: Calendar) {
        DebugLog.d(TAG, "requestEventList start")
        // Only the first window resets the list and index and shows the spinner; later windows add
        // to the same list.
        if (timeIndex == 0) {
            calendarIndex = 0
            playbackList.clear()
            isLoading = true
            binding.progress.visibility = View.VISIBLE
        }

        // Not a copy: cal is the caller's Calendar, normally selectDate, and is changed in place.
        val cal = searchDate
        // No request is made while the manager has no camera.
        ipCameraManager.camera?.let { _ ->
            cal[Calendar.HOUR_OF_DAY] = startList[timeIndex][Calendar.HOUR_OF_DAY]
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            val startTime = cal.timeInMillis
            // 日付をまたぐ場合はインクリメントする
            if (endList[timeIndex][Calendar.HOUR_OF_DAY] == 0) {
                // An end hour of 0 is midnight of the next day, so the date moves forward before
                // the end time is taken.
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
            cal[Calendar.HOUR_OF_DAY] = endList[timeIndex][Calendar.HOUR_OF_DAY]
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0

            DebugLog.d(TAG, "timeIndex = $timeIndex")

            val endTime = cal.timeInMillis
            // Armed for each window; the success handler removes it, so only a window that never
            // succeeds leads to the failure dialog.
            handler.postDelayed(disconnectRunnable, CAMERA_VIEWER_LIST_TIME_OUT_INTERVAL)
            // Results are observed on the main thread because the handlers touch views and the
            // handler.
            ipCameraManager.getCameraEventList(
                startTime = startTime,
                endTime = endTime,
                queryEventsMode = viewModel.getQueryEventsMode()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handler.removeCallbacks(disconnectRunnable)
                        playbackList.addAll(it)
                        // 日付をまたぐ場合は１日前のカレンダーに戻す
                        if (endList[timeIndex][Calendar.HOUR_OF_DAY] == 0) {
                            // Takes back the forward day move so the next window and selectDate
                            // refer to the searched day again.
                            cal.add(Calendar.DAY_OF_MONTH, -1)
                        }
                        // While windows remain, the next one is requested 500 ms later with the
                        // same Calendar.
                        if (timeIndex < startList.size - 1) {
                            handler.postDelayed({
                                requestEventList(++calendarIndex, cal)
                            }, 500)
                        } else {
                            binding.progress.visibility = View.GONE
                            isLoading = false
                            // selectDate is set to the Calendar the chain used, which for a fetch
                            // started from selectDate is the same object.
                            selectDate = cal
                            showList()
                        }
                    },
                    {
                        // 日付をまたぐ場合は１日前のカレンダーに戻す
                        if (endList[timeIndex][Calendar.HOUR_OF_DAY] == 0) {
                            // The day move is taken back on failure too, so the date stays on the
                            // searched day.
                            cal.add(Calendar.DAY_OF_MONTH, -1)
                        }
                        // A failure ends the fetch: no later windows are requested and showList is
                        // not called.
                        binding.progress.visibility = View.GONE
                        isLoading = false
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.connect_failed_retry),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                ).also { disposables.add(it) }
        }
    }

    /**
     * Turns the accumulated events into rows; the analytics count is taken before deduplication.
     * Example: times t3, t1, t3, t2 with t1 < t3 and t2 in the future become t3, t1, t2 after
     * deduping, t2, t3, t1 after sorting, then t3, t1 after dropping the future one, giving a
     * label row and two data rows.
     */
    private fun showList() {
        //FA
        sendFATrackingEvent(
            event = CameraFAEvent.CameraViewerListResult(
                listOf(
                    FirebaseCustomDimension(productName),
                    FirebaseCustomDimension(
                        DateFormat.format(
                            "yyyy/MM/dd",
                            selectDate
                        ).toString()
                    ),
                    FirebaseCustomDimension(playbackList.size.toString())
                )
            )
        )


        binding.list.visibility = View.VISIBLE
        // 録画リストから重複を排除する
        val seenTimes = HashSet<Long>()
        // HashSet.add returns false for a time already seen, so only the first event at each
        // timestamp is kept.
        val singleItem = playbackList.filter {
            seenTimes.add(it.time)
        }
        playbackList = singleItem.toMutableList()
        // 時間順にソートする
        playbackList.sortByDescending { it.time }
        // 未来の録画イベントを削除
        val now = Calendar.getInstance()
        // Events later than the current time are dropped.
        playbackList.removeAll {
            it.time > now.timeInMillis
        }
        /* 画面を描画する */
        adapter = binding.list.adapter as CameraViewerListAdapter
        val playBackItemList = adapter.itemList
        // When the adapter already holds rows, its final row is removed before the new label is
        // appended.
        if (!playBackItemList.isNullOrEmpty()) {
            // リストの最後の項目を削除する
            playBackItemList.removeAt(playBackItemList.size - 1)
        }
        // 日付ラベル
        playBackItemList.add(
            PlaybackItem(
                type = PlaybackItem.TYPE_LABEL,
                eventInfo = null,
                text = DateFormat.format("yyyy年MM月dd日(E)", displayDate).toString()
            )
        )
        // A day with no events gets a single empty row after its label.
        if (playbackList.isEmpty()) {
            // 録画なし
            playBackItemList.add(
                PlaybackItem(
                    type = PlaybackItem.TYPE_EMPTY,
                    eventInfo = null,
                    text = ""
                )
            )
        }
        playbackList.forEach {
            // 録画データ
            playBackItemList.add(
                PlaybackItem(
                    type = PlaybackItem.TYPE_DATA,
                    eventInfo = it,
                    text = ""
                )
            )
        }
        // The view model now holds the same list object the adapter shows, which redrawList reuses
        // and back() clears.
        viewModel.playBackItemList = playBackItemList
        adapter.notifyDataSetChanged()
    }

    /**
     * 録画リストを描画しなおす
     *  リスト取得済み時のみこっちを呼ぶ
     */
    private fun redrawList() {
        // Used only when the view model already holds rows; it points the new adapter at that same
        // list and ends the loading state without a fetch.
        binding.progress.visibility = View.GONE
        isLoading = false
        adapter = binding.list.adapter as CameraViewerListAdapter
        adapter.itemList = viewModel.playBackItemList
        adapter.notifyDataSetChanged()
    }

    /**
     * Firmware とSDカードのバージョン情報取得
     */
    fun getFirmwareVersionAndSDCardCapacity(): Observable<Unit> {
        // Wraps the manager's firmware and SD card query, failing with a timeout error after 30
        // seconds; on success it stores the version in the view model, emits one Unit and
        // completes, and errors are passed on unchanged.
        DebugLog.d(TAG, "getFirmwareVersionAndSDCardCapacity")
        return Observable.create { subscriber ->
            ipCameraManager
                .getFirmwareVersionAndSDCardCapacity()
                .timeout(30, TimeUnit.SECONDS)
                .subscribe(
                    { information ->
                        viewModel.firmwareVersion = information.version
                        subscriber.onNext(Unit)
                        subscriber.onComplete()
                    },
                    { e -> subscriber.onError(e) }
                )
        }
    }

    /**
     * アイテムを選択時
     */
    private fun onItemPlaybackClickListener(eventInfo: EventInfo) {
        // Taps are ignored during a fetch.
        if (isLoading) return
        //FA
        sendFATrackingEvent(
            event = CameraFAEvent.CameraViewerListPlayBack(
                listOf(
                    FirebaseCustomDimension(productName)
                )
            )
        )
        // The playback screen replaces this fragment in R.id.container and goes on the back stack,
        // so back returns here and onResume runs again.
        Transits.slide(parentFragmentManager).replace(
            R.id.container, CameraPlaybackFragment.create(eventInfo)
        ).addToBackStack(null).commit()
    }


    /**
     * 録画情報をクリック時に遷移
     */
    private fun onItemDownloadMoviePlayerClickListener(eventInfo: EventInfo) {
        // Same loading gate and analytics event as the playback tap; the player also receives the
        // full event list and the selected date.
        if (isLoading) return

        //FA
        sendFATrackingEvent(
            event = CameraFAEvent.CameraViewerListPlayBack(
                listOf(
                    FirebaseCustomDimension(productName)
                )
            )
        )

        Transits.slide(parentFragmentManager).replace(
            R.id.container, CameraDownloadMoviePlayerFragment.create(eventInfo, playbackList, selectDate)
        ).addToBackStack(null).commit()
    }

    /**
     * Asks for confirmation first; the positive button stores the event and either downloads it
     * or, without write permission, only shows an error dialog. The negative button only records
     * analytics.
     */
    private fun onItemDownloadClickListener(eventInfo: EventInfo) {
        sendFATrackingEvent(
            event = CameraFAEvent.CameraViewerListDownload(
                listOf(
                    FirebaseCustomDimension(
                        productName
                    )
                )
            )
        )
        CommonBlueButtonDialog.Builder()
            .setTitle(getString(R.string.camera_dialog_download_title))
            .setMessage(getString(R.string.camera_dialog_download_message))
            .setPositiveButton(getString(R.string.camera_dialog_downloading_button)) {
                sendFATrackingEvent(
                    event = CameraFAEvent.CameraViewerListDownloadPositive(
                        listOf(
                            FirebaseCustomDimension(
                                productName
                            )
                        )
                    )
                )
                mEventInfo = eventInfo

                // No permission request is made here; the user only sees the error dialog.
                if (!hasPermission()) {
                    val errorDialog =
                        CommonBlueButtonDialog.Builder()
                            .setMessage(getString(R.string.camera_dialog_permission_error))
                            .setPositiveButton(getString(R.string.ok))
                            .create()
                    errorDialog.show(parentFragmentManager, TAG)
                } else {
                    downloadProcess(mEventInfo)
                }
            }
            .setNegativeButton(getString(R.string.cancel)) {
                sendFATrackingEvent(
                    event = CameraFAEvent.CameraViewerListDownloadNegative(
                        listOf(
                            FirebaseCustomDimension(
                                productName
                            )
                        )
                    )
                )
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * Shows a progress dialog, kept in the field so the timeout runnable can also close it, then
     * downloads the movie; doFinally closes the dialog after either success or failure.
     */
    private fun downloadProcess(eventInfo: EventInfo) {
        progressDialog = ProgressDialog.call("", getString(R.string.camera_dialog_downloading))
        progressDialog.show(parentFragmentManager, TAG)

        CameraEventDownloadManager.downloadMovieFile(requireContext(), ipCameraManager, eventInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                progressDialog.dismiss()
            }.subscribe({
                Toast.makeText(
                    requireContext(),
                    getString(R.string.camera_movie_download_success),
                    Toast.LENGTH_LONG
                ).show()
            }, {
                // On failure a dialog is shown whose OK also dismisses the progress dialog.
                CommonBlueButtonDialog.Builder()
                    .setMessage(getString(R.string.camera_movie_download_failed))
                    .setPositiveButton(getString(R.string.ok)) {
                        progressDialog.dismiss()
                    }
                    .create()
                    .show(parentFragmentManager, TAG)
            }).also { disposables.add(it) }
    }

    // 通信に失敗した場合はカメラ画面を閉じる
    private fun showProcessingFailedDialog() {
        // OK finishes the whole activity, not only this fragment.
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.camera_dialog_failed_to_connect_message_and_return))
            .setPositiveButton(getString(R.string.ok)) { requireActivity().finish() }
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * From API 29 on no write permission is needed, so true is returned; below that
     * WRITE_EXTERNAL_STORAGE must be granted.
     */
    private fun hasPermission(): Boolean {
        // Android 10以上の場合外部ストレージへの書き込み権限不要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true

        return ContextCompat.checkSelfPermission(
            HomeApp.getInstance().applicationContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    // region カメラコールバック
    private val cameraCallback = object : IPCameraManager.CameraCallback {
        // Draws the list only when the manager reports no connection; when already connected it
        // does nothing.
        override fun connectCamera() {
            DebugLog.d(TAG, "connectCamera")
            if (!ipCameraManager.isConnected) {
                DebugLog.d(TAG, "connectCamera ipCameraManager.isConnected == false")
                drawPlayBackItemList()
            }
        }

        // Draws the list once the connection has completed.
        override fun connectCameraCompleted() {
            DebugLog.d(TAG, "connectCameraCompleted")
            drawPlayBackItemList()
        }

        // Any status error shows the dialog that finishes the activity; wifiStatus is not read.
        override fun statusError(wifiStatus: String?) {
            showProcessingFailedDialog()
        }
    }
    // endregion

    /** サムネイルダウンロードリクエスト用データクラス */
    data class ThumbnailRequest(
        val eventInfo: EventInfo,  // カメラのイベント情報
        val position: Int               // アダプターでのアイテムの位置
    )

    /** サムネイル処理用のJob */
    private var processingJob: Job? = null

    /** サムネイルダウンロードリクエストを管理するチャンネル */
    private var thumbnailChannel = Channel<ThumbnailRequest>(capacity = Channel.UNLIMITED)

    /** アクティブなリクエストを追跡 (key: position, value: Job) */
    internal val activeRequests = mutableMapOf<Int, Job>()

    /**
     * サムネイルダウンロード処理の初期化を行う
     */
    fun initializeThumbnailProcessor() {
        // With the switch off this stops the processor instead of starting it.
        DebugLog.d(TAG, "initializeThumbnailProcessor thumbnail=${binding.thumbnailSwitch.isChecked}")
        if (!binding.thumbnailSwitch.isChecked) {
            stopThumbnailProcessor()
            return
        }
        // チャンネルが閉じている場合は再作成
        if (thumbnailChannel.isClosedForSend) {
            // consumeEach cancels its channel when the consumer ends, so after
            // stopThumbnailProcessor the old channel refuses sends and must be replaced.
            thumbnailChannel = Channel(capacity = Channel.UNLIMITED)
        }
        // 処理Jobが非アクティブな場合はサムネイル処理を再開
        if (processingJob?.isActive != true) {
            // A job that is null, cancelled or finished is replaced; an active one keeps
            // consuming.
            startThumbnailProcessor()
        }
    }

    /**
     * サムネイル処理のJobを開始する
     */
    private fun startThumbnailProcessor() {
        DebugLog.d(TAG, "startThumbnailProcessor thumbnail=${binding.thumbnailSwitch.isChecked}")
        if (!binding.thumbnailSwitch.isChecked) {
            stopThumbnailProcessor()
            return
        }
        // Runs in the fragment's lifecycleScope and handles one request at a time: each request
        // gets its own child job, recorded in activeRequests by position, and the loop joins it
        // before taking the next request.
        processingJob = lifecycleScope.launch {
            // チャンネルからイベントリクエストを受け取りダウンロードのJobを開始する
            thumbnailChannel.consumeEach { request ->
                // 古いリクエストをキャンセル
                activeRequests[request.position]?.cancel()
                // Each download is capped at three minutes; a result is written only if the row at
                // that position still holds the very same EventInfo object, since the rows may
                // have been replaced or shifted meanwhile.
                val job = launch(Dispatchers.Main) {
                    try {
                        // withTimeoutOrNull returns null here only on timeout, because the block
                        // ends in an if statement whose value is Unit.
                        val timeout = withTimeoutOrNull(3.minutes) {
                            val thumbnailUri = CameraEventDownloadManager.downloadThumbnail(
                                requireContext(),
                                ipCameraManager,
                                request.eventInfo
                            )
                            // 有効なファイルの場合は、即時に UI を更新する。
                            if (thumbnailUri!=null && adapter.itemList.getOrNull(request.position)?.eventInfo === request.eventInfo)
                                adapter.itemList[request.position].thumbnailResult = DownloadImageResult.Success(
                                    thumbnailUri
                                )
                        }
                        // A timed-out download marks the row as failed, which setThumbnailImage
                        // then shows without queueing the row again; a null URI within the limit
                        // leaves the result unset.
                        if (timeout == null && adapter.itemList.getOrNull(request.position)?.eventInfo === request.eventInfo) {
                            adapter.itemList[request.position].thumbnailResult = DownloadImageResult.Failure(Exception())
                        }
                        withContext(Dispatchers.Main) {
                            // The row is rebound whether the download succeeded, timed out or
                            // returned nothing.
                            adapter.notifyItemChanged(request.position)
                        }
                    } catch (e: Exception) {
                        // 失敗したリクエストは無視する
                    } finally {
                        // 短い遅延を追加して次のリクエストを制御
                        delay(2000) // デバイスの負荷を軽減するための遅延
                        // The position stays tracked until the 2 second pause ends; because the
                        // loop joins this job, the pause also spaces out consecutive downloads.
                        activeRequests.remove(request.position)
                    }
                }
                // アクティブなリクエストとして追跡し、必要に応じてキャンセルできるようにする
                activeRequests[request.position] = job
                // ジョブの完了を待ってから次のリクエストを処理する
                job.join()
            }
        }
    }

    /**
     * サムネイル処理を停止する
     */
    private fun stopThumbnailProcessor() {
        // Cancelling processingJob ends consumeEach and cancels the channel; tracked download jobs
        // are cancelled and forgotten.
        DebugLog.d(TAG, "stopThumbnailProcessor")
        // 処理Jobを停止
        processingJob?.cancel()
        processingJob = null
        // アクティブなリクエストをすべてキャンセル
        activeRequests.values.forEach { it.cancel() }
        activeRequests.clear()
    }

    /**
     * サムネイルダウンロードリクエストをキューに追加する
     */
    private fun queueThumbnailLoad(eventInfo: EventInfo, position: Int) {
        // trySend never suspends on an unlimited channel; if the channel is closed the request is
        // silently dropped, which is why initializeThumbnailProcessor replaces a closed channel.
        thumbnailChannel.trySend(ThumbnailRequest(eventInfo, position))
    }

    // Permission確認用
    private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Inner class so rows can reach the fragment's view model, thumbnail switch and click
     * handlers; itemList is swapped by redrawList and shared with the view model.
     */
    inner class CameraViewerListAdapter(
        var itemList: MutableList<PlaybackItem>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return itemList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // TYPE_LABEL and TYPE_DATA map to their own holders; any other type, including
            // TYPE_EMPTY, gets the empty holder.
            return when (viewType) {

                // 日付ラベル
                PlaybackItem.TYPE_LABEL -> LabelItemViewHolder(
                    itemBinding = LayoutCameraViewerListLabelItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )

                // 録画データ
                PlaybackItem.TYPE_DATA -> DataItemViewHolder(
                    itemBinding = LayoutCameraViewerListDataItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )

                else -> EmptyItemViewHolder(
                    itemBinding = LayoutCameraViewerListEmptyItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = itemList[position]
            val view = holder.itemView
            when (holder) {
                is DataItemViewHolder -> {
                    val itemBinding = holder.itemBinding
                    // The event time is an epoch-millisecond instant, so this Calendar's zone does
                    // not change the text; the formatter's default zone does. Example: time 0 on a
                    // device set to UTC+9 shows 09:00.
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("gmt"))
                    calendar.timeInMillis = item.eventInfo!!.time
                    val sdf = SimpleDateFormat("HH:mm")
                    sdf.timeZone = TimeZone.getDefault()
                    itemBinding.title.text = sdf.format(calendar.time)

                    // 屋内・屋外カメラの場合画面を切り替える
                    if (viewModel.isOutdoorCamera) {
                        // Outdoor cameras get a download button and a row tap that opens the movie
                        // player.
                        itemBinding.downloadButton.visibility = View.VISIBLE
                        itemBinding.indicator.visibility = View.GONE

                        itemBinding.downloadButton
                            .safeClicks().subscribe {
                                onItemDownloadClickListener(item.eventInfo!!)
                            }

                        itemBinding.recordInfoLayout
                            .safeClicks().subscribe {
                                onItemDownloadMoviePlayerClickListener(item.eventInfo!!)
                            }

                        // グリッドモード 対応の場合のみ、サムネイルを実装する
                        if (viewModel.isOutdoorCamera01SupportedDetectionGridMode()) {
                            // Switch off hides the thumbnail with INVISIBLE, keeping its space;
                            // cameras without grid mode use GONE.
                            if (binding.thumbnailSwitch.isChecked) {
                                itemBinding.thumbnail.visibility = View.VISIBLE
                                // 画像を指定する
                                holder.setThumbnailImage(item.eventInfo!!, position)
                            } else {
                                itemBinding.thumbnail.visibility = View.INVISIBLE
                            }
                        } else {
                            itemBinding.thumbnail.visibility = View.GONE
                        }
                    } else {
                        // Other cameras start playback on a tap anywhere on the row, marked by the
                        // indicator.
                        itemBinding.downloadButton.visibility = View.GONE
                        itemBinding.thumbnail.visibility = View.GONE
                        itemBinding.indicator.visibility = View.VISIBLE
                        view
                            .safeClicks().subscribe {
                                onItemPlaybackClickListener(item.eventInfo!!)
                            }
                    }
                }

                is LabelItemViewHolder -> {
                    // Label rows show the date text built in showList.
                    holder.itemBinding.title.text = item.text
                }

                is EmptyItemViewHolder -> {
                    // 何もしない
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The row type chooses the holder in onCreateViewHolder.
            return itemList[position].type
        }

        private inner class LabelItemViewHolder(val itemBinding: LayoutCameraViewerListLabelItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

        private inner class EmptyItemViewHolder(itemBinding: LayoutCameraViewerListEmptyItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

        inner class DataItemViewHolder(val itemBinding: LayoutCameraViewerListDataItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * Picks a thumbnail source in order: a file already stored for cameraUid and the
             * event, then a result cached on the row by the processor, and only otherwise a
             * loading animation plus a queued download for this position. A Failure result is
             * loaded without queueing again.
             */
            fun setThumbnailImage(eventInfo: EventInfo, position: Int) {
                // サムネイルがストレージに保存されている場合はそのまま利用
                val localStorageUri: Uri? =
                    CameraEventDownloadManager.getDownloadedThumbnailUriPath(requireContext(), cameraUid, eventInfo)
                if (localStorageUri != null) {
                    Glide.with(requireContext())
                        .load(localStorageUri)
                        .fitCenter()
                        .into(itemBinding.thumbnail)
                    return
                }
                // サムネイルイメージがキャッシュされている場合はそのまま利用
                itemList[position].thumbnailResult?.let {
                    when (it) {
                        is DownloadImageResult.Success -> {
                            Glide.with(requireContext())
                                .load(it.uri)
                                .into(itemBinding.thumbnail)
                        }
                        is DownloadImageResult.Failure -> {
                            Glide.with(requireContext())
                                .load("")
                                .into(itemBinding.thumbnail)
                        }
                    }
                    return
                }

                // サムネイルが存在しない場合はロード中のアニメーションを表示
                Glide.with(context)
                    .load("")
                    .placeholder(R.drawable.progress_animation)
                    .fitCenter()
                    .into(itemBinding.thumbnail)
                // The processor later sets thumbnailResult and calls notifyItemChanged, which
                // rebinds the row so it takes the cached branch.
                queueThumbnailLoad(eventInfo, position)
            }
        }
    }

    /**
     * Holds the 30 * 1000 = 30,000 ms limit after which a window without success shows the failure
     * dialog, the log tag, and a no-argument factory.
     */
    companion object {
        // 30秒後にイベントリストの取得の失敗ダイアログを表示する
        const val CAMERA_VIEWER_LIST_TIME_OUT_INTERVAL: Long = 30 * 1000L
        internal val TAG: String = "CameraViewerListFragment"
        fun create(): CameraViewerListFragment {
            return CameraViewerListFragment()
        }
    }
}
