/*
 * Hosts the tracker registration flow in gps_register_container. The EULA screen is built from a
 * fetched URL and version, and the QR screen replaces it on the first eulaNextFragment emission. A
 * loading overlay follows isProgressVisible. The view model is owned by this activity, so the
 * fragments that obtain it through requireActivity() share its state.
 */
package com.au.meldario.presentation.screen.device.gpstracker.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterGpsTracker01Binding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GPSTracker01RegisterActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds the intent from the application context, so any context can be passed.
         */
        fun callOn(context: Context) = Intent(context.applicationContext, GPSTracker01RegisterActivity::class.java)
    }

    private lateinit var binding: ActivityRegisterGpsTracker01Binding

    /**
     * Owned by this activity; fragments asking with requireActivity() get this same instance.
     */
    private val gpsTrackerViewModel : GPSTracker01RegisterViewModel by  lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(GPSTracker01RegisterViewModel::class.java) }

    val disposables = CompositeDisposable()

    /**
     * Every finish, including the one triggered by a fragment's home button, plays the slide-out
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterGpsTracker01Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            binding.toolbar.actionbarTitle.text = "デバイスの登録"
        }

        disposables.add(gpsTrackerViewModel.isProgressVisible
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shouldShow ->
                binding.loading.visibility = if (shouldShow) View.VISIBLE else View.GONE
            })

        // take(1) means only the first emission navigates to the QR screen; later emissions are
        // ignored.
        disposables.add(gpsTrackerViewModel.eulaNextFragment
            .take(1)
            .subscribe {
                Transits.slide(supportFragmentManager).replace(R.id.gps_register_container, GPSTracker01QRCodeFragment.create()).commit()
            })

        // Only the second and third components of the result are used. Because this subscribes on
        // every onCreate, each emission replaces whatever fragment the container holds with the
        // EULA screen.
        disposables.add(HomeApp.getInstance()
            .fetchGpsTrackerEulaVersionUpdate()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (_, url, version) ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.gps_register_container, GPSTracker01EulaFragment.create(url, version))
                    .commit()
            })
    }
}
