/*
 * Shows a curtain appliance passed in as a parcelable argument and sends its open, close or stop
 * command through ControlApplianceCommonViewModel. Each tap first logs an analytics event, then
 * subscribes to the view model's command stream on the main thread, showing a success toast or an
 * error screen. The fragment must be built through call so the argument exists. Command
 * subscriptions are collected in disposables and cleared when the view is destroyed.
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
import com.au.gartanix.databinding.FragmentGhomeApplianceCurtainBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

class ControlApplianceCurtainFragment : GHomeFragment() {

  companion object {
    const val TAG = "control_appliance_light_fragment"
    const val KEY_APPLIANCE = "applianceRemocon"

    /**
     * Puts the appliance in a new Bundle under KEY_APPLIANCE, where both onViewCreated and send
     * read it back.
     */
    fun call(applianceRemocon: ApplianceRemocon) = ControlApplianceCurtainFragment().apply {
      arguments = Bundle()
      requireArguments().putParcelable(KEY_APPLIANCE, applianceRemocon)
    }
  }

  private val binding by viewBinding(FragmentGhomeApplianceCurtainBinding::bind)
  /**
   * Scoped to this fragment rather than its activity, and created lazily on first use from the
   * main thread, so no lock is taken.
   */
  private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        .get(ControlApplianceCommonViewModel::class.java)
  }

  /**
   * Keeps the last success toast so that the next one can cancel it instead of queueing behind it.
   */
  private var toast: Toast? = null
  private val disposables = CompositeDisposable()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_ghome_appliance_curtain, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
        view,
        savedInstanceState
    )
    // Throws if the fragment was not created through call, because the argument is asserted
    // non-null.
    val applianceRemocon = requireArguments().getParcelable<ApplianceRemocon>(KEY_APPLIANCE)!!

    setTitle(applianceRemocon.name)

    // Each button passes itself and its own command string, so send knows which button to disable.
    RxView.clicks(binding.btnOpen)
        .subscribe { send(binding.btnOpen, "open") }
    RxView.clicks(binding.btnClose)
        .subscribe { send(binding.btnClose, "close") }
    RxView.clicks(binding.btnStop)
        .subscribe { send(binding.btnStop, "stop") }
  }

  override fun onDestroyView() {
    // Disposing the pending commands here stops their callbacks from touching the view after it is
    // gone.
    disposables.clear()
    super.onDestroyView()
  }

  private fun send(
    btn: View,
    command: String
  ) {
    // The analytics event is sent before the command and whatever its outcome.
    val customDimensions = listOf(
        FirebaseCustomDimension("カーテン"),
        FirebaseCustomDimension(command)
    )
    HomeApp.instance.analyticsSender.sendEventTracking(
        "操作家電リモコン",
        "タップ",
        "ボタン",
        customDimensions
    )

    // If the arguments or the appliance are missing, no command is sent, though the event has
    // already been logged.
    arguments?.let {
      val applianceRemocon = it.getParcelable<ApplianceRemocon>(KEY_APPLIANCE)
      applianceRemocon?.let { applianceRemocon ->
        viewModel.sendCommand(
            applianceRemocon,
            command
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { btn.isEnabled = false }
            .doOnTerminate { btn.isEnabled = true }
            .subscribe(
                {
                  toast = Toast.makeText(
                      context,
                      R.string.ghome_toast_appliance_operation_success,
                      Toast.LENGTH_SHORT
                  )
                      .also {
                        // Inside also, toast still refers to the previous toast, so that one is
                        // cancelled before the field takes the new one.
                        toast?.cancel()
                        toast = it
                      }
                      .also(Toast::show)
                },
                {
                  // HTTP failures get a backend error message tied to the command request. Any
                  // other failure opens NoNetworkActivity.
                  if (it is HttpException) {
                    IrBackendApiError.showErrorMessage(
                        this,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND,
                            it
                        ),
                        title
                    )
                  } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                  }
                }
            )
            .let(disposables::add)
      }
    }
  }
}
