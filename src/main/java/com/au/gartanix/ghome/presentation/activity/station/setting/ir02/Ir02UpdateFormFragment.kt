/*
 * Fills a Wi-Fi settings form from the activity-scoped UpdateRemoconActivityViewModel and lets the
 * user switch between a visible and a masked password. A tap on the next button validates the
 * password through WifiDeviceFormValidator. An error shows a dialog and stops there. A valid
 * password is written back to the shared view model, and the flow slides to Ir02UpdatingFragment,
 * which can read it from the same view model instance.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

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
import com.au.gartanix.databinding.FragmentIr02UpdateFormBinding
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.WifiDeviceFormValidator
import com.au.gartanix.ghome.presentation.activity.station.setting.UpdateRemoconActivityViewModel
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02UpdateFormFragment : GHomeFragment() {

    private val binding by viewBinding {
        FragmentIr02UpdateFormBinding.bind(it)
    }

    /**
     * Scoped to the activity, so every fragment in this update flow shares one instance. It is
     * lazy because requireActivity only works once the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(UpdateRemoconActivityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ir02_update_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_update_ir_remocon))
        binding.ssid.setText(viewModel.connectedSSID)
        // Prefills the form with the stored password, so returning to this screen shows the last
        // accepted value.
        binding.inputRouterPassword.setText(viewModel.password)

        binding.passwordHidden.setOnCheckedChangeListener { _, isChecked ->

            HomeApp.instance.analyticsSender.sendEventTracking(
                "赤外線リモコン 02の無線LAN設定変更入力フォーム",
                "タップ",
                "パスワードを表示する"
            )

            // Checked means the password is shown as plain text; unchecked masks it.
            binding.inputRouterPassword.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod() else PasswordTransformationMethod()
        }
        // This is set after the listener is attached. If the checkbox starts unchecked, the
        // listener runs at once, the password starts out visible, and that run also sends the
        // analytics event.
        binding.passwordHidden.isChecked = true

        // throttleFirst ignores any tap within one second of the last accepted tap, which stops a
        // double tap from validating and navigating twice.
        RxView.clicks(binding.nextButton)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {

                val validation =
                    WifiDeviceFormValidator.validateRemoconAndGetErrorMessage(
                        binding.inputRouterPassword.text.toString()
                    )

                // A non-empty result is the error message to show, and it is passed straight to
                // the dialog.
                if (validation.isNotEmpty()) {
                    BlueButtonDialogFragment.call(
                        title = "入力内容に指定外の文字\nが入力されています",
                        message = validation,
                        messageColorId = R.color.red
                    ).show(parentFragmentManager, "")
                    // Leaves the handler without saving the password or navigating, so the user
                    // stays on the form to correct it.
                    return@subscribe
                }

                HomeApp.instance.analyticsSender.sendEventTracking(
                    "赤外線リモコン 02の無線LAN設定変更入力フォーム",
                    "タップ",
                    "変更する"
                )

                // The password is saved only after validation passes, so the shared view model
                // never holds a rejected value.
                viewModel.password = binding.inputRouterPassword.text.toString()

                // Adding to the back stack lets Back from the next screen return to this form.
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, Ir02UpdatingFragment())
                    .addToBackStack(null)
                    .commit()
            }
    }
}
