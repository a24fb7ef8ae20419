/*
 * Collects the Wi-Fi network and password the camera should join during registration. Picking an
 * SSID in WifiListDialogFragment stores it in the shared view model and sets isSelectedWifi. The
 * next button is enabled only while a network is picked and the password field is non-empty, and
 * this is rechecked on pick, on each text change and on resume. Next stores the password and
 * slides to RegisterCameraProgressFragment, while the help link slides to
 * RegisterWifiHelpFragment, both on the back stack. Each action sends an analytics event tagged
 * with the product name. Back is routed here through the activity's backFunction.
 */
package com.au.meldario.presentation.screen.camera

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.CameraFAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterWifiBinding
import com.jakewharton.rxbinding2.view.RxView

class RegisterWifiCameraFragment : CommonFragment() {
    private val binding: FragmentRegisterWifiBinding by viewBinding(FragmentRegisterWifiBinding::bind)

    /**
     * Uses the activity as owner, so this is the same instance the activity filled in its
     * onCreate, and values set here stay with it for later screens.
     */
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[RegisterNetWorkCameraActivityViewModel::class.java]
    }

    private val ipCameraManager: IPCameraManager by lazy {
        viewModel.ipCameraManager
    }

    /**
     * A plain field, not saved state, so a new fragment instance starts with no network picked.
     */
    private var isSelectedWifi: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_register_wifi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputPassword.addTextChangedListener(textChangedListener)
        binding.connectImage.setImageResource(viewModel.wifiImage)

        // Choosing a network from the dialog stores it, shows its SSID and closes the dialog.
        RxView.clicks(binding.ssidInputLayout).subscribe {
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraRegisterWiFiSsidInput(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            val dialog = WifiListDialogFragment.create()
            dialog.setSelectWifiClickListener { wifiData ->
                isSelectedWifi = true
                viewModel.setApInfo(wifiData)
                binding.ssidValue.text = wifiData.ssid
                // The network is now picked, so only the password decides; an empty field keeps
                // the button disabled.
                binding.registerWifiButton.isEnabled = binding.inputPassword.text.toString().isNotEmpty()
                dialog.dismiss()
            }
            dialog.show(parentFragmentManager, "RegisterWifiFragment")
        }

        RxView.clicks(binding.wifiHelpLinkLayout).subscribe {
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraRegisterWiFiHelpLink(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, RegisterWifiHelpFragment())
                .addToBackStack(null)
                .commit()
        }

        RxView.clicks(binding.registerWifiButton).subscribe {
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraRegisterWiFiNext(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            // The password is stored only when moving on, not on each keystroke.
            viewModel.setWifiPassword(binding.inputPassword.text.toString())
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, RegisterCameraProgressFragment.create())
                .addToBackStack(null)
                .commit()
        }

        // Checked shows the password as plain text, unchecked masks it.
        binding.passwordHidden.setOnCheckedChangeListener { _, isChecked ->
            sendFATrackingEvent(
                this,
                CameraFAEvent.CameraRegisterWiFiPasswordHidden(listOf(FirebaseCustomDimension(viewModel.productName)))
            )
            val transformationMethodTogglerIsHiddenPassword = if (isChecked) {
                HideReturnsTransformationMethod()
            } else {
                PasswordTransformationMethod()
            }
            binding.inputPassword.transformationMethod = transformationMethodTogglerIsHiddenPassword
        }

        setBackBtn(binding.root)
    }

    /**
     * Created with the fragment, before onViewCreated attaches it; it reads binding only when text
     * changes, by which time the view exists.
     */
    private val textChangedListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.registerWifiButton.isEnabled = isSelectedWifi && binding.inputPassword.text.toString().isNotEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? RegisterNetWorkCameraActivity)?.let {
            // Must be set here, because the activity resets backFunction to finish() in its own
            // onResume; without it, back would close the whole flow.
            it.backFunction = { back() }
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // Rechecks the button, for example when returning from the help screen with the field
        // already filled.
        binding.registerWifiButton.isEnabled = (isSelectedWifi && binding.inputPassword.text.toString().isNotEmpty())
        // Reapplies the mode from the check box so the field matches it when the view is shown
        // again.
        val transformationMethodTogglerIsHiddenPassword = if (binding.passwordHidden.isChecked) {
            HideReturnsTransformationMethod()
        } else {
            PasswordTransformationMethod()
        }
        binding.inputPassword.transformationMethod = transformationMethodTogglerIsHiddenPassword
    }

    override fun back() {
        sendFATrackingEvent(
            this,
            CameraFAEvent.CameraRegisterWiFiBack(listOf(FirebaseCustomDimension(viewModel.productName)))
        )
        // When needReadQRCode is set, a non-cancelable progress dialog is shown, and after 1000 ms
        // on the main thread the camera is disconnected and the Wi-Fi reset. The screen is popped
        // only in resetWifi's callback. Otherwise the camera is disconnected and the screen popped
        // at once.
        if (viewModel.needReadQRCode) {
            val dialog = ProgressDialog.call("", "切断中です。そのままお待ち下さい。")
            dialog.isCancelable = false
            dialog.show(parentFragmentManager, TAG)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    sendFATrackingEvent(
                        this,
                        CameraFAEvent.CameraRegisterWiFiInputPasswordBack(
                            listOf(FirebaseCustomDimension(viewModel.productName))
                        )
                    )
                    ipCameraManager.disconnectCamera()
                    // Dismissing and popping wait for the reset to finish, so the user cannot
                    // leave while it runs.
                    viewModel.resetWifi {
                        dialog.dismiss()
                        parentFragmentManager.popBackStack()
                    }
                },
                1000
            )
        } else {
            ipCameraManager.disconnectCamera()
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val TAG = "RegisterWifiCameraFragment"
        fun create(): RegisterWifiCameraFragment {
            return RegisterWifiCameraFragment()
        }
    }
}
