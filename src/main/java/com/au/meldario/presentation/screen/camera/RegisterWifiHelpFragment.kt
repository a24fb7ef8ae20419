/*
 * Shows the Wi-Fi help screen in the network camera registration flow, inflated from
 * fragment_register_wifi_help and read through view binding. The retry button and back() both log
 * an analytics event with the product name from the activity-scoped
 * RegisterNetWorkCameraActivityViewModel, then pop this fragment off the parent back stack.
 * onResume points the activity's back function at back(), so the activity's back action takes the
 * same logging path while this fragment is shown.
 */
package com.au.meldario.presentation.screen.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterWifiHelpBinding
import com.jakewharton.rxbinding2.view.RxView

class RegisterWifiHelpFragment : CommonFragment() {

    private val binding by viewBinding(FragmentRegisterWifiHelpBinding::bind)
    /**
     * Scoped to the host activity, so this gets the same ViewModel instance, and the same
     * productName, as the other fragments of that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[RegisterNetWorkCameraActivityViewModel::class.java]
    }

    override fun back() {
        sendFATrackingEvent(
            CameraFAEvent.CameraRegisterWiFiHelpBack(
                listOf(FirebaseCustomDimension(viewModel.productName))
            )
        )
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_register_wifi_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxView.clicks(binding.retryButton).subscribe {
            sendFATrackingEvent(
                CameraFAEvent.CameraRegisterWiFiHelpRetry(
                    listOf(FirebaseCustomDimension(viewModel.productName))
                )
            )
            parentFragmentManager.popBackStack()
        }
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        (activity as? RegisterNetWorkCameraActivity)?.let {
            // Set again on each resume, so the activity's back function points at this fragment
            // whenever it comes back to the foreground.
            it.setBackFunction{
                back()
            }
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }
}
