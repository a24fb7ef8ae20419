/*
 * Fills its fields from a view model shared with the activity, so returning to this step shows
 * what was entered earlier. The password checkbox switches the field between masked and plain text
 * and sends an analytics event. Next validates both inputs with WifiDeviceFormValidator and shows
 * the first error in a dialog. Only input that passes is written back to the view model before the
 * next step is pushed.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSmartplug03FormBinding
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.WifiDeviceFormValidator
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * Takes the router password and the plug's name for the SSID found in step 3, keeps them in the
 * activity-scoped view model and moves on to RegisterSmartplug03SetApFragment.
 */
class RegisterSmartplug03FormFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentRegisterSmartplug03FormBinding::bind)

    /**
     * NONE locking is enough because this is only read on the main thread. Scoping to
     * requireActivity shares one instance with the other steps of this activity.
     */
    private val viewModel: RegisterSmartplug03ActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NewInstanceFactory builds the view model through its no-argument constructor.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterSmartplug03ActivityViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_register_smartplug03_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.sp03_form_title))

        binding.ssid.text = viewModel.ssid
        binding.inputRouterPassword.setText(viewModel.password)
        binding.inputDeviceName.setText(viewModel.deviceName)
        // After a failed try the password starts unmasked, so it can be checked.
        binding.inputRouterPassword.transformationMethod = viewModel.transformationMethod
        // The saved state is set before the listener is attached, so restoring it sends no
        // analytics event and leaves the transformation from viewModel as set.
        binding.passwordHidden.isChecked = viewModel.isChecked
        binding.passwordHidden.setOnCheckedChangeListener { _, isChecked ->
            HomeApp.instance.analyticsSender.sendEventTracking("スマートプラグ 03の登録3", "タップ", "パスワードを表示する")
            // HideReturnsTransformationMethod shows the text plainly; PasswordTransformationMethod
            // masks it.
            binding.inputRouterPassword.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod() else PasswordTransformationMethod()
        }

        // Taps within one second of a handled tap are dropped, so one validation and one push
        // happen per burst.
        RxView.clicks(binding.nextButton)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                val errorStr = WifiDeviceFormValidator.validateSmartplugAndGetErrorMessage(
                    binding.inputRouterPassword.text.toString(),
                    binding.inputDeviceName.text.toString()
                )
                // An empty string means both fields passed validation.
                if (errorStr.isNotEmpty()) {
                    BlueButtonDialogFragment.call(
                        title = getString(R.string.sp03_form_validation_error_title),
                        message = errorStr,
                        messageColorId = R.color.red
                    ).show(parentFragmentManager, "")
                    // Leaves before saving, so rejected input does not reach the view model
                    // through this button.
                    return@subscribe
                }

                // The password and name are stored only now, after validation, for the later steps
                // to read.
                viewModel.password = binding.inputRouterPassword.text.toString()
                viewModel.deviceName = binding.inputDeviceName.text.toString()
                HomeApp.instance.analyticsSender.sendEventTracking("スマートプラグ 03の登録3", "タップ", "次へ")
                // Added to the back stack, so back returns here with the saved values restored.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, RegisterSmartplug03SetApFragment())
                    .addToBackStack(null)
                    .commit()
            }
    }
}
