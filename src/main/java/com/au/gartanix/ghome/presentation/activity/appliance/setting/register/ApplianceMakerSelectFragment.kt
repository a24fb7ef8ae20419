/*
 * Shows the makers available for the appliance kind chosen earlier in the registration flow, and
 * when one is tapped it fetches that maker's models before moving on. Both steps read and write
 * registerData on an activity-scoped view model, so applianceKind must already be set there. The
 * maker request starts in onViewCreated and fills the list with maker rows or a one-row empty
 * message. A tap records the maker, loads its models under a blocking progress dialog, stores
 * them, sends an analytics event and slides in the model check screen. All requests share one
 * CompositeDisposable that is cleared with the view.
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
import com.au.gartanix.databinding.FragmentGhomeSelectApplianceMakerBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.entity.ApplianceMaker
import com.au.gartanix.ghome.domain.entity.GhomeErrorCode
import com.au.gartanix.ghome.presentation.activity.common.GHomeDialogFragment
import com.au.gartanix.ghome.presentation.activity.common.parts.CommonEmptyAdapter
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlin.LazyThreadSafetyMode

class ApplianceMakerSelectFragment : GHomeFragment() {

    private val binding: FragmentGhomeSelectApplianceMakerBinding by viewBinding(FragmentGhomeSelectApplianceMakerBinding::bind)

    /**
     * Scoped to the host activity, so fragments of that activity using the same provider share
     * this instance and its registerData.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RegisterApplianceFlowViewModel::class.java]
    }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ghome_select_appliance_maker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val newTitle = getString(R.string.ghome_title_fragment_appliance_maker_select)
        viewModel.title = newTitle
        title = newTitle

        // While the adapter is empty, the ListView shows the progress indicator in its place.
        // Setting any non-empty adapter hides it again.
        binding.list.setEmptyView(binding.progress)
        binding.header.text = getString(R.string.ghome_select_maker_description, viewModel.registerData.applianceKind?.name ?: "")

        binding.progress.visibility = View.VISIBLE
        // The !! throws if no appliance kind was chosen before this screen opens. Results come
        // back on the main thread because both callbacks touch views.
        disposables.add(Ir01Apis().web.getApplianceMakerList(viewModel.registerData.applianceKind!!.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    setApplianceMakerList(list)
                } else {
                    // An empty result still gets a one-row message adapter, which also hides the
                    // progress empty view.
                    binding.list.adapter =
                        CommonEmptyAdapter(
                            requireContext(),
                            0,
                            listOf(getString(R.string.ghome_listview_maker_empty)),
                        )
                    binding.list.dividerHeight = 0
                }
            }, {
                // On failure no adapter is set, so the progress view is hidden explicitly instead.
                binding.progress.visibility = View.GONE
                // A null code gets a toast. A 400 or 500 gets a dialog, and the 500 dialog carries
                // this request's error code.
                when (Ir01Apis.errorCode(it)) {
                    null -> {
                        Toast.makeText(requireContext(), getString(R.string.ghome_failed_to_access), Toast.LENGTH_LONG).show()
                    }
                    400 -> {
                        val errorMessage = getString(R.string.ghome_select_appliance_maker_error_400_Bad_Request)
                        GHomeDialogFragment.call(errorMessage).show(parentFragmentManager, this.javaClass.simpleName)
                    }
                    500 -> {
                        val errorMessage =
                            getString(R.string.ghome_error_500_Internal_Server_Error, GhomeErrorCode.APPLIANCE_MAKER_LIST_GET_500.errorCode)
                        GHomeDialogFragment.call(errorMessage).show(parentFragmentManager, this.javaClass.simpleName)
                    }
                }
            }))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Cancels pending requests so their callbacks cannot touch the binding after the view is
        // gone. Using clear keeps the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    private fun setApplianceMakerList(makerList: List<ApplianceMaker>) {
        // Passes 1 through UnitUtil.convertDp2Px and rounds to whole pixels, so a result of 2.75
        // becomes 3.
        binding.list.dividerHeight = Math.round(UnitUtil.convertDp2Px(1f, requireContext()))
        binding.list.adapter = ApplianceMakerAdapter(requireContext(), 0, makerList)
        binding.list.setOnItemClickListener { _, _, position, _ ->
            val registerData = viewModel.registerData
            val applianceKind = registerData.applianceKind!!
            val maker = makerList[position]
            // The maker is stored before the model request, so it stays set even if that request
            // fails.
            registerData.applianceMaker = maker
            // Observable.using ties the dialog to the request. The dialog is shown on subscribe
            // and dismissed when the stream completes, errors or is disposed, including by
            // onDestroyView.
            disposables.add(Observable
                .using(
                    {
                        ProgressDialog(requireContext())
                            .apply {
                                // A non-cancelable dialog blocks taps on other makers while the
                                // request runs.
                                setCancelable(false)
                                setMessage("取得処理中です")
                                show()
                            }
                    },
                    {
                        Ir01Apis().web.getApplianceModelList(applianceKind.id, maker.id)
                    },
                    {
                        it.dismiss()
                    },
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The models are saved on the shared register data before the transition to
                    // the model check screen.
                    registerData.models = it
                    // メーカー選択のイベントトラッキングを付与
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "家電メーカーを選択",
                        "タップ",
                        "メーカー",
                        listOf(
                            FirebaseCustomDimension(maker.name), // customDimension1
                            FirebaseCustomDimension("01"), // customDimension2
                        ),
                    )

                    // Adding to the back stack lets Back return to this maker list.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, ApplianceModelCheckFragment.call())
                        .addToBackStack(null)
                        .commit()
                }, {
                    // Uses the same status mapping as the maker list, with model-specific messages
                    // and error code. The dialog from using is already dismissed here.
                    when (Ir01Apis.errorCode(it)) {
                        null -> {
                            Toast.makeText(requireContext(), getString(R.string.ghome_failed_to_access), Toast.LENGTH_LONG).show()
                        }
                        400 -> {
                            val errorMessage = getString(R.string.ghome_select_appliance_model_error_400_Bad_Request)
                            GHomeDialogFragment.call(errorMessage).show(parentFragmentManager, this.javaClass.simpleName)
                        }
                        500 -> {
                            val errorMessage =
                                getString(R.string.ghome_error_500_Internal_Server_Error, GhomeErrorCode.APPLIANCE_MODEL_LIST_GET_500.errorCode)
                            GHomeDialogFragment.call(errorMessage).show(parentFragmentManager, this.javaClass.simpleName)
                        }
                    }
                }))
        }
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads its input from the shared view model.
         */
        fun call(): ApplianceMakerSelectFragment {
            return ApplianceMakerSelectFragment()
        }
    }
}
