/*
 * Shows the device types that can be registered and sends a tap to the matching registration
 * screen. On create it loads service devices from the view model into a category adapter and shows
 * or hides a loading view from the view model's loading flag. The click listener switches on the
 * device's type string, logs an analytics event for most types, and then either starts a
 * registration activity at once or first asks the view model whether registration is allowed. The
 * GPS tracker and monitoring sensor paths share one availability check and a daily time window.
 * The Bluetooth lock path checks OS support and a registration limit, and subscriptions made from
 * the GPS tracker and monitoring sensor taps are collected in one CompositeDisposable that
 * onDestroy clears.
 */
package com.au.meldario.presentation.screen.device.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ServiceDevice
import com.au.meldario.data.api.ServiceDeviceResult
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.camera.RegisterNetWorkCameraActivity
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.register.GPSTracker01RegisterActivity
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.device.monitoringsensor.register.MonitoringSensorRegisterActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterDevicesBinding
import com.au.gartanix.ghome.presentation.activity.smartplug03.RegisterSmartplug03Activity
import com.au.gartanix.ghome.presentation.activity.station.setting.RegisterRemoconActivity
import com.au.gartanix.ghome.presentation.activity.station.setting.RegisterRemoconType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

class DevicesRegisterActivity : BaseActivity() {
    /**
     * Built directly by the activity, so a new view model comes with each activity instance.
     */
    private var viewModel: DeviceRegisterActivityViewModel = DeviceRegisterActivityViewModel()
    private lateinit var binding: ActivityRegisterDevicesBinding

    private var actionMenu: Menu? = null
    /**
     * Holds the subscriptions started by the GPS tracker and monitoring sensor taps, so that
     * onDestroy can dispose of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Dispatches on the exact device.type string. A type that matches no branch falls to the empty
     * else, so the tap does nothing.
     */
    private val clickListener = object : DeviceRegisterCardAdapter.OnItemClickListener {
        override fun onClick(device: ServiceDevice) {
            when (device.type) {
                "赤外線リモコン" -> {
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス登録一覧", "タップ", "デバイス", listOf(
                        FirebaseCustomDimension(device.model.name)
                    ))
                    // Only a model name exactly equal to the IR 01 label selects IR_01. Every
                    // other model name, including an unexpected one, opens the IR_02 flow.
                    startActivity(
                        RegisterRemoconActivity.call(
                            this@DevicesRegisterActivity,
                            if (device.model.name == "赤外線リモコン 01") RegisterRemoconType.IR_01 else RegisterRemoconType.IR_02
                        )
                    )
                }

                "GPSトラッカー" -> {
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス登録一覧", "タップ", "デバイス", listOf(FirebaseCustomDimension(device.model.name)))
                    // The registration status is checked before the time window. A user over the
                    // limit therefore sees the limit dialog even outside registration hours.
                    viewModel.fetchGpsTrackerAndMonitoringSensorDevices()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { status ->
                                when (status) {
                                    is GPSTrackerAndMonitoringSensorRegistrationStatus.AVAILABLE -> {
                                        // Reached only when registration is AVAILABLE. Outside
                                        // 9:00–21:30 the dialog replaces the launch, and
                                        // return@subscribe skips the screen transition.
                                        if (isSimActivateOutOfService()) {
                                            showSimActivateOutOfServiceDialog("あんしんウォッチャー")
                                            return@subscribe
                                        }
                                        startActivity(GPSTracker01RegisterActivity.callOn(applicationContext))
                                        overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
                                    }
                                    is GPSTrackerAndMonitoringSensorRegistrationStatus.UNAVAILABLE -> {
                                        showGPSTrackerRegistrationLimitDialog()
                                    }
                                    is GPSTrackerAndMonitoringSensorRegistrationStatus.ERROR -> {
                                        // Errors reported inside the status stream are passed to
                                        // the GPS tracker handler. Errors from the stream itself
                                        // go to the second lambda instead.
                                        GPSTrackerErrorHandler.handleError(status.throwable, this@DevicesRegisterActivity)
                                    }
                                }
                            },
                            { error ->
                                throw error
                            }
                        ).also { disposables.add(it) }
                }



                "Linough-Lock" -> {
                    // For this type the analytics dimension is the configured display name, not
                    // device.model.name as in the other branches.
                    val linoughLockDisplayName = HomeApp.instance.serviceProperties.linoughLockDisplayName
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス登録一覧", "タップ", "デバイス", listOf(FirebaseCustomDimension(linoughLockDisplayName)))
                    startActivity(RegisterLinoughActivity.callOn(applicationContext))
                }

                "Bluetooth-Device" -> {
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス登録一覧", "タップ", "デバイス", listOf(FirebaseCustomDimension(device.model.name)))
                    // The OS check runs before any network request. When it fails, return leaves
                    // onClick entirely and no registration query is made.
                    if (!SmartLock02BaseActivity.isSupportOS()) {
                        showSmartLock02NotSupportOsDialog()
                        return
                    }
                    // Bound to the activity lifecycle with bindToLifecycle rather than added to
                    // disposables. Its callbacks are switched to the main thread before any dialog
                    // is shown.
                    viewModel.isPossibleToRegistrationLock()
                        .compose(bindToLifecycle<Boolean>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { isPossibleToRegistration ->
                                DebugLog.d(TAG, "isPossibleToRegistrationLock success: isPossibleToRegistration=$isPossibleToRegistration")
                                // A false result means the lock registration limit is reached. The
                                // dialog shows the REGISTER_LIMIT message followed by its code in
                                // parentheses.
                                if (!isPossibleToRegistration) {
                                    CommonBlueButtonDialog.Builder()
                                        .setMessage(SmartLockManager.SmartLock02Error.REGISTER_LIMIT.message + "\n(${SmartLockManager.SmartLock02Error.REGISTER_LIMIT.code})")
                                        .setPositiveButton(getString(R.string.ok))
                                        .create().show(supportFragmentManager, "")
                                    return@subscribe
                                }
                                startActivity(SmartLock02RegisterActivity.call(applicationContext))
                            },
                            { error ->
                                DebugLog.d(TAG, "isPossibleToRegistrationLock: failed $error")
                                // The error is turned into a SmartLock02Error, with
                                // API_CONNECT_UNEXPECTED_ERROR passed in as the default content.
                                val errorContent = SmartLockManager.getErrorContent(error, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR)
                                val dialog = CommonBlueButtonDialog.Builder().apply {
                                    setMessage(errorContent.message + "\n(${errorContent.code})")
                                        .setPositiveButton(getString(R.string.ok)) {
                                            // Only a 401 server error closes this screen when OK
                                            // is pressed. Every other error leaves the user on the
                                            // device list.
                                            if (errorContent == SmartLockManager.SmartLock02Error.SERVER_ERROR_401)
                                                finish()
                                        }
                                }.create()
                                dialog.show(supportFragmentManager, null)
                            }
                        )
                }

                "カメラ" -> {
                    // The dimension is a fixed camera label rather than the model name, and the
                    // whole device object is passed on to the camera registration screen.
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス登録一覧", "タップ", "デバイス", listOf(FirebaseCustomDimension("ネットワークカメラ")))
                    startActivity(RegisterNetWorkCameraActivity.call(applicationContext, device))
                }

                "WifiPlug" -> {
                    // Unlike the other branches, this one sends no analytics event before it
                    // starts the plug registration screen.
                    startActivity(RegisterSmartplug03Activity.call(applicationContext))
                }

                "かんたん見守りプラグ" -> {
                    HomeApp.instance.analyticsSender.sendEventTracking("デバイス登録一覧", "タップ", "デバイス", listOf(FirebaseCustomDimension(device.model.name)))

                    // Uses the same availability query as the GPS tracker branch, with the same
                    // order of checks. Only the device name in the time dialog, the limit dialog
                    // and the error handler differ.
                    viewModel.fetchGpsTrackerAndMonitoringSensorDevices()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { status ->
                                DebugLog.d(TAG, "fetchGpsTrackerAndMonitoringSensorDevices success $status")
                                when (status) {
                                    is GPSTrackerAndMonitoringSensorRegistrationStatus.AVAILABLE -> {
                                        if (isSimActivateOutOfService()) {
                                            showSimActivateOutOfServiceDialog("かんたん見守りプラグ")
                                            return@subscribe
                                        }
                                        startActivity(MonitoringSensorRegisterActivity.callOn(applicationContext))
                                        overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
                                    }
                                    is GPSTrackerAndMonitoringSensorRegistrationStatus.UNAVAILABLE -> {
                                        showMonitoringSensorRegistrationLimitDialog()
                                    }
                                    is GPSTrackerAndMonitoringSensorRegistrationStatus.ERROR -> {
                                        MonitoringSensorErrorHandler.handleError(status.throwable, this@DevicesRegisterActivity)
                                    }
                                }
                            },
                            { error ->
                                DebugLog.d(TAG, "fetchGpsTrackerAndMonitoringSensorDevices error $error")
                                throw error
                            }
                        ).also { disposables.add(it) }
                }



                else -> {}
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_register_device, menu)
        // Kept so the inflated menu can be reached after creation.
        actionMenu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both the toolbar up arrow and the system back action end in back(), so a change to
        // back() changes both.
        if (item.itemId == android.R.id.home) {
            back()
        }
        // The super result is still returned after finish(). For the home item the activity is
        // already finishing at that point.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A local val captured by the lambdas below. Inside them the binding is read through this
        // val.
        val _binding = binding
        setSupportActionBar(_binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            _binding.toolbar.actionbarTitle.text = "デバイスの登録"
        }
        // The RecyclerView has no adapter until getServiceDevices emits, so the list stays empty
        // while loading or after an error.
        _binding.registerDevicesCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewModel.getServiceDevices().compose(bindToLifecycle<ServiceDeviceResult>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { serviceDeviceResult ->
                    val adapter = DeviceRegisterCategoryAdapter(this, serviceDeviceResult.data)
                    // The listener is set before the adapter is attached, so taps reach
                    // clickListener as soon as rows appear.
                    adapter.mListener = clickListener
                    _binding.registerDevicesCategory.adapter = adapter
                },
                { throwable -> Apis.handleError(throwable) }
            )

        // Each emitted loading flag shows the loading view when true and removes it from layout
        // (GONE) when false.
        viewModel.isLoading
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLoading ->
                _binding.loading.visibility =
                    if (isLoading) View.VISIBLE
                    else View.GONE
            }

        setOnBackPressedAction(this) { back() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a registration screen always shows the top of
        // the list.
        binding.registerDevicesCategory.scrollToPosition(0)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so pending availability results are disposed of before
        // the activity is torn down.
        disposables.clear()
        super.onDestroy()
    }

    private fun back() {
        finish()
    }

    companion object {
        private const val TAG = "DevicesRegisterActivity"

        // Define the registration hours in 24-hour format
        const val REGISTRATION_START_HOUR = 9 // 9 AM
        const val REGISTRATION_START_MINUTE = 0
        const val REGISTRATION_END_HOUR = 21 // 9 PM
        const val REGISTRATION_END_MINUTE = 30

        /**
         * The Intent is built from the application context and not the caller's context.
         */
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, DevicesRegisterActivity::class.java)
        }
    }

    /**
     * Returns true if the current time is outside the registration hours (9:00 to 21:30).
     */
    private fun isSimActivateOutOfService(): Boolean {
        // Calendar.getInstance uses the default time zone and locale, so the window is measured in
        // device local time.
        val currentTime = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        // Cloned from currentTime so that min and max keep today's date and time zone. Only the
        // time-of-day fields are replaced, down to the millisecond.
        val minTime = (currentTime.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, REGISTRATION_START_HOUR)
            set(Calendar.MINUTE, REGISTRATION_START_MINUTE)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Set to 21:30:00.000 on the same day as currentTime.
        val maxTime = (currentTime.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, REGISTRATION_END_HOUR)
            set(Calendar.MINUTE, REGISTRATION_END_MINUTE)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Compare the current time with the min and max times
        return currentTime.before(minTime) || currentTime.after(maxTime)
    }


    // Show a dialog when GPS tracker registration limit is reached
    private fun showGPSTrackerRegistrationLimitDialog() {
        // Has the same content as the monitoring sensor limit dialog. The two are kept as separate
        // methods.
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.register_registration_limit))
            .setPositiveButton("OK")
            .create()
            .show(supportFragmentManager, null)
    }

    // Show a dialog when monitoring sensor registration limit is reached
    private fun showMonitoringSensorRegistrationLimitDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.register_registration_limit))
            .setPositiveButton("OK")
            .create()
            .show(supportFragmentManager, null)
    }

    /**
     * Builds a three-part message with the device name at the front and only the time range in
     * red.
     */
    private fun showSimActivateOutOfServiceDialog(deviceName: String) {
        val builder = SpannableStringBuilder().apply {
            append("${deviceName}をご登録いただける時間は、")
            // The red time range is a fixed string. It is not built from the REGISTRATION_*
            // constants, so a change to those constants does not change this text.
            appendRed("AM9:00〜PM21:30")
            append("です。時間になりましたら再度お試しください。")
        }

        CommonBlueButtonDialog.Builder()
            .setTitle("登録時間外です")
            .setMessage(builder)
            .setPositiveButton("OK")
            .create()
            .show(supportFragmentManager, null)
    }

    /**
     * The analytics event is sent only when OK is pressed, not when the dialog is shown.
     */
    private fun showSmartLock02NotSupportOsDialog() {
        val activity = this@DevicesRegisterActivity
        CommonBlueButtonDialog.Builder()
            .setMessage(SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.message + "\n(${SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.code})")
            .setPositiveButton("OK") {
                activity.sendFATrackingEvent(SmartLock02FAEvent.RegisterNotSupportOSDialog)
            }
            .create()
            .show(activity.supportFragmentManager, null)
    }

    // Helper function to append red colored text to SpannableStringBuilder
    private fun SpannableStringBuilder.appendRed(text: String): SpannableStringBuilder {
        // The span starts at length - text.length after the append. For example, a builder holding
        // 20 characters and given 15 more gets a red span from 20 to 35. Because the span is
        // EXCLUSIVE_EXCLUSIVE, text appended after it is not red.
        append(text).setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this@DevicesRegisterActivity, R.color.description_red)),
            length - text.length,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Returns the receiver so calls can be chained.
        return this
    }
}
