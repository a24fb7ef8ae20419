/*
 * Shows a secondary TV remote panel for IR2.0 appliances and sends the pressed button's command
 * through an activity-scoped view model. The view model class is chosen from the hosting
 * activity's type, so the control, scene-editing and trial screens each share state with their own
 * activity. When the view is created, each button is bound to a command string, and any button
 * whose command is missing from the view model's command list is disabled. A press maps the
 * command string to a button id and sends it, while a waiting flag blocks overlapping sends. The
 * result is a toast, an API error message or the no-network screen.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.scene.SceneUpdateActionTvRemoconActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceIr02TvPresetSecondaryBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode
import retrofit2.HttpException

/**
 * IR2.0用テレビリモコンのコマンドを送るためのビューを記述したフラグメント
 */
class ControlApplianceIr02TvPresetSecondaryFragment : GHomeFragment() {
    /**
     * Holds the last success toast so the next success cancels it instead of queueing behind it.
     */
    private var toast: Toast? = null
    private val binding: FragmentGhomeApplianceIr02TvPresetSecondaryBinding by viewBinding(FragmentGhomeApplianceIr02TvPresetSecondaryBinding::bind)

    /**
     * Scoped to the activity, so the fragment reads the same commandButtons the activity's view
     * model holds. Any activity that is neither the control nor the scene-editing screen gets the
     * trial view model.
     */
    private val viewModel: Control02ApplianceRemoconBaseViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        when (activity) {
            is ControlApplianceActivity -> ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[Control02TVRemoconViewModel::class.java]
            is SceneUpdateActionTvRemoconActivity -> ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[SceneControl02TVRemoconViewModel::class.java]
            else -> ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[Trial02TVRemoconViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ghome_appliance_ir02_tv_preset_secondary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Used only to set each button's enabled state below. The click bindings repeat the same
        // command strings, so a new button needs an entry in both places.
        val buttons = mapOf(
            "blue" to binding.btnBlue,
            "red" to binding.btnRed,
            "green" to binding.btnGreen,
            "yellow" to binding.btnYellow,
            "rec_list" to binding.btnRecordingList,
            "menu" to binding.btnHome,
            "schedule" to binding.btnProgram,
            "back" to binding.btnBack,
            "input" to binding.btnInputSwitching,
            "audio" to binding.btnAudioSwitching,
            "rec" to binding.btnRecording,
            "enter" to binding.btnDecision,
            "arrow_up" to binding.btnCursorUp,
            "arrow_down" to binding.btnCursorDown,
            "arrow_left" to binding.btnCursorLeft,
            "arrow_right" to binding.btnCursorRight,
            "rewind" to binding.btnRewind,
            "play" to binding.btnPlay,
            "ff" to binding.btnFastforward,
            "prev" to binding.btnLasttimeSkip,
            "pause" to binding.btnPause,
            "skip" to binding.btnNextSkip,
            "stop" to binding.btnStop,
        )

        // Each click handler only passes a command string. Whether anything is sent depends on
        // sendCommand finding that string in the view model's list.
        RxView.clicks(binding.btnBlue).subscribe { sendCommand("blue") }
        RxView.clicks(binding.btnRed).subscribe { sendCommand("red") }
        RxView.clicks(binding.btnGreen).subscribe { sendCommand("green") }
        RxView.clicks(binding.btnYellow).subscribe { sendCommand("yellow") }
        RxView.clicks(binding.btnRecordingList).subscribe { sendCommand("rec_list") }
        RxView.clicks(binding.btnHome).subscribe { sendCommand("menu") }
        RxView.clicks(binding.btnProgram).subscribe { sendCommand("schedule") }
        RxView.clicks(binding.btnBack).subscribe { sendCommand("back") }
        RxView.clicks(binding.btnInputSwitching).subscribe { sendCommand("input") }
        RxView.clicks(binding.btnAudioSwitching).subscribe { sendCommand("audio") }
        RxView.clicks(binding.btnRecording).subscribe { sendCommand("rec") }
        RxView.clicks(binding.btnDecision).subscribe { sendCommand("enter") }
        RxView.clicks(binding.btnCursorUp).subscribe { sendCommand("arrow_up") }
        RxView.clicks(binding.btnCursorDown).subscribe { sendCommand("arrow_down") }
        RxView.clicks(binding.btnCursorLeft).subscribe { sendCommand("arrow_left") }
        RxView.clicks(binding.btnCursorRight).subscribe { sendCommand("arrow_right") }
        RxView.clicks(binding.btnRewind).subscribe { sendCommand("rewind") }
        RxView.clicks(binding.btnPlay).subscribe { sendCommand("play") }
        RxView.clicks(binding.btnFastforward).subscribe { sendCommand("ff") }
        RxView.clicks(binding.btnLasttimeSkip).subscribe { sendCommand("prev") }
        RxView.clicks(binding.btnPause).subscribe { sendCommand("pause") }
        RxView.clicks(binding.btnNextSkip).subscribe { sendCommand("skip") }
        RxView.clicks(binding.btnStop).subscribe { sendCommand("stop") }

        // For example, if commandButtons holds only play and stop, then btnPlay and btnStop stay
        // enabled and the other 21 buttons are disabled, so tapping them does nothing.
        buttons.forEach {
            // Builds the list of command strings from the view model and checks whether this
            // entry's key is in it. That check decides the button's enabled state.
            val button = viewModel.commandButtons.map { button -> button.command }.contains(it.key)
            it.value.isEnabled = button
        }
    }

    private fun sendCommand(command: String) {
        // Takes the first view model button with this command and sends its id. An unknown command
        // is dropped with no message.
        val button = viewModel.commandButtons.firstOrNull { it.command == command } ?: return
        sendButtonId(button.id)
    }

    private fun sendButtonId(buttonId: Long) {
        // Only one send runs at a time. A press while a request is pending is ignored, not queued.
        if (waiting) return
        waiting = true
        // The doFinally clears the flag after success, error or disposal, so a failed send does
        // not leave every button ignored.
        viewModel.sendButtonId(buttonId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { waiting = false }
            .subscribe(
                {
                    // The response can arrive after the fragment is detached, when there is no
                    // context for the toast or the error screens, so the result is dropped then.
                    if (!isAdded) return@subscribe
                    // シーン編集のリモコン設定の画面では成功時にトーストを出さない
                    if (activity is SceneUpdateActionTvRemoconActivity) return@subscribe
                    val newToast = Toast.makeText(context, R.string.ghome_toast_appliance_operation_success, Toast.LENGTH_SHORT)
                    toast?.cancel()
                    toast = newToast
                    newToast.show()
                }, { err ->
                    if (!isAdded) return@subscribe
                    // An HTTP error response shows the API error message titled with the screen
                    // title. Any other failure opens the no-network screen.
                    when (err) {
                        is HttpException -> {
                            IrBackendApiError.showErrorMessage(
                                this,
                                IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND, err),
                                title
                            )
                        }

                        else -> {
                            startActivity(NoNetworkActivity.callOn(requireContext()))
                        }
                    }
                }
            )
    }

    /**
     * Read and written only on the main thread: the click handlers and the doFinally placed after
     * observeOn both run there.
     */
    private var waiting = false
}
