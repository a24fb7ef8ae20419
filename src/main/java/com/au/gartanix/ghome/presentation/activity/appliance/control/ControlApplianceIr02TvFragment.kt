/*
 * Shows a TV infrared remote screen for a remote appliance. It takes a view model shared with the
 * hosting activity, asks it to build the appliance's button list, and once that finishes installs
 * a paged container with a page indicator. The progress view is hidden after either outcome. An
 * HTTP failure shows an appliance-detail error, and any other failure opens the no-network screen.
 * The subscription is kept so it can be disposed with the view.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.scene.SceneUpdateActionTvRemoconActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceIr02TvBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ui.GHomeFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

class ControlApplianceIr02TvFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentGhomeApplianceIr02TvBinding::bind)

    /**
     * Set in onViewCreated and disposed in onDestroyView, so a late result cannot reach the
     * binding of a destroyed view.
     */
    private var buttonListDisposable: Disposable? = null

    // The view model type depends on the hosting activity and is shared with it.
    private val viewModel: Control02ApplianceRemoconBaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Every branch scopes the view model to the activity, so the activity and this fragment
        // share one instance. Any host other than the two named activities gets the trial view
        // model.
        when (activity) {
            is ControlApplianceActivity -> {
                val remoconViewModel = ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                ).get(Control02TVRemoconViewModel::class.java)
                return@lazy remoconViewModel
            }
            is SceneUpdateActionTvRemoconActivity -> {
                val remoconViewModel = ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                ).get(SceneControl02TVRemoconViewModel::class.java)
                return@lazy remoconViewModel
            }
            else -> {
                val remoconViewModel = ViewModelProvider(
                    requireActivity(),
                    ViewModelProvider.NewInstanceFactory()
                ).get(Trial02TVRemoconViewModel::class.java)
                return@lazy remoconViewModel
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ghome_appliance_ir02_tv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(viewModel.title)
        // The button list is observed on the main thread because both handlers touch views.
        buttonListDisposable = viewModel.createApplianceButtonList()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                binding.progress.isVisible = false
            }.subscribe({
                // The child fragment manager is used because the pages are fragments nested in
                // this one.
                binding.pager.adapter = Ir02TvContainerAdapter(childFragmentManager)
                binding.indicator.setupWithViewPager(binding.pager, true)
            }, {
                // An HttpException means the server replied with an error status. Every other
                // error is treated as a network failure.
                if (it is HttpException) {
                    IrBackendApiError.showErrorMessage(
                        this@ControlApplianceIr02TvFragment,
                        IrBackendApiError(
                            IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_DETAIL,
                            it
                        ), title
                    )
                } else {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }

    override fun onDestroyView() {
        // Disposing drops any pending result before the view goes away.
        buttonListDisposable?.dispose()
        buttonListDisposable = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Argument key under which call(appliance) stores the appliance.
         */
        const val KEY_APPLIANCE = "applianceRemocon"

        fun call() = ControlApplianceIr02TvFragment()

        fun call(appliance: ApplianceRemocon) = ControlApplianceIr02TvFragment().apply {
            // The bundle must be assigned first, because requireArguments throws when arguments
            // are null.
            arguments = Bundle()
            requireArguments().putParcelable(
                KEY_APPLIANCE,
                appliance
            )
        }
    }
}
