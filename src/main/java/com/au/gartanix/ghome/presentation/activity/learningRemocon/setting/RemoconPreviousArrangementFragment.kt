/*
 * A screen that explains how to prepare for setting up a learning remote, for one IrRemocon passed
 * in through call(). Pressing the next button replaces the shared container with
 * RemoconPrecautionFragment for the same remote and puts this screen on the back stack. dismiss()
 * closes the whole hosting activity, not only this fragment.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRemoconPreviousArrangementBinding
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

/**
 * 学習リモコン（前準備）説明画面
 *
 */
class RemoconPreviousArrangementFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentGhomeRemoconPreviousArrangementBinding::bind)

    companion object {
        const val TAG = "remocon_previous_arrangement_fragment"

        const val KEY_REMOCON = "REMOCON"

        // The remote is stored as a Parcelable under KEY_REMOCON. The next-button handler reads it
        // back with !!, so an instance built without call() fails when that button is pressed.
        fun call(remocon: IrRemocon): RemoconPreviousArrangementFragment {
            val fragment = RemoconPreviousArrangementFragment()
            fragment.arguments = Bundle()
            fragment.requireArguments().putParcelable(KEY_REMOCON, remocon)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ghome_remocon_previous_arrangement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_title_fragment_remocon_previous_arrangement))

        /**
         * 次ボタン押下
         */
        RxView.clicks(binding.nextBtn)
            .subscribe {
                // Reading parentFragmentManager inside the click handler takes the manager at tap
                // time, after the fragment is attached.
                val parentFragmentManager = parentFragmentManager
                // The same IrRemocon is passed forward unchanged. Because of addToBackStack(null),
                // pressing back returns to this explanation screen instead of leaving the flow.
                Transits.slide(parentFragmentManager).replace(R.id.container, RemoconPrecautionFragment.call(requireArguments().getParcelable(KEY_REMOCON)!!))
                    .addToBackStack(null)
                    .commit()
            }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * This finishes the activity only while this fragment has a view, so a call before
     * onCreateView or after the view is destroyed does nothing.
     */
    fun dismiss() {
        if (view != null) {
            requireActivity().finish()
        }
    }
}
