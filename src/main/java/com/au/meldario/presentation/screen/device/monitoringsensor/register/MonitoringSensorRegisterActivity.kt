/*
 * Hosts a step-by-step monitoring sensor registration flow inside one fragment container. It
 * starts with an EULA step and swaps in the QR code and plug-in steps when the view model signals.
 * The activity watches the view model's progress flag and its two step signals through Rx
 * subscriptions, all gathered in one CompositeDisposable that is disposed in onDestroy. The EULA
 * step is loaded only when the container is empty, so a recreated activity keeps the step the
 * fragment manager restored.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterMonitoringSensorBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorRegisterActivity : AppCompatActivity() {

    companion object {

        /**
         * Only builds the intent; the caller starts it. The application context is used, so the
         * intent keeps no reference to the calling component.
         */
        fun callOn(context: Context): Intent =
            Intent(context.applicationContext,
                MonitoringSensorRegisterActivity::class.java)

    }

    /**
     * Lazy so the provider is first queried in onCreate, once the activity is attached. The view
     * model outlives configuration changes, so its subjects still hold their last values after
     * recreation, which the skip logic below depends on.
     */
    private val monitoringSensorViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(MonitoringSensorRegisterViewModel::class.java)
    }
    private lateinit var binding: ActivityRegisterMonitoringSensorBinding
    /**
     * Every subscription made in onCreate is added here so all of them end together when the
     * activity is destroyed.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.d("MonitoringSensorRegisterActivity", "onCreate")
        binding = ActivityRegisterMonitoringSensorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding.toolbar) {
            setSupportActionBar(toolbar)

            with(supportActionBar) {
                this?.setDisplayShowTitleEnabled(true)
                this?.setDisplayHomeAsUpEnabled(true)
                this?.setHomeButtonEnabled(true)

                // The title is only set when an action bar is present
                if (this != null) {
                    actionbarTitle.text = getString(R.string.monitoring_sensor_register_title)
                }
            }
        }

        // Moved to the main thread because the emission touches a view.
        monitoringSensorViewModel.isProgressVisible
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { visible ->
                binding.loading.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            .let(disposables::add)

        // take(1) means only the first event swaps in the QR code step, and later emissions are
        // ignored.
        // A value the view model already holds was handled before this activity was recreated, so
        // it is skipped instead of sending the user back to the QR code step.
        monitoringSensorViewModel.confirmNextFragment
            .skip(if (monitoringSensorViewModel.confirmNextFragment.hasValue()) 1L else 0L)
            .take(1)
            .subscribe {
                Transits.slide(supportFragmentManager)
                    .replace(R.id.monitoring_sensor_register_container,
                        MonitoringSensorQRCodeFragment.create())
                    .commit()
            }
            .let(disposables::add)

        // A value held from before a recreation is skipped in the same way.
        monitoringSensorViewModel.plugInAndProceedNextFragment
            .skip(if (monitoringSensorViewModel.plugInAndProceedNextFragment.hasValue()) 1L else 0L)
            .take(1)
            .subscribe {
                Transits.slide(supportFragmentManager)
                    .replace(R.id.monitoring_sensor_register_container,
                        MonitoringSensorPluginAndProceedFragment.create())
                    .commit()
            }
            .let(disposables::add)

        // The container is empty only on first creation. After recreation the fragment manager has
        // already restored the current step, so the EULA fetch is skipped.
        if (supportFragmentManager.findFragmentById(R.id.monitoring_sensor_register_container) == null) {
            // The emitted value is destructured. Only its second component, the document version,
            // reaches the EULA fragment.
            HomeApp.getInstance().fetchMonitoringSensorEulaVersionUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (_, documentVersion) ->
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.monitoring_sensor_register_container,
                            MonitoringSensorEulaFragment.create(documentVersion))
                        .commit()
                }
                .let(disposables::add)
        }

    }

    override fun onDestroy() {
        // Disposed before super so no late emission updates views of a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the closing transition uses these slide animations.
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }

}
