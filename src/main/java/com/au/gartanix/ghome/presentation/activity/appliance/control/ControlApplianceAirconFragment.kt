/*
 * Shows an air-conditioner control screen for the appliance passed in the fragment arguments. The
 * up and down arrows change a whole-number temperature held on that appliance object. The mode and
 * stop buttons open a confirmation dialog carrying a command string. Confirming calls back into
 * send, which posts the command and reports the outcome with a toast, an error message or the
 * no-network screen. A waiting flag lets only one request run at a time, and that request is
 * disposed when the fragment is destroyed.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceAirconBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

class ControlApplianceAirconFragment: GHomeFragment() {

    /**
     * Last success toast, kept so that the next success can cancel it before showing its own.
     */
    private var toast: Toast? = null
    /**
     * True while a request is in flight: send returns early while it is set, and both result
     * handlers clear it.
     */
    private var waiting = false

    private var sendDisposable: Disposable? = null

    private val binding by viewBinding(FragmentGhomeApplianceAirconBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ghome_appliance_aircon, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The appliance argument must be present, as call sets it; otherwise requireArguments or
        // the non-null assertion throws.
        val controlling = requireArguments().getParcelable<ApplianceRemocon>(KEY_APPLIANCE)!!
        title = controlling.name

        val control = requireArguments().getParcelable<ApplianceRemocon>(KEY_APPLIANCE)!!
        // toInt truncates, so a stored 24.5 shows as 24.
        binding.temperature.text = control.temperature.toInt().toString()

        RxView.clicks(binding.btnHeating).subscribe {
            control.id.toString()

            // The command is built from the temperature at click time, so after raising it to 25
            // this button sends "h25on". The label uses the same truncated value.
            ControlApplianceConfirmDialogFragment
                .call(message = getString(
                    R.string.ghome_control_appliance_aircon_set_message,
                    "暖房" + control.temperature.toInt())
                ,
                    command = "h" + control.temperature.toInt() + "on"
                , this, REQ)
                .show(parentFragmentManager, javaClass.simpleName)
        }

        RxView.clicks(binding.btnDry).subscribe {
            control.id.toString()

            ControlApplianceConfirmDialogFragment
                .call(message = getString(
                    R.string.ghome_control_appliance_aircon_set_message,
                    "除湿" + control.temperature.toInt())
                ,
                    command = "d" + control.temperature.toInt() + "on"
                , this, REQ)
                .show(parentFragmentManager, javaClass.simpleName)
        }

        RxView.clicks(binding.btnCooling).subscribe {
            control.id.toString()

            ControlApplianceConfirmDialogFragment
                .call(message = getString(
                    R.string.ghome_control_appliance_aircon_set_message,
                    "冷房" + control.temperature.toInt())
                ,
                    command = "c" + control.temperature.toInt() + "on"
                , this, REQ)
                .show(parentFragmentManager, javaClass.simpleName)
        }

        // Stopping needs no temperature, so its command is the fixed "off".
        RxView.clicks(binding.btnAirconStop).subscribe {
            ControlApplianceConfirmDialogFragment
                .call(message = getString(R.string.ghome_control_appliance_aircon_stop_message)
                    ,
                    command = "off"
                    , this, REQ)
                .show(parentFragmentManager, javaClass.simpleName)
        }

        // The arrows change the temperature on the appliance object itself, which the mode buttons
        // read later. Pressing up at 30 gives 31, which is clamped back to 30.
        RxView.clicks(binding.btnArrowUp).subscribe {
            control.temperature += 1
            if (control.temperature> MAX_TEMPERATURE) control.temperature = MAX_TEMPERATURE.toFloat()
            binding.temperature.text = control.temperature.toInt().toString()
        }

        // Clamped the same way at the bottom: 16 minus one is 15, which is reset to 16.
        RxView.clicks(binding.btnArrowDown).subscribe {
            control.temperature -= 1
            if (control.temperature< MIN_TEMPERATURE) control.temperature = MIN_TEMPERATURE.toFloat()
            binding.temperature.text = control.temperature.toInt().toString()
        }

    }

    /**
     * Called by the confirmation dialog's positive button with the command string that the dialog
     * stored.
     */
    @SuppressLint("CheckResult")
    fun send(command: String) {
        if (waiting) return
        waiting = true

        val control = requireArguments().getParcelable<ApplianceRemocon>(KEY_APPLIANCE)!!

        // Results are observed on the main thread because both handlers show toasts or start
        // activities.
        sendDisposable = Ir02Apis()
            .web
            .sendCommand(control.toMapforCommandControl(command), control.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val msg = Toast.makeText(context, R.string.ghome_toast_appliance_operation_success, Toast.LENGTH_SHORT)
                // replace any toast that is still showing
                toast?.cancel()
                toast = msg
                msg.show()
                waiting = false

            }, {
                waiting = false
                // An HTTP error shows the backend error message under the screen title. Any other
                // failure, such as no connection, opens the no-network screen.
                if (it is HttpException) {
                    IrBackendApiError.showErrorMessage(this,
                        IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND, it), title)

                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }

    override fun onDestroy() {
        sendDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        internal const val KEY_APPLIANCE = "applianceRemocon"
        const val MAX_TEMPERATURE = 30
        const val MIN_TEMPERATURE = 16

        /**
         * Passed to the confirmation dialog as the request code of its target fragment.
         */
        const val REQ = 4

        const val TAG = "control_appliance_aircon_fragment"

        /**
         * Puts the appliance into a new arguments bundle, which onViewCreated and send both read
         * back.
         */
        fun call(applianceRemocon: ApplianceRemocon) = ControlApplianceAirconFragment().apply {
            arguments = Bundle()
            requireArguments().putParcelable(KEY_APPLIANCE, applianceRemocon)
        }
    }
}
