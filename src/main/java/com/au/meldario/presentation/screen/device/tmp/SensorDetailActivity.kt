/*
 * Shows the detail screen for one sensor of one device: the device id and sensor kind arrive as
 * intent extras built by `call`, the view model's `fetchDeviceData` stream supplies a `History`,
 * and each emission fills the title, battery, icon and a `ViewPager` with one page per
 * measurement. Page scrolling drives `switchMeasurement`, which copies the current measurement
 * into the status area and shows or hides the previous and next day links. A toggle button flips
 * the pager between list fragments and chart fragments by flipping the adapter's own flag and
 * forcing every page to be rebuilt.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.History
import com.au.meldario.data.api.Measurements
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySensorDetailBinding
import com.au.gartanix.model.SensorMultiLevel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SensorDetailActivity : BaseActivity() {
    companion object {
        private const val DEVICE_ID = "device_id"
        private const val SENSOR_MULTI_LEVEL = "sensor_multi_level"

        /**
         * Shared by every instance; it reads the size of whichever view it is attached to, so the
         * 32-pixel rounded clip follows that view's current width and height.
         */
        private val clipOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 32f)
            }
        }

        /**
         * Builds the launch intent; the extra keys must match the ones `deviceId` and
         * `sensorMultiLevel` read back.
         */
        fun call(
            context: Context,
            deviceId: Long,
            sensorMultiLevel: SensorMultiLevel
        ): Intent {
            return Intent(context, SensorDetailActivity::class.java).also {
                it.putExtras(Bundle().apply {
                    putLong(DEVICE_ID, deviceId)
                    putSerializable(SENSOR_MULTI_LEVEL, sensorMultiLevel)
                })
            }
        }
    }

    private lateinit var binding: ActivitySensorDetailBinding
    /**
     * Falls back to 0 when the extra or the intent extras are missing.
     */
    private val deviceId: Long by lazy { intent?.extras?.getLong(DEVICE_ID, 0) ?: 0 }
    /**
     * Re-reads and casts the extra on every access rather than caching it; a missing or wrongly
     * typed value becomes `SensorMultiLevel.NONE`.
     */
    private val sensorMultiLevel: SensorMultiLevel
        get() = intent.getSerializableExtra(SENSOR_MULTI_LEVEL) as? SensorMultiLevel
            ?: SensorMultiLevel.NONE

    /**
     * Declared as the base type but created as `WifiDeviceDetailActivityViewModel` through
     * `NewInstanceFactory`, which needs a no-argument constructor.
     */
    private val viewModel: BaseSensorDetailActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            WifiDeviceDetailActivityViewModel::class.java
        )
    }

    /**
     * Mirrors the adapter's own `isList`; it is passed to each new adapter in `setSensorMeter` and
     * updated from `switchView`, so both stay in step.
     */
    private var isList = false

    private var fetchDisposable: Disposable? = null

    /**
     * Captured in `onCreate` before any measurement recolours the status text, so
     * `switchMeasurement` can restore it when a measurement has no colour.
     */
    private lateinit var defaultStatusColors: ColorStateList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySensorDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defaultStatusColors = binding.status.textColors

        //actionBar
        binding.toolbar.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                elevation = 3f
            }
        }

        //statusLayout
        binding.statusLayout.outlineProvider = clipOutlineProvider
        binding.statusLayout.clipToOutline = true

        // The disposable is kept only so `onDestroy` can cancel the fetch.
        fetchDisposable = viewModel.fetchDeviceData(deviceId, sensorMultiLevel)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { binding.progress.visibility = View.VISIBLE }
            .subscribe({ history ->
                binding.toolbar.actionbarTitle.text = viewModel.title
                // Runs on every emission, so the battery views follow the latest data the view
                // model holds.
                setBattery()


                // センサー画像設定
                when (sensorMultiLevel) {
                    // These three kinds load a remote icon with disk caching off and fall back to
                    // a bundled drawable on failure; every other kind uses its own fixed resource.
                    SensorMultiLevel.STATUS,
                    SensorMultiLevel.SMART_PLUG03_OPERATION_HISTORY,
                    SensorMultiLevel.SMART_PLUG03_POWER_USAGE -> {
                        Glide.with(this)
                            .load(viewModel.iconImageUrl)
                            .error(R.drawable.icon_sencer_02)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.image)
                    }
                    else -> {
                        binding.image.setImageResource(sensorMultiLevel.imageResourceId)
                    }
                }

                binding.progress.visibility = View.GONE

                // 表示形式切替ボタン設定
                binding.switchGraph.visibility = viewModel.graphVisibility()

                // Comes last so the pager is rebuilt only after the header views are filled for
                // this emission.
                setSensorMeter(history)
            }, {
                binding.progress.visibility = View.GONE
                onError(it)
            })

        with(binding.viewpager) {
            // Only acts once an adapter exists, that is after the first successful emission.
            RxView.clicks(binding.switchGraph).subscribe {
                val label = if (isList) "詳細表示" else "グラフ表示"
                HomeApp.instance.analyticsSender.sendEventTracking("デバイス詳細", "タップ", label)


                // 表示切替
                (adapter as SensorPagerAdapter?)?.let {
                    // The adapter flips its flag and returns it; `notifyDataSetChanged` then
                    // rebuilds every page because `getItemPosition` returns `POSITION_NONE`.
                    isList = it.switchView()
                    it.notifyDataSetChanged()
                    switchLabel()
                }
            }

            RxView.clicks(binding.nextDateLink)
                .subscribe {
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス詳細", "タップ", "翌日")
                    // Moves one page forward; the link is hidden on the last page by
                    // `switchDayLink`.
                    currentItem += 1
                }
            RxView.clicks(binding.previousDateLink)
                .subscribe {
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス詳細", "タップ", "前日")
                    currentItem -= 1
                }
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Called on every scroll callback, not only when a page settles, so the header
                    // follows the page under the left edge while dragging.
                    switchMeasurement(position)
                }
            })
        }

        // Hardware back and the toolbar's up button both end in `back`, so both send the same
        // tracking event and use the same exit transition.
        setOnBackPressedAction {
            back()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            back()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancels a fetch still in flight so its callbacks no longer touch the views of a
        // destroyed activity.
        fetchDisposable?.dispose()
        super.onDestroy()
    }

    private fun onError(throwable: Throwable) {
        // The error result is built before `Apis.handleError` runs, and the lambda uses it only if
        // that helper invokes it.
        val errorResult =
            viewModel.createErrorResult(sensorMultiLevel.errorScreenName, throwable)

        Apis.handleError(throwable) {
            binding.statusContent.visibility = View.GONE

            // The coded dialog needs both code and message; if either is empty a generic toast is
            // shown instead.
            if (errorResult.code.isNotEmpty() && errorResult.message.isNotEmpty()) {
                ErrorCodeDialogFragment.create(errorResult.code, errorResult.message)
                    .show(supportFragmentManager, "SensorDetailActivity")
            } else {
                Toast.makeText(this, R.string.failed_to_access, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The button text names the mode the tap will switch to, not the current one.
     */
    private fun switchLabel() {
        if (isList) {
            binding.switchGraph.text = "グラフ表示"
        } else {
            binding.switchGraph.text = "詳細表示"
        }
    }

    private fun switchDayLink(position: Int) {

        // 前日ボタン表示切替
        binding.previousDateLink.visibility = if (hasPrevDay(
                viewModel.history.measurements,
                position
            )
        ) View.VISIBLE else View.INVISIBLE

        // 翌日ボタン表示切替
        binding.nextDateLink.visibility = if (hasNextDay(
                viewModel.history.measurements,
                position
            )
        ) View.VISIBLE else View.INVISIBLE

    }

    private fun hasNextDay(measurement: List<Measurements>, position: Int): Boolean {
        // For example, with 3 measurements the link shows at positions 0 and 1 and hides at 2;
        // with one measurement it never shows.
        return measurement.size > 1 && measurement.size > position + 1
    }

    private fun hasPrevDay(measurement: List<Measurements>, position: Int): Boolean {
        // The previous link hides on the first page and whenever there is at most one measurement.
        return measurement.size > 1 && position > 0
    }

    private fun switchMeasurement(position: Int = 0) {
        // Guards against a position past the list end, which an empty history would produce; the
        // day links are updated even then.
        if (viewModel.history.measurements.size > position) {
            viewModel.history.measurements[position].let { measurement ->
                binding.date.setDateStr(measurement.date)
                binding.status.text = measurement.label
                // `Color.parseColor` expects a string in one of the formats
                // `android.graphics.Color` accepts and throws on any other.
                if (measurement.text_color.isNotEmpty()) {
                    // Color.parseColor throws on a string it cannot parse. An empty value restores
                    // the original colour.
                    binding.status.setTextColor(Color.parseColor(measurement.text_color))
                } else {
                    binding.status.setTextColor(defaultStatusColors)
                }
                binding.amount.text = measurement.label_desc
            }

        }

        // 前日当日ボタン切替
        switchDayLink(position)
    }

    private fun setBattery() {
        // 電池残量
        when (viewModel.battery?.level) {
            // Levels 3 to 1 differ only in the icon; level 0 also shows both warning views.
            3 -> {
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.GONE
                binding.batteryLowExpTextLayout.visibility = View.GONE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_full)
            }
            2 -> {
                // 電池残量　残量少
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.GONE
                binding.batteryLowExpTextLayout.visibility = View.GONE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_few)
            }
            1 -> {
                // 電池残量　低
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.GONE
                binding.batteryLowExpTextLayout.visibility = View.GONE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_low)
            }
            0 -> {
                // 電池残量　空
                binding.batteryLayout.visibility = View.VISIBLE
                binding.warningBatteryTextView.visibility = View.VISIBLE
                binding.batteryLowExpTextLayout.visibility = View.VISIBLE
                binding.batteryIconImageView.setImageResource(R.drawable.battery_empty)
            }
            else -> {
                // A null battery or any level outside 0 to 3 hides the whole battery block.
                binding.batteryLayout.visibility = View.GONE
                binding.batteryLowExpTextLayout.visibility = View.GONE
            }
        }
    }

    private fun setSensorMeter(history: History) {
        // A new adapter replaces the old one on each emission and starts in the current `isList`
        // mode.
        binding.viewpager.adapter =
            SensorPagerAdapter(supportFragmentManager, history, isList)
        // Opens on the last measurement; for 5 measurements that is item 4.
        binding.viewpager.currentItem = history.measurements.size - 1
    }

    private fun back() {

        HomeApp.instance.analyticsSender.sendEventTracking("デバイス詳細", "タップ", "戻る")

        finish()
        // Called right after `finish` so this screen leaves with the slide pair given here.
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }

    /**
     * Inner class so `getItem` can read the activity's `viewModel` and `sensorMultiLevel`; its
     * `isList` starts as a copy and then changes only through `switchView`.
     */
    private inner class SensorPagerAdapter(
        fm: FragmentManager,
        private var history: History,
        private var isList: Boolean
    ) : FragmentStatePagerAdapter(fm) {

        fun switchView(): Boolean {
            isList = !isList
            return isList
        }

        /**
         * In graph mode the line chart receives the whole list plus the position, while the bar
         * chart and the fallback receive only the single measurement at that position.
         */
        override fun getItem(position: Int): Fragment {
            if (isList) {
                return SensorListFragment.create(history.measurements[position])
            } else {
                return when (viewModel.graphType) {
                    GraphType.LINE_CHART -> SensorMultiLevelChartFragment.create(
                        position,
                        history.measurements,
                        sensorMultiLevel
                    )
                    GraphType.BAR_CHART -> SmartPlugChartFragment.create(history.measurements[position])
                    else -> SensorListFragment.create(history.measurements[position])
                }
            }
        }

        /**
         * Returning `POSITION_NONE` marks every existing page as stale, so a data set change
         * recreates all fragments in the new mode.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getCount(): Int {
            return history.measurements.size
        }
    }
}
