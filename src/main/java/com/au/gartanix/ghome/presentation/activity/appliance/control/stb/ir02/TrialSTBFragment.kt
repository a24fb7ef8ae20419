/*
 * When the power view is clicked, this fetches the detail of the model chosen earlier in
 * registration and picks the first button whose command is "stb_power". It then posts a trial
 * request with the station id and that button's id. Each of the two API calls wraps its own
 * failure in a local exception that records which call failed. The error handler shows a
 * call-specific message for HTTP errors and opens the no-network screen for anything else. A
 * success shows a short toast on the main thread. All subscriptions live in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentJhomeTrialStbBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.RegisterApplianceFlowViewModel
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.toObservable
import retrofit2.HttpException

class TrialSTBFragment : GHomeFragment() {

    private val binding: FragmentJhomeTrialStbBinding by viewBinding(viewBindingFactory = FragmentJhomeTrialStbBinding::bind)
    /**
     * Scoped to requireActivity(), so this is the same instance other screens of the activity use,
     * which is where registerData is filled in; it is first read inside the click handler, after
     * the fragment is attached.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RegisterApplianceFlowViewModel::class.java]
    }

    /**
     * Holds both the click subscription and every request chain started by a click, so one clear
     * stops them all.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_jhome_trial_stb, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click builds and subscribes a fresh request chain that runs independently of
        // earlier ones.
        disposables.add(RxView.clicks(binding.power).subscribe {
            // Wraps an API failure together with the call it came from
            class MyException(
                    e: Throwable,
                    val errMsg: IrBackendApiError.Companion.Ir02ApiError
            ) :
                    Throwable(e)

            // registerData.model must already be set, or the !! throws when the button is tapped;
            // the onErrorResumeNext sits directly on this call, so only its failures are tagged
            // GET_APPLIANCE_MODEL_DETAIL.
            disposables.add(Ir02Apis().web
                    .getApplianceModelDetail(applianceModelId = viewModel.registerData.model!!.id)
                    .onErrorResumeNext { e: Throwable ->
                        Observable.error(
                                MyException(
                                        e,
                                        IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_MODEL_DETAIL
                                )
                        )
                    }
                    .flatMap { modelDetail ->
                        modelDetail.buttons
                                .toObservable()
                    }
                    .filter { it.command == "stb_power" }
                    .take(1)
                    .map { it.id }
                    .flatMap {
                        // Because of take(1), this runs at most once per click; if no button has
                        // the "stb_power" command, the stream completes empty and neither the
                        // toast nor an error appears. station must also be non-null here.
                        Ir02Apis().web.trial(
                                body = hashMapOf(
                                        "remoconId" to viewModel.registerData.station!!.id,
                                        "buttonId" to it
                                )
                        ).onErrorResumeNext { e: Throwable ->
                            Observable.error(
                                    MyException(
                                            e,
                                            IrBackendApiError.Companion.Ir02ApiError.POST_TRIAL
                                    )
                            )
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread because of the observeOn above, which Toast
                        // needs.
                        Toast.makeText(
                                this.context,
                                R.string.ghome_toast_appliance_operation_success,
                                Toast.LENGTH_SHORT
                        ).show()
                    }, {
                        // Errors that are not a MyException, for example one thrown while building
                        // the request, also lead to the no-network screen.
                        when (it) {
                            is MyException -> {
                                // Only an HTTP response error gets the message keyed by errMsg,
                                // which names the failed call; other causes, such as connection
                                // failures, open NoNetworkActivity.
                                when (it.cause) {
                                    is HttpException ->
                                        IrBackendApiError.showErrorMessage(
                                                fragment = this,
                                                displayName = this.title,
                                                irApiError = IrBackendApiError(
                                                        apiError = it.errMsg,
                                                        e = it.cause!!
                                                )
                                        )
                                    else ->
                                        startActivity(
                                                NoNetworkActivity.callOn(requireContext())
                                        )
                                }
                            }
                            else ->
                                startActivity(
                                        NoNetworkActivity.callOn(requireContext())
                                )
                        }
                    }))
        })
    }

    override fun onDestroyView() {
        // Clearing before super cancels any in-flight request, so its callbacks cannot touch a
        // destroyed view; clear, unlike dispose, leaves the container usable if the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }
}
