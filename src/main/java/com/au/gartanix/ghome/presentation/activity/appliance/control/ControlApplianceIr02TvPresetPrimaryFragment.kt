/*
 * Shows a TV remote preset page, enabling only the buttons whose command string appears in the
 * view model's commandButtons list, and sending the matching button id when one is clicked. The
 * view model is chosen by the host activity's type and is scoped to that activity, so the fragment
 * reads the button list the activity's view model already holds. A click goes from a command
 * string to sendCommand, which looks up the id, then to sendButtonId, which allows one request at
 * a time through the waiting flag. Success shows a toast, HTTP errors show a backend error
 * message, and any other failure opens NoNetworkActivity.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.scene.SceneUpdateActionTvRemoconActivity
import com.au.meldario.util.viewBinding
import com.au.meldario.view.ControlApplianceButton
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceIr02TvPresetPrimaryBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode
import retrofit2.HttpException

class ControlApplianceIr02TvPresetPrimaryFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentGhomeApplianceIr02TvPresetPrimaryBinding::bind)
    /**
     * Scoped to requireActivity(), so the instance is shared with the host activity and survives
     * this fragment being recreated. NONE locking is used because it is read only from
     * onViewCreated and click callbacks.
     */
    private val viewModel: Control02ApplianceRemoconBaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        when (activity) {
            is ControlApplianceActivity -> ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory()
            ).get(Control02TVRemoconViewModel::class.java)
            is SceneUpdateActionTvRemoconActivity -> ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory()
            ).get(SceneControl02TVRemoconViewModel::class.java)
            else -> ViewModelProvider(
                requireActivity(),
                ViewModelProvider.NewInstanceFactory()
            ).get(Trial02TVRemoconViewModel::class.java)
        }
    }
    /**
     * True while a send is in flight. It is set before subscribing and cleared in doFinally.
     */
    private var waiting = false
    /**
     * Holds the last success toast so it can be cancelled before the next one is shown, instead of
     * letting toasts stack up.
     */
    private var toast: Toast? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_ghome_appliance_ir02_tv_preset_primary,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys match the strings passed to sendCommand below, so one key decides both a view's
        // enabled state and the command it sends.
        val buttonMap = mapOf<String, View>(
            "vol_up" to binding.btnVolumeUp,
            "vol_down" to binding.btnVolumeDown,
            "power" to binding.btnPowerOn,
            "mute" to binding.btnVolumeMute,
            "ch_up" to binding.btnChannelNext,
            "ch_down" to binding.btnChannelBack,
            "digital" to binding.btnDigitalBroadcast,
            "bs" to binding.btnBsBroadcast,
            "cs" to binding.btnCsBroadcast,
            "d_button" to binding.btnDataBroadcast,
            "ch1" to binding.btnChannel1,
            "ch2" to binding.btnChannel2,
            "ch3" to binding.btnChannel3,
            "ch4" to binding.btnChannel4,
            "ch5" to binding.btnChannel5,
            "ch6" to binding.btnChannel6,
            "ch7" to binding.btnChannel7,
            "ch8" to binding.btnChannel8,
            "ch9" to binding.btnChannel9,
            "ch10" to binding.btnChannel10,
            "ch11" to binding.btnChannel11,
            "ch12" to binding.btnChannel12,
        )

        // クリックイベントの設定
        // 音量調節
        RxView.clicks(binding.btnVolumeUp).subscribe { sendCommand("vol_up") }
        RxView.clicks(binding.btnVolumeDown).subscribe { sendCommand("vol_down") }

        // 電源ON
        RxView.clicks(binding.btnPowerOn).subscribe { sendCommand("power") }

        // 消音
        RxView.clicks(binding.btnVolumeMute).subscribe { sendCommand("mute") }

        // チャンネル
        RxView.clicks(binding.btnChannelNext).subscribe { sendCommand("ch_up") }
        RxView.clicks(binding.btnChannelBack).subscribe { sendCommand("ch_down") }

        // 放送波切り替え
        RxView.clicks(binding.btnDigitalBroadcast).subscribe { sendCommand("digital") }
        RxView.clicks(binding.btnBsBroadcast).subscribe { sendCommand("bs") }
        RxView.clicks(binding.btnCsBroadcast).subscribe { sendCommand("cs") }

        // データボタン
        RxView.clicks(binding.btnDataBroadcast).subscribe { sendCommand("d_button") }

        // 数字
        RxView.clicks(binding.btnChannel1).subscribe { sendCommand("ch1") }
        RxView.clicks(binding.btnChannel2).subscribe { sendCommand("ch2") }
        RxView.clicks(binding.btnChannel3).subscribe { sendCommand("ch3") }
        RxView.clicks(binding.btnChannel4).subscribe { sendCommand("ch4") }
        RxView.clicks(binding.btnChannel5).subscribe { sendCommand("ch5") }
        RxView.clicks(binding.btnChannel6).subscribe { sendCommand("ch6") }
        RxView.clicks(binding.btnChannel7).subscribe { sendCommand("ch7") }
        RxView.clicks(binding.btnChannel8).subscribe { sendCommand("ch8") }
        RxView.clicks(binding.btnChannel9).subscribe { sendCommand("ch9") }
        RxView.clicks(binding.btnChannel10).subscribe { sendCommand("ch10") }
        RxView.clicks(binding.btnChannel11).subscribe { sendCommand("ch11") }
        RxView.clicks(binding.btnChannel12).subscribe { sendCommand("ch12") }

        // UI 更新
        buttonMap.forEach { (button, view) ->
            val isEnabled = viewModel.commandButtons.map { it.command }.contains(button)
            // ControlApplianceButton is matched first, so it gets only its enabled state. Plain
            // Buttons also get a text colour, and views of other types are left unchanged.
            when (view) {
                is ControlApplianceButton -> view.isEnabled = isEnabled
                is Button -> {
                    view.isEnabled = isEnabled
                    view.setTextColor(
                        resources.getColor(
                            if (isEnabled)
                                R.color.ir02_control_appliance_enabled
                            else
                                R.color.ir02_control_appliance_disabled
                        )
                    )
                }
            }
        }
        // This must run after the loop, since it reads the enabled states the loop set. The label
        // is coloured enabled only when both volume buttons are enabled: if up is enabled and down
        // is not, the label gets the disabled colour.
        binding.labelVolume.setTextColor(
            resources.getColor(
                if (binding.btnVolumeUp.isEnabled && binding.btnVolumeDown.isEnabled)
                    R.color.ir02_control_appliance_enabled
                else
                    R.color.ir02_control_appliance_disabled
            )
        )
        // Uses the same rule as the volume label, based on the next and back channel buttons.
        binding.labelChannel.setTextColor(
            resources.getColor(
                if (binding.btnChannelNext.isEnabled && binding.btnChannelBack.isEnabled)
                    R.color.ir02_control_appliance_enabled
                else
                    R.color.ir02_control_appliance_disabled
            )
        )
    }

    /**
     * The first entry with a matching command wins if there are duplicates. An unknown command
     * sends nothing.
     */
    private fun sendCommand(command: String) {
        viewModel.commandButtons
            .firstOrNull { it.command == command }
            ?.let { sendButtonId(it.id) }
    }

    private fun sendButtonId(buttonId: Long) {
        // A click during an in-flight request is dropped, not queued.
        if (waiting) {
            return
        }
        waiting = true
        viewModel
            .sendButtonId(buttonId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on success, error or disposal, so the flag cannot stay stuck true after a
                // request ends.
                waiting = false
            }
            .subscribe(
                {
                    // The response can arrive after the fragment is detached, when
                    // context-dependent calls such as requireContext would fail. In that case
                    // nothing is shown.
                    if (!isAdded) return@subscribe
                    // Scene editing hosts get no success toast. Only the other host activities
                    // show one.
                    if (activity !is SceneUpdateActionTvRemoconActivity) {
                        val newToast = Toast.makeText(
                            context,
                            R.string.ghome_toast_appliance_operation_success,
                            Toast.LENGTH_SHORT
                        )
                        // Cancels the previous toast before swapping in the new one, so only the
                        // latest message is visible.
                        toast?.cancel()
                        toast = newToast
                        newToast.show()
                    }
                },
                { error ->
                    if (!isAdded) return@subscribe
                    // An HttpException means the server answered with an error status. It is
                    // reported as a failed command post, using this fragment's title.
                    if (error is HttpException) {
                        IrBackendApiError.showErrorMessage(
                            this,
                            IrBackendApiError(
                                IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND,
                                error
                            ),
                            title
                        )
                    } else {
                        // Any non-HTTP failure, such as an I/O error, is treated as having no
                        // network and opens the no-network screen.
                        requireContext().let {
                            startActivity(
                                NoNetworkActivity.callOn(
                                    it
                                )
                            )
                        }
                    }
                }
            )
    }
}
