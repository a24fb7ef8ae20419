/*
 * Shows the light remote screen. Once the view exists, it asks the activity-scoped view model to
 * build the appliance's button list. On success it attaches a pager of light controls with a dot
 * indicator; on failure it shows a backend error or the no-network screen. The progress spinner is
 * hidden in every outcome, and the request is dropped when the view is destroyed.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceIr02LightBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

class ControlApplianceIr02LightFragment : GHomeFragment() {

    private val binding: FragmentGhomeApplianceIr02LightBinding by viewBinding(FragmentGhomeApplianceIr02LightBinding::bind)

    private var buttonListDisposable: Disposable? = null

    /**
     * Picks the control view model when hosted by ControlApplianceActivity and the trial one under
     * any other activity. Because the provider is scoped to the activity, sibling fragments in
     * that activity get the same instance and so share its state.
     */
    private val viewModel: Control02ApplianceRemoconBaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        if (activity is ControlApplianceActivity) {
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[Control02LightRemoconViewModel::class.java]
        } else {
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[Trial02LightRemoconViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ghome_appliance_ir02_light, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(viewModel.title)
        // The pager is only built after the button list call succeeds, so its child pages are
        // created against a view model that has finished loading. doFinally hides the spinner
        // after success, error or disposal alike.
        buttonListDisposable = viewModel.createApplianceButtonList()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { binding.progress.visibility = View.GONE }
            .subscribe(
                {
                    binding.pager.adapter =
                        Ir02LightContainerAdapter(childFragmentManager)
                    binding.indicator.setupWithViewPager(binding.pager, true)
                },
                { ex ->
                    if (ex is HttpException) {
                        // An HTTP error response is reported as a failed appliance-detail request;
                        // any other throwable is treated as lost connectivity and opens the
                        // no-network screen.
                        IrBackendApiError.showErrorMessage(
                            this,
                            IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_APPLIANCE_DETAIL, ex),
                            title
                        )
                    } else {
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )
    }

    /**
     * Disposing here stops the callbacks from touching binding views after they are gone, and
     * nulling the field keeps a later call from disposing a stale subscription.
     */
    override fun onDestroyView() {
        buttonListDisposable?.dispose()
        buttonListDisposable = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_APPLIANCE = "applianceRemocon"

        fun call(): ControlApplianceIr02LightFragment {
            return ControlApplianceIr02LightFragment()
        }

        /**
         * Stores the appliance under KEY_APPLIANCE. The no-argument call leaves arguments unset,
         * so requireArguments would throw IllegalStateException on a fragment built that way.
         */
        fun call(applianceRemocon: ApplianceRemocon): ControlApplianceIr02LightFragment {
            return ControlApplianceIr02LightFragment().apply {
                arguments = Bundle()
                // requireArguments cannot fail here because the bundle was assigned on the line
                // above.
                requireArguments().putParcelable(KEY_APPLIANCE, applianceRemocon)
            }
        }
    }
}
