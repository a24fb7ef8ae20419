/*
 * Shows a smart lock screen in one of two modes, operation or history, picked by the TYPE extra of
 * the launching Intent. onCreate sets up the toolbar, finishes the activity on each app-wide
 * terminate or relogin emission, copies the Intent extras into the view model, then picks the
 * first fragment. History mode goes straight to its main fragment. Operation mode first needs a
 * supported OS, agreed terms, location services on and registration permissions granted, and
 * otherwise falls back to the terms or permission fragment. getAfterAgreedFragment is the
 * base-class hook that maps the mode to its main fragment.
 */
package com.au.meldario.presentation.screen.smartlock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.smartlock.history.SmartLock02HistoryFragment
import com.au.meldario.presentation.screen.smartlock.operation.SmartLock02OperationFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02BluetoothPermissionFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02TermsOfServiceFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode

class SmartLock02Activity : SmartLock02BaseActivity() {

    /**
     * Lazy without synchronization; it is read only from onCreate, which runs on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SmartLock02ActivityViewModel::class.java) }

    companion object {
        private const val DEVICE_ID           = "device_id"
        private const val DEVICE_NAME         = "device_name"
        private const val HISTORY_DEVICE_ID   = "history_device_id"

        private const val TYPE                = "type"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and removes the
         * activities above it.
         */
        fun callForOperation(context: Context, deviceId: String, deviceName: String?): Intent {
            return Intent(context, SmartLock02Activity::class.java).apply {
                putExtra(DEVICE_ID, deviceId)
                putExtra(DEVICE_NAME, deviceName)
                putExtra(TYPE, DisplayType.OPERATION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        /**
         * The id goes under HISTORY_DEVICE_ID, not DEVICE_ID, so in history mode
         * viewModel.deviceId stays null, and in operation mode historyDeviceId stays null.
         */
        fun callForHistory(context: Context, deviceId: String, deviceName: String?): Intent {
            return Intent(context, SmartLock02Activity::class.java).apply {
                putExtra(HISTORY_DEVICE_ID, deviceId)
                putExtra(DEVICE_NAME, deviceName)
                putExtra(TYPE, DisplayType.HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    /**
     * Requires an Intent built by callForOperation or callForHistory; without the TYPE extra the
     * cast of null to DisplayType throws on first access.
     */
    val type by lazy { intent.getSerializableExtra(TYPE) as DisplayType }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    override fun getAfterAgreedFragment(): GHomeFragment {
        return when (type) {
            DisplayType.HISTORY -> SmartLock02HistoryFragment()
            DisplayType.OPERATION -> SmartLock02OperationFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar having been called just above.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // Both subscriptions are kept in disposables so onDestroy can clear them.
        disposables.add(HomeApp.getInstance().terminate
            .subscribe {
                finish()
            })

        disposables.add(HomeApp.getInstance().relogin
            .subscribe {
                finish()
            })

        // Only operation mode is gated by OS version; history skips the gate. Returning here
        // leaves the view model unset and adds no fragment, so the dialog is the only content.
        if (!isSupportOS() && type == DisplayType.OPERATION) {
            showNotSupportOsDialog()
            return
        }

        viewModel.deviceId = intent.getStringExtra(DEVICE_ID)
        viewModel.deviceName = intent.getStringExtra(DEVICE_NAME)
        viewModel.historyDeviceId = intent.getStringExtra(HISTORY_DEVICE_ID)

        // Example in operation mode with terms agreed and location on but Bluetooth permissions
        // missing: the BluetoothPermission fragment is chosen. With terms not agreed, the terms
        // fragment is chosen regardless of location or permissions.
        val fragment = when {
            (type == DisplayType.HISTORY) -> getAfterAgreedFragment()
            isAgreeTOS() -> {
                if (isDeviceLocationEnabled()) {
                    if (isRegisterPermissionsGranted()) getAfterAgreedFragment() else SmartLock02BluetoothPermissionFragment()
                } else {
                    SmartLock02BluetoothPermissionFragment()
                }
            }
            else -> SmartLock02TermsOfServiceFragment.call()
        }

        // After recreation the fragment manager restores the earlier fragment, so the choice made
        // above is used only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    enum class DisplayType {
        HISTORY,
        OPERATION
    }
}
