/*
 * Shows the product's registration help page in a WebView, then moves on to the connection
 * preparation screen. The page comes from the product's directory on the content host, and a
 * spinner stays up until the page has finished loading. Back from here ends the whole registration
 * activity.
 */
package com.au.meldario.presentation.screen.camera

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDescribeRegisterNetWorkCameraBinding
import com.jakewharton.rxbinding2.view.RxView

/**
 * カメラ登録準備画面: what registration needs, then on to the connection preparation.
 */
class DescribeRegisterNetWorkCameraFragment : CommonFragment() {

    private val binding by viewBinding(FragmentDescribeRegisterNetWorkCameraBinding::bind)

    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RegisterNetWorkCameraActivityViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_describe_register_net_work_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown until onPageFinished below hides it.
        binding.progress.visibility = View.VISIBLE
        binding.webView.apply {
            setBackgroundColor(Color.WHITE)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progress.visibility = View.GONE
                }
            }
            // The page path is joined onto baseURL: cdn_host + "/devices/" + directory +
            // "/connect-describe.html". With an unknown product the directory is empty, so the
            // path becomes "/devices//connect-describe.html".
            loadUrl(viewModel.baseURL + WEB_VIEW_FILE)
        }
        RxView.clicks(binding.connectedButton).subscribe {
            sendFATrackingEvent(CameraFAEvent.CameraRegisterNext(listOf(FirebaseCustomDimension(viewModel.productName))))
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, PrepareNetWorkCameraFragment.create())
                .addToBackStack(null)
                .commit()
        }
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        (activity as? RegisterNetWorkCameraActivity)?.apply {
            // Set on every resume, so the activity's back action returns to this screen after the
            // next one is popped.
            backFunction = { back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /** The first screen of the flow: back leaves the registration. */
    override fun back() {
        sendFATrackingEvent(CameraFAEvent.CameraRegisterBack(listOf(FirebaseCustomDimension(viewModel.productName))))
        // Finishing the activity clears its view model, and onCleared disconnects the camera.
        requireActivity().finish()
    }

    companion object {
        /**
         * Starts with a slash because baseURL ends without one.
         */
        private const val WEB_VIEW_FILE = "/connect-describe.html"

        fun create() = DescribeRegisterNetWorkCameraFragment()
    }
}
