/*
 * Drives an air-conditioner remote screen. It loads the available modes through the
 * activity-scoped view model, then renders mode, temperature and airflow and enables buttons from
 * that state. Every control tap passes through confirmDialog, which runs the action either at once
 * or after the user confirms in ControlApplianceIr02AirconDialogFragment. The action changes the
 * view model and calls send or sendOff. Both share the waiting flag so only one command is in
 * flight, save the on/off result on success and re-render through setState; HTTP failures show an
 * API error and other failures open the no-network screen.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceIr02AirconBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon.AIRCON_MODE
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import retrofit2.HttpException

class ControlApplianceIr02AirconFragment : GHomeFragment() {
    /**
     * Kept so a new success toast cancels the previous one instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * Taken from the activity's ViewModelProvider, so its state (mode, isHideSendDialog, saved
     * setting) outlives this view. The control view model is used under ControlApplianceActivity
     * and the trial one under any other host. NONE skips synchronization, so first access must
     * come from a single thread.
     */
    private val viewModel: Control02AirConditionerBaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        if (activity is ControlApplianceActivity) {
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
                Control02AirConditionerViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
                Trial02AirConditionerViewModel::class.java)
        }
    }

    /**
     * 処理中かどうかを表すフラグ
     */
    private var waiting: Boolean = false

    /**
     * Only the createEachMode subscription is kept, so that it can be disposed in onDestroyView.
     */
    private var modeDisposable: Disposable? = null

    private val binding by viewBinding { FragmentGhomeApplianceIr02AirconBinding.bind(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to viewModel, so the choice based on the host activity is made here.
        this.title = viewModel.title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_ghome_appliance_ir02_aircon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress stays visible until createEachMode finishes: on success it is hidden at the end
        // of update, and in the HttpException branch it is hidden before the error message.
        binding.progress.visibility = View.VISIBLE

        modeDisposable = viewModel.createEachMode().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setState()
            },
                { error ->
                    if (error is HttpException) {
                        binding.progress.visibility = View.GONE
                        IrBackendApiError.showErrorMessage(this,
                            IrBackendApiError(
                                IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_DETAIL,
                                error),
                            title)
                    } else {
                        // Any error that is not an HttpException opens the no-network screen
                        // instead of an API error message.
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                })

        RxView.clicks(binding.btnCoolMode).subscribe {
            confirmDialog {
                // update runs before send, so the view model already holds the chosen mode, or
                // COOL when that mode is disabled, by the time send is called.
                update(AIRCON_MODE.COOL)
                send()
            }
        }
        RxView.clicks(binding.btnHeatMode).subscribe {
            confirmDialog {
                update(AIRCON_MODE.HEAT)
                send()
            }
        }
        RxView.clicks(binding.btnDryMode).subscribe {
            confirmDialog {
                update(AIRCON_MODE.DRY)
                send()
            }
        }
        RxView.clicks(binding.btnTemperatureUp).subscribe {
            // do nothing if 温度変更不可
            if (viewModel.temperatures.isEmpty()) return@subscribe

            // The empty check runs before confirmDialog, so with no temperatures not even the
            // confirmation dialog appears.
            confirmDialog {
                viewModel.upTemp()
                // The new value is shown right away, and a successful send re-renders it again
                // through setState.
                binding.temperatureValue.text = viewModel.tempText()
                send()
            }
        }

        RxView.clicks(binding.btnTemperatureDown).subscribe {
            // do nothing if 温度変更不可
            if (viewModel.temperatures.isEmpty()) return@subscribe

            confirmDialog {
                viewModel.downTemp()
                binding.temperatureValue.text = viewModel.tempText()
                send()
            }
        }

        RxView.clicks(binding.btnAirFlowUp).subscribe {
            // do nothing if 風量変更不可
            if (viewModel.airFlows.isEmpty()) return@subscribe

            confirmDialog {
                viewModel.upAirFlow()
                binding.airFlowValue.text = viewModel.airFlow
                send()
            }
        }
        RxView.clicks(binding.btnAirFlowDown).subscribe {
            // do nothing if 風量変更不可
            if (viewModel.airFlows.isEmpty()) return@subscribe

            confirmDialog {
                viewModel.downAirFlow()
                binding.airFlowValue.text = viewModel.airFlow
                send()
            }
        }

        RxView.clicks(binding.btnPowerOff).subscribe {
            confirmDialog {
                // Power off is the only action in this fragment that logs an analytics event;
                // mode, temperature and airflow taps log nothing here.
                HomeApp.getInstance().analyticsSender
                    .sendEventTracking(
                        "操作家電リモコン",
                        "タップ",
                        "家電操作",
                        listOf(
                            FirebaseCustomDimension(dimensionValue = "エアコン"),
                            FirebaseCustomDimension(dimensionValue = "停止")
                        )
                    )
                sendOff()
            }
        }
    }

    override fun onDestroyView() {
        // Disposed before super.onDestroyView so that a late createEachMode result cannot call
        // setState on a view that is being destroyed.
        modeDisposable?.dispose()
        modeDisposable = null
        super.onDestroyView()
    }

    /**
     * Power off is always enabled once state is known, while each mode button follows
     * getModeIsEnabled.
     */
    private fun setState() {
        binding.btnPowerOff.isEnabled = true
        binding.btnCoolMode.isEnabled = viewModel.getModeIsEnabled(AIRCON_MODE.COOL)
        binding.btnHeatMode.isEnabled = viewModel.getModeIsEnabled(AIRCON_MODE.HEAT)
        binding.btnDryMode.isEnabled = viewModel.getModeIsEnabled(AIRCON_MODE.DRY)
        // Re-runs update with the current mode, which checks again that the mode is still enabled.
        update(viewModel.mode)
    }

    private fun update(mode: AIRCON_MODE) {
        // A null setting counts as off.
        val isOn = viewModel.applianceSetting() ?: false
        // A disabled mode falls back to COOL. For example, update(DRY) stores COOL when
        // getModeIsEnabled(DRY) is false, and while the unit is on the label shows COOL's text.
        viewModel.mode = if (viewModel.getModeIsEnabled(mode)) mode else AIRCON_MODE.COOL
        binding.progress.visibility = View.VISIBLE
        // Adjust buttons need both a non-empty list and the power on, so with the power off all
        // four are disabled even when values exist.
        binding.btnTemperatureUp.isEnabled =
            viewModel.temperatures.isNotEmpty() && isOn
        binding.btnTemperatureDown.isEnabled =
            viewModel.temperatures.isNotEmpty() && isOn
        binding.btnAirFlowUp.isEnabled = viewModel.airFlows.isNotEmpty() && isOn
        binding.btnAirFlowDown.isEnabled = viewModel.airFlows.isNotEmpty() && isOn
        if (isOn) {
            binding.celsiusDisplay.visibility = View.VISIBLE
            binding.temperatureValue.text = viewModel.tempText()
            binding.modeValue.text = viewModel.mode.text
            binding.airFlowValue.text = viewModel.airFlow
        } else {
            binding.celsiusDisplay.visibility = View.GONE
            // While off, every value shows a dash and the degree unit is hidden.
            binding.temperatureValue.text = "-"
            binding.modeValue.text = "-"
            binding.airFlowValue.text = "-"
        }
        // The progress shown at the start of update is hidden again at its end within the same
        // call.
        binding.progress.visibility = View.GONE
    }

    fun sendOff() {
        // 操作待ちの場合、サーバーへの送信はせずに終了
        if (waiting) {
            return
        }
        // Set before subscribing and cleared in doFinally, which runs after success or error, so a
        // failed command does not leave later taps ignored.
        waiting = true
        viewModel.sendOffCommand().observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                waiting = false
            }
            .subscribe({
                // Saved before setState, whose update reads applianceSetting() to choose between
                // the on and off display.
                viewModel.saveApplianceSettingOff()
                toast?.cancel()
                toast =
                    Toast.makeText(context, R.string.ghome_toast_appliance_operation_success,
                        Toast.LENGTH_SHORT)
                toast?.show()
                setState()
            }, { error ->
                if (error is HttpException) {
                    IrBackendApiError.showErrorMessage(
                        this,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND,
                            error),
                        title
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }

    private fun confirmDialog(positiveAction: (() -> Unit)? = null) {
        if (viewModel.isHideSendDialog) {
            // With the dialog suppressed, the action runs synchronously inside the click handler.
            positiveAction?.invoke()
        } else {
            ControlApplianceIr02AirconDialogFragment.call()
                .setOnDismissEvent {
                }
                .setOnSendEvent {
                    // The checkbox value becomes isHideSendDialog, so a checked box skips the
                    // dialog on later taps for as long as the view model lives. Cancel leaves the
                    // flag unchanged and runs no action.
                    viewModel.isHideSendDialog = it
                    positiveAction?.invoke()
                }
                .show(parentFragmentManager, "")
        }
    }

    private fun send() {
        // 操作待ちの場合、サーバーへの送信はせずに終了
        if (waiting) {
            return
        }
        waiting = true
        viewModel.sendCommand().observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                waiting = false
            }
            .subscribe({
                // Unlike sendOff, success here saves the on state, so any mode, temperature or
                // airflow command leaves the display in its on form.
                viewModel.saveApplianceSettingOn()
                toast?.cancel()
                toast =
                    Toast.makeText(context, R.string.ghome_toast_appliance_operation_success,
                        Toast.LENGTH_SHORT)
                toast?.show()
                setState()
            }, { error ->
                if (error is HttpException) {
                    IrBackendApiError.showErrorMessage(
                        this,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND,
                            error),
                        title
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }

    companion object {
        /**
         * Bundle key under which call(applianceRemocon) stores its argument.
         */
        const val KEY_APPLIANCE = "applianceRemocon"
        /**
         * Creates the fragment with no arguments set.
         */
        fun call(): ControlApplianceIr02AirconFragment {
            return ControlApplianceIr02AirconFragment()
        }

        fun call(applianceRemocon: ApplianceRemocon): ControlApplianceIr02AirconFragment {
            return ControlApplianceIr02AirconFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_APPLIANCE, applianceRemocon)
                }
            }
        }
    }
}
