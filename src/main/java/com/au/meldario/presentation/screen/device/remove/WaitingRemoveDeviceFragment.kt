/*
 * Shows the device's detach guide page in a WebView and, each time the screen resumes, sends the
 * removal request with no device id. On success it slides to the completion screen with the device
 * name from the response. On failure it builds an error result; when one exists, it shows
 * ErrorCodeFragment on the back stack. Inside SelectDeviceActivity the up arrow is hidden and back
 * presses call back(), which does nothing. The device comes from the arguments set in create.
 */
package com.au.meldario.presentation.screen.device.remove

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.scene.JSInterface
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentWaitingRemoveDeviceBinding
import io.reactivex.android.schedulers.AndroidSchedulers

class WaitingRemoveDeviceFragment : CommonFragment() {
    companion object {
        private const val DEVICE = "device"
        /**
         * Build this screen through create, because the device getter reads this argument with !!
         * and throws if it is missing.
         */
        fun create(device: SensorDevice): WaitingRemoveDeviceFragment {
            return WaitingRemoveDeviceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DEVICE, device)
                }
            }
        }
    }

    private val binding: FragmentWaitingRemoveDeviceBinding by viewBinding(FragmentWaitingRemoveDeviceBinding::bind)

    /**
     * The getter reads the Bundle again on every access, so nothing is cached.
     */
    private val device: SensorDevice
        get() = requireArguments().getParcelable<SensorDevice>(DEVICE)!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_waiting_remove_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            setBackBtn(root)
            descriptionRemoveDevice.run {
                // Scripts on the guide page reach JSInterface through the name
                // "AndroidJsInterface".
                addJavascriptInterface(
                    JSInterface(requireContext(), binding.descriptionRemoveDevice),
                    "AndroidJsInterface"
                )
                loadUrl(device.meta.detach_guide_url)
                settings.javaScriptEnabled = true
            }
        }
    }

    /**
     * The request is issued in onResume, so each return to this screen starts a new removal call.
     * bindToLifecycle ties the subscription to the fragment's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        (this.activity as? SelectDeviceActivity)?.let {
            // Back presses in the activity now call this fragment's back(), so they have no effect
            // while this screen is shown.
            it.backFunction = { back() }
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        // This Apis is built with a base Uri from the api string resource, while the view model
        // uses the no-argument constructor.
        val apis = Apis(Uri.parse(getString(R.string.api)))
        apis.web.removeDevice()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The completion screen gets the name from the server response, not from the
                    // device argument.
                    transit(RemoveCompleteDeviceFragment.create(it.deviceName))
                }
            ) {
                val errorResult = Apis.errorResult("デバイス解除", it)
                // Navigation happens only when errorResult is non-null; otherwise the user stays
                // on this screen.
                errorResult?.let {
                    DebugLog.d("E", "${errorResult.code}:${errorResult.message}")
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            ErrorCodeFragment.create(
                                getString(R.string.failed_to_remove_device_title),
                                errorResult,
                                deviceSettingMode = "REMOVE_DEVICE"
                            )
                        )
                        .addToBackStack(null)
                        .commit()
                }
                // This runs in every error case, after any navigation has been queued.
                Apis.handleError(it)
            }
    }

    /**
     * The transaction is committed only while the view exists; if the view is already destroyed,
     * the success result is dropped.
     */
    private fun transit(fragment: Fragment) {
        view?.let {
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * This is left empty, so back presses routed here from SelectDeviceActivity do nothing.
     */
    override fun back() {
    }
}
