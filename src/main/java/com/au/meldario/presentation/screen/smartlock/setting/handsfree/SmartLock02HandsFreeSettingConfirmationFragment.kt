/*
 * Final confirmation step that enables or changes hands-free unlocking for a smart lock. The
 * register type passed to create decides the flag sent to the activity-scoped view model and what
 * happens after success. Pressing confirm shows a progress dialog, checks that BLE scanning is
 * available, then calls registerHandsFree and returns to the main thread. On success it shows a
 * dialog and starts HandsFreeService. On failure it maps the error through SmartLockManager, logs
 * it to analytics and shows it with the lock name. The pending request is disposed in onDestroy.
 */
package com.au.meldario.presentation.screen.smartlock.setting.handsfree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HandsFreeSettingConfirmationBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmartLock02HandsFreeSettingConfirmationFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02HandsFreeSettingConfirmationFragment"

        /**
         * Bundle key under which create stores the register type and from which registerType reads
         * it back.
         */
        private var REGISTER_TYPE = "register_type"

        /**
         * The fragment must be built through this factory: without the argument, the non-null cast
         * in registerType throws on its first access.
         */
        fun create(type: SmartLock02SettingActivity.RegisterType): SmartLock02HandsFreeSettingConfirmationFragment {
            return SmartLock02HandsFreeSettingConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REGISTER_TYPE, type)
                }
            }
        }
    }

    private val binding by viewBinding {
        FragmentSmartLock02HandsFreeSettingConfirmationBinding.bind(it)
    }

    private val viewModel by lazy {
        // Scoped to the host activity rather than this fragment, so the instance and its data,
        // such as deviceName, are shared with the other fragments of that activity.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[SmartLock02SettingActivityViewModel::class.java]
    }

    /**
     * One dialog instance is shared by showProgress and hideProgress.
     */
    private val progress by lazy {
        SmartLock02ProgressDialogFragment()
    }

    /**
     * Kept so onDestroy can cancel a request that is still running when the fragment goes away.
     */
    private var registerDisposable: Disposable? = null

    private val registerType by lazy {
        arguments?.getSerializable(REGISTER_TYPE) as SmartLock02SettingActivity.RegisterType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.smart_lock_02_hands_free_setting_title))

        return inflater.inflate(
            R.layout.fragment_smart_lock_02_hands_free_setting_confirmation,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.confirmationBtn.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterUnlockConfirmation)

            DebugLog.d(TAG, "解錠確認")

            registerHandsFree(registerType)
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterUnlockConfirmationBack)

        popBack()
    }

    override fun onResume() {
        super.onResume()

        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun onDestroy() {
        registerDisposable?.dispose()
        super.onDestroy()
    }

    private fun registerHandsFree(registerType: SmartLock02SettingActivity.RegisterType) {
        DebugLog.d(TAG, "registerHandsFreeSetting")

        // Only REGISTER gives true; any other type sends false. The same flag later picks between
        // finishing the activity and popping back to the settings fragment.
        val isRegisterHandsFree = registerType == SmartLock02SettingActivity.RegisterType.REGISTER

        showProgress()

        // The scan check runs first. If it emits an error, flatMap never calls the view model and
        // the error handler receives that error instead.
        registerDisposable = BluetoothLowEnergyUtility.isScanAvailable()
            .flatMap {
                viewModel.registerHandsFree(isRegisterHandsFree)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
            }
            .subscribe(
                {
                    DebugLog.d(TAG, "registerHandsFree 成功")

                    CommonBlueButtonDialog.Builder()
                        .setMessage(getString(R.string.smart_lock_02_hands_free_setting_confirm_success))
                        .setPositiveButton(getString(R.string.ok)) {
                            sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterCompleteDialog)

                            if (isRegisterHandsFree) {
                                requireActivity().finish()
                            } else {
                                // 設定画面に戻る
                                popBackFragment("SmartLock02HandsFreeSettingFragment")
                            }
                        }
                        .create()
                        .show(parentFragmentManager, TAG)

                    // The service starts as soon as the dialog is shown, without waiting for the
                    // user to press OK.
                    HandsFreeService.start(requireContext())
                },
                {
                    DebugLog.d(TAG, "registerHandsFree 失敗 $it")

                    // The throwable is turned into a SmartLock02Error by SmartLockManager, which
                    // is given the unexpected-error value and the OPEN lock action.
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            it,
                            SmartLockManager.SmartLock02Error.HANDS_FREE_SETTING_CONFIRM_UNEXPECTED_ERROR,
                            SmartLock02Data.LockActionType.OPEN
                        )
                    )
                }
            )
    }

    /**
     * The analytics event reuses the confirmation event's category as its error action and
     * attaches the error code as a custom dimension.
     */
    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.HandsFreeRegisterUnlockConfirmation.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )

        // Falls back to a placeholder string when the view model has no device name.
        val name = viewModel.deviceName ?: getString(R.string.smart_lock_02_lock_name_is_null)

        CommonBlueButtonDialog.Builder()
            .setMessage("${String.format(error.message, name)}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                when (error) {
                    // Only a 401 error brings MainActivity to the front as single-top. Every other
                    // error just closes the dialog.
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }

                    else -> {
                        // 何もせずに閉じる
                    }
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

    private fun showProgress() {
        progress.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        // Allowing state loss lets the dialog close even when the result arrives after the
        // fragment's state has been saved, such as while the app is in the background.
        progress.dismissAllowingStateLoss()
    }
}
