/*
 * Shared base for the smart lock activities. It provides an OS-version gate, a location-services
 * check and a terms-of-service lookup, plus per-API-level runtime permission lists, checks over
 * those lists and two dialogs. onResume resets HandsFreeService each time the screen comes
 * forward. onDestroy clears the app's shared smart lock manager, but only for SmartLock02Activity
 * and SmartLock02RegisterActivity. Subclasses supply the fragment to show once the terms and
 * permission steps are passed.
 */
package com.au.meldario.presentation.screen.smartlock

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.storage.ContractModel
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.ui.GHomeFragment
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class SmartLock02BaseActivity : GHomeActivity() {

    companion object {
        private const val TAG = "SmartLock02BaseActivity"

        /**
         * True on API 28 (P) or newer.
         */
        fun isSupportOS(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        }
    }

    /**
     * Created on first use, so getSystemService is not called while the activity is still being
     * constructed.
     */
    private val locationManager: LocationManager by lazy {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onResume() {
        super.onResume()
        HandsFreeService.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Other subclasses leave the shared smart lock manager in place when destroyed.
        when (this) {
            is SmartLock02Activity, is SmartLock02RegisterActivity -> {
                HomeApp.getInstance().clearSharedSmartLockManager()
            }
        }
    }

    abstract fun getAfterAgreedFragment(): GHomeFragment

    /**
     * On API 31 (S) and newer this returns true without querying providers. Below that, either the
     * network or the GPS provider being on is enough.
     */
    fun isDeviceLocationEnabled(): Boolean {
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    /**
     * Reads the stored agreement flag on every call, so a change made on the terms screen is seen
     * immediately.
     */
    fun isAgreeTOS(): Boolean {
        return ContractModel(HomeApp.getInstance().contractModelPreferences())
            .lock02TermsOfServiceIsAgree
    }


    /**
     * Returns false on the first permission not granted. Example on API 31: both BLUETOOTH_SCAN
     * and BLUETOOTH_CONNECT must be granted; on API 30 only ACCESS_FINE_LOCATION is checked.
     */
    fun isRegisterPermissionsGranted(): Boolean {
        getPermissionsForRegisterDevice().forEach {
            if (RxPermissions(this).isGranted(it) != true) {
                // not asked for permission or refuse permission (Single deny)
                return false
            }
        }
        return true
    }

    /**
     * Resulting list by API level: 28 gives [FINE]; 29 gives [BACKGROUND, FINE] from the base
     * list; 30 and newer gives [FINE, BACKGROUND], with background location appended here.
     */
    fun isRemoteOperationPermissionsGranted(): Boolean {

        val permissions =
            if (!isNeedBackgroundLocationPermission()) {
                getPermissionsForRemoteOperation()
            } else {
                (getPermissionsForRemoteOperation() + Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }

        permissions.forEach { permission ->
            if (RxPermissions(this).isGranted(permission) != true) {
                // not asked for permission or refuse permission (Single deny)
                return false
            }
        }
        return true
    }

    /**
     * From API 31 the Bluetooth scan and connect permissions replace fine location.
     */
    fun getPermissionsForRegisterDevice(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * Only API 29 (Q) gets background location from this list; newer levels get it added in
     * isRemoteOperationPermissionsGranted.
     */
    fun getPermissionsForRemoteOperation(): Array<String> {
        return when{
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) -> {
                (arrayOf(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ))
            }
            else-> {
                (arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ))
            }
        }
    }

    private fun isNeedBackgroundLocationPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun isNeedBluetoothPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * The positive button opens the system location settings through the caller's launcher, so the
     * caller's result callback runs when the user returns. The negative button is given no action
     * here.
     */
    fun showSegueSettingDialog(launcher: ActivityResultLauncher<Intent>) {
        DebugLog.d(TAG, "showSegueSettingDialog")
        CommonBlueButtonDialog.Builder()
            .setTitle(getString(R.string.device_location_permissions_dialog_title))
            .setMessage(getString(R.string.device_location_permissions_dialog_message))
            .setPositiveButton(
                getString(R.string.device_location_permissions_dialog_positive_button)
            ) {
                // For setup device location is ON
                launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(
                getString(R.string.device_location_permissions_dialog_negative_button),
            )
            .create()
            .show(supportFragmentManager, null)
    }

    /**
     * Clears the toolbar title and up button before the dialog appears. Pressing OK sends the
     * analytics event and then finishes the activity. The message shows the error text with its
     * code in parentheses on a second line.
     */
    fun showNotSupportOsDialog() {
        with(supportActionBar) {
            // Hide toolbar UI if dispose dialog
            this?.setDisplayShowTitleEnabled(false)
            this?.setDisplayHomeAsUpEnabled(false)
        }
        DebugLog.d(TAG, "showNotSupportOsDialog")
        CommonBlueButtonDialog.Builder()
            .setMessage("${SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.message}\n" +
                    "(${SmartLockManager.SmartLock02Error.NOT_SUPPORT_OS.code})")
            .setPositiveButton("OK") {
                sendFATrackingEvent(SmartLock02FAEvent.RegisterNotSupportOSDialog)
                finish()
            }
            .create()
            .show(supportFragmentManager, null)
    }
}
