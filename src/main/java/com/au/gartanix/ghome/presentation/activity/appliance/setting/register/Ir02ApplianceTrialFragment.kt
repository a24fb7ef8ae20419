/*
 * Runs the appliance check step of the register flow. On view creation it reads the appliance kind
 * from the activity-scoped RegisterApplianceFlowViewModel and places a matching control screen in
 * fragment_container. For kinds 1, 2 and 4 it first passes the station id and model detail to a
 * trial view model. The yes button sends an analytics event and moves on to the register screen.
 * The no button records the tried model and returns to the model select screen.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02TrialFragmentBinding
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceIr02AirconFragment
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceIr02LightFragment
import com.au.gartanix.ghome.presentation.activity.appliance.control.ControlApplianceIr02TvFragment
import com.au.gartanix.ghome.presentation.activity.appliance.control.Trial02AirConditionerViewModel
import com.au.gartanix.ghome.presentation.activity.appliance.control.Trial02LightRemoconViewModel
import com.au.gartanix.ghome.presentation.activity.appliance.control.Trial02TVRemoconViewModel
import com.au.gartanix.ghome.presentation.activity.appliance.control.stb.ir02.TrialSTBFragment
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class Ir02ApplianceTrialFragment : GHomeFragment() {

    /**
     * Binding delegate that wraps the view with FragmentIr02TrialFragmentBinding. It is used only
     * after onViewCreated, for the yes and no buttons.
     */
    private val binding by viewBinding { FragmentIr02TrialFragmentBinding.bind(it) }

    /**
     * Scoped to the activity, so the register data, selectedModels and title are shared with the
     * other register fragments in the same activity. LazyThreadSafetyMode.NONE skips locking,
     * since it is only read from lifecycle callbacks and click handlers.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(RegisterApplianceFlowViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The same title is kept in the shared view model and shown on screen.
        viewModel.title = "家電の動作確認"
        setTitle("家電の動作確認")
        return inflater.inflate(R.layout.fragment_ir02_trial_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks the control screen by appliance kind id. The !! throws if no kind was chosen
        // earlier in the flow.
        when (viewModel.registerData.applianceKind!!.id) {
            1L -> {
                // Falls back to station id 0 when no station is set in the register data.
                val stationId = viewModel.registerData.station?.id ?: 0L
                // The trial view model is also scoped to the activity, so the control fragment
                // placed below can fetch the same primed instance.
                ViewModelProvider(
                        requireActivity(),
                        ViewModelProvider.NewInstanceFactory()
                ).get(Trial02AirConditionerViewModel::class.java).also {
                    // init runs only when a model detail is present. Without one, this step does
                    // not set up the trial view model.
                    viewModel.registerData.modelDetail?.let { modelDetail ->
                        it.init(
                                stationId,
                                modelDetail
                        )
                    }
                }
                // Not added to the back stack, so Back does not remove the control screen on its
                // own.
                Transits.slide(parentFragmentManager)
                        .replace(
                                R.id.fragment_container,
                                ControlApplianceIr02AirconFragment.call(),
                        )
                        .commit()
            }
            // Same setup as the case above, using the TV trial view model and control fragment.
            2L -> {
                val stationId = viewModel.registerData.station?.id ?: 0L
                ViewModelProvider(
                        requireActivity(),
                        ViewModelProvider.NewInstanceFactory()
                ).get(Trial02TVRemoconViewModel::class.java).also {
                    viewModel.registerData.modelDetail?.let { modelDetail ->
                        it.init(
                                stationId,
                                modelDetail
                        )
                    }
                }
                Transits.slide(parentFragmentManager)
                        .replace(
                                R.id.fragment_container,
                                ControlApplianceIr02TvFragment.call(),
                        )
                        .commit()
            }
            // Same setup again, using the light trial view model and control fragment.
            4L -> {
                val stationId = viewModel.registerData.station?.id ?: 0L
                ViewModelProvider(
                        requireActivity(),
                        ViewModelProvider.NewInstanceFactory()
                ).get(Trial02LightRemoconViewModel::class.java).also {
                    viewModel.registerData.modelDetail?.let { modelDetail ->
                        it.init(
                                stationId,
                                modelDetail
                        )
                    }
                }
                Transits.slide(parentFragmentManager)
                        .replace(
                                R.id.fragment_container,
                                ControlApplianceIr02LightFragment.call(),
                        )
                        .commit()
            }
            // テレビ受信用STB
            22L -> Transits.slide(parentFragmentManager)
                    .replace(
                            R.id.fragment_container,
                            TrialSTBFragment(),
                    )
                    .commit()
            else -> NotImplementedError("未実装導線")
        }
        // Yes tap: logs the kind name and "02" as custom dimensions, then moves forward.
        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                    "家電の動作確認",
                    "タップ",
                    "はい",
                    arrayOf(
                            FirebaseCustomDimension(
                                    viewModel.registerData.applianceKind!!.name
                            ),
                            FirebaseCustomDimension("02")
                    )
                            .toList()
            )
            // Uses the outer container rather than fragment_container, and adds to the back stack
            // so Back returns to this check screen.
            Transits.slide(parentFragmentManager)
                    .replace(
                            R.id.container,
                            Ir02RegisterApplianceFragment.call()
                    )
                    .addToBackStack(null)
                    .commit()
        }
        // No tap: logs the same event with the other label, then goes back to choose another
        // model.
        RxView.clicks(binding.cancelBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                    "家電の動作確認",
                    "タップ",
                    "いいえ",
                    arrayOf(
                            FirebaseCustomDimension(
                                    viewModel.registerData.applianceKind!!.name
                            ),
                            FirebaseCustomDimension("02")
                    )
                            .toList()
            )
            // 試した機種を記録してから機種選択画面へ戻る
            viewModel.selectedModels.add(
                    viewModel.registerData.model!!
            )
            // With flag 0, pops every entry above the one named after
            // Ir02ApplianceModelSelectFragment and keeps that entry. It therefore relies on the
            // model select screen having been pushed under its simple class name.
            parentFragmentManager.popBackStack(
                    Ir02ApplianceModelSelectFragment::class.simpleName,
                    0
            )
        }
    }
    companion object {
        /**
         * Takes no arguments. All input comes from the shared activity view model.
         */
        fun call(
        ): Ir02ApplianceTrialFragment =
                Ir02ApplianceTrialFragment()
    }
}
