/*
 * Hosts the smart lock registration flow. onCreate inflates the layout, sets up the toolbar,
 * stores the widget-launch flag in the activity-scoped view model, and finishes the activity when
 * the app-wide terminate or relogin stream emits. It then picks the first screen: terms of service
 * if they are not agreed, the Bluetooth permission screen if location is off or permissions are
 * missing, and installation guidance otherwise. Subscriptions are collected in a
 * CompositeDisposable that onDestroy clears.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02BluetoothPermissionFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02TermsOfServiceFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable

class SmartLock02RegisterActivity : SmartLock02BaseActivity() {

    companion object {
        const val FROM_WIDGET = "from_widget"

        /**
         * With CLEAR_TOP plus SINGLE_TOP, an instance already in the task has the activities above
         * it cleared and receives this intent instead of a new copy being created.
         */
        fun call(context: Context, fromWidget: Boolean = false): Intent =
            Intent(context, SmartLock02RegisterActivity::class.java).apply {
                putExtra(FROM_WIDGET, fromWidget)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
    }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    /**
     * The instance is keyed by class in this activity's store, so fragments that ask for it
     * through requireActivity() get this same object.
     */
    private val viewModel: SmartLock02RegisterActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02RegisterActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGhomePlateBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        viewModel.fromWidget = intent.getBooleanExtra(FROM_WIDGET, false)
        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })
        disposables.add(HomeApp.instance.relogin.subscribe {
            finish()
        })

        // Returning here leaves the container empty and shows only the dialog; the terminate and
        // relogin subscriptions above are already active.
        if (!isSupportOS()) {
            showNotSupportOsDialog()
            return
        }

        val fragment: GHomeFragment = when {
            !isAgreeTOS() -> SmartLock02TermsOfServiceFragment.call()
            !isDeviceLocationEnabled() || !isRegisterPermissionsGranted() -> SmartLock02BluetoothPermissionFragment()
            else -> getAfterAgreedFragment()
        }

        // After recreation the fragment manager restores the previous screen itself, so replacing
        // it would throw away the restored state; the fragment chosen above is then unused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Used once terms and permissions are satisfied; here that is the installation guidance
     * screen.
     */
    override fun getAfterAgreedFragment(): GHomeFragment {

        return SmartLock02RegisterInstallationGuidanceFragment()
    }
}
