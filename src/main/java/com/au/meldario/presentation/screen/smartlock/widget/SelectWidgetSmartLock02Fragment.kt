/*
 * Lets the user bind a widget to one of their smart locks. On each resume it asks the
 * activity-scoped view model for owned locks, with a progress dialog and a guard flag that blocks
 * overlapping requests. An empty result shows a register button; otherwise a list is shown whose
 * click listener saves the choice through the BLE utility and finishes the activity after an OK
 * dialog.
 */
package com.au.meldario.presentation.screen.smartlock.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterActivity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02SelectWidgetBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SelectWidgetSmartLock02Fragment : GHomeFragment() {
    companion object {
        private val TAG = "SelectWidgetSmartLock02Fragment"
    }
    private val binding: FragmentSmartLock02SelectWidgetBinding by viewBinding { FragmentSmartLock02SelectWidgetBinding.bind(it) }
    /**
     * Scoped to the host activity, so widgetId read in the click listener comes from the view
     * model instance the activity shares.
     */
    private val viewModel : SelectWidgetSmartLock02ActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SelectWidgetSmartLock02ActivityViewModel::class.java)
    }
    /**
     * One lazily created dialog is reused for every load, so show and dismiss always act on the
     * same object.
     */
    private val progressDialog by lazy {
        SmartLock02ProgressDialogFragment()
    }
    /**
     * True from the start of a load until doFinally runs, which in RxJava happens on success,
     * error or dispose.
     */
    private var isProcessing = false
    private var ownedLocksDisposable: Disposable? = null

    /**
     * Held as a function value so it can be assigned to each new adapter; it receives the tapped
     * lock.
     */
    private var selectLockClickListener = fun (selectedLock: SmartLock02Data.OwnedLock){
        sendFATrackingEvent(
            SmartLock02FAEvent.SmartLockWidgetSelectDevice(
                listOf(
                    FirebaseCustomDimension(
                        selectedLock.lock_id
                    )
                )
            )
        )
        DebugLog.d(TAG, "selectWifiClickListener lock_id=${selectedLock.lock_id}, lock_name=${selectedLock.lock_name}")
        // 1. setting(info)
        val info = SmartLock02Data.WidgetInfo(viewModel.widgetId, selectedLock.lock_id, selectedLock.lock_name)
        BluetoothLowEnergyUtility.updateWidgetSetting(info)
        // 2. view更新
        BluetoothLowEnergyUtility.updateWidgetView(SmartLock02Data.WidgetInfo(viewModel.widgetId, selectedLock.lock_id, selectedLock.lock_name))
        // 3. ダイアログ(OK押したときにactivity.finish)
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.smart_lock_02_widget_completion))
            .setPositiveButton(getString(R.string.ok)) {
                // Moving the task back before finishing avoids revealing the screen underneath in
                // this task.
                activity?.moveTaskToBack(true)
                activity?.finish()
            }.create().show(parentFragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.smart_lock_02_widget_title))
        setNotAllowedPopback(false)
        return inflater.inflate(R.layout.fragment_smart_lock_02_select_widget, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.registerBtn.setOnClickListener {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockWidgetSelectDeviceRegister)
            startActivity(SmartLock02RegisterActivity.call(requireContext(), true))
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction { back() }
        // Runs on every resume, so coming back from the registration screen reloads the list.
        getOwnedLock()
    }

    override fun onPause() {
        // Disposing triggers doFinally, which hides the progress dialog and resets isProcessing,
        // so the next onResume can start a fresh load.
        ownedLocksDisposable?.dispose()
        super.onPause()
    }

    override fun back() {
        sendFATrackingEvent(
            SmartLock02FAEvent.SmartLockWidgetSelectDeviceBack
        )
        super.back()
    }

    private fun getOwnedLock() {
        // A call while a request is in flight returns early, so only one progress dialog and one
        // subscription exist at a time.
        if (isProcessing) return
        isProcessing = true
        showProgress()
        ownedLocksDisposable = viewModel.getOwnedLocks()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideProgress()
                isProcessing = false
            }
            .subscribe({ response ->
                binding.description.visibility = View.VISIBLE
                // With no owned locks the list is hidden and the register button shown; otherwise
                // the reverse, so one of them is visible after a successful load.
                if (response.isEmpty()) {
                    DebugLog.d(TAG, "getOwnedLock: ロック未登録 ${response}")
                    binding.description.text = getText(R.string.smart_lock_02_widget_unregister_lock)
                    binding.registerBtn.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    DebugLog.d(TAG, "getOwnedLock: ロック登録済み ${response}")
                    binding.description.text = getString(R.string.smart_lock_02_widget_select_lock)
                    binding.registerBtn.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                    binding.list.layoutManager = LinearLayoutManager(binding.list.context)
                    // A new adapter is built from the full response on each load, and the shared
                    // listener is attached to it.
                    binding.list.adapter = SelectWidgetSmartLock02Adapter(requireContext(), response)
                        .also {
                            it.clickListener = selectLockClickListener
                        }
                }
            }, { error ->
                DebugLog.d(TAG, "getOwnedLock: 失敗 $error")
                // The throwable and API_CONNECT_UNEXPECTED_ERROR go to getErrorContent, whose
                // returned error drives both the analytics event and the dialog.
                showErrorMessage(
                    SmartLockManager.getErrorContent(
                        error,
                        SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR
                    )
                )
            })
    }

    private fun showProgress() {
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(
                    SmartLock02FAEvent.SmartLockWidgetSelectDeviceRegister.category
                ),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )

        val dialogBuilder = CommonBlueButtonDialog.Builder()
            .setMessage(error.message + "\n(" + error.code + ")")
            .setPositiveButton(getString(R.string.ok)) {
                // SERVER_ERROR_401 opens MainActivity through callSingleTop; any other error calls
                // back(), which also logs the back event.
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> back()
                }
            }
        dialogBuilder.create().show(parentFragmentManager, TAG)
    }
}
