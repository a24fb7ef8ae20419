/*
 * Scans for Wi-Fi networks through the hub device held by the activity-scoped view model and lists
 * the SSIDs it finds, in a dialog the user cannot cancel. onCreateDialog inflates the binding,
 * sizes the window, shows a progress dialog and starts an Rx chain. That chain checks BLE scan
 * availability, then runs the view model's Wi-Fi scan and delivers the result on the main thread.
 * A non-empty list fills the RecyclerView, whose row taps go to selectWifiClickListener. An empty
 * list or an error hides the progress and shows an error dialog that also sends an analytics
 * event. onDismiss disposes the scan and clears the binding.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogFragmentWifiListBinding
import com.au.gartanix.databinding.LayoutWifiListItemBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmartLock02HubWifiListDialogFragment : AuHomeDialogFragment() {

    companion object {
        private val TAG = "SmartLock02HubWifiListDialogFragment"

        fun create() = SmartLock02HubWifiListDialogFragment()
    }

    private var _binding: DialogFragmentWifiListBinding? = null
    /**
     * Valid only between onCreateDialog and onDismiss. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Kept so that onDismiss can dispose the scan, which stops a late result from touching the
     * cleared binding.
     */
    private var scanDisposable: Disposable? = null

    /**
     * Scoped to the host activity through requireActivity, so it shares hubDevice with that
     * activity. It must not be read before the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(RegisterSmartLock02HubActivityViewModel::class.java)
    }

    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment()
    }

    private val metrics by lazy {
        this.resources.displayMetrics
    }

    /**
     * By default a selection only dismisses the dialog. Callers replace it to receive the chosen
     * SSID, and must do so before the scan finishes, because showWifiList copies it into the
     * adapter then.
     */
    var selectWifiClickListener: ((ssid: String) -> Unit) = {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentWifiListBinding.inflate(layoutInflater)
        return super.onCreateDialog(savedInstanceState).also {
            // requestFeature has to run before setContentView below, since Android rejects window
            // features once content has been added.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            it.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false

            it.setContentView(binding.root)
            val params = it.window?.attributes
            val deviceWidth = metrics.widthPixels
            // The dialog is 80% of the screen width with a 9:16 shape. For example, 1080 px gives
            // a width of 864 and a height of 864 / 9 × 16 = 1536; the integer division happens
            // before the multiply.
            val newWidth = (deviceWidth * 0.8).toInt()
            params?.width = newWidth
            params?.height = newWidth / 9 * 16
            it.window?.attributes = params

            showProgress()

            // The Wi-Fi scan only starts after isScanAvailable emits; an error at either step goes
            // to the error callback.
            scanDisposable = BluetoothLowEnergyUtility.isScanAvailable()
                .flatMap {
                    // If hubDevice is null, the exception thrown inside flatMap reaches the error
                    // callback as an onError.
                    viewModel.getWifiScanResult(viewModel.hubDevice!!)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ssidList ->
                    DebugLog.d(TAG, "onCreateView getWifiScanResult=$ssidList")
                    showWifiList(ssidList.toMutableList())
                }, { error ->
                    DebugLog.d(
                        TAG,
                        "onCreateView getWifiScanResult エラーの時は0件表示する $error"
                    )
                    // The progress dialog is closed before the error dialog opens, so the two
                    // never overlap.
                    hideProgress()

                    // getErrorContent turns the throwable into a SmartLock02Error, with
                    // HUB_SSID_SCAN_UNEXPECTED_ERROR passed as the second argument.
                    showErrorMessage(
                        SmartLockManager.getErrorContent(
                            error,
                            SmartLockManager.SmartLock02Error.HUB_SSID_SCAN_UNEXPECTED_ERROR
                        )
                    )
                })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The scan is disposed before the binding is cleared, so a pending emission cannot reach a
        // null binding.
        scanDisposable?.dispose()
        _binding = null
    }

    private fun showWifiList(ssidList: List<String>) {
        DebugLog.d(TAG, "showWifiList: ssidList=$ssidList")
        hideProgress()
        // An empty scan counts as an error, and the list stays unset.
        if (ssidList.isEmpty()) {
            showErrorMessage(SmartLock02Error.HUB_SSID_NOT_FOUND)
            return
        }

        binding.wifiList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The adapter takes the listener as it is at this moment; later changes to
        // selectWifiClickListener do not reach it.
        binding.wifiList.adapter = WifiListAdapter(ssidList).also { adapter ->
            adapter.clickListener = selectWifiClickListener
        }
    }

    private fun showProgress() {
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    private fun showErrorMessage(error: SmartLock02Error) {
        // Logs the error under the Wi-Fi SSID category, with the message as text and the code as a
        // custom dimension.
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.HubRegisterWifiSettingSsid.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )

        CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                // A 401 reopens MainActivity through callSingleTop and leaves this dialog open;
                // any other error only dismisses this dialog.
                when (error) {
                    SmartLock02Error.SERVER_ERROR_401 -> {
                        activity?.let { activity ->
                            activity.startActivity(MainActivity.callSingleTop(requireContext()))
                        }
                    }
                    else -> {
                        dismiss()
                    }
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * Declared inner so that it can be built inside the fragment; each row shows one SSID from
     * dataList.
     */
    private inner class WifiListAdapter(private val dataList: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var clickListener: ((ssid: String) -> Unit) = {}

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding =
                LayoutWifiListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WifiListViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ssid = dataList[position]
            val binding = (holder as WifiListViewHolder)
            binding.ssid.text = ssid
            val v = (holder).itemView
            // A tap passes the SSID bound at this position, not the position itself.
            RxView.clicks(v).subscribe {
                clickListener(ssid)
            }
        }

        private inner class WifiListViewHolder(itemBinding: LayoutWifiListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * The text view is cached once per holder, so binding a row does not look it up again.
             */
            val ssid = itemBinding.ssid
        }
    }
}
