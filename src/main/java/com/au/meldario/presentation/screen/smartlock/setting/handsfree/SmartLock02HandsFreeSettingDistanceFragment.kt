/*
 * Lets the user choose one of three hands-free unlock distances and keeps the checked option in
 * step with the setting held by the activity-scoped view model. Each button click logs an
 * analytics event, then calls updateHandsFreeDistance, which shows a progress dialog and sends the
 * position through viewModel.updateHandsFree. When that call ends, the dialog is hidden and
 * updateView re-reads remoteOperationSetting on the main thread. On success HandsFreeService is
 * started; on failure the throwable is mapped to a SmartLock02Error and shown in a dialog.
 * remoteOperationSetting must already be non-null when the view is created, because updateView
 * dereferences it with !!.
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
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HandsFreeSettingDistanceBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.collections.listOf

/**
 * SmartLock02のハンズフリーの解錠距離の設定画面.
 */
class SmartLock02HandsFreeSettingDistanceFragment : GHomeFragment() {
    /**
     * Binds to the view inflated in onCreateView, so it may only be read between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentSmartLock02HandsFreeSettingDistanceBinding::bind)

    /**
     * Scoped to the host activity, so this fragment reads and updates the same
     * remoteOperationSetting as the activity's other setting screens.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * One dialog instance is created lazily and reused for every update request.
     */
    private val progress: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment()
    }

    /**
     * Holds the latest update request so onDestroyView can dispose it, and the terminate and
     * result callbacks then no longer touch a destroyed view.
     */
    private var updateDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle(getString(R.string.smart_lock_02_hands_free_setting_distance_adjustment_setting))
        return inflater.inflate(R.layout.fragment_smart_lock_02_hands_free_setting_distance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.distanceDefault.safeClicks()
            .subscribe {
                sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSettingDistanceDefault)
                updateHandsFreeDistance(SmartLock02Data.HandsFreeUnlockPosition.DEFAULT)
            }

        binding.distanceNear.safeClicks()
            .subscribe {
                sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSettingDistanceNearDoor)
                updateHandsFreeDistance(SmartLock02Data.HandsFreeUnlockPosition.NEAR)
            }

        binding.distanceMoreNear.safeClicks()
            .subscribe {
                sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSettingDistanceByDoor)
                updateHandsFreeDistance(SmartLock02Data.HandsFreeUnlockPosition.MORE_NEAR)
            }
        // Sets the initial checked option from the stored setting before any click has happened.
        updateView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HandsFreeSettingDistanceBack)
        popBack()
    }

    override fun onDestroyView() {
        updateDisposable?.dispose()
        super.onDestroyView()
    }

    private fun updateHandsFreeDistance(position: SmartLock02Data.HandsFreeUnlockPosition) {
        showProgress()
        // Only the position is supplied; the first and third arguments are passed as null.
        updateDisposable = viewModel.updateHandsFree(null, position, null)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                updateView()
            }
            .subscribe({
                DebugLog.d(TAG, "onOptionsItemSelected: updateHandsFree成功")
                HandsFreeService.start(requireContext())
            }, {
                DebugLog.d(TAG, "onOptionsItemSelected: updateHandsFree失敗 $it")
                // API_CONNECT_UNEXPECTED_ERROR is passed as the second argument alongside the
                // throwable when mapping it to a SmartLock02Error.
                showErrorMessage(SmartLockManager.getErrorContent(it, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR))
            })
    }

    private fun updateView() {
        DebugLog.d(TAG, "updateView")

        // NEAR checks distanceNear and MORE_NEAR checks distanceMoreNear; DEFAULT or any other
        // value falls through to distanceDefault.
        when (viewModel.remoteOperationSetting!!.unlockPosition) {
            SmartLock02Data.HandsFreeUnlockPosition.NEAR -> {
                binding.distanceNear.isChecked = true
            }
            SmartLock02Data.HandsFreeUnlockPosition.MORE_NEAR -> {
                binding.distanceMoreNear.isChecked = true
            }
            else -> {
                binding.distanceDefault.isChecked = true
            }
        }
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // The error event always takes its category from HandsFreeSettingDistanceDefault,
        // whichever button started the request.
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.HandsFreeSettingDistanceDefault.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )
        // An error with message "M" and code "C" is shown as "M", a line break, then "(C)".
        val errorMessage = "${error.message}\n(${error.code})"
        CommonBlueButtonDialog.Builder()
            .setMessage(errorMessage)
            .setPositiveButton(getString(R.string.ok)) {
                when (error) {
                    // Only SERVER_ERROR_401 does something on OK: it opens MainActivity through
                    // callSingleTop. Every other error just closes the dialog.
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {
                        //何もしない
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
        // dismissAllowingStateLoss lets the dialog close even if the callback arrives after the
        // fragment's state has been saved.
        progress.dismissAllowingStateLoss()
    }

    companion object {
        private val TAG = "SmartLock02HandsFreeSettingDistanceFragment"
    }
}
