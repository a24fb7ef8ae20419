/*
 * Walks the user through candidate IR models one at a time during appliance registration, sending
 * a test signal and asking whether the appliance responded. Every instance shares an
 * activity-scoped RegisterApplianceFlowViewModel, whose registerData holds the maker, kind,
 * station, candidate model list and a 1-based modelCount cursor. The check button sends a trial
 * for the model under the cursor. The cancel button advances the cursor by pushing a fresh
 * instance of this fragment, or opens DetectNoResponseDialogFragment once the list is exhausted.
 * The next button stores the current model and moves on to RegisterApplianceFragment, while retry
 * resets the cursor and cancel finishes the activity.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeCheckModelApplianceBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode

class ApplianceModelCheckFragment : GHomeFragment() {

    companion object {
        /**
         * Request code handed to DetectNoResponseDialogFragment when no candidate model works.
         */
        const val REQ = 2
        fun call() = ApplianceModelCheckFragment()
    }

    private val binding by viewBinding(FragmentGhomeCheckModelApplianceBinding::bind)

    /**
     * Scoped to the activity rather than the fragment, so each pushed copy of this screen reads
     * and advances the same registerData and cursor.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(RegisterApplianceFlowViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ghome_check_model_appliance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getString(R.string.ghome_title_fragment_appliance_register_confirm).let {
            viewModel.title = it
            setTitle(it)
        }

        // The header shows modelCount as the position plus the maker and kind names. The kind id
        // picks the illustration, and any id missing from the map falls back to the c05
        // illustration.
        viewModel.registerData.also {
            binding.header.text = getString(
                R.string.ghome_title_fragment_kaden_confirmation,
                it.modelCount.toString(),
                it.applianceMaker!!.name,
                it.applianceKind!!.name
            )
            // 家電種別IDごとのイラスト 該当なしはデフォルトのイラスト
            binding.image.setImageResource(
                mapOf(
                    4L to R.drawable.ghome_parts_c06_illust,
                    2L to R.drawable.ghome_parts_c07_illust,
                    14L to R.drawable.ghome_parts_c08_illust,
                    22L to R.drawable.ghome_parts_stb_illust
                )[it.applianceKind!!.id] ?: R.drawable.ghome_parts_c05_illust
            )
            // カーテンの場合のみ説明文とボタン文言を変える
            if (it.applianceKind!!.id == 14L) {
                // Kind id 14 also gets its own explanation text and check-button label, matching
                // the curtain comment above.
                binding.agreements.text =
                    getString(R.string.ghome_check_curtain_appliance_explanation)
                binding.checkBtn.text = "開ける"
            }
        }

        RxView.clicks(binding.checkBtn).subscribe {
            // Analytics
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "家電の動作確認", "タップ", "電源",
                listOf(FirebaseCustomDimension(viewModel.registerData.applianceKind!!.name), FirebaseCustomDimension("01"))
            )

            // With 3 models and modelCount 4, this guard fires and only a toast is shown, since
            // models[3] would be out of range.
            if (viewModel.registerData.modelCount > viewModel.registerData.models!!.size) {
                // IRModelを一通り判定した
                Toast.makeText(
                    context,
                    getString(R.string.ghome_failed_to_identification),
                    Toast.LENGTH_LONG
                ).show()
                return@subscribe
            }
            val registerData = viewModel.registerData


            // Observable.using ties the progress dialog to the request and dismisses it on
            // completion or error. Because the dialog can't be cancelled, the user cannot send
            // another tap while the trial is running.
            Observable.using({
                ProgressDialog(requireContext()).apply {
                    setCancelable(false)
                    setMessage("テスト信号送信中です")
                    show()
                }
            }, {
                // The 1-based cursor is converted to an index here, so modelCount 1 sends
                // models[0].
                Ir01Apis().web.trial(
                    registerData.station!!.toMapforControl(), registerData.models!![registerData.modelCount - 1].id
                )
            }, {
                it.dismiss()
            }).subscribe({
            }, {
                // A successful trial needs no handling here. A failure is reported with the
                // POST_TRIAL error kind and this screen's title.
                IrBackendApiError.showErrorMessage(
                    this,
                    IrBackendApiError(
                        IrBackendApiError.Companion.Ir01ApiError.POST_TRIAL,
                        it
                    ),
                    title
                )
            })
        }

        RxView.clicks(binding.cancelBtn).subscribe {
            // Analytics
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "家電の動作確認", "タップ", "いいえ",
                listOf(FirebaseCustomDimension(viewModel.registerData.applianceKind!!.name), FirebaseCustomDimension("01"))
            )
            // When modelCount equals the list size, the last candidate has just been rejected, so
            // the no-response dialog opens instead of advancing.
            if (viewModel.registerData.modelCount >= viewModel.registerData.models!!.size) {
                DetectNoResponseDialogFragment.call(
                    this, REQ
                ).show(parentFragmentManager, this.javaClass.simpleName)
            } else {
                // The cursor is incremented before the new instance is created, so the new screen
                // reads the next model. Adding this to the back stack keeps the earlier screens.
                viewModel.registerData.modelCount += 1
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, call())
                    .addToBackStack(null)
                    .commit()
            }
        }

        RxView.clicks(binding.nextBtn).subscribe {
            // Analytics
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "家電の動作確認", "タップ", "はい",
                listOf(FirebaseCustomDimension(viewModel.registerData.applianceKind!!.name), FirebaseCustomDimension("01"))
            )
            // Records the confirmed model at the same index that the trial used.
            viewModel.registerData.model =
                viewModel.registerData.models!![viewModel.registerData.modelCount - 1]

            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container,
                    RegisterApplianceFragment.call()
                )
                .addToBackStack(null)
                .commit()
        }
    }

    fun retry() {
        // Returns to the first candidate and pushes a fresh screen for it.
        viewModel.registerData.modelCount = 1
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, call())
            .addToBackStack(null)
            .commit()
    }

    fun cancel() {
        // Finishing the activity also ends the activity-scoped flow state.
        requireActivity().finish()
    }
}
