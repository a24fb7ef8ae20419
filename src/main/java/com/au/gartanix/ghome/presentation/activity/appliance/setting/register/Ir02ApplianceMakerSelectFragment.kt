/*
 * Loads the makers for the appliance kind chosen earlier in the registration flow, shows them in a
 * list and moves on to model selection when one is tapped. State is shared with the other steps
 * through a RegisterApplianceFlowViewModel scoped to the activity, which supplies the chosen kind
 * and receives the chosen maker. The maker request starts in onViewCreated and its results arrive
 * on the main thread. Its subscription is held in a CompositeDisposable that onDestroyView clears.
 * An empty result shows a single placeholder row, an HTTP error shows a backend error message, and
 * any other error opens the no-network screen.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeSelectApplianceMakerBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceMaker
import com.au.gartanix.ghome.presentation.activity.common.parts.CommonEmptyAdapter
import com.au.gartanix.ghome.utils.UnitUtil
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class Ir02ApplianceMakerSelectFragment : GHomeFragment() {

    companion object {
        fun call(): Ir02ApplianceMakerSelectFragment {
            return Ir02ApplianceMakerSelectFragment()
        }
    }

    private val binding: FragmentGhomeSelectApplianceMakerBinding by viewBinding { view ->
        FragmentGhomeSelectApplianceMakerBinding.bind(view)
    }
    private val disposable = CompositeDisposable()
    /**
     * Scoped to the activity rather than this fragment, so every step of the flow hosted by that
     * activity sees the same instance and the same registration data.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterApplianceFlowViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_ghome_select_appliance_maker,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.ghome_title_fragment_appliance_maker_select)
        viewModel.title = title
        setTitle(title)
        // The progress view doubles as the list's empty view, so ListView shows it while the
        // adapter is absent or empty and hides it once rows arrive.
        binding.list.setEmptyView(binding.progress)
        binding.header.text = getString(
            R.string.ghome_select_maker_description,
            viewModel.registerData.applianceKind?.name ?: ""
        )
        binding.progress.visibility = View.VISIBLE

        val disposable = Ir02Apis().web
            .getApplianceMakerList(viewModel.registerData.applianceKind!!.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { makerList ->
                    if (makerList.isNotEmpty()) {
                        setApplianceMakerList(makerList)
                    } else {
                        // A single text row replaces the list so the user sees an explanation
                        // instead of the spinner. The zero divider height leaves that row without
                        // a separator line.
                        binding.list.adapter = CommonEmptyAdapter(
                            requireContext(),
                            0,
                            listOf(getString(R.string.ghome_listview_maker_empty))
                        )
                        binding.list.dividerHeight = 0
                    }
                },
                { e ->
                    binding.progress.visibility = View.GONE
                    if (e is HttpException) {
                        IrBackendApiError.showErrorMessage(
                            this@Ir02ApplianceMakerSelectFragment,
                            IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_MAKERS, e),
                            this@Ir02ApplianceMakerSelectFragment.title
                        )
                    } else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )
        // The local val shadows the field, hence the explicit this.
        this.disposable.add(disposable)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Clearing drops an in-flight maker request. The request is only issued in onViewCreated,
        // so it is kept while the view exists.
        disposable.clear()
        super.onDestroyView()
    }

    private fun setApplianceMakerList(makerList: List<ApplianceMaker>) {
        // On the non-empty path the list uses a 1dp divider, converted to pixels and rounded to a
        // whole pixel count.
        binding.list.dividerHeight = Math.round(
            UnitUtil.convertDp2Px(1f, requireContext())
        )
        binding.list.adapter = ApplianceMakerAdapter(
            requireContext(),
            0,
            makerList
        )
        binding.list.setOnItemClickListener { _, _, position, _ ->
            viewModel.registerData.models = emptyList()
            viewModel.selectedModels = ArrayList()
            viewModel.registerData.applianceMaker = makerList[position]
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "家電メーカーを選択",
                "タップ",
                "メーカー",
                listOf(
                    FirebaseCustomDimension(makerList[position].name),
                    FirebaseCustomDimension("02")
                )
            )
            // Adding the transaction to the back stack lets Back return from the model selection
            // screen to this maker list.
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container,
                    Ir02ApplianceModelSelectFragment.call()
                )
                .addToBackStack(Ir02ApplianceModelSelectFragment::class.simpleName)
                .commit()
        }
    }
}
