/*
 * TV remote screen that builds two pager pages, channels and cursors, and sends their commands and
 * its own channel, volume and power commands through a presenter. The presenter and this fragment
 * are linked both ways in call. The fragment calls sendTvCommand, and the presenter reports back
 * through sendCompletionTvCommand or showSendError. The title comes from the arguments and is
 * reused in error messages.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeApplianceTvBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

class ControlApplianceTvFragment : GHomeFragment(), ControlApplianceTvView {

    companion object {
        const val TAG = "control_appliance_tv_fragment"
        const val KEY_APPLIANCE_TITLE = "applianceRemoconTitle"

        /**
         * Use this factory to create the fragment, because only it sets the presenter and
         * registers this fragment as the presenter's view.
         */
        fun call(presenter: ControlApplianceTvPresenter, applianceRemoconTitle: String) =
            ControlApplianceTvFragment().also {
                it.arguments = Bundle()
                // requireArguments cannot throw here because the previous line has just set the
                // arguments.
                it.requireArguments().putString(KEY_APPLIANCE_TITLE, applianceRemoconTitle)
                it.presenter = presenter
                presenter.view = it
            }
    }

    /**
     * Kept only in this field, not in arguments, so an instance built another way has a null
     * presenter and every send is skipped.
     */
    private var presenter: ControlApplianceTvPresenter? = null

    private val binding by viewBinding { FragmentGhomeApplianceTvBinding.bind(it) }

    /**
     * Caller-supplied hook that receives each command the presenter reports as sent; while null,
     * completions are ignored.
     */
    var completeHandler: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the inherited title, which showSendError later passes along with the error.
        title = requireArguments().getString(KEY_APPLIANCE_TITLE)
        return inflater.inflate(
            R.layout.fragment_ghome_appliance_tv, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child fragment manager makes this fragment the pages' parentFragment, which their
        // send methods need.
        binding.pager.adapter = ContainerAdapter(childFragmentManager)
        binding.indicator.setupWithViewPager(binding.pager, true)

        // These five buttons call the presenter directly instead of going through send.
        RxView.clicks(binding.btnChannelNext).subscribe {
            presenter?.sendTvCommand("ch_up")
        }
        RxView.clicks(binding.btnChannelBack).subscribe {
            presenter?.sendTvCommand("ch_down")
        }
        RxView.clicks(binding.btnVolumeUp).subscribe {
            presenter?.sendTvCommand("vol_up")
        }
        RxView.clicks(binding.btnVolumeDown).subscribe {
            presenter?.sendTvCommand("vol_down")
        }
        RxView.clicks(binding.btnPower).subscribe {
            presenter?.sendTvCommand("power")
        }
    }

    /**
     * Entry point that the child pages use to reach the presenter.
     */
    fun send(command: String) {
        presenter?.sendTvCommand(command)
    }

    override fun sendCompletionTvCommand(command: String) {
        DebugLog.d("ApplianceTvFragment", "sendCompletionTvCommand do nothing")
        completeHandler?.invoke(command)
    }

    /**
     * Every failure is tagged as the POST_APPLINACE_COMMAND API error and shown with this screen's
     * title.
     */
    override fun showSendError(e: Throwable) {
        IrBackendApiError.showErrorMessage(
            this@ControlApplianceTvFragment,
            IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.POST_APPLINACE_COMMAND, e),
            title
        )
    }

    private inner class ContainerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = 2

        /**
         * Position 0 is the channel keypad; any other position, in practice 1, is the cursor page.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> ControlApplianceTvChannelsFragment.call()
            else -> ControlApplianceTvCrossCursorsFragment.call()
        }
    }
}
