/*
 * Shows the wired LAN instructions for a camera that already answered on its access point, and
 * hands registration on to the progress screen once the user says the cable is in. State passes
 * through the activity-scoped view model: the next button sets the wired flag and POE mode there
 * before pushing the progress screen. Back works the other way: it drops the camera connection,
 * clears the flag and restores the phone's Wi-Fi, and only then pops this screen.
 */
package com.au.meldario.presentation.screen.camera

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentConnectWiredLanBinding
import com.jakewharton.rxbinding2.view.RxView

/**
 * ネットワークカメラ有線接続画面: the camera answered on its access point; the user plugs in the LAN
 * cable, and registration goes on over the wired network.
 */
class ConnectWiredLanCameraFragment : CommonFragment() {

    private val binding by viewBinding(FragmentConnectWiredLanBinding::bind)

    /**
     * Scoped to the activity, so every registration screen reads and writes the same instance;
     * NewInstanceFactory needs the view model's no-argument constructor.
     */
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RegisterNetWorkCameraActivityViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_connect_wired_lan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing loads on this screen, so the spinner stays hidden.
        binding.progress.visibility = View.GONE
        binding.wiredLanImage.setImageResource(R.drawable.wired_lan_image)
        binding.describeTitle.text = "カメラとルーターをLANケーブルで接続してください"
        binding.warningText.text = "接続後、カメラのランプが点灯するまでお待ちください。"
        RxView.clicks(binding.connectedButton).subscribe {
            sendFATrackingEvent(CameraFAEvent.CameraConnectWiredLanNext(listOf(FirebaseCustomDimension(viewModel.productName))))
            viewModel.isSelectedWiredLan = true
            // POE maps to connection_mode value 1, as opposed to 1 for nothing else; it stays in
            // the shared view model for the screens that follow.
            viewModel.connectionMode = RegisterNetWorkCameraActivityViewModel.ConnectionMode.POE
            // Added to the back stack, so popping the progress screen brings the user back here.
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, RegisterCameraProgressFragment.create())
                .addToBackStack(null)
                .commit()
        }
        setBackBtn(binding.root)
    }

    override fun onResume() {
        super.onResume()
        (activity as? RegisterNetWorkCameraActivity)?.apply {
            // Set on every resume, so the activity's back action points at this screen again after
            // a later screen is popped.
            backFunction = { back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /** Disconnects the camera and gives up its access point before going back. */
    override fun back() {
        sendFATrackingEvent(CameraFAEvent.CameraConnectWiredLanBack(listOf(FirebaseCustomDimension(viewModel.productName))))
        val dialog = ProgressDialog.call("", "切断中です。そのままお待ち下さい。")
        // The dialog cannot be dismissed by the user, so it stays up until the reset callback
        // below closes it.
        dialog.isCancelable = false
        dialog.show(parentFragmentManager, TAG)
        // Runs on the main thread after 1000 ms; the dialog is already showing during the wait.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.ipCameraManager.disconnectCamera()
            viewModel.isSelectedWiredLan = false
            // resetWifi calls back on the main thread, after 3000 ms if the phone had been moved
            // to the camera's network, else at once; only then is the dialog closed and this
            // screen popped.
            viewModel.resetWifi {
                dialog.dismiss()
                parentFragmentManager.popBackStack()
            }
        }, 1000)
    }

    companion object {
        private const val TAG = "ConnectWiredLanCameraFragment"

        fun create() = ConnectWiredLanCameraFragment()
    }
}
