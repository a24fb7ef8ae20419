/*
 * Confirms and carries out the forced removal of a device passed in through the fragment
 * arguments. Tapping remove logs an analytics event, stacks a waiting screen and checks the
 * gateway. A "success" status leads to the removal call, which either advances the waiting screen
 * to a completion page or ends on an error page. Every other status and each stream error ends in
 * failedPage, which swaps in an error screen.
 */
package com.au.meldario.presentation.screen.device.remove

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceId
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WaitingFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentForceRemoveDeviceBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

class ForceRemoveDeviceFragment : CommonFragment() {
    companion object {
        private const val DEVICE = "device"
        /**
         * This is the only setter of the DEVICE argument; the device getter below depends on it.
         */
        fun create(device: SensorDevice): ForceRemoveDeviceFragment {
            val fragment = ForceRemoveDeviceFragment()
            val args = Bundle()
            args.putParcelable(DEVICE, device)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(FragmentForceRemoveDeviceBinding::bind)

    /**
     * The device is read back from the arguments on every access and throws if the fragment was
     * built without create.
     */
    private val device: SensorDevice
        get() = requireArguments().getParcelable(DEVICE)!!
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate binds to this inflated view, so binding can only be used from
        // onViewCreated onward.
        return inflater.inflate(R.layout.fragment_force_remove_device, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        val progressMsg = getString(R.string.force_remove_proc_msg)
        // One waiting screen is created per view and reused for every tap on remove.
        val waitingFragment = WaitingFragment.create(progressMsg)

        // Check that the gateway is reachable before removing the device
        RxView.clicks(binding.removeBtn)
            .flatMap {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "デバイス強制解除確認",
                    "タップ",
                    "強制解除"
                )
                // The waiting screen is added on top of this fragment, not in place of it, and is
                // put on the back stack under the tag "WFT".
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, waitingFragment, "WFT")
                    .addToBackStack("WFT")
                    .commit()
                Apis(Uri.parse(getString(R.string.api))).web.isGatewayActive()
            }
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                if(res.status == "success") {
                    // The removal is sent only when the gateway check reports exactly "success".
                    Apis(Uri.parse(getString(R.string.api))).web.removeDevice(DeviceId(device.id))
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // On success, the waiting screen moves on to the completion page,
                            // labelled with the device name.
                            waitingFragment.progress(RemoveCompleteDeviceFragment.create(device.name))
                        }, {
                            val apiError = "デバイス強制解除"
                            val errorResult = Apis.errorResult(apiError, it)
                            Apis.handleError(it) { ex ->
                                DebugLog.e(javaClass.simpleName, "error: $ex")
                                // The error page shows the code and message that errorResult
                                // extracted from the failure.
                                failedPage(errorResult?.code!!, errorResult.message)
                            }
                        })
                } else if(res.status == "failure") {
                    // A "failure" status must carry both a code and a message; they are passed
                    // straight to the error page.
                    failedPage(res.code!!, res.message!!)
                } else {
                    // Any other status is logged as a semi-error, with empty strings for a missing
                    // code or message, and then shows the default error page.
                    HomeApp.instance.faSemiErrorEvent("デバイス強制解除", res.code ?: "", res.message ?: "")
                    failedPage()
                }
            }, {
                val apiError = "デバイス強制解除"
                Apis.errorResult(apiError, it)
                Apis.handleError(it) { ex ->
                    DebugLog.e(javaClass.simpleName, "error: $ex")
                    // Errors from the gateway check itself always show the default code and
                    // message.
                    failedPage()
                }
            })

        RxView.clicks(binding.backBtn)
            .subscribe { back() }
    }

    /**
     * Logs the back-tap event before popping this fragment off the back stack.
     */
    override fun back() {
        HomeApp.instance.analyticsSender.sendEventTracking(
            "デバイス強制解除確認",
            "タップ",
            "戻る"
        )
        parentFragmentManager.popBackStack()
    }

    /**
     * With no arguments, the page shows code "024" and the resource explanation; a null message
     * also falls back to that text. The error page is pushed onto the back stack so that back
     * returns here.
     */
    private fun failedPage(code: String = "024", message: String? = null) {
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, ErrorCodeFragment.create(
                getString(R.string.failed_to_force_remove_device_title),
                code,
                message?: getString(R.string.failed_to_force_remove_device_exp),
                deviceSettingMode = "REMOVE_DEVICE"
            ))
            .addToBackStack(null)
            .commit()
    }
}
