/*
 * Collects the router password, a device name and a MAC address for registering an IR02 remote,
 * and keeps each value in an activity-scoped ViewModel so it survives moving to the next step.
 * onViewCreated fills the fields from the ViewModel. Text watchers then write every edit back and
 * decide whether the next button is enabled. The MAC can also come from a QR scan: camera
 * permission is checked or requested, an instruction dialog is shown, and closing it launches the
 * scanner, whose result arrives in barcodeLauncher. Pressing next validates the three inputs,
 * copies them into the ViewModel and replaces the container with the reboot step on the back
 * stack.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.qrcode.QrCodeReaderActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterFormBinding
import com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02.WifiDeviceFormValidator
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import java.util.Locale
import java.util.concurrent.TimeUnit

class Ir02RegisterFormFragment: GHomeFragment() {

    companion object {
        /**
         * Request code passed to requestPermissions and matched in onRequestPermissionsResult,
         * which routes a camera grant back into the QR flow.
         */
        const val REQ_CAMERA_PERMISSION = 6
    }

    private val binding by viewBinding { FragmentIr02RegisterFormBinding.bind(it) }

    /**
     * Uses requireActivity() as the owner, so every fragment of the same activity that asks this
     * provider for the class gets this one instance and its stored values.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RegisterRemoconActivityViewModel::class.java
        )
    }

    /**
     * Created as a property initializer because activity-result launchers must be registered
     * before the fragment starts. Null contents with a non-null originalIntent shows the format
     * error. When both are null, nothing happens.
     */
    private val barcodeLauncher = registerForActivityResult(
        ScanContract()
    ) { result ->
        if (result.contents != null) {
            val mac = result.contents
            if (WifiDeviceFormValidator.isMacValid(mac)) {
                // This setText fires the MAC watcher below, which also refreshes the next button's
                // state.
                binding.inputMacAddress.setText(mac)
                viewModel.deviceMacAddress = mac
            } else {
                showValidationErrorDialog()
            }
        } else if (result.originalIntent != null) {
            showValidationErrorDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ir02_register_form, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_register_station))

        binding.ssid.setText(viewModel.ssid)
        binding.inputRouterPassword.setText(viewModel.password)
        binding.inputDeviceName.setText(viewModel.deviceName)

        // Runs before the watchers are attached, so the ViewModel keeps the original casing until
        // the field is edited or next is pressed.
        binding.inputMacAddress.setText(viewModel.deviceMacAddress.uppercase(Locale.getDefault()))

        // throttleFirst drops any tap within one second of an accepted one, so a double tap cannot
        // open two dialogs or two permission requests. The Disposable is not kept, which is why
        // CheckResult is suppressed on this method.
        RxView.clicks(binding.startQrRead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                            "赤外線リモコン 02の登録入力フォーム", "タップ", "カメラでMACアドレスを読み取る")

                    // When permission is already granted the dialog opens at once. Otherwise the
                    // user's answer arrives in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(
                                    requireContext(),
                                    android.Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        showDescriptionDialog()
                    } else {
                        if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                            requestPermissions(arrayOf(android.Manifest.permission.CAMERA),
                                    REQ_CAMERA_PERMISSION
                            )
                        } else {
                            requestPermissions(arrayOf(android.Manifest.permission.CAMERA),
                                    REQ_CAMERA_PERMISSION
                            )
                        }
                    }
                }

        binding.inputDeviceName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Stores the whole field text and re-evaluates the next button, whose state depends
            // only on name and MAC.
            override fun afterTextChanged(s: Editable?) {
                viewModel.deviceName = binding.inputDeviceName.text.toString()

                enableRegisterButton()
            }

        })

        binding.inputRouterPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The password is stored but never affects the button, so an empty password still
            // allows next.
            override fun afterTextChanged(s: Editable?) {
                viewModel.password = binding.inputRouterPassword.text.toString()
            }

        })

        binding.inputMacAddress.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.deviceMacAddress = binding.inputMacAddress.text.toString()

                enableRegisterButton()
            }

        })

        binding.passwordHidden.setOnCheckedChangeListener { _, isChecked ->
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "赤外線リモコン 02の登録入力フォーム", "タップ", "パスワードを表示する")
            // Checked shows the password as plain text. Unchecked masks it.
            binding.inputRouterPassword.transformationMethod =
                    if (isChecked) HideReturnsTransformationMethod() else PasswordTransformationMethod()
        }
        // Set after the listener is attached, so if this changes the state the listener runs: the
        // password becomes visible and the analytics event is sent.
        binding.passwordHidden.isChecked = true

        RxView.clicks(binding.nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Returns an empty string when all three fields pass. Any other message is
                    // shown in a dialog and stops navigation.
                    val errorStr = WifiDeviceFormValidator.validateRemoconAndGetErrorMessage(
                            binding.inputRouterPassword.text.toString(),
                            binding.inputDeviceName.text.toString(),
                            binding.inputMacAddress.text.toString()
                    )
                    if (errorStr.isNotEmpty()) {
                        BlueButtonDialogFragment.call(
                                title = "入力内容に指定外の文字\nが入力されています",
                                message = errorStr,
                                messageColorId = R.color.red
                        ).show(parentFragmentManager, "")

                        return@subscribe
                    }

                    // Copies exactly the validated text into the ViewModel. This includes the
                    // uppercased MAC shown at start, even if that field was never edited.
                    viewModel.password = binding.inputRouterPassword.text.toString()
                    viewModel.deviceName = binding.inputDeviceName.text.toString()
                    viewModel.deviceMacAddress = binding.inputMacAddress.text.toString()

                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                            "赤外線リモコン 02の登録入力フォーム", "タップ", "次へ")

                    // addToBackStack lets back return to this form, and its fields are refilled
                    // from the ViewModel when the view is recreated.
                    Transits.slide(parentFragmentManager)
                            .replace(R.id.container, Ir02RegisterRebootFragment())
                            .addToBackStack(null)
                            .commit()
                }

        // Sets the initial button state from the prefilled values, because the setText calls above
        // ran before any watcher existed.
        enableRegisterButton()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode) {
            REQ_CAMERA_PERMISSION -> {
                // An empty grantResults array counts as a denial, so it shows the toast instead of
                // opening the scanner.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDescriptionDialog()
                } else {
                    Toast.makeText(
                            requireContext(),
                            getString(R.string.need_to_grant_camera_taking_when_qr_code),
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * The scanner is launched from the dismiss callback, so the user sees where the QR code is
     * before the camera opens.
     */
    private fun showDescriptionDialog() {
        BlueButtonDialogFragment.call(
            message = "本体底面にあるQRコードを\n読み取ってください。",
            imageResourceId = R.drawable.infraredremocon02_registration_item5
        ).setOnDismissEvent {
            QrCodeReaderActivity.launch(barcodeLauncher, false)
        }.show(parentFragmentManager, "")
    }

    private fun showValidationErrorDialog() {
        BlueButtonDialogFragment.call(
            message = getString(R.string.ghome_register_station_qrcode_format_error)
        ).show(parentFragmentManager, "")
    }

    /**
     * Both fields must be non-empty. For example, name "Living" with an empty MAC leaves the
     * button disabled. A name of only spaces counts as non-empty, since format checks happen only
     * when next is pressed.
     */
    private fun enableRegisterButton() {
        binding.nextButton.isEnabled = viewModel.deviceName.isNotEmpty()
                && viewModel.deviceMacAddress.isNotEmpty()
    }
}
