/*
 * Walks the user through granting location permission for a smart lock setting, then either
 * returns to the previous screen or opens SmartLock02LocationInformationSettingFragment. Tapping
 * OK first checks that device location is on. If it is off, the host's dialog opens settings
 * through deviceLocationResultLauncher. If it is on, requestPermission runs: on Android 11 and
 * above it opens the app's settings page through permissionResultLauncher, and below that it asks
 * through RxPermissions. All three success paths take the same branch: with
 * HANDS_FREE_SETTING_TURN_ON they set the shared view model flag and go back, otherwise they push
 * the setting fragment.
 */
package com.au.meldario.presentation.screen.smartlock.setting.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.getSerialize
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02LocationInformationPermissionBinding
import com.au.gartanix.ui.GHomeFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * スマートロック２の遠隔開閉設定オン／オート施錠設定オンの位置情報を許可するためのFragmentクラスです。
 */
class SmartLock02LocationInformationPermissionFragment : GHomeFragment() {
    /** 位置情報を許可するためのレイアウト表示情報  */
    private val binding by viewBinding {
        // Binds to the view inflated in onCreateView, so it may only be read from onViewCreated
        // onward.
        FragmentSmartLock02LocationInformationPermissionBinding.bind(it)
    }

    /** 対象のアクティビティのViewModelとのインスタンスです。 */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        // Scoped to the activity, so isTransitionFromPermissionScreen set here is seen by any
        // other fragment of the same activity that gets the view model the same way.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get<SmartLock02SettingActivityViewModel>(
            SmartLock02SettingActivityViewModel::class.java
        )
    }

    /** 権限が「今後表示しない」状態かを判定するフラグ  */
    private var isNeverAsk = false

    /** 位置情報関連の許可を求めるリクエストです。  */
    private val requestPermissions: Array<String>? by lazy {
        (activity as? SmartLock02BaseActivity)?.getPermissionsForRemoteOperation()
    }

    /** 引数で渡された登録タイプ  */
    private val registerType: SmartLock02SettingActivity.RegisterType? by lazy {
        // Stays null when the fragment was not built through create, and the later registerType!!
        // in each transition then throws.
        arguments?.getSerialize(
            REGISTER_TYPE,
            SmartLock02SettingActivity.RegisterType::class.java
        )
    }

    /** 引数で渡された表示タイプ  */
    private val displayType: SmartLock02SettingActivity.DisplayType? by lazy {
        // A null value gives an empty title and sends every analytics call into the
        // remote/auto-lock branch.
        arguments?.getSerialize(
            DISPLAY_TYPE,
            SmartLock02SettingActivity.DisplayType::class.java
        )
    }

    /** 画面のタイトル  */
    private val pageTitle: String by lazy {
        // For example, REMOTE_AUTO_LOCK_SETTING gives the remote auto-lock title, and any other
        // value, null included, gives "".
        when (displayType) {
            SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING, SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON -> getString(
                R.string.smart_lock_02_hands_free_setting_title
            )

            SmartLock02SettingActivity.DisplayType.REMOTE_AUTO_LOCK_SETTING -> getString(R.string.smart_lock_02_remote_auto_lock_setting_title)
            else -> ""
        }
    }

    /**
     * Android 11以上の場合、説明の結果の取得を行います。
     */
    private val permissionResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult?> {
            // Registered as a field initializer, because the Activity Result API needs
            // registration before the fragment is started.
            override fun onActivityResult(result: ActivityResult?) {
                DebugLog.d(
                    TAG, "registerForActivityResult: isGranted=" + requireContext().getPackageManager()
                        .checkPermission(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                            requireActivity().getPackageName()
                        ) + ", resultCode=" + result!!.getResultCode()
                )
                // Only OK and CANCELED are handled, and any other code does nothing. The outcome
                // is then decided by reading the background location permission back from the
                // package manager, not by the result code.
                when (result.getResultCode()) {
                    Activity.RESULT_OK, Activity.RESULT_CANCELED -> {
                        val isGranted =
                            requireContext().getPackageManager().checkPermission(
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                requireActivity().getPackageName()
                            ) == PackageManager.PERMISSION_GRANTED
                        // When the permission is still missing, the explaining dialog opens. On
                        // Android 11 and above its OK does not reopen settings, so the user must
                        // tap the screen's OK button again.
                        if (isGranted) {
                            if (displayType == SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON) {
                                viewModel.isTransitionFromPermissionScreen = true
                                back()
                            } else {
                                transitionFragment(
                                    SmartLock02LocationInformationSettingFragment.create(
                                        (registerType)!!, (displayType)!!
                                    )
                                )
                            }
                        } else {
                            showPermissionDialog()
                        }
                    }
                }
            }
        })

    /**
     * デバイスの設定画面への連携、設定画面で設定してきた内容の判定の結果の取得を行います。
     */
    private val deviceLocationResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult?> {
            // The result object is ignored, and only the device state counts. If location is still
            // off, nothing happens and the screen stays as it was.
            override fun onActivityResult(result: ActivityResult?) {
                // A hard cast, unlike the safe casts elsewhere, so a host that is not a
                // SmartLock02BaseActivity throws here.
                if ((activity as SmartLock02BaseActivity).isDeviceLocationEnabled()) {
                    val isGranted =
                        requestPermissions?.all {
                            requireContext().getPackageManager()
                                .checkPermission(it, requireActivity().getPackageName()) ==
                                    PackageManager.PERMISSION_GRANTED
                        } == true
                    if (isGranted) {
                        if (displayType == SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON) {
                            viewModel.isTransitionFromPermissionScreen = true
                            back()
                        } else {
                            transitionFragment(
                                SmartLock02LocationInformationSettingFragment.create(
                                    (registerType)!!, (displayType)!!
                                )
                            )
                        }
                    } else {
                        // Location is now on but some permission is missing, so the flow goes on
                        // exactly as if OK had been tapped with location already enabled.
                        requestPermission()
                    }
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading pageTitle here is its first use, which resolves displayType from the arguments.
        setTitle(pageTitle)

        // This requires the host to be a SmartLock02BaseActivity that returns a non-null list;
        // otherwise the "!!" throws. Any one ungranted permission without a rationale sets the
        // flag.
        for (permission in requestPermissions!!) {
            // Before a permission has ever been requested, it is ungranted and has no rationale,
            // so it counts as never-ask. This first value is what requestPermission later compares
            // against.
            val isNeverAsk = requireContext().packageManager.checkPermission(permission, requireActivity().packageName) != PackageManager.PERMISSION_GRANTED &&
                !this.shouldShowRequestPermissionRationale(permission)
            this.isNeverAsk = this.isNeverAsk || isNeverAsk
        }
        return inflater.inflate(
            R.layout.fragment_smart_lock_02_location_information_permission,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.safeClicks()
            .subscribe {
                // Analytics event per display type. Both hands-free types share one event, and
                // every other value, null included, logs the remote/auto-lock event.
                when (displayType) {
                    SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING, SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON -> sendFATrackingEvent(
                        SmartLock02FAEvent.HandsFreeRegisterLocationPermission
                    )

                    else -> sendFATrackingEvent(
                        SmartLock02FAEvent.RemoteAutoLockRegisterLocationPermission
                    )
                }
                // If the host is not a SmartLock02BaseActivity, the device-location check is
                // skipped and the request goes ahead directly.
                val activity = activity as? SmartLock02BaseActivity
                activity?.let {
                    DebugLog.d(
                        TAG,
                        "check permission: isDeviceLocationEnabled=${it.isDeviceLocationEnabled()}"
                    )
                    // Device location is off, so no permission is requested now. The flow resumes
                    // in deviceLocationResultLauncher when the user returns from the settings
                    // dialog.
                    if (!it.isDeviceLocationEnabled()) {
                        it.showSegueSettingDialog(deviceLocationResultLauncher)
                        return@subscribe
                    }
                }

                DebugLog.d(
                    TAG,
                    "check permission: target permissions=${requestPermissions!!.toList()}"
                )
                requestPermission()
            }

        // Android 11 (R) and above gets its own description, because there the permission is
        // granted on the settings page and not in a dialog.
        binding.mainText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getString(R.string.smart_lock_02_setting_location_information_permission_description)
        } else    // R(30.0)以降とそれ以前で説明文を変更する
            getString(R.string.smart_lock_02_setting_location_information_permission_description_os_under_11)
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as? GHomeActivity
        // Re-registered on every resume, so the host's back action runs this fragment's back(),
        // with its analytics, while this screen is showing.
        activity?.setBackFunction { this.back() }
    }

    override fun back() {
        when (displayType) {
            SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING, SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON -> sendFATrackingEvent(
                SmartLock02FAEvent.HandsFreeRegisterLocationPermissionBack
            )

            else -> sendFATrackingEvent(
                SmartLock02FAEvent.RemoteAutoLockRegisterLocationPermissionBack
            )
        }
        // The event is sent before popping, so it is logged even when back() is called from a
        // result callback.
        popBack()
    }

    /**
     * 位置情報の使用許可のを取得します。
     */
    private fun requestPermission() {
        // On Android 11 and above no runtime dialog is shown. The app details page opens and its
        // result comes back to permissionResultLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startSettingApp()
        } else {
            // RxPermissions emits true only when every permission in the array was granted.
            RxPermissions(requireActivity() as Activity)
                .request(*requestPermissions!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isGranted ->
                    DebugLog.d(TAG, "requestPermission: isGranted=$isGranted")
                    if (isGranted) {
                        (activity as? SmartLock02BaseActivity)?.getAfterAgreedFragment()?.let {
                            if (displayType == SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON) {
                                viewModel.isTransitionFromPermissionScreen = true
                                back()
                            } else {
                                transitionFragment(
                                    SmartLock02LocationInformationSettingFragment.create(
                                        (registerType)!!, (displayType)!!
                                    )
                                )
                            }
                        }
                    } else {
                        // Recomputes the never-ask state after the denial, with the same rule that
                        // onCreateView used.
                        var neverAsk = false
                        for (permission in requestPermissions!!) {
                            DebugLog.d(
                                TAG,
                                "requestPermission: permission=$permission, shouldShowRequestPermissionRationale=${
                                    shouldShowRequestPermissionRationale(
                                        permission
                                    )
                                }"
                            )
                            neverAsk =
                                neverAsk || (requireContext().packageManager.checkPermission(permission, requireActivity().packageName) != PackageManager.PERMISSION_GRANTED &&
                                    !shouldShowRequestPermissionRationale(permission))
                        }
                        DebugLog.d(TAG, "requestPermission: isNeverAsk=${isNeverAsk}, neverAsk=${neverAsk}")
                        // If the state has not changed, the dialog is shown only when never-ask
                        // holds. For example, a permission already permanently denied when the
                        // view was created gives true before and true after, so the dialog shows
                        // at once. A first-time request that was denied gives true before and, now
                        // that a rationale exists, false after. Only the stored flag changes and
                        // no dialog is shown. If the user then denies with "don't ask again", the
                        // flag flips to true, and only the next denial shows the dialog.
                        if (isNeverAsk == neverAsk) {
                            if (neverAsk) {
                                showPermissionDialog()
                            }
                        } else {
                            isNeverAsk = neverAsk
                        }
                    }
                }
        }
    }

    /**
     * ポップアップを表示します。
     */
    private fun showPermissionDialog() {
        // Shown with an empty tag in the child fragment manager. Its OK logs the same event as the
        // screen's OK button.
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.smart_lock_02_setting_location_permission_not_granted))
            .setPositiveButton(
                "OK"
            ) {
                when (displayType) {
                    SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING, SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING_TURN_ON -> sendFATrackingEvent(
                        SmartLock02FAEvent.HandsFreeRegisterLocationPermission
                    )

                    else -> sendFATrackingEvent(
                        SmartLock02FAEvent.RemoteAutoLockRegisterLocationPermission
                    )
                }

                // Below Android 11, settings are opened with startActivity, and this fragment does
                // not observe the return.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    startSettingApp()
                }
            }
            .create()
            .show(childFragmentManager, "")
    }

    /**
     * デバイスの設定画面へ遷移します。
     */
    private fun startSettingApp() {
        // デバイスの設定画面に遷移する
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the details page at this app's own entry.
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null))

        // R(30.0)以降とそれ以前で変更する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only Android 11 and above gets a callback. Older versions open settings without a
            // result, since their flow relies on the runtime dialog instead.
            permissionResultLauncher.launch(intent)
        } else {
            startActivity(intent)
        }
    }

    /**
     * Argument keys are shared by create and by the lazy readers, so both sides must use the same
     * names.
     */
    companion object {
        /** ログ出力のためのタグ  */
        private val TAG: String =
            SmartLock02LocationInformationPermissionFragment::class.java.getSimpleName()

        /** スマートロックの登録タイプを保持する時のキー  */
        private var REGISTER_TYPE = "register_type"

        /** スマートロックの表示タイプを保持する時のキー  */
        private var DISPLAY_TYPE = "display_type"

        /**
         * スマートロック２の遠隔開閉設定オン／オート施錠設定オンの位置情報を許可画面のインスタンスを作成します。
         *
         * @param registerType 設定する属性
         * @param displayType 表示する画面
         */
        fun create(
            registerType: SmartLock02SettingActivity.RegisterType,
            displayType: SmartLock02SettingActivity.DisplayType
        ): SmartLock02LocationInformationPermissionFragment {
            // Using create is the only way shown to supply the two arguments that the transitions
            // later unwrap with "!!".
            val fragment = SmartLock02LocationInformationPermissionFragment()
            val arguments = Bundle()
            // Both values are stored as Serializable and read back by getSerialize with their
            // class.
            arguments.putSerializable(REGISTER_TYPE, registerType)
            arguments.putSerializable(DISPLAY_TYPE, displayType)
            fragment.arguments = arguments
            return fragment
        }
    }
}
