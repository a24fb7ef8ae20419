/*
 * Lets the user name an appliance and registers it with the Ir02 backend, using choices made
 * earlier in the flow. Model, station and appliance kind come from the activity-scoped
 * RegisterApplianceFlowViewModel, which is the same instance the host activity fills, so earlier
 * screens must set them before the register tap. The name field enables or disables the button. A
 * tap sends an analytics event and posts an ApplianceRemocon while a blocking dialog is shown. The
 * appliance kind then decides whether to go on to TV selection, bind a set-top box to a TV, or
 * close the activity.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRegisterKadenBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.BindSTBandTVActivity
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class Ir02RegisterApplianceFragment : GHomeFragment() {
    companion object {
        fun call(): Ir02RegisterApplianceFragment {
            return Ir02RegisterApplianceFragment()
        }
    }

    private val binding by viewBinding(FragmentGhomeRegisterKadenBinding::bind)

    /**
     * The view model is scoped to the activity, so registerData, stbData and title are shared with
     * the host and sibling screens and survive fragment replacement.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(RegisterApplianceFlowViewModel::class.java)
    }

    /**
     * Holds the text, click and register subscriptions. It is cleared in onDestroyView so nothing
     * touches the binding after the view is gone.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The mode is set on the host activity's window, so it stays in effect after this fragment
        // leaves.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ghome_register_kaden, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is also stored in the view model so the activity can reapply it in onCreate
        // after recreation.
        getString(R.string.ghome_title_fragment_appliance_add_name).let {
            viewModel.title = it
            title = it
        }

        // name入力1文字以上＋CharacterSetValidatorで有効な文字のみ許可
        RxTextView.textChanges(binding.name)
            .map { n -> n.toString() }
            .map { n -> (n.isNotEmpty() && CharacterSetValidator.isValid(n)) }
            .subscribe(RxView.enabled(binding.register))
            .let(disposable::add)

        // throttleFirst passes the first tap and drops taps for the next second, so a double tap
        // posts only once.
        RxView.clicks(binding.register)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "\u5bb6\u96fb\u306e\u540d\u524d\u3092\u767b\u9332",
                    "\u30bf\u30c3\u30d7",
                    "\u767b\u9332\u3059\u308b",
                    listOf(
                        FirebaseCustomDimension(viewModel.registerData.applianceKind!!.name),
                        FirebaseCustomDimension("02")
                    )
                )

                ApplianceRemocon(
                    name = binding.name.text.toString(),
                    applianceModelId = viewModel.registerData.model!!.id,
                    remoconId = viewModel.registerData.station!!.id,
                    applianceKindId = viewModel.registerData.applianceKind!!.id
                ).let(this::register)
            }
            .let(disposable::add)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    /**
     * Stores the new set-top box id for a later TV registration to bind to. It then opens
     * TVSelectFragment with a back-stack entry, so back returns here.
     */
    private fun doWhenSTB(id: Long) {
        viewModel.stbData = STBData(id)

        Transits.slide(parentFragmentManager)
            .replace(R.id.container, TVSelectFragment.call())
            .addToBackStack(null)
            .commit()
    }

    /**
     * defer picks the source at subscribe time: Unit at once when no set-top box is stored,
     * otherwise bindSTBandTV. doOnTerminate finishes the activity on success and on error.
     * RESULT_OK is set only when the host is a BindSTBandTVActivity.
     */
    private fun doWhenTV(tvId: Long, stbId: Long?) {
        // STBが未登録の場合は紐づけ処理をスキップ
        Observable
            .defer { if (stbId == null) Observable.just(Unit) else viewModel.bindSTBandTV(stbId, tvId) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { activity?.finish() }
            .subscribe({
                (activity as? BindSTBandTVActivity)?.setResult(
                    Activity.RESULT_OK
                )
            }, { e -> Toast.makeText(context, e.message, Toast.LENGTH_LONG).show() })
    }

    /**
     * Observable.using ties the dialog to the request: it is shown on subscribe and dismissed by
     * the disposer when the request ends or is disposed. It cannot be cancelled by the user.
     */
    private fun register(applianceRemocon: ApplianceRemocon) {
        Observable
            .using(
                {
                    ProgressDialog(requireContext()).also {
                        it.setCancelable(false)
                        it.setMessage("\u767b\u9332\u51e6\u7406\u4e2d\u3067\u3059")
                        it.show()
                    }
                },
                { _ -> Ir02Apis().web.registerAppliance(applianceRemocon.toMapforRegister()) },
                { pd -> pd.dismiss() }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applianceRes ->
                DebugLog.d("register", "complete")
                // Disabled after success so the same entry is not posted again while navigation or
                // binding runs.
                binding.register.isEnabled = false
                // For example, kind 22 keeps the returned id as the set-top box and opens TV
                // selection, kind 2 binds the new TV to any set-top box stored earlier, and every
                // other kind closes the activity.
                when (viewModel.registerData.applianceKind!!.id) {
                    // STB
                    22L -> doWhenSTB(applianceRes.id)
                    // TV
                    2L -> doWhenTV(applianceRes.id, viewModel.stbData?.id)
                    else -> requireActivity().finish()
                }
            }, { e ->
                if (e is HttpException) {
                    // HTTP errors show the POST_APPLIANCE_REGISTER backend message under the
                    // screen title. Any other error opens NoNetworkActivity.
                    IrBackendApiError.Companion.showErrorMessage(
                        this,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.POST_APPLIANCE_REGISTER,
                            e
                        ),
                        title
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
            .let(disposable::add)
    }
}
