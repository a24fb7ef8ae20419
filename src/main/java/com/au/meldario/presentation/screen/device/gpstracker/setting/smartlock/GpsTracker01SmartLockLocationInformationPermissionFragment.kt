/*
 * Guides the user through turning on the device location service and granting the smart lock
 * location permissions, then swaps in GpsTracker01SmartLockLocationInformationSettingFragment
 * through GPSTracker01SettingsActivity once both hold. The OK button, the permission request
 * callback and both settings-screen result handlers check the location service first, and the
 * first three reopen the location-settings dialog while it is off. Grant state comes from the
 * activity-scoped GPSTracker01SettingsViewModel, while isNeverAsk keeps the last seen "don't ask
 * again" state so the app-details dialog only appears once a denial repeats unchanged.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.smartlock

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SmartLockLocationInformationPermissionBinding
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

class GpsTracker01SmartLockLocationInformationPermissionFragment :
    GPSTracker01SettingsCommonFragment() {
    companion object {
        private const val TAG: String = "GpsTracker01SmartLockLocationInformationPermissionFragment"
        fun create(): GpsTracker01SmartLockLocationInformationPermissionFragment =
            GpsTracker01SmartLockLocationInformationPermissionFragment()
    }

    private val binding by viewBinding { FragmentGpsTracker01SmartLockLocationInformationPermissionBinding.bind(it) }
    /**
     * Obtained from the hosting activity with a NewInstanceFactory, so the instance outlives this
     * fragment's view and is the same one any fragment of that activity gets by this call.
     */
    private val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            GPSTracker01SettingsViewModel::class.java
        )
    }

    /**
     * True while the permission is treated as permanently denied; seeded in onCreateView and
     * updated in requestPermission so a fresh change in denial state can be told apart from a
     * repeated one.
     */
    private var isNeverAsk = false

    /**
     * Handles the return from the app details screen opened by startSettingApp; registered during
     * construction, as the Activity Result API requires registration before the fragment is
     * created.
     */
    private val permissionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Grant state is reread here because the user may have changed it on the settings
            // screen; the result itself carries no grant information.
            val isGranted = viewModel.isRegisterLockPermissionsGranted()
            DebugLog.d(
                TAG,
                "registerForActivityResult: " +
                        "isGranted=${isGranted}, " +
                        "resultCode=${it.resultCode}"
            )
            // Only cancel and OK are acted on; any other result code leaves the screen unchanged.
            when(it.resultCode) {
                Activity.RESULT_CANCELED, Activity.RESULT_OK -> {
                    // A disabled location service takes priority over the grant, so the user is
                    // sent to location settings first and the grant is handled when that screen
                    // returns.
                    if (!viewModel.isDeviceLocationEnabled()) {
                        showSegueSettingDialog(deviceLocationResultLauncher)
                        return@registerForActivityResult
                    }
                    // ユーザー操作後に許可状況が変わっているかのチェック
                    if (isGranted) {
                        (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                            GpsTracker01SmartLockLocationInformationSettingFragment.create()
                        )
                    }
                }
                else -> {}
            }
        }

    /**
     * Handles the return from the location-source settings screen; if location is still off
     * nothing happens and the user stays here.
     */
    private val deviceLocationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 許可し忘れチェック
            if (!viewModel.isDeviceLocationEnabled()) {
                return@registerForActivityResult
            }

            if (viewModel.isRegisterLockPermissionsGranted()) {
                (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                    GpsTracker01SmartLockLocationInformationSettingFragment.create()
                )
            } else {
                // Location is now on but the permission is missing, so the system request starts
                // directly instead of waiting for another OK tap.
                requestPermission()
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionBarTitle(getString(R.string.gps_tracker_smart_lock_unlock_setting_title))
        setHasOptionsMenu(true)
        // すでに「許可しない」が選択されている場合、true となる。
        isNeverAsk = isNeverAsk || !shouldShowRequestPermissionRationale(viewModel.permissionsForRegisterLock)
        return inflater.inflate(
            R.layout.fragment_gps_tracker01_smart_lock_location_information_permission, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.safeClicks().subscribe {
            DebugLog.d(TAG, "check permission: isDeviceLocationEnabled=${viewModel.isDeviceLocationEnabled()}")
            // 位置情報サービスのON/OFFチェック
            if (!viewModel.isDeviceLocationEnabled()) {
                showSegueSettingDialog(deviceLocationResultLauncher)
                return@subscribe
            }
            DebugLog.d(TAG, "check permission: target permissions=${viewModel.permissionsForRegisterLock.toList()}")
            requestPermission()
        }
    }

    private fun requestPermission() {
        // RxPermissions emits a single Boolean that is true only if every permission in the array
        // is granted; results are moved to the main thread because the callback shows dialogs and
        // replaces fragments.
        RxPermissions(requireActivity())
            .request(viewModel.permissionsForRegisterLock)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                DebugLog.d(TAG, "requestPermission: isGranted=$it")
                // 許可し忘れチェック
                if (!viewModel.isDeviceLocationEnabled()) {
                    showSegueSettingDialog(deviceLocationResultLauncher)
                    return@subscribe
                }
                if (it) {
                    (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                        GpsTracker01SmartLockLocationInformationSettingFragment.create()
                    )
                } else {
                    val shouldRequest = shouldShowRequestPermissionRationale(viewModel.permissionsForRegisterLock)
                    // shouldShowRequestPermissionRationale() の戻り値
                    // 1. permissionRequest.launch()の過去の実行履歴がない時 : false
                    // 2. アプリ設定から「許可しない」にした時 : false
                    // 3. permissionRequest.launch()でダイアログ上の「許可しない」を選んだ時 : true
                    // 4. 「次から表示しない」にチェックし、「拒否」を押す : false

                    DebugLog.d(TAG, "requestPermission: isNeverAsk=${isNeverAsk}, neverAsk=${!shouldRequest}")
                    // Example: first view gives isNeverAsk true; a plain denial makes the
                    // rationale true, so the flags differ and isNeverAsk becomes false; denial
                    // with don't-ask-again makes rationale false, flags differ again and
                    // isNeverAsk becomes true; the next tap is denied at once, both are true, and
                    // the settings dialog appears.
                    if (isNeverAsk == !shouldRequest) {
                        if (!shouldRequest) {
                            showPermissionDialog()
                        }
                    } else {
                        // The denial state just moved, so only the stored flag is updated and no
                        // dialog is shown on this attempt.
                        isNeverAsk = !shouldRequest
                    }
                }
            }
    }

    /**
     * Explains that the permission is missing and sends the user to the app's details settings,
     * where a don't-ask-again denial can still be changed.
     */
    private fun showPermissionDialog() {
        val builder = CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.gps_tracker_smart_lock_unlock_setting_location_permission_not_granted))
            .setPositiveButton(getString(R.string.ok)) {
                startSettingApp()
            }
        builder.create().show(childFragmentManager, "")
    }

    private fun startSettingApp() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI makes the details screen open for this app rather than a generic list.
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        permissionResultLauncher.launch(intent)
    }

    /**
     * The launcher picks which callback handles the return from location settings; every caller in
     * this class passes deviceLocationResultLauncher.
     */
    private fun showSegueSettingDialog(launcher: ActivityResultLauncher<Intent>) {
        DebugLog.d(TAG, "showSegueSettingDialog")
        val builder = CommonBlueButtonDialog.Builder()
            .setTitle(getString(R.string.device_location_permissions_dialog_title))
            .setMessage(getString(R.string.device_location_permissions_dialog_message))
            .setPositiveButton(getString(R.string.device_location_permissions_dialog_positive_button)) {
                launcher.launch(Intent(ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton(getString(R.string.device_location_permissions_dialog_negative_button))
        builder.create().show(childFragmentManager, "")
    }
}
