/*
 * Shows a screen that explains why Bluetooth-related permissions are needed. When OK is tapped, it
 * first makes sure device location is on, then requests the permission set supplied by the host
 * SmartLock02BaseActivity. If every permission is granted, it moves to the host's after-agreed
 * fragment. If not, it may send the user to the app's system settings through a dialog. The
 * never-ask state is recorded in onCreateView and compared after each denial, so the settings
 * dialog appears only once the never-ask state stays the same across a denial.
 */
package com.au.meldario.presentation.screen.smartlock.setting.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.storage.ContractModel
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.presentation.screen.smartlock.widget.SelectWidgetSmartLock02Activity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02BluetoothPermissionBinding
import com.au.gartanix.ui.GHomeFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

class SmartLock02BluetoothPermissionFragment : GHomeFragment() {
    companion object {
        private val TAG = "SmartLock02BluetoothPermissionFragment"
    }

    private val binding by viewBinding(FragmentSmartLock02BluetoothPermissionBinding::bind)

    // このアプリで既にBluetooth権限が拒否されているか
    private var isNeverAsk = false

    private val requestPermissions by lazy {
        (activity as? SmartLock02BaseActivity)?.getPermissionsForRegisterDevice()
    }
    private val isNeedBluetoothPermission by lazy {
        (activity as? SmartLock02BaseActivity)?.isNeedBluetoothPermission()
    }

    /**
     * Handles the return from the app details settings screen opened by showPermissionDialog. It
     * re-checks each permission against the package manager rather than trusting the result code.
     */
    private val permissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // This is null when the host supplies no permission array, and that counts as not granted.
        val isGranted = requestPermissions?.all {
            requireContext().packageManager.checkPermission(it, requireActivity().packageName) == PackageManager.PERMISSION_GRANTED
        }
        DebugLog.d(TAG, "registerForActivityResult: isGranted=$isGranted, resultCode=${it.resultCode}")
        // Other result codes are ignored, so the screen just stays as it is.
        if (it.resultCode == Activity.RESULT_OK || it.resultCode == Activity.RESULT_CANCELED) {
            if (isGranted == true) {
                // 許可後の画面に遷移
                transitionFragment((activity as SmartLock02BaseActivity).getAfterAgreedFragment())
            } else {
                // While anything is still denied, the dialog reappears after every return from
                // settings, until the user grants all permissions or taps cancel.
                showPermissionDialog()
            }
        }
    }
    /**
     * Handles the return from the location settings prompt. If location is still off, nothing
     * happens and the user must tap OK again.
     */
    private val deviceLocationResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // This is an unchecked cast, unlike the safe casts elsewhere, so a host of any other type
        // throws here.
        val activity = activity as SmartLock02BaseActivity
        if (activity.isDeviceLocationEnabled()) {
            val isGranted = requestPermissions?.all {
                requireContext().packageManager.checkPermission(it, requireActivity().packageName) == PackageManager.PERMISSION_GRANTED
            }
            if (isGranted == true) {
                // 許可後の画面に遷移
                transitionFragment((activity).getAfterAgreedFragment())
            } else {
                // Location is now on but permissions are missing, so it goes straight to the
                // runtime request instead of the settings dialog.
                requestPermission()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar title depends on whether the flow is registration or scanning from another
        // host.
        title = if (activity is SmartLock02RegisterActivity) {
            getString(R.string.smart_lock_02_register_lock_register_toolbar_title)
        } else {
            getString(R.string.smart_lock_02_scan_permission_title)
        }

        // Taken from the stored terms-of-service agreement flag.
        finishActivity = ContractModel(HomeApp.instance.contractModelPreferences()).lock02TermsOfServiceIsAgree

        // The host must be a SmartLock02BaseActivity, or this throws. Any single ungranted
        // permission without a rationale marks the whole set as never-ask.
        requestPermissions!!.forEach {
            isNeverAsk = isNeverAsk || (requireContext().packageManager.checkPermission(it, requireActivity().packageName) != PackageManager.PERMISSION_GRANTED &&
                !shouldShowRequestPermissionRationale(it))
        }

        // Set only when hosted by the widget selection activity.
        notAllowedPopback = activity is SelectWidgetSmartLock02Activity
        return inflater.inflate(R.layout.fragment_smart_lock_02_bluetooth_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description text is chosen once, when the view is created.
        binding.permissionText.setText(getPermissionDescription())
        // The analytics event is sent before any permission or location check, so it is logged on
        // every tap.
        binding.okButton.safeClicks().subscribe {
            if (activity is SmartLock02RegisterActivity)  {
                sendFATrackingEvent(SmartLock02FAEvent.RegisterBluetoothPermission)
            } else {
                sendFATrackingEvent(SmartLock02FAEvent.OperationBluetooth)
            }
            val activity = activity as? SmartLock02BaseActivity

            // When the host is not a SmartLock02BaseActivity, the location check is skipped and
            // the permission request runs directly.
            activity?.let {
                DebugLog.d(TAG, "check permission: isDeviceLocationEnabled=${it.isDeviceLocationEnabled()}")
                // 端末の位置情報がOFFの場合、OSのサービス設定にセグウエイ
                if (!it.isDeviceLocationEnabled()) {
                    it.showSegueSettingDialog(deviceLocationResultLauncher)
                    // The request is deferred to deviceLocationResultLauncher, which runs after
                    // the user returns from location settings.
                    return@subscribe
                }
            }
            requestPermission()
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? GHomeActivity)?.backFunction = {
            back()
        }
    }

    override fun back() {
        if (activity is SmartLock02RegisterActivity)  {
            sendFATrackingEvent(SmartLock02FAEvent.RegisterBluetoothPermissionBack)
        } else {
            sendFATrackingEvent(SmartLock02FAEvent.OperationBluetoothBack)
        }
        // The analytics event is sent before popping.
        popBack()
    }

    private fun requestPermission() {
        DebugLog.d(TAG, "check permission: target permissions=${requestPermissions!!.toList()}")

        val rxPermission = RxPermissions(requireActivity())
        // RxPermissions emits a single combined Boolean, which is true only when every requested
        // permission is granted.
        rxPermission.request(*requestPermissions!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                DebugLog.d(TAG, "check permission: isGranted=$it")
                if (it) {
                    // 許可後の画面に遷移
                    (activity as? SmartLock02BaseActivity)?.getAfterAgreedFragment()?.let { nextFragment ->
                        transitionFragment(nextFragment)
                    }
                } else {
                    // 「今後表示しない」が選択されているかを判定
                    var neverAsk = false
                    // A permission counts toward never-ask when it is denied and no rationale is
                    // offered.
                    requestPermissions!!.forEach { permission ->
                        DebugLog.d(TAG, "check permission: permission=$permission, shouldShowRequestPermissionRationale=${shouldShowRequestPermissionRationale(permission)}")
                        neverAsk = neverAsk || (requireContext().packageManager.checkPermission(permission, requireActivity().packageName) != PackageManager.PERMISSION_GRANTED &&
                            !shouldShowRequestPermissionRationale(permission))
                    }
                    DebugLog.d(TAG, "check permission: isNeverAsk=$isNeverAsk, neverAsk=$neverAsk")
                    // For example, if isNeverAsk was false and this denial makes neverAsk true,
                    // only the record changes and no dialog appears. A later denial that still
                    // yields true matches the record and shows the settings dialog.
                    if (isNeverAsk == neverAsk) {
                        // 再度ダイアログを表示しない
                        if (neverAsk) {
                            showPermissionDialog()
                        }
                    } else {
                        // permission記録更新
                        isNeverAsk = neverAsk
                    }
                }
            }
    }

    private fun showPermissionDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(getPermissionDialogMessage())
            .setPositiveButton(getString(R.string.smart_lock_02_setting_message)) {
                // Opens the system detail page for this app's own package, so the user can grant
                // the permissions by hand. The negative button has no action beyond dismissing.
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                permissionResultLauncher.launch(intent)
            }
            .setNegativeButton(getString(R.string.cancel))
            .create()
            .show(parentFragmentManager, null)
    }

    private fun getPermissionDialogMessage(): String {
        // When the flag is null or false, the message for OS versions under 12 is used, matching
        // the getPermissionDescription choice below.
        return if (isNeedBluetoothPermission == true) {
            // OSが12以上
            getString(R.string.smart_lock_02_scan_permission_message)
        } else {
            // OSが12未満
            getString(R.string.smart_lock_02_scan_permission_message_os_under_12)
        }
    }

    private fun getPermissionDescription(): String {
        return if (isNeedBluetoothPermission == true) {
            // OSが12以上
            getString(R.string.smart_lock_02_bluetooth_permission_description)
        } else {
            // OSが12未満
            getString(R.string.smart_lock_02_bluetooth_permission_description_os_under_12)
        }
    }

}
