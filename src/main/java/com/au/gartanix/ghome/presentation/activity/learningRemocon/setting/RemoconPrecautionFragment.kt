/*
 * Shows a precaution screen for the remote passed to call(). Tapping next replaces the container
 * with SettingLearningRemoconFragment for that remote's id and keeps this screen on the back
 * stack, so back returns here. dismiss() finishes the host activity, but only while this fragment
 * has a view.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRemoconPrecautionBinding
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

class RemoconPrecautionFragment : GHomeFragment() {

    companion object {
        const val KEY_REMOCON = "REMOCON"
        const val TAG = "remocon_precaution_fragment"

        /**
         * The remote is read back with !! when next is tapped, so instances must be created
         * through this method.
         */
        fun call(remocon: IrRemocon): RemoconPrecautionFragment {
            return RemoconPrecautionFragment()
                .apply {
                    arguments = Bundle()
                    requireArguments().putParcelable(KEY_REMOCON, remocon)
                }
        }
    }

    private val binding: FragmentGhomeRemoconPrecautionBinding by viewBinding(FragmentGhomeRemoconPrecautionBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ghome_remocon_precaution, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_remocon_precaution))

        // Passes null, the remote's id and 1L to SettingLearningRemoconFragment.call; every tap
        // pushes a new transaction.
        RxView.clicks(binding.nextBtn).subscribe {
            // 学習リモコン設定Fragmentへ遷移
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.container,
                    SettingLearningRemoconFragment.call(
                        null,
                        requireArguments().getParcelable<IrRemocon>(KEY_REMOCON)!!.id,
                        1L
                    )
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Skips finishing when called before the view is created or after it is destroyed.
     */
    fun dismiss() {
        if (view != null) {
            requireActivity().finish()
        }
    }
}
