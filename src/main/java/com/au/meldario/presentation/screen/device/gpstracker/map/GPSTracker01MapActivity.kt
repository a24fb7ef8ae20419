/*
 * Shows one tracked device on a map screen with a latest tab and a history tab, and binds
 * view-model Rx streams to the layout. onCreate reads the device name and id from saved state or
 * intent extras, then wires tab clicks, battery, status bars, step count and the height dialog to
 * the binding. onResume loads the first data; on success it shows any pending dialogs, then starts
 * polling and loads the marker icons. The canCommitFragmentTransaction gate holds first-data and
 * polling results until the activity is resumed, so dialogs are not shown while it is paused.
 * Subscriptions collect in one CompositeDisposable that is cleared in onDestroy, and the polling
 * subscription is also disposed on every pause.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.loadGpsIcon
import com.au.meldario.presentation.screen.device.gpstracker.map.GetLocationResult.HistoryHttpError
import com.au.meldario.presentation.screen.device.gpstracker.map.GetLocationResult.IntervalHttpError
import com.au.meldario.presentation.screen.device.gpstracker.map.GetLocationResult.LatestNullError
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.setOnBackPressedAction
import com.au.meldario.util.toDate
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGpsTracker01MapBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

class GPSTracker01MapActivity : AppCompatActivity() {
    companion object {
        private const val DEVICE_NAME = "device_name"
        private const val USER_DEVICE_ID = "user_device_id"
        private const val INITIAL_TAB_TYPE = "initial_tab_type"
        private const val TIME_STAMP = "time_stamp"

        /**
         * Size in dp; downloadIcon converts it to pixels for the Glide target, so the pixel size
         * depends on screen density.
         */
        private const val MARKER_SIZE = 42f
        /**
         * Inclusive range: a level of 9 shows the low-battery bar and 10 hides it, and negative
         * levels hide it too.
         */
        val LOW_BATTERY_RANGE = 0..9

        // 180日
        private const val HEIGHT_UPDATE_LIMIT = 60 * 60 * 24 * 180

        /**
         * Builds the launch intent. timeStamp is in seconds, because onCreate multiplies it by
         * 1000. When it is null no extra is written, and onCreate then reads the default -1 and
         * skips the history preset.
         */
        fun callOn(
            context: Context,
            deviceName: String,
            userDeviceId: String,
            tabType: TabType = TabType.LATEST,
            timeStamp: Long? = null
        ) =
            Intent(context.applicationContext, GPSTracker01MapActivity::class.java).apply {
                Bundle().apply {
                    putString(DEVICE_NAME, deviceName)
                    putString(USER_DEVICE_ID, userDeviceId)
                    putSerializable(INITIAL_TAB_TYPE, tabType)
                    timeStamp?.let { putLong(TIME_STAMP, it) }
                }.also { putExtras(it) }
            }
    }

    private lateinit var binding: ActivityGpsTracker01MapBinding

    /**
     * Created lazily through NewInstanceFactory, so GPSTracker01MapViewModel needs a no-argument
     * constructor; ViewModelProvider keeps the same instance across configuration changes.
     */
    private val viewModel: GPSTracker01MapViewModel by lazy {
        val pfactory = ViewModelProvider.NewInstanceFactory()
        ViewModelProvider(this, pfactory).get(GPSTracker01MapViewModel::class.java)
    }

    /**
     * Owns every subscription made here, including each polling subscription, until onDestroy.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Kept separately so polling can be stopped in onPause and replaced in setPollingDisposable
     * without disposing the other subscriptions.
     */
    private var pollingDisposable: Disposable? = null

    /**
     * Gate that starts closed, is opened in onResume and closed in onPause. The delay operators
     * wait for a true value before passing results on.
     */
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Set by firstDataErrorHandle. It is read right after the first data arrives and again in the
     * update-guidance dialog listener, so the null-location dialog can follow that dialog.
     */
    private  var shouldDisplayLocationNullDialog: Boolean = false

    /**
     * Makes updateIsConfirmed(true) run at most once per activity instance, even though onResume
     * repeats. It is not saved, so a recreated activity sends it again.
     */
    private var isUpdateIsConfirmed = true

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. The extra key read below is the same string as DEVICE_NAME.
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("device_name")?.let { deviceName ->
                    binding.toolbar.actionbarTitle.text = deviceName
                }
                // 設定画面から戻ったときはカメラ位置を初期化する
                viewModel.isInitializeCameraPosition.onNext(true)
            }
        }

    lateinit var deviceName: String
    lateinit var userDeviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the intent. If neither has a value, the !! throws and
        // the activity fails to start.
        deviceName = savedInstanceState?.getString(DEVICE_NAME) ?: intent.getStringExtra(DEVICE_NAME)!!
        userDeviceId = savedInstanceState?.getString(USER_DEVICE_ID) ?: intent.getStringExtra(USER_DEVICE_ID)!!
        // Applied only on a fresh start, so a restored activity keeps the tab already held by the
        // retained view model.
        if (savedInstanceState == null) (intent.getSerializableExtra(INITIAL_TAB_TYPE) as? TabType)?.also { viewModel.currentTab.onNext(it) }

        if (savedInstanceState == null) {
            // -1 is the missing-extra default, so any timestamp of zero or more presets history.
            // For example, 1000 seconds becomes Date(1,000,000 ms).
            val timeStamp = intent.getLongExtra(TIME_STAMP, -1L)
            if (timeStamp >= 0) {
                val date = Date(1000L * timeStamp)
                viewModel.setHistoryDate(date)
                viewModel.initialMarkerTimestamp = timeStamp
            }
        } else {
            // On recreation the initial marker is cleared, so it is not applied a second time.
            viewModel.initialMarkerTimestamp = null
        }

        binding = ActivityGpsTracker01MapBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // Color.parseColor throws IllegalArgumentException if the configured corporation colour
        // string cannot be parsed.
        window.statusBarColor = Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)

            binding.toolbar.actionbarTitle.text = deviceName
        }

        val latestTabClicked = RxView.clicks(binding.buttonLatest).map { TabType.LATEST }
        val historyTabClicked = RxView.clicks(binding.buttonHistory).map { TabType.HISTORY }
        // Both tab buttons feed one stream. The button for the tab already shown is disabled
        // below, so a click normally means a switch.
        val allTabClicked = Observable.merge(latestTabClicked, historyTabClicked)
        disposable.add(allTabClicked
            .subscribe { tab ->
                viewModel.showTab(tab)
                when (tab) {
                    TabType.LATEST -> sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailCurrentLocation)
                    TabType.HISTORY -> sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailHistoryLocation)
                }
            })

        // Runs only when the shown tab actually changes. It updates dates, toggles fragment
        // visibility, and disables the button of the current tab.
        disposable.add(viewModel.currentTab.distinctUntilChanged().subscribe { shownTab ->
            viewModel.updateDates()
            when (shownTab) {
                TabType.LATEST -> {
                    binding.latestFragment.visibility = View.VISIBLE
                    binding.historyFragment.visibility = View.INVISIBLE

                    binding.buttonLatest.isEnabled = false
                    binding.buttonHistory.isEnabled = true

                    // In the latest tab the battery icon shows only once a location value exists;
                    // in the history tab it needs a non-empty history.
                    viewModel.batteryVisible.onNext(viewModel.locations.value != null)
                    setStepButtonEnable(true)
                }
                TabType.HISTORY -> {
                    binding.latestFragment.visibility = View.INVISIBLE
                    binding.historyFragment.visibility = View.VISIBLE

                    binding.buttonLatest.isEnabled = true
                    binding.buttonHistory.isEnabled = false

                    viewModel.batteryVisible.onNext(!viewModel.history.value.isNullOrEmpty())
                    // Step button is enabled in history only when the selected date equals
                    // Date().toDate() at this moment.
                    setStepButtonEnable(viewModel.historyDate.value == Date().toDate())
                }
            }
        })

        disposable.add(viewModel.batteryLevel
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { battery ->
                binding.batteryIcon.setBattery(battery)
                binding.noBatteryBar.visibility = if (battery in LOW_BATTERY_RANGE) View.VISIBLE else View.GONE
            })

        disposable.add(viewModel.batteryVisible
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { visible ->
                binding.batteryIcon.visibility = if (visible) View.VISIBLE else View.GONE
            })

        disposable.add(viewModel.firmwareUpdatingBarVisible
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { visible ->
                binding.firmwareUpdatingBar.visibility = if (visible) View.VISIBLE else View.GONE
            })

        disposable.add(viewModel.pollingErrorBarVisible
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { visible ->
                binding.pollingErrorBar.visibility = if (visible) View.VISIBLE else View.GONE
            })

        disposable.add(viewModel.isLatestNull
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { locationNull ->
                binding.latestNullBar.visibility = if (locationNull) View.VISIBLE else View.GONE
            })

        // skip(1) drops the first distinct max date, so only later changes move the history date.
        disposable.add(viewModel.maxHistoryDate.distinctUntilChanged().skip(1)
            .subscribe { date ->
                viewModel.setHistoryDate(date)
            })

        // Keeps the step button in sync when the history date changes while the screen is open. It
        // uses the same comparison as the tab switch.
        disposable.add(viewModel.historyDate.distinctUntilChanged()
            .subscribe { date ->
                setStepButtonEnable(viewModel.historyDate.value == Date().toDate())
            })

        // Tapping the steps button hides the update balloon, records the confirmation time in
        // seconds if personal data exists (ignoring the result), then opens the height dialog
        // prefilled with the current height.
        disposable.add(RxView.clicks(binding.stepsCountView.stepsBtn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.stepsCountView.updateHeightBalloon.visibility = View.GONE

                viewModel.personalData?.let { personalData ->
                    personalData.height
                    disposable.add(viewModel.putConfirmedTimeStamp(System.currentTimeMillis() / 1000)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // on success
                            },
                            { error ->
                                // on error
                            }
                        )
                    )
                }

                GPSTracker01HeightSettingDialog.Builder().setHeight(viewModel.personalData?.height).setListener { newHeight ->
                    disposable.add(viewModel.putHeight(newHeight!!).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            // on success
                            Toast.makeText(this, getString(R.string.gps_tracker_height_save_height), Toast.LENGTH_SHORT).show()
                        },
                        { error ->
                            // on error
                            GPSTrackerErrorHandler.handleError(error, this)
                        }
                    ))
                }.create().show(supportFragmentManager, null)
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailSettingHeight)
            })

        disposable.add(viewModel.stepCount
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateStepCount(it) })

        this.setOnBackPressedAction {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailBack)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Opens the gate before loading, so any result that is delayed or still pending can pass
        // once the activity is resumed.
        canCommitFragmentTransaction.onNext(true)
        viewModel.updateDates()
        viewModel.getGpsTrafficRiskEnabled().subscribe()

        // Each resume starts a new first-data load. Its errors are rethrown instead of handled.
        disposable.add(viewModel.getFirstData(userDeviceId)
            .delay { canCommitFragmentTransaction.filter { it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { firstResult ->
                    if (viewModel.showNotification && isUpdateIsConfirmed) {
                        disposable.add(viewModel.updateIsConfirmed(true).subscribe({/* on success */ }, {/* on error */ }))
                        isUpdateIsConfirmed = false
                    }
                    // Must run before the dialog checks below, because it sets
                    // shouldDisplayLocationNullDialog.
                    firstDataErrorHandle(firstResult)

                    // For IntervalHttpError the handler has already been asked to finish, so
                    // dialogs, polling and icon loading are skipped.
                    if (firstResult !is IntervalHttpError) {
                        // The guidance dialog comes first. The null-location dialog is then shown
                        // from its listener, so the two never open at once.
                        if (GPSTracker01UpdateGuidanceDialog().isShowGPSTracker01UpdateGuidanceDialog()) {
                            updateGuidanceDialog()
                        } else if (shouldDisplayLocationNullDialog) {
                            showLatestNullDialog()
                        }
                        setStepsCountView()
                        setPollingDisposable()
                        downloadIcon(userDeviceId)
                    }
                },
                { error ->
                    throw error
                })
        )
    }

    private fun firstDataErrorHandle(firstResult: GetLocationResult) {
        when (firstResult) {
            is LatestNullError -> {
                // The null-location dialog is flagged only when the result asks for handling.
                // Every other result clears the flag.
                if (firstResult.shouldHandle) {
                    shouldDisplayLocationNullDialog = true
                }
            }
            is IntervalHttpError ->  {
                GPSTrackerErrorHandler.handleErrorAndFinish(firstResult.throwable, this@GPSTracker01MapActivity)
                shouldDisplayLocationNullDialog = false
            }
            else -> {
                shouldDisplayLocationNullDialog = false
            }
        }
    }

    /**
     * Times are in seconds. If the height was confirmed at 1,000,000, the balloon appears from
     * 16,552,000 onward (1,000,000 + 15,552,000). Without personal data or a timestamp, visibility
     * is left as it is.
     */
    private fun setStepsCountView() {
        val currentTimeStamp = System.currentTimeMillis() / 1000
        viewModel.personalData?.confirmedHeightTimestamp?.let {
            if (currentTimeStamp >= HEIGHT_UPDATE_LIMIT + it) {
                binding.stepsCountView.updateHeightBalloon.visibility = View.VISIBLE
            } else {
                binding.stepsCountView.updateHeightBalloon.visibility = View.GONE
            }
        }
    }

    private fun setPollingDisposable() {
        // Disposes the previous poll first, so repeated resumes never run two polls at once.
        pollingDisposable?.dispose()
        pollingDisposable = viewModel.startPolling(userDeviceId)
            .delay { canCommitFragmentTransaction.filter { it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pollingResult ->
                if (pollingResult is HistoryHttpError) {
                    GPSTrackerErrorHandler.handleErrorAndFinish(pollingResult.throwable, this@GPSTracker01MapActivity)
                } else if (pollingResult is IntervalHttpError) {
                    viewModel.showPollingErrorBar(true)
                }
            }
            , { error ->
                throw error
            })
        disposable.add(pollingDisposable!!)
    }

    private fun setStepButtonEnable(isEnable: Boolean) {
        binding.stepsCountView.stepsBtn.isEnabled = isEnable
    }

    private fun updateStepCount(stepCount: Int) {
        // Negative counts mean there is no step data: dashes are shown along with the set-height
        // balloon. Counts use the default locale's grouping, so 12345 becomes "12,345" in English
        // locales.
        if (stepCount >= 0) {
            binding.stepsCountView.stepCount.text = String.format("%,d", stepCount)
            binding.stepsCountView.setHeightBalloon.visibility = View.GONE
        } else {
            binding.stepsCountView.stepCount.text = "- - - -"
            binding.stepsCountView.setHeightBalloon.visibility = View.VISIBLE
        }
    }

    private fun updateGuidanceDialog() {
        // Shows a dialog for each value the call emits, built from that value. Closing it may
        // chain into the null-location dialog.
        disposable.add(viewModel.getGpsTrafficRiskEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                GPSTracker01UpdateGuidanceDialog.Builder().setListener{
                    if (shouldDisplayLocationNullDialog) {
                        showLatestNullDialog()
                    }
                }.create(it).show(supportFragmentManager, null)
            })
    }

    private fun showLatestNullDialog() {
        val message: String = this.getString(R.string.gps_no_location_message)
        val latestNullDialog = CommonBlueButtonDialog.Builder()
            .setTitle("位置情報がありません")
            .setMessage(message)
            .setPositiveButton("OK")
            .setView(layoutInflater.inflate(R.layout.view_image, null, false))
        latestNullDialog.create().show(supportFragmentManager, null)
    }

    override fun onPause() {
        super.onPause()
        // Closes the gate so pending results wait until the next resume. Polling stops here and
        // restarts after the next successful first load.
        canCommitFragmentTransaction.onNext(false)
        pollingDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_gps_settings, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * Back and settings are handled here, but the method still returns false after calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.gps_settings -> {
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailToSetting)
                // Settings is opened for a result, so a renamed device updates the title and the
                // camera position is reset on return.
                startForResult.launch(GPSTracker01SettingsActivity.callOn(this, userDeviceId))
                overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
            }
        }
        super.onOptionsItemSelected(item)
        return false
    }

    /**
     * Only the name and id are saved; the tab and the dates stay in the retained view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(DEVICE_NAME, deviceName)
        outState.putString(USER_DEVICE_ID, userDeviceId)
    }

    /**
     * Loads two variants of the same device icon, one without a badge and one with a badge, into
     * separate view-model subjects. Each variant falls back to a bundled bitmap.
     */
    private fun downloadIcon(userDeviceId: String) {
        val baseUrl = getString(R.string.gps_tracker_icon_url)
        val url = "$baseUrl/$userDeviceId?hasFrame=true&hasBadge=false"
        val urlHasBadge = "$baseUrl/$userDeviceId?hasFrame=true&hasBadge=true"

        val defaultIcon: Bitmap =
            BitmapFactory.decodeResource(this.resources, R.drawable.ic_gpstracker_default_icon)
        val defaultIconHasBadge: Bitmap =
            BitmapFactory.decodeResource(this.resources, R.drawable.ic_gpstracker_default_icon_has_badge)

        // For example, at density 3 the 42 dp marker becomes 126 px square.
        val markerSize = UnitUtil.convertDp2Px(MARKER_SIZE, this).toInt()
        val simpleTarget = object : SimpleTarget<Bitmap>(markerSize, markerSize) {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                // A null resource falls back to the default icon.
                viewModel.icon.onNext(resource ?: defaultIcon)
            }

            override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                viewModel.icon.onNext(defaultIcon)
            }
        }

        val simpleTargetHasBadge = object : SimpleTarget<Bitmap>(markerSize, markerSize) {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                val icon = resource ?: defaultIcon
                // Rescales to a width of 53 dp and keeps the aspect ratio. At density 2 and with a
                // 200x100 icon, the ratio is 2, so the result is 106x53 and both axes scale by
                // 0.53.
                val ratio = icon.width.toFloat() / icon.height.toFloat()

                val displayWidth = (53
                        * applicationContext.resources.displayMetrics.density
                        ).toInt()

                val pixelWidth = displayWidth.toFloat()
                // Truncated to whole pixels before scaling, so odd sizes lose up to one pixel in
                // height.
                val pixelHeight = (displayWidth / ratio).toInt().toFloat()

                val matrix = Matrix()
                matrix.postScale(pixelWidth / icon.width, pixelHeight / icon.height)
                val scaledIcon = Bitmap.createBitmap(icon, 0, 0, icon.width, icon.height, matrix, true)
                viewModel.iconHasBadge.onNext(scaledIcon)
            }
            override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                viewModel.iconHasBadge.onNext(defaultIconHasBadge)
            }
        }
        // Both requests start together and finish independently, so either subject may be updated
        // first.
        Glide.with(this).loadGpsIcon(url).into(simpleTarget)
        Glide.with(this).loadGpsIcon(urlHasBadge).into(simpleTargetHasBadge)
    }
}
