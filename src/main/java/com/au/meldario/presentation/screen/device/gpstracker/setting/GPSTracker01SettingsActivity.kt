/*
 * Hosts the GPS tracker settings screens in one container and owns the settings view model that
 * the fragments share. On creation it picks the first fragment from the intent: either the spot
 * location update screen, or the main settings screen after initialising the view model with the
 * device id. Setting-stream failures wait until the activity is resumed, then either finish the
 * activity or pop back to the main screen. A loading flag drives the progress view and blocks back
 * navigation, and leaving from the root screen returns the current device name as the result.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.GPSTracker01NotificationSpotLocationUpdateFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGpsTracker01SettingsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class GPSTracker01SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGpsTracker01SettingsBinding
    private lateinit var userDeviceId: String
    val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(GPSTracker01SettingsViewModel::class.java)
    }
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts closed, unlike the fragment's gate, so results arriving during onCreate wait until
     * the first onResume before any error dialog or back stack change runs.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGpsTracker01SettingsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }.also {
            binding = it
            setSupportActionBar(it.toolbar.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }

            // Only the main-settings intent carries this extra; the spot update intent leaves it
            // out, so the fallback is used there.
            userDeviceId = intent.getStringExtra(ARG_USER_DEVICE_ID) ?: "dummy"

            window.statusBarColor = Color.parseColor(HomeApp.instance.serviceProperties.corporationColor)

            disposables.add(
                viewModel.getSettingStream
                    // hold results back while the activity is paused
                    .delay { canCommitFragmentTransaction.filter { it } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (!result.isSuccess) {
                            // Other handling types and successful results are ignored here.
                            when (result.handlingType) {
                                HandlingType.FINISH -> {
                                    GPSTrackerErrorHandler.handleErrorAndFinish(result.throwable!!, this)
                                }
                                HandlingType.SETTING_MAIN -> {
                                    GPSTrackerErrorHandler.handleErrorCustom(result.throwable!!, this) {
                                        // Entry 0 is the first screen pushed through
                                        // replaceGpsSetting, so popping it inclusively removes
                                        // every pushed screen and leaves the main fragment, which
                                        // was committed without a back stack entry.
                                        supportFragmentManager.getBackStackEntryAt(0).id.apply {
                                            supportFragmentManager.popBackStack(
                                                this,
                                                FragmentManager.POP_BACK_STACK_INCLUSIVE,
                                            )
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    }, {
                        throw it
                    })
            )

            when (intent.getStringExtra(ARG_TRANSIT_TYPE)) {
                SPOT_UPDATE -> {
                    // Only on first creation; after recreation the fragment manager restores the
                    // fragment that was showing.
                    if (savedInstanceState == null) {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.container,
                                GPSTracker01NotificationSpotLocationUpdateFragment.create()
                            )
                            .commit()
                    }
                }
                else -> {
                    // Runs on every creation, while the fragment is added only once; the spot
                    // update path never initialises the view model with a device id.
                    viewModel.init(userDeviceId)
                    if (savedInstanceState == null) {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.container,
                                GPSTracker01SettingsMainFragment.create()
                            )
                            .commit()
                    }
                }
            }

            // distinctUntilChanged skips repeated equal flags, so the view changes only when
            // loading actually toggles.
            disposables.add(viewModel.loading
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.loading.visibility = if (it) View.VISIBLE else View.GONE
                })

            setOnBackPressedAction { back() }
        }
    }

    fun setActionBarTitle(title: String) {
        binding.toolbar.actionbarTitle.setText(title)
    }

    fun replaceGpsSetting(
        fragment: Fragment,
        name: String? = null,
    ) {
        // Each call pushes a back stack entry under the given name, which the common fragment's
        // onBack and the SETTING_MAIN error path later pop.
        Transits.slide(supportFragmentManager)
            .addToBackStack(name)
            .replace(R.id.container, fragment)
            .commit()
    }

    /**
     * Back is ignored while loading is true. With pushed screens, or on the spot update screen,
     * the current fragment handles it through onBack. Otherwise the activity finishes, first
     * setting RESULT_OK with the device name when a setting has been loaded. For example, with two
     * pushed screens the count is 2, so the top fragment pops itself.
     */
    private fun back() {
        if (viewModel.loading.value != true) {
            supportFragmentManager.findFragmentById(R.id.container).let {
                if (supportFragmentManager.backStackEntryCount > 0 ||
                    it is GPSTracker01NotificationSpotLocationUpdateFragment
                ) {
                    (it as? GPSTracker01SettingsCommonFragment)?.apply {
                        onBack()
                    }
                } else {
                    viewModel.setting.value?.let { setting ->
                        Intent().apply {
                            putExtra(DEVICE_NAME, setting.name)
                        }.let {
                            setResult(RESULT_OK, it)
                        }
                    }
                    finish()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            back()
            return true
        }
        // Returning false lets other handlers process every item except the home button.
        return false
    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun finish() {
        super.finish()
        // Applied after finish so the activity leaves with a slide-out-to-right animation.
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        private val TAG: String = GPSTracker01SettingsActivity::class.java.simpleName
        private const val DEVICE_NAME = "device_name"

        private const val ARG_USER_DEVICE_ID = "userDeviceId"
        private const val ARG_TRANSIT_TYPE = "transitType"

        fun callOn(
            context: Context,
            userDeviceId: String
        ): Intent =
            Intent(context.applicationContext, GPSTracker01SettingsActivity::class.java).apply {
                putExtra(ARG_USER_DEVICE_ID, userDeviceId)
            }

        const val SPOT_UPDATE = "spotUpdate"

        /**
         * Carries only the transit type; passing SPOT_UPDATE opens the spot location update
         * screen, which then runs without a device id.
         */
        fun callOnSpotLocationUpdate(
            context: Context,
            transitType: String
        ): Intent =
            Intent(context.applicationContext, GPSTracker01SettingsActivity::class.java).apply {
                putExtra(ARG_TRANSIT_TYPE, transitType)
            }
    }
}
