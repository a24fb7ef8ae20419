/*
 * Shows on and off buttons for one appliance passed in as an argument and posts the chosen command
 * to the IR2.0 backend. The call function builds the fragment with the appliance in its arguments,
 * and onViewCreated and send both read it back from there. A waiting flag allows one request at a
 * time. The pending request is kept so onDestroyView can dispose it and reset the flag.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceLightBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * 家電操作処理用のフラグメント
 */
class ControlApplianceLightFragment : GHomeFragment() {
    private val binding: FragmentGhomeApplianceLightBinding by viewBinding(FragmentGhomeApplianceLightBinding::bind)

    companion object {
        // フラグメントのタグ
        const val TAG = "control_appliance_light_fragment"

        const val KEY_APPLIANCE = "applianceRemocon"

        // Stores the appliance under KEY_APPLIANCE. onViewCreated and send read it with a non-null
        // assertion, so a fragment created without these arguments throws.
        fun call(applianceRemocon: ApplianceRemocon): ControlApplianceLightFragment {
            return ControlApplianceLightFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_APPLIANCE, applianceRemocon)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ghome_appliance_light, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val applianceRemocon = requireArguments().getParcelable<ApplianceRemocon>(KEY_APPLIANCE)!!
        // The appliance name becomes the fragment title, which the error message in send also
        // uses.
        title = applianceRemocon.name

        RxView.clicks(binding.btnOn).subscribe { send("on") }
        RxView.clicks(binding.btnOff).subscribe { send("off") }
    }

    fun send(command: String) {
        // Presses are ignored while a request is pending. Both callbacks clear the flag before or
        // after their work.
        if (waiting) return
        waiting = true
        val applianceRemocon = requireArguments().getParcelable<ApplianceRemocon>(KEY_APPLIANCE)!!
        Installation(HomeApp.getInstance().preferences())
        val api = Ir02Apis().web
        // The request body is built from the appliance for this command. The disposable is kept so
        // onDestroyView can cancel a pending request.
        request = api.sendCommand(applianceRemocon.toMapforCommandControl(command), applianceRemocon.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val newToast = Toast.makeText(context, R.string.ghome_toast_appliance_operation_success, Toast.LENGTH_SHORT)
                toast?.cancel()
                toast = newToast
                newToast.show()
                waiting = false
            }, {
                waiting = false
                // An HTTP error response shows the API error message with the appliance name as
                // title. Any other failure opens the no-network screen.
                when (it) {
                    is HttpException -> {
                        IrBackendApiError.showErrorMessage(
                            this,
                            IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND, it),
                            title
                        )
                    }

                    else -> {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Disposing stops the callbacks from running once the view is gone. Those callbacks would
        // have cleared waiting, so it is reset below, letting a recreated view send again.
        request?.dispose()
        request = null
        waiting = false
        super.onDestroyView()
    }

    private var waiting = false
    private var toast: Toast? = null
    private var request: Disposable? = null
}
