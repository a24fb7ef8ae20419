/*
 * Shows a monitoring sensor's per-day measurements in a ViewPager, one page per entry of the view
 * model's measurement list, with a date header, a summary panel and previous/next day buttons.
 * getSensorData asks the view model for the data and, on success, installs a fresh
 * SensorPagerAdapter whose current page comes from calcIndex. Scrolling the pager calls
 * switchMeasurement, which refreshes the summary, the update time and the day buttons for that
 * page. The tabType field is shared between the tab buttons and the adapter: a tab click changes
 * it and then forces every page fragment to be rebuilt. The two isProcessing flags decide when the
 * blocking progress overlay may be removed.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.monitoringsensor.DayMeasurement
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorDetailData
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.device.monitoringsensor.common.MonitoringSensorSummary
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.MonitoringSensorSettingsActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.NextDayBtn
import com.au.meldario.presentation.view.PrevDayBtn
import com.au.meldario.util.DateUtils
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityMonitoringSensorDetailBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class MonitoringSensorDetailActivity : BaseActivity() {
    /**
     * Read once from the launch extras, falling back to an empty string; passed to the view model
     * for loading and to the settings screen.
     */
    private val userDeviceId: String by lazy {
        intent?.extras?.getString(DEVICE_ID, "") ?: ""
    }
    private val name: String by lazy {
        intent?.extras?.getString(NAME, "") ?: ""
    }
    /**
     * Null only when the intent has no extras at all; Bundle.getLong yields 0 for a missing key,
     * so a launch through call() also gives a non-null value.
     */
    private val dateByAlert: Long? by lazy {
        intent?.extras?.getLong(DATE)
    }
    /**
     * Set while a default (non-refresh) load is running, so a second default load is ignored;
     * hideProgress also checks it before removing the overlay.
     */
    private var isProcessingUpdateLatestSensorInfo = false
    private var isProcessingUpdateEvents = false
    private val disposable: CompositeDisposable = CompositeDisposable()
    private lateinit var binding: ActivityMonitoringSensorDetailBinding
    private lateinit var prevDayBtn: PrevDayBtn
    private lateinit var nextDayBtn: NextDayBtn
    /**
     * SensorPagerAdapter.getItem reads this each time it builds a page, so changing it and calling
     * notifyDataSetChanged swaps every page's fragment type.
     */
    private var tabType: Int = TabType.ACTION_RECORD.value
    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, scoped to this
     * activity.
     */
    private val viewModel: MonitoringSensorDetailActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MonitoringSensorDetailActivityViewModel::class.java)
    }

    companion object {
        private const val TAG = "MonitoringSensorDetailActivity"
        private const val DEVICE_ID = "device_id"
        private const val NAME = "name"
        private const val TAB_TYPE = "tab_type"
        private const val DATE = "date"

        /**
         * Builds a launch intent without DATE, so calcIndex falls back to the last measurement
         * unless a day matches the value getLong returns.
         */
        fun call(context: Context, userDeviceId: String, name: String, tabType: TabType): Intent {
            val intent = Intent(context, MonitoringSensorDetailActivity::class.java)
            val bundle = Bundle().apply {
                putString(DEVICE_ID, userDeviceId)
                putString(NAME, name)
                putInt(TAB_TYPE, tabType.value)
            }
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Same as call() but also stores the epoch-seconds alert date, only when it is non-null,
         * so calcIndex can open the pager on that day.
         */
        fun callByAlert(
            context: Context,
            userDeviceId: String,
            name: String,
            date: Long?,
            tabType: TabType
        ): Intent {
            val intent = Intent(context, MonitoringSensorDetailActivity::class.java)
            val bundle = Bundle().apply {
                putString(DEVICE_ID, userDeviceId)
                putString(NAME, name)
                putInt(TAB_TYPE, tabType.value)
                date?.let { putLong(DATE, it) }
            }
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_monitoring_sensor_summary, menu)
        val settingMenu = menu.findItem(R.id.monitoring_sensor_setting)
        val spannable = SpannableString(settingMenu.title)
        // Spans the whole title length so the settings item's text is drawn black whatever the
        // theme colour is.
        spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannable.length, 0)
        settingMenu.title = spannable
        return true
    }

    /**
     * Returning true consumes the home and settings items; any other item is left to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                back()
                return true
            }
            R.id.monitoring_sensor_setting -> {
                startActivity(MonitoringSensorSettingsActivity.callOn(this, userDeviceId))
                overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * binding must be inflated before anything touches views. getSensorData is started before the
     * day buttons are assigned; its result is delivered through the main-thread scheduler after
     * onCreate returns, so switchDayLink later finds them set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.d(TAG, "onCreate")
        binding = ActivityMonitoringSensorDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            elevation = 3f
            binding.toolbar.actionbarTitle.text = name
        }

        // When extras exist without TAB_TYPE, getInt returns 0, which matches neither TabType
        // value, so the else branch selects the action-record tab.
        tabType = intent?.extras?.getInt(TAB_TYPE) ?: TabType.ACTION_RECORD.value
        if (tabType == TabType.HEAT_STROKE_RISK.value) {
            binding.buttonActionRecordArea.isSelected = false
            binding.buttonHeatstrokeRiskArea.isSelected = true
        }else {
            binding.buttonActionRecordArea.isSelected = true
            binding.buttonHeatstrokeRiskArea.isSelected = false
        }

        getSensorData()

        prevDayBtn = findViewById(R.id.previous_date_link) as PrevDayBtn
        nextDayBtn = findViewById(R.id.next_date_link) as NextDayBtn

        // Moving the pager fires the page-change listener, which calls switchMeasurement for the
        // new page; the update time is also refreshed here.
        disposable.add(RxView.clicks(prevDayBtn).subscribe {
            binding.viewpager.currentItem = binding.viewpager.currentItem - 1
            setUpdateTime(viewModel.monitoringSensorHistory.summaryLatestTimestamp)
        })

        disposable.add(RxView.clicks(nextDayBtn).subscribe {
            binding.viewpager.currentItem = binding.viewpager.currentItem + 1
            setUpdateTime(viewModel.monitoringSensorHistory.summaryLatestTimestamp)
        })

        // The tab switch only happens after data has loaded and an adapter is set; because
        // getItemPosition returns POSITION_NONE, notifyDataSetChanged drops every existing
        // fragment and recreates it with the new tabType.
        disposable.add(RxView.clicks(binding.buttonHeatstrokeRiskArea).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "\u304b\u3093\u305f\u3093\u898b\u5b88\u308a\u30d7\u30e9\u30b0\u8a73\u7d30",
                "\u30bf\u30c3\u30d7", "\u71b1\u4e2d\u75c7\u30ea\u30b9\u30af\u8868\u793a")
            val adapter = binding.viewpager.adapter
            if (adapter != null) {
                tabType = TabType.HEAT_STROKE_RISK.value
                adapter.notifyDataSetChanged()
                binding.buttonActionRecordArea.isSelected = false
                binding.buttonHeatstrokeRiskArea.isSelected = true
            }
        })

        // Mirror of the heatstroke tab handler, switching the pages back to action-record
        // fragments.
        disposable.add(RxView.clicks(binding.buttonActionRecordArea).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "\u304b\u3093\u305f\u3093\u898b\u5b88\u308a\u30d7\u30e9\u30b0\u8a73\u7d30",
                "\u30bf\u30c3\u30d7", "\u884c\u52d5\u691c\u77e5\u8868\u793a")
            val adapter = binding.viewpager.adapter
            if (adapter != null) {
                tabType = TabType.ACTION_RECORD.value
                adapter.notifyDataSetChanged()
                binding.buttonActionRecordArea.isSelected = true
                binding.buttonHeatstrokeRiskArea.isSelected = false
            }
        })

        // onPageScrolled fires repeatedly while a page moves, with the position of the leftmost
        // visible page, so the summary follows the page being scrolled from until the scroll
        // settles.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                switchMeasurement(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Pull-to-refresh is only allowed while the pager is idle, so a horizontal swipe
                // cannot start a refresh.
                binding.refreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }
        })

        // A refresh load skips the busy guard and the progress overlay and only clears the refresh
        // spinner when it ends.
        binding.refreshLayout.setOnRefreshListener {
            getSensorData(false)
        }

        this.setOnBackPressedAction {
            back()
        }
    }

    /**
     * Shows the stopping dialog again when returning to the screen if the view model flags are
     * set; showMonitoringStoppingDialog avoids stacking a second copy.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isOverCurrentStopping || viewModel.isNoMeasurementStopping) {
            showMonitoringStoppingDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the loads and every click subscription together so none runs after the activity
        // is gone.
        disposable.dispose()
    }

    /**
     * Default loads (from onCreate) are guarded by isProcessingUpdateLatestSensorInfo and block
     * the screen with the progress overlay; refresh loads (isDefaultLoading false) run unguarded
     * and only drive the refresh spinner. Either way a success rebuilds the pager and a failure
     * goes to MonitoringSensorErrorHandler, whose OK button finishes the activity.
     */
    private fun getSensorData(isDefaultLoading: Boolean = true) {
        DebugLog.d(TAG, "getSensorData: isProcessingUpdateLatestSensorInfo=" + isProcessingUpdateLatestSensorInfo)
        if (isDefaultLoading) {
            if (isProcessingUpdateLatestSensorInfo) {
                return
            }
            // The flag is set before showProgress, and doAfterTerminate clears it before
            // hideProgress, so hideProgress sees it false and can remove the overlay.
            isProcessingUpdateLatestSensorInfo = true
            showProgress()
        }

        val single = viewModel.getSensorData(userDeviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .let { observable ->
                if (isDefaultLoading) {
                    // doAfterTerminate runs after the success or error callback, so cleanup
                    // happens on both outcomes.
                    observable.doAfterTerminate {
                        isProcessingUpdateLatestSensorInfo = false
                        hideProgress()
                    }
                } else {
                    observable.doAfterTerminate {
                        binding.refreshLayout.isRefreshing = false
                    }
                }
            }

        disposable.add(
            single.subscribe(
                {
                    DebugLog.d(TAG, "getSensorData success")
                    // A refresh passes isRefresh true, so calcIndex ignores the alert date and
                    // returns the last page.
                    setSensorMeter(viewModel.monitoringSensorHistory, !isDefaultLoading)
                    binding.toolbar.actionbarTitle.text = name

                    // Reads the flags from the freshly loaded history, while onResume reads the
                    // view model's own flags.
                    if (viewModel.monitoringSensorHistory.isNoMeasurementStopping || viewModel.monitoringSensorHistory.isOverCurrentStopping) {
                        showMonitoringStoppingDialog()
                    }

                    // The header starts on the last entry's date; switchMeasurement overwrites it
                    // when pages are scrolled.
                    setDateStr(viewModel.monitoringSensorHistory.measurements.last().date)
                }, {
                    DebugLog.d(TAG, "getSensorData error " + it)
                    MonitoringSensorErrorHandler.handleError(it, this, ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity)
                }
            )
        )
        // Sets the title right away, before the response arrives, as well as again on success.
        binding.toolbar.actionbarTitle.text = name
    }

    /**
     * Hides both buttons and both status labels first, then shows only what applies to the page at
     * index. Example with 3 measurements: index 0 shows only next with the old-date text; index 2
     * shows only previous with the last-update text and, if the day has a summary, the update
     * time. The summary labels stay hidden when hasSummary is false.
     */
    private fun switchDayLink(index: Int, hasSummary: Boolean) {
        prevDayBtn.visibility = View.INVISIBLE
        nextDayBtn.visibility = View.INVISIBLE
        val viewLatestState = binding.viewSummary.viewLatestState
        val viewLatestStateUpdate = binding.viewSummary.viewLatestStateUpdate
        viewLatestState.visibility = View.GONE
        viewLatestStateUpdate.visibility = View.GONE

        if (hasPrevDay(viewModel.monitoringSensorHistory.measurements, index)) {
            prevDayBtn.visibility = View.VISIBLE
            viewLatestState.setText(R.string.monitoring_sensor_summary_old_date)
            if (hasSummary) {
                viewLatestState.visibility = View.VISIBLE
            }
        }

        if (hasNextDay(viewModel.monitoringSensorHistory.measurements, index)) {
            nextDayBtn.visibility = View.VISIBLE
            viewLatestState.setText(R.string.monitoring_sensor_summary_old_date)
            if (hasSummary) {
                viewLatestState.visibility = View.VISIBLE
            }
        } else {
            nextDayBtn.visibility = View.INVISIBLE
            viewLatestState.setText(R.string.monitoring_sensor_summary_last_update)
            if (hasSummary) {
                viewLatestStateUpdate.visibility = View.VISIBLE
                viewLatestState.visibility = View.VISIBLE
            }
        }
    }

    /**
     * For a non-negative index the second test already implies the first; with size 1 and index 0
     * this returns false.
     */
    private fun hasNextDay(measurement: List<DayMeasurement>, index: Int): Boolean {
        return measurement.size > 1 && measurement.size > index + 1
    }

    /**
     * True for any page but the first once there are at least two measurements.
     */
    private fun hasPrevDay(measurement: List<DayMeasurement>, index: Int): Boolean {
        return measurement.size > 1 && index > 0
    }

    /**
     * Updates the date, summary and update time for the page at index, then the day buttons, whose
     * labels depend on whether that day has a summary.
     */
    private fun switchMeasurement(index: Int) {
        val measurement = viewModel.monitoringSensorHistory.measurements[index]
        if (viewModel.monitoringSensorHistory.measurements.size > index) {
            binding.date.setDateStr("${measurement.date}")
            MonitoringSensorSummary.setSummary(this, binding.viewSummary.binding, measurement)
            setUpdateTime(viewModel.monitoringSensorHistory.summaryLatestTimestamp)
        }
        switchDayLink(index, measurement.summary != null)
    }

    /**
     * A new adapter is made on every successful load, so all pages are rebuilt from the new
     * history rather than updated in place.
     */
    private fun setSensorMeter(history: MonitoringSensorDetailData, isRefresh: Boolean) {
        binding.viewpager.adapter = SensorPagerAdapter(supportFragmentManager, history)
        // Chooses the starting page: the alert's day on the first load, otherwise the last entry.
        binding.viewpager.currentItem = calcIndex(history, isRefresh)

        DebugLog.d(TAG, "setSensorMeter")
    }

    /**
     * Inner class so getItem can read the activity's current tabType; one page per measurement.
     */
    private inner class SensorPagerAdapter(
            fm: FragmentManager, private val history: MonitoringSensorDetailData) : FragmentStatePagerAdapter(fm) {
                override fun getItem(position: Int): Fragment {
                    return if (tabType == TabType.HEAT_STROKE_RISK.value){
                        MonitoringSensorHeatstrokeRiskFragment.create(history.measurements[position])
                    }else{
                        MonitoringSensorActionRecordFragment.create(history.measurements[position])
                    }
                }

                override fun getCount(): Int {
                    return history.measurements.size
                }

                /**
                 * POSITION_NONE marks every page as changed, which makes notifyDataSetChanged
                 * recreate all fragments.
                 */
                override fun getItemPosition(`object`: Any): Int {
                    return PagerAdapter.POSITION_NONE
                }
    }

    /**
     * Shared by the home button and the system back action: logs the tap, finishes, and plays the
     * reverse slide animation.
     */
    private fun back() {
        HomeApp.instance.analyticsSender.sendEventTracking(
            "\u30c7\u30d0\u30a4\u30b9\u8a73\u7d30", "\u30bf\u30c3\u30d7", "\u623b\u308b")
        finish()
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }

    private fun showProgress() {
        DebugLog.d(TAG, "showProgress")
        binding.progress.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE blocks all touches on the window until hideProgress clears it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Removes the overlay only when neither processing flag is set, and then also makes the
     * summary panel and the graph switch visible.
     */
    private fun hideProgress() {
        DebugLog.d(TAG, "hideProgress: isProcessingUpdateEvents=" + isProcessingUpdateEvents + ", isProcessingUpdateEvents=" + isProcessingUpdateEvents)
        if (!isProcessingUpdateLatestSensorInfo && !isProcessingUpdateEvents) {
            binding.progress.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            binding.viewSummary.viewMonitoringSensorSummary.visibility = View.VISIBLE
            binding.switchGraph.visibility = View.VISIBLE
        }
    }

    /**
     * date is in epoch seconds and is multiplied by 1000 for Calendar, read in the default time
     * zone. For a date in March, Calendar.MONTH gives 2, shown as "03".
     */
    private fun setDateStr(date: Number) {
        val dateStr = date.toString()
        val mesDate = Calendar.getInstance()
        mesDate.timeInMillis = dateStr.toLong() * 1000 // convert second to milliseconds
        binding.date.binding.apply {
            month.text = String.format("%02d", mesDate.get(Calendar.MONTH) + 1) // add 1 since month in Calendar starts at 0
            dayOfMonth.text = String.format("%02d", mesDate.get(Calendar.DAY_OF_MONTH))
            day.text = getString(R.string.detail_day_of_week, DateUtils.getDayOfWeek(mesDate))
            month.visibility = View.VISIBLE
            monthUnit.visibility = View.VISIBLE
            dayOfMonth.visibility = View.VISIBLE
            dayOfMonthUnit.visibility = View.VISIBLE
            day.visibility = View.VISIBLE
        }
    }

    /**
     * A null timestamp hides the whole status row. Otherwise it shows HH:mm in the default zone,
     * for example 9:05 as "09:05"; Locale.ROOT keeps the digits ASCII.
     */
    private fun setUpdateTime(date: Long?) {
        if (date == null) {
            binding.viewSummary.viewStatusLayout.visibility = View.GONE
            return
        }
        val dateStr = date.toString()
        val mesDate = Calendar.getInstance()
        mesDate.timeInMillis = dateStr.toLong() * 1000 // convert second to milliseconds

        val hour = String.format(Locale.ROOT, "%02d", mesDate.get(Calendar.HOUR_OF_DAY))
        val min = String.format(Locale.ROOT,"%02d", mesDate.get(Calendar.MINUTE))
        binding.viewSummary.viewStatusLayout.visibility = View.VISIBLE
        binding.viewSummary.viewLatestStateUpdate.text = getString(
                R.string.monitoring_sensor_summary_monitor_range_time, "$hour:$min")
    }

    /**
     * Starts at the last index (-1 for an empty list). With an alert date on a non-refresh load,
     * every entry is compared by calendar day in the default zone, and the last entry on the same
     * day wins. Example: entries for days D1, D2, D3 and an alert on the afternoon of D2 give
     * index 1.
     */
    private fun calcIndex(history: MonitoringSensorDetailData, isRefresh: Boolean): Int {
        var index = history.measurements.size -1
        dateByAlert?.let { date ->
            if (!isRefresh) {
                history.measurements.forEachIndexed { i, d ->
                    val instant = Instant.ofEpochSecond(d.date)
                    val instantAlert = Instant.ofEpochSecond(date)
                    val dt = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
                    val alertDt = ZonedDateTime.ofInstant(instantAlert, ZoneId.systemDefault())

                    if (alertDt.toLocalDate() == dt.toLocalDate()) {
                        index = i
                    }
                }
            }
        }
        return index
    }

    /**
     * Rounds the current local time down to the half hour, then reads that wall-clock time as
     * Asia/Tokyo to get an epoch second. It looks for a raw entry with that exact timestamp.
     * Example: 14:47 becomes 14:30; a match at index 20 returns 14, and a match at index 4 returns
     * 4. When nothing matches, it returns 47.
     */
    fun getIndexForActionRecordAndWBGTScrollList(rawData: DayMeasurement): Int {
        val currentTime = LocalDateTime.now().withSecond(0).withNano(0)
        val targetTime = if (currentTime.minute < 30) {
            currentTime.withMinute(0)
        } else {
            currentTime.withMinute(30)
        }

        val tokyoZoneId = ZoneId.of("Asia/Tokyo")
        val targetTimestamp = targetTime.atZone(tokyoZoneId).toEpochSecond()

        val index = rawData.raw.indexOfFirst { it.timestamp == targetTimestamp }
        return if(index != -1){
            if(index <= 6) {
                index
            } else {
                index - 6
            }
        }else {
            // Default index when the current half-hour slot is not found
            47
        }
    }

    /**
     * Uses the over-current message unless only the no-measurement flag is set; with both flags
     * set the over-current message is shown. Looking up the fragment by TAG keeps onResume and a
     * load from both adding a copy.
     */
    private fun showMonitoringStoppingDialog() {
        val isNoMeasurementStopping: Boolean = viewModel.monitoringSensorHistory.isNoMeasurementStopping
        val isOverCurrent: Boolean = viewModel.monitoringSensorHistory.isOverCurrentStopping

        var dialogMessage = getString(R.string.monitoring_dialog_message_over_current)
        if (!isOverCurrent && isNoMeasurementStopping) {
            dialogMessage = getString(R.string.monitoring_dialog_message_stopping)
        }

        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            val dialog = CommonBlueButtonDialog.Builder()
                .setTitle(getString(R.string.monitoring_stopping_title))
                .setMessage(dialogMessage)
                .setPositiveButton(getString(R.string.monitoring_stopping_btn))
                .create()
            dialog.show(supportFragmentManager, TAG)
        }
    }

    /**
     * value is what travels in the TAB_TYPE extra and is held in tabType.
     */
    enum class TabType(val value: Int) {
        ACTION_RECORD(1),
        HEAT_STROKE_RISK(2),
    }
}
