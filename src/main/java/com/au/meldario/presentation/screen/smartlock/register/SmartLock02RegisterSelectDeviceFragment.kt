/*
 * Lists the smart locks found by a Bluetooth LE scan and lets the user pick one. The pick either
 * registers a main lock or adds a sub lock from the settings screen. The host activity decides
 * which flow runs: it sets the toolbar title, the activity-scoped view model, the analytics events
 * and what tapping a row does. A scan runs when the view is created and again on the re-search
 * button. Results arrive on the main thread, are sorted by serial number and are copied into the
 * list the adapter reads. A flag stops a second scan from starting while one is pending, and
 * onDestroyView clears the pending subscriptions.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.screen.smartlock.setting.lockposition.SmartLock02PositionSettingFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02RegisterSelectDeviceBinding
import com.au.gartanix.databinding.LayoutSmartLock02SelectDeviceItemBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SmartLock02RegisterSelectDeviceFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentSmartLock02RegisterSelectDeviceBinding::bind)

    private lateinit var adapter: SelectDeviceAdapter

    /**
     * The adapter is given this same list object. searchDevices clears and refills it in place, so
     * rows change only after notifyDataSetChanged is called.
     */
    private val deviceList: MutableList<LockSelectionModel> = ArrayList()

    /**
     * One dialog instance is created lazily and reused by every showProgress and hideProgress
     * call.
     */
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy { SmartLock02ProgressDialogFragment() }

    /**
     * True from the start of a scan until its stream terminates. onDestroyView also resets it,
     * because disposing the stream skips doOnTerminate.
     */
    private var isProcessing = false

    private val disposables = CompositeDisposable()

    /**
     * Taken from the activity's ViewModelProvider, so it is the instance scoped to the host
     * activity. In the settings flow it is cast to SmartLock02SettingActivityViewModel wherever
     * sub-lock members are needed.
     */
    private lateinit var viewModel: SmartLock02BaseActivityViewModel

    companion object {
        private const val TAG = "SmartLock02RegisterSelectDeviceFragment"

        fun call(): SmartLock02RegisterSelectDeviceFragment {
            return SmartLock02RegisterSelectDeviceFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setFinishActivity(false)

        // Any host other than the register or settings activity throws here, so the fragment works
        // only inside those two.
        val title = when (activity) {
            is SmartLock02RegisterActivity -> getString(R.string.smart_lock_02_register_lock_register_toolbar_title)
            is SmartLock02SettingActivity -> getString(R.string.smart_lock_02_two_lock_setting_title)
            else -> throw NotImplementedError("想定外の導線")
        }
        setTitle(title)

        viewModel = when (activity) {
            is SmartLock02RegisterActivity -> ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02RegisterActivityViewModel::class.java)
            is SmartLock02SettingActivity -> ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02SettingActivityViewModel::class.java)
            else -> throw NotImplementedError("想定外の導線")
        }

        return inflater.inflate(R.layout.fragment_smart_lock_02_register_select_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the settings flow replaces the heading text. The register flow keeps the one from
        // the layout.
        if (activity is SmartLock02SettingActivity) {
            binding.title.text = getString(R.string.smart_lock_02_register_sub_lock_select_device_title)
        }
        binding.deviceList.layoutManager = LinearLayoutManager(requireContext())
        // The click listener sends an analytics event for the current flow with the tapped serial
        // number, then branches on the host activity.
        adapter = SelectDeviceAdapter(deviceList).also {
            it.clickListener = { device ->
                if (activity is SmartLock02RegisterActivity) {
                    sendFATrackingEvent(SmartLock02FAEvent.SelectDevice(listOf(FirebaseCustomDimension(device.serialNumber))))
                } else {
                    sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterSelectDevice(listOf(FirebaseCustomDimension(device.serialNumber))))
                }
                when (activity) {
                    is SmartLock02RegisterActivity -> {
                        // The register flow stores the choice on the shared view model and moves
                        // to the name screen without contacting the lock.
                        viewModel.device = device
                        viewModel.deviceId = device.serialNumber
                        transitionFragment(SmartLock02NameSettingFragment.create(SmartLock02NameSettingFragment.Companion.DisplayType.REGISTER))
                    }
                    is SmartLock02SettingActivity -> {
                        DebugLog.d(TAG, "onCreateView ツーロックの登録導線")
                        // The settings flow must register the sub lock first. Only on success are
                        // the sub-lock fields set and the position screen opened with
                        // LockType.SUB. On failure an error dialog is shown, with
                        // SCAN_UNEXPECTED_ERROR as the fallback error. doOnTerminate hides the
                        // progress dialog on both paths.
                        showProgress()
                        disposables.add((viewModel as SmartLock02SettingActivityViewModel).registerSubLock(device)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate { hideProgress() }
                            .subscribe(
                                {
                                    DebugLog.d(TAG, "onCreateView registerLock 成功")
                                    viewModel.subLockDevice = device
                                    viewModel.subLockDeviceId = device.serialNumber
                                    transitionFragment(SmartLock02PositionSettingFragment.call(SmartLock02Data.LockType.SUB))
                                },
                                {
                                    DebugLog.d(TAG, "onCreateView registerLock 失敗 $it")
                                    showErrorMessage(SmartLockManager.getErrorContent(it, SmartLock02Error.SCAN_UNEXPECTED_ERROR))
                                }
                            ))
                    }
                    else -> {
                        throw NotImplementedError("想定外の導線")
                    }
                }
            }
        }
        binding.deviceList.adapter = adapter

        // Clicks go through safeClicks, and searchDevices ignores any that arrive while a scan is
        // pending.
        binding.reSearch.safeClicks().subscribe {
            if (activity is SmartLock02RegisterActivity) {
                sendFATrackingEvent(SmartLock02FAEvent.SelectDeviceReSearch)
            } else {
                sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterSelectDeviceReSearch)
            }
            searchDevices()
        }
        // The first scan starts as soon as the view exists, so the list is never shown before a
        // search has run.
        searchDevices()
    }

    /**
     * The back handler is registered on every resume, so the activity's back action calls this
     * fragment's back().
     */
    override fun onResume() {
        super.onResume()
        DebugLog.d(TAG, "onResume")
        (activity as? GHomeActivity)?.setBackFunction { back() }
    }

    /**
     * Sends the back event for the current flow, then pops this fragment.
     */
    override fun back() {
        if (activity is SmartLock02RegisterActivity) {
            sendFATrackingEvent(SmartLock02FAEvent.SelectDeviceBack)
        } else {
            sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterSelectDeviceBack)
        }
        popBack()
    }

    override fun onPause() {
        super.onPause()
        DebugLog.d(TAG, "onPause")
    }

    override fun onDestroyView() {
        // Disposing stops pending scan or registration results from touching the view after it is
        // gone.
        disposables.clear()
        isProcessing = false
        // The isAdded check calls hideProgress only when the dialog is actually showing.
        if (progressDialog.isAdded) hideProgress()
        super.onDestroyView()
    }

    private fun searchDevices() {
        DebugLog.d(TAG, "searchDevices")
        // A repeated call during a scan returns at once, so only one scan stream is pending at a
        // time.
        if (isProcessing) return
        isProcessing = true
        // Existing lock connections are dropped before the new scan begins.
        viewModel.mSmartLockManager
            .disconnectLocks()
        showProgress()
        // getDevices runs only after isScanAvailable emits. If the availability check errors, no
        // scan happens and the error branch handles it.
        disposables.add(BluetoothLowEnergyUtility.isScanAvailable()
            .flatMap {
                viewModel.mSmartLockManager
                    .getDevices()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideProgress()
                isProcessing = false
            }
            .subscribe(
                {
                    DebugLog.d(TAG, "scanLockDevices success $it")
                    // In the sub-lock flow, the lock that is already registered is left out
                    val devices: List<LockSelectionModel> = if (activity is SmartLock02SettingActivity) {
                        // The lock already registered in settings is dropped by matching its
                        // deviceId. If the scan returns A, B and C and deviceId is B, only A and C
                        // are listed.
                        it.filter { model -> model.serialNumber != (viewModel as SmartLock02SettingActivityViewModel).deviceId }
                    } else {
                        it
                    }

                    deviceList.clear()
                    // The sort compares strings, so "LK-10" comes before "LK-9".
                    deviceList.addAll(devices.sortedBy { model -> model.serialNumber })

                    hideProgress()

                    // With no devices, the list view is hidden and the empty message is shown
                    // instead of refreshing the adapter.
                    if (deviceList.isEmpty()) {
                        showEmpty()
                    } else {
                        binding.deviceList.visibility = View.VISIBLE
                        binding.emptyMsg.visibility = View.GONE

                        (binding.deviceList.adapter as SelectDeviceAdapter).notifyDataSetChanged()
                    }
                },
                {
                    DebugLog.d(TAG, "scanLockDevices failed $it")
                    // On failure the list is hidden but deviceList keeps its previous contents
                    // until the next successful scan.
                    showEmpty()
                    showErrorMessage(SmartLockManager.getErrorContent(it, SmartLock02Error.SCAN_UNEXPECTED_ERROR))
                }
            ))
    }

    private fun showEmpty() {
        DebugLog.d(TAG, "showEmpty")
        binding.deviceList.visibility = View.GONE
        binding.emptyMsg.visibility = View.VISIBLE
    }

    private fun showProgress() {
        // Shown in the child fragment manager with an empty tag.
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        // dismissAllowingStateLoss lets this run even after the fragment's state has been saved.
        progressDialog.dismissAllowingStateLoss()
    }

    private fun showErrorMessage(error: SmartLock02Error) {
        // The error event takes its category from the re-search event of the current flow.
        val event = if (activity is SmartLock02RegisterActivity) {
            SmartLock02FAEvent.SelectDeviceReSearch
        } else {
            SmartLock02FAEvent.SubLockRegisterSelectDeviceReSearch
        }
        sendFATrackingEvent(SmartLock02FAEvent.Error(FirebaseAnalyticsAction.FAError(event.category), error.message, listOf(FirebaseCustomDimension(error.code))))
        // The message is followed by the code in parentheses on a new line, for example
        // "message\n(code)".
        CommonBlueButtonDialog.Builder()
            .setMessage(error.message + "\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                when (error) {
                    // Only SERVER_ERROR_401 acts on OK, by starting MainActivity through
                    // callSingleTop. Every other error just closes the dialog.
                    SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {
                    }
                }
            }
            .create()
            .also {
                it.show(parentFragmentManager, TAG)
            }
    }

    /**
     * Reads the fragment's deviceList by reference and forwards row taps to clickListener, which
     * the fragment sets in onViewCreated.
     */
    private inner class SelectDeviceAdapter(
        val list: List<LockSelectionModel>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Does nothing until onViewCreated assigns the real handler.
         */
        var clickListener: (LockSelectionModel) -> Unit = {}

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = LayoutSmartLock02SelectDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SelectDeviceViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The row shows only the serial number of the model at this position.
            val model = list[position]
            holder.itemView.let { layout ->
                with(holder as SelectDeviceViewHolder) {
                    serialNumber.text = model.serialNumber
                }
                // Each bind subscribes to row clicks and passes the model bound at that moment to
                // clickListener.
                RxView.clicks(layout).subscribe {
                    clickListener(model)
                }
            }
        }

        private inner class SelectDeviceViewHolder(itemBinding: LayoutSmartLock02SelectDeviceItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val serialNumber: TextView = itemBinding.serialNumber
        }
    }
}
