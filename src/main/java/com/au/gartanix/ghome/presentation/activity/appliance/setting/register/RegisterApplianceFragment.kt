/*
 * Collects a name for a new appliance and registers it, using the choices that earlier screens
 * stored in the activity-scoped RegisterApplianceFlowViewModel. The register button is enabled
 * only while the name is non-empty and passes CharacterSetValidator. Tapping it sends an analytics
 * event and then posts an ApplianceRemocon built from the name and the shared registerData. On
 * success, the appliance kind picks the next step: an STB saves its id and moves on to TV
 * selection, a TV is bound to a saved STB if there is one, and any other kind closes the activity.
 * On failure, the HTTP error code picks a toast or a dialog.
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
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRegisterKadenBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.GhomeErrorCode
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.BindSTBandTVActivity
import com.au.gartanix.ghome.presentation.activity.common.GHomeDialogFragment
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode

// 家電登録 - 家電の名前を登録
class RegisterApplianceFragment : GHomeFragment() {

    companion object {
        /**
         * Takes no arguments, because everything the screen needs is read from the shared view
         * model.
         */
        fun call(): RegisterApplianceFragment {
            return RegisterApplianceFragment()
        }
    }

    private val binding: FragmentGhomeRegisterKadenBinding by viewBinding { FragmentGhomeRegisterKadenBinding.bind(it) }
    /**
     * Fetched from the activity's ViewModelProvider, so this fragment shares one instance with the
     * other fragments of the flow. It is lazy without locking because it is only read from
     * lifecycle callbacks.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(RegisterApplianceFlowViewModel::class.java) }
    /**
     * Cleared in onDestroyView so a recreated view can subscribe again, and disposed for good in
     * onDestroy.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set on the activity window, so the window pans to keep the focused name field visible
        // when the keyboard opens.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return inflater.inflate(R.layout.fragment_ghome_register_kaden, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // タイトル表示
        val title = getString(R.string.ghome_title_fragment_appliance_add_name)
        // Kept in the shared view model as well as being shown as the screen title.
        viewModel.title = title
        setTitle(title)

        // 入力エリア
        disposable.add(RxTextView.textChanges(binding.name).map { it.toString() }
                .map { it.isNotEmpty() && CharacterSetValidator.isValid(it) }.subscribe(RxView.enabled(binding.register)))

        // 「登録する」ボタンを押す
        disposable.add(RxView.clicks(binding.register).subscribe {
            // The non-null assertions here and in the request below throw if earlier steps did not
            // set applianceKind, model or station.
            HomeApp.getInstance().analyticsSender.sendEventTracking("家電の名前を登録", "タップ", "登録する",
                    listOf(
                            FirebaseCustomDimension(viewModel.registerData.applianceKind!!.name),
                            FirebaseCustomDimension("01")
                    )
            )

            // 家電登録APIを試行する
            register(ApplianceRemocon(name = binding.name.text.toString(),
                    applianceModelId = viewModel.registerData.model!!.id, remoconId = viewModel.registerData.station!!.id, applianceKindId = viewModel.registerData.applianceKind!!.id))
        })
    }

    override fun onDestroyView() {
        // The view's subscriptions are made again in onViewCreated.
        disposable.clear()
        // Clearing before super drops the click and text subscriptions while the binding still
        // points at a live view.
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any disposable added later is disposed at once.
        disposable.dispose()
    }

    // STBの登録
    private fun doWhenSTB(id: Long) {
        // Saved in the shared view model so that registering the TV afterwards can bind the two
        // ids.
        viewModel.stbData = STBData(id)
        // Added to the back stack, so pressing back returns to this screen.
        Transits.slide(parentFragmentManager).replace(R.id.container, TVSelectFragment.call()).addToBackStack(null).commit()
    }

    // TVの登録
    private fun doWhenTV(tvId: Long, stbId: Long?) {
        // 処理が終わったらActivityを閉じる（手動）
        Observable.defer {
            // With no saved STB, a single Unit takes the success path and sets RESULT_OK without
            // calling the bind API.
            if (stbId == null) {
                Observable.just(Unit)
            } else {
                // 相互紐付けのAPIを呼び出す
                viewModel.bindSTBandTV(stbId, tvId)
            }
        }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { activity?.finish() }
                .subscribe({
                    (activity as? BindSTBandTVActivity)?.setResult(Activity.RESULT_OK)
                }, {
                    // API連携失敗
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                })
    }

    // 家電の登録
    private fun register(remocon: ApplianceRemocon) {
        // The progress dialog cannot be cancelled and lives exactly as long as the request: it is
        // dismissed when the request terminates or is disposed.
        Observable.using({ ProgressDialog(requireContext()).apply { setCancelable(false); setMessage("登録処理中です"); show() } },
                { Ir01Apis().web.registerAppliance(remocon.toMapforRegister()) }, { it.dismiss() })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Disabled so a second tap cannot register the same appliance again while the
                    // next step loads.
                    binding.register.isEnabled = false
                    // For example, kind id 22 with a returned id of 15 stores STBData(15) and
                    // opens TV selection.
                    when (viewModel.registerData.applianceKind!!.id) {
                        // STB
                        22L -> doWhenSTB(it.id)
                        // TV
                        2L ->
                            doWhenTV(it.id, viewModel.stbData?.id)
                        // それ以外
                        else -> {
                            requireActivity().finish()
                        }
                    }
                }, {
                    // API連携失敗
                    when (Ir01Apis.errorCode(it)) {
                        // A null code shows the generic access-failure toast; codes other than 400
                        // and 500 show nothing.
                        null -> Toast.makeText(context, getString(R.string.ghome_failed_to_access), Toast.LENGTH_LONG).show()
                        // 400
                        400 -> {
                            GHomeDialogFragment.call(getString(R.string.ghome_error_500_Internal_Server_Error, GhomeErrorCode.APPLIANCE_REGISTER_POST_400.errorCode)).show(parentFragmentManager, this::class.java.simpleName)
                        }
                        // 500
                        500 -> {
                            // Unlike the 400 case, a 500 uses
                            // FailedRegisterApplianceDialogFragment.
                            FailedRegisterApplianceDialogFragment.call(getString(R.string.ghome_error_500_Internal_Server_Error, GhomeErrorCode.APPLIANCE_REGISTER_POST_500.errorCode)).show(parentFragmentManager, this::class.java.simpleName)
                        }
                    }
                })
    }
}
