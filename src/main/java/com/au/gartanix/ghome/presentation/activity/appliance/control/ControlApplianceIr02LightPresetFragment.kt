/*
 * Shows the preset buttons of a light remote and sends the chosen command through the
 * activity-scoped view model. Each button maps to a command name; a click looks that name up in
 * the view model's command buttons and posts the matching id. Only one send runs at a time: a flag
 * set before the request and cleared in doFinally drops clicks meanwhile. Success shows a single
 * toast, replacing any earlier one, and errors are routed to a backend message or the no-network
 * screen.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceIr02LightPresetBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

class ControlApplianceIr02LightPresetFragment : GHomeFragment() {

    private val binding: FragmentGhomeApplianceIr02LightPresetBinding by viewBinding(FragmentGhomeApplianceIr02LightPresetBinding::bind)

    /**
     * Same activity-scoped choice as in ControlApplianceIr02LightFragment: the control view model
     * under ControlApplianceActivity, the trial one otherwise, so commandButtons reflects whatever
     * that shared instance holds.
     */
    private val viewModel: Control02ApplianceRemoconBaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        if (activity is ControlApplianceActivity) {
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[Control02LightRemoconViewModel::class.java]
        } else {
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[Trial02LightRemoconViewModel::class.java]
        }
    }

    /**
     * Kept so a new success toast can cancel the previous one instead of queueing behind it.
     */
    private var toast: Toast? = null
    /**
     * True while a send is in flight; sendButtonId ignores calls until doFinally resets it.
     */
    private var waiting = false
    private var sendDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ghome_appliance_ir02_light_preset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys are the command names used by the view model's command buttons. Every offered name
        // must appear here, since the enabling loop below uses getValue, which throws
        // NoSuchElementException for a missing key.
        val buttons = mapOf(
            "on" to binding.btnOn,
            "off" to binding.btnOff,
            "night" to binding.btnNight,
            "bright" to binding.btnPlus,
            "dark" to binding.btnMinus,
            "warm" to binding.btnWarm,
            "cool" to binding.btnCool
        )

        // Each click passes a command name, not the button's own name: for example, btnPlus sends
        // "bright" and btnMinus sends "dark".
        RxView.clicks(binding.btnOn).subscribe{ sendCommand("on") }
        RxView.clicks(binding.btnOff).subscribe{ sendCommand("off") }
        RxView.clicks(binding.btnNight).subscribe{ sendCommand("night") }
        RxView.clicks(binding.btnPlus).subscribe{ sendCommand("bright") }
        RxView.clicks(binding.btnMinus).subscribe{ sendCommand("dark") }
        RxView.clicks(binding.btnWarm).subscribe{ sendCommand("warm") }
        RxView.clicks(binding.btnCool).subscribe{ sendCommand("cool") }

        // Enables only the buttons whose command the view model lists; this loop never disables
        // any.
        viewModel.commandButtons.forEach {
            buttons.getValue(it.command).isEnabled = true
        }

        // A group label takes the enabled colour only when both of its buttons are enabled. With
        // just "bright" offered, btnPlus is enabled but the brightness label keeps the disabled
        // colour.
        binding.labelBrightness.setTextColor(
            resources.getColor(
                if (binding.btnPlus.isEnabled && binding.btnMinus.isEnabled) R.color.ir02_control_appliance_enabled else R.color.ir02_control_appliance_disabled
            )
        )
        binding.labelColor.setTextColor(
            resources.getColor(
                if (binding.btnWarm.isEnabled && binding.btnCool.isEnabled) R.color.ir02_control_appliance_enabled else R.color.ir02_control_appliance_disabled
            )
        )
    }

    /**
     * Drops a pending send so its toast or error handling cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        sendDisposable?.dispose()
        sendDisposable = null
        super.onDestroyView()
    }

    private fun sendCommand(command: String) {
        // Uses the first command button whose command matches; if none matches, or its id is null,
        // nothing is sent.
        viewModel.commandButtons.firstOrNull{ it.command == command }?.id?.let { sendButtonId(it) }
    }

    private fun sendButtonId(buttonId: Long) {
        // Guards against double taps: a second click while a request is pending is ignored rather
        // than queued.
        if (waiting) return

        waiting = true
        sendDisposable = viewModel.sendButtonId(buttonId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { waiting = false }
            .subscribe(
                {
                    // The old toast is cancelled before the new one is shown, so rapid successes
                    // replace each other instead of stacking up.
                    val toast = Toast.makeText(context, R.string.ghome_toast_appliance_operation_success, Toast.LENGTH_SHORT)
                    this.toast?.cancel()
                    this.toast = toast
                    toast.show()
                },
                { ex ->
                    if (ex is HttpException) {
                        // HTTP error responses are reported as a failed command post; any other
                        // throwable opens the no-network screen.
                        IrBackendApiError.showErrorMessage(
                            this,
                            IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND, ex),
                            title
                        )
                    } else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )
    }
}
