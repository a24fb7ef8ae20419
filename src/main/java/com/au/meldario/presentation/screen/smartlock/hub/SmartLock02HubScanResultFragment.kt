/*
 * Shows the result of a hub scan held in the activity-scoped view model and lets the user either
 * connect to the found hub or go back and search again. When the view is created, the hub's serial
 * number decides which of the two buttons is visible. The next button connects the hub together
 * with the sub-lock id while a progress dialog is shown, and moves to the Wi-Fi input screen on
 * success. Failures are mapped to a SmartLock02Error, sent to analytics and shown in a dialog.
 * Going back, from either the search-again button or the activity's back function, disconnects
 * locks before popping this fragment.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.ble.BluetoothLowEnergyDeviceNotFoundException
import com.au.meldario.data.ble.BluetoothLowEnergyScanException
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HubSelectDeviceBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class SmartLock02HubScanResultFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02HubScanResultFragment"
    }

    private val binding: FragmentSmartLock02HubSelectDeviceBinding by viewBinding(FragmentSmartLock02HubSelectDeviceBinding::bind)
    /**
     * Obtained from the activity's ViewModelProvider, so hubDevice, subLockDeviceId and
     * mSmartLockManager are the same instances the other hub-registration fragments use.
     */
    private val viewModel: RegisterSmartLock02HubActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterSmartLock02HubActivityViewModel::class.java
        )
    }
    /**
     * Created lazily once, so showProgress and hideProgress always act on the same dialog
     * instance.
     */
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setTitle(this.getString(R.string.smart_lock_02_hub_register_title))
        // The binding delegate binds to the view returned here, so binding is only usable from
        // onViewCreated on.
        return inflater.inflate(R.layout.fragment_smart_lock_02_hub_select_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null hub and an empty serial both count as "not found". For example, a serial of ""
        // hides nextBtn and shows searchAgainBtn. Because of this, the non-null assertions below
        // run only when a serial exists.
        if (viewModel.hubDevice?.serialNumber.isNullOrEmpty()) {
            binding.apply {
                registerHub.text = getString(R.string.smart_lock_02_not_found_hub)
                registerHub.setTextColor(ContextCompat.getColor(requireContext(), R.color.Gray))
                nextBtn.visibility = View.GONE
                searchAgainBtn.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                registerHub.text = viewModel.hubDevice!!.serialNumber
                nextBtn.visibility = View.VISIBLE
                searchAgainBtn.visibility = View.GONE
            }
        }

        // The tap first logs the completion event with the serial as its dimension, then starts
        // the connection. Results are observed on the main thread, and doOnTerminate dismisses the
        // progress dialog before the success or error handler runs.
        binding.nextBtn.safeClicks().subscribe { _ ->
            val customDimension = listOf(FirebaseCustomDimension(viewModel.hubDevice?.serialNumber!!))
            sendFATrackingEvent(SmartLock02FAEvent.HubRegisterSearchHubComplete(customDimension))
            showProgress()
            viewModel.connectLockSerialSetting(viewModel.hubDevice!!, viewModel.subLockDeviceId).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnTerminate {
                hideProgress()
            }.subscribe({
                DebugLog.d(TAG, "connectHub 成功")
                transitionFragment(SmartLock02HubInputWiFiFragment())
            }, {
                DebugLog.d(TAG, "connectHub エラー $it")
                errorHandle(it)
            })
        }

        binding.searchAgainBtn.safeClicks().subscribe { _ ->
            sendFATrackingEvent(SmartLock02FAEvent.HubRegisterSearchHub)
            back()
        }
    }

    override fun onResume() {
        super.onResume();
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    /**
     * Order is event, then disconnecting the locks through the shared manager, then popping, so
     * the previous screen starts with no lock connection left open.
     */
    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HubRegisterSearchHubBack)
        viewModel.mSmartLockManager.disconnectLocks()
        popBack()
    }

    private fun showProgress() {
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    private fun errorHandle(throwable: Throwable) {
        // Scan failures and device-not-found both map to HUB_SCAN_CONNECT_FAILED. Any other error
        // is resolved by getErrorContent, with HUB_SCAN_RESULT_UNEXPECTED_ERROR passed as the
        // fallback.
        val message = if (throwable is BluetoothLowEnergyScanException || throwable is BluetoothLowEnergyDeviceNotFoundException) {
            SmartLockManager.SmartLock02Error.HUB_SCAN_CONNECT_FAILED
        } else {
            SmartLockManager.getErrorContent(throwable, SmartLockManager.SmartLock02Error.HUB_SCAN_RESULT_UNEXPECTED_ERROR)
        }
        showErrorMessage(message)
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // Reuses the search-hub event's category, so error events are recorded under the same
        // screen category.
        val category = SmartLock02FAEvent.HubRegisterSearchHub.category
        val customDimension = listOf(FirebaseCustomDimension(error.code))
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                actionType = FirebaseAnalyticsAction.FAError(category),
                label = error.message,
                dimension = customDimension
            )
        )

        // The message shows the error text, then its code in parentheses on a new line. On OK,
        // only SERVER_ERROR_401 starts MainActivity through callSingleTop; every other error just
        // closes the dialog.
        CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {}
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

}
