/*
 * Shows a full-screen, non-cancelable dialog that asks the connected camera for the Wi-Fi access
 * points it can see and lists them for the user to pick. onCreateDialog inflates the binding,
 * sends the query through the camera manager held by the activity-scoped view model, and shows a
 * progress indicator. The SDK callback hands the result to showWifiList, which either toasts and
 * dismisses on an empty list or fills the RecyclerView. Tapping a row passes its APInfo to
 * selectWifiClickListener. The binding exists only from onCreateDialog until onDismiss.
 */
package com.au.meldario.presentation.screen.camera

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogFragmentWifiListBinding
import com.au.gartanix.databinding.LayoutWifiListItemBinding
import com.jakewharton.rxbinding2.view.RxView
import com.tutk.kalaymodule.avmodule.feature.WiFiConfigCallback
import com.tutk.kalaymodule.avmodule.`object`.APInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiListDialogFragment : AuHomeDialogFragment() {
    private var _binding: DialogFragmentWifiListBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDismiss clears the backing field.
     */
    internal val binding: DialogFragmentWifiListBinding
        get() = _binding!!

    private val metrics: DisplayMetrics by lazy { this.resources.displayMetrics }

    /**
     * The default only closes the dialog, so callers replace it to act on the chosen network.
     */
    var selectWifiClickListener: (data: APInfo) -> Unit = { dismiss() }
    /**
     * The property already generates a JVM setter with this name, so JvmName renames this function
     * to avoid a signature clash.
     */
    @JvmName("changeSelectWifiClickListener") fun setSelectWifiClickListener(listener: (data: APInfo) -> Unit) { selectWifiClickListener = listener }

    /**
     * Scoped to requireActivity(), so it is shared with the hosting activity and the fragment must
     * be attached when it is first read.
     */
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterNetWorkCameraActivityViewModel::class.java)
    }

    private val iPCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = DialogFragmentWifiListBinding.inflate(layoutInflater)

        return super.onCreateDialog(savedInstanceState).apply {
            // Window features must be requested before setContentView adds content, so this call
            // has to stay ahead of it.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(0))
            isCancelable = false
            setContentView(binding.root)

            iPCameraManager.camera?.deviceSettings?.wifiConfig?.queryAPList(mWifiConfigCallback)
            binding.progress.visibility = View.VISIBLE
            binding.wifiList.layoutManager =
                LinearLayoutManager(this@WifiListDialogFragment.context, RecyclerView.VERTICAL, false)

            val lp = window?.attributes
            // Example: a 1080 px wide screen gives width 864 and height (864 / 9) * 16 = 1536; the
            // integer division truncates before the multiply.
            val width = (metrics.widthPixels * 0.8).toInt()
            lp?.width = width
            lp?.height = (width / 9) * 16
            window?.attributes = lp
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    private fun showWifiList(errorCode: Int, apInfoList: List<APInfo>) {
        // Launching on Dispatchers.Main keeps the view updates on the UI thread, whichever thread
        // delivers the callback.
        lifecycleScope.launch(Dispatchers.Main) {
            DebugLog.d(TAG, "showWifiList: errorCode=$errorCode, apInfoList=$apInfoList")
            // Only emptiness decides the outcome; errorCode is just logged, and a null list from
            // the callback has already become empty.
            if (apInfoList.isEmpty()) {
                Toast.makeText(context, R.string.camera_ssid_list_not_found, Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            } else {
                binding.progress.visibility = View.GONE
                binding.wifiList.visibility = View.VISIBLE
                val adapter = WifiListAdapter(apInfoList)
                // The current lambda is copied here, so a listener set after the list appears does
                // not reach this adapter.
                adapter.clickListener = selectWifiClickListener
                binding.wifiList.adapter = adapter
            }
        }
    }

    private val mWifiConfigCallback = object : WiFiConfigCallback {
        override fun getAPList(errorCode: Int, apInfoList: ArrayList<APInfo>?) {
            // Converts a null result to an empty list so showWifiList never handles null.
            showWifiList(errorCode, apInfoList?.toMutableList() ?: mutableListOf())
        }

        override fun getConfig(
            errorCode: Int, ssid: String, pwd: String,
            mode: Int, encType: Int, signal: Int, status: Int
        ) {
        }
    }

    inner class WifiListAdapter(private val dataList: List<APInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Does nothing until showWifiList assigns the fragment's listener.
         */
        var clickListener: (data: APInfo) -> Unit = {}

        private inner class WifiListViewHolder(val itemBinding: LayoutWifiListItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return WifiListViewHolder(LayoutWifiListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The clicked row's APInfo is captured here and passed to the listener.
            val data = dataList[position]
            holder.itemView.apply {
                (holder as WifiListViewHolder).itemBinding.ssid.text = data.ssid
                RxView.clicks(this).subscribe { clickListener.invoke(data) }
            }
        }
    }

    companion object {
        const val TAG = "WifiListDialogFragment"

        fun create() = WifiListDialogFragment()
    }
}
