/*
 * Fetches the model list for the kind and maker held in the shared RegisterApplianceFlowViewModel,
 * caches it there and shows the model names in a ListView. Loading follows the lifecycle: onPause
 * drops any pending request, and onResume starts it again if the list is still empty. Picking a
 * row stores the model, fetches its detail and pushes the trial fragment onto the back stack.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02ApplianceModelSelectBinding
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceModel
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

/**
 * 赤外線リモコン 02 家電の型番選択.
 * Lists the models of the chosen kind and maker; a model already tried on the trial screen
 * (viewModel.selectedModels) can't be chosen again. A tap loads the model detail and opens the trial.
 */
class Ir02ApplianceModelSelectFragment : GHomeFragment() {

    companion object {
        fun call(): Ir02ApplianceModelSelectFragment = Ir02ApplianceModelSelectFragment()
    }

    private val binding by viewBinding { FragmentIr02ApplianceModelSelectBinding.bind(it) }
    /**
     * Holds the list and detail requests. onResume treats a size of zero as no list request in
     * flight.
     */
    private val disposable = CompositeDisposable()
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RegisterApplianceFlowViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ir02_appliance_model_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.ghome_title_fragment_appliance_model_select)
        viewModel.title = title
        setTitle(title)
        // The ListView shows the progress view while it has no adapter or no rows.
        binding.list.emptyView = binding.progress

        val registerData = viewModel.registerData
        val models = registerData.models
        if (!models.isNullOrEmpty()) {
            // Back from the trial: the list is already loaded.
            setModelList(models)
            return
        }
        loadModels()
    }

    private fun loadModels() {
        val registerData = viewModel.registerData
        // Both uses of !! assume earlier screens set the kind and maker. If either is null, this
        // throws before any request is made.
        disposable.add(
            Ir02Apis().web.getApplianceModelList(registerData.applianceKind!!.id, registerData.applianceMaker!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    registerData.models = it
                    registerData.modelCount = it.size
                    setModelList(it)
                }, { showError(IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_MODELS, it) })
        )
    }

    override fun onResume() {
        super.onResume()
        // On first entry, onViewCreated has already started a load, so the size is 1 and this is
        // skipped. If the screen is paused before the reply arrives, onPause clears the request,
        // the size falls to 0 and the next onResume loads again. The same happens after a failure
        // once the screen has been paused, for example while NoNetworkActivity is shown.
        if (viewModel.registerData.models.isNullOrEmpty() && disposable.size() == 0) {
            loadModels()
        }
    }

    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    private fun setModelList(models: List<ApplianceModel>) {
        binding.progress.visibility = View.GONE
        binding.list.adapter = object : ArrayAdapter<String>(
            requireContext(), android.R.layout.simple_list_item_1, models.map { it.name }
        ) {
            // Rows whose model is in selectedModels, matched by equals, are disabled, and a
            // ListView delivers no clicks for disabled rows.
            override fun isEnabled(position: Int) = !viewModel.selectedModels.contains(models[position])
        }
        // The model is stored before the detail request starts, so it stays set even if that
        // request fails.
        binding.list.setOnItemClickListener { _, _, position, _ ->
            viewModel.registerData.model = models[position]
            disposable.add(
                viewModel.getApplianceModelDetail(position)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewModel.registerData.modelDetail = it
                        // Added to the back stack so that Back returns here, where the cached
                        // models skip reloading.
                        Transits.slide(parentFragmentManager)
                            .replace(R.id.container, Ir02ApplianceTrialFragment.call())
                            .addToBackStack(null)
                            .commit()
                    }, { showError(IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_MODEL_DETAIL, it) })
            )
        }
    }

    private fun showError(apiError: IrBackendApiError.Companion.Ir02ApiError, e: Throwable) {
        binding.progress.visibility = View.GONE
        // An HttpException means the server answered with an error status, which IrBackendApiError
        // shows for the given call. Any other failure, such as no connection, opens
        // NoNetworkActivity.
        if (e is HttpException) {
            IrBackendApiError.showErrorMessage(this, IrBackendApiError(apiError, e), title)
        } else {
            startActivity(NoNetworkActivity.callOn(requireContext()))
        }
    }
}
