/*
 * Shows the preparation step of registering a learned remote. On a throttled tap of the next
 * button, it logs an analytics event and slides in the confirm screen. The remote's id travels
 * only through the fragment arguments: call stores it, and the click handler reads it back to
 * build the next fragment.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02RegisterLearningRemoconReadyBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class Ir02RegisterLearningRemoconReadyFragment : GHomeFragment() {
    private val binding: FragmentIr02RegisterLearningRemoconReadyBinding by viewBinding(FragmentIr02RegisterLearningRemoconReadyBinding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ir02_register_learning_remocon_ready, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("登録の準備")

        // throttleFirst passes the first tap and drops any further taps for 500 ms, so a double
        // tap cannot push the confirm screen twice.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("登録の準備", "タップ", "次へ",
                    listOf(
                        FirebaseCustomDimension("02")
                    )
                )

                // The transaction is added to the back stack so that Back returns to this screen.
                // A missing id would be read as 0, the Bundle default for getLong.
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.container,
                        Ir02RegisterLearningRemoconConfirmFragment.call(
                            requireArguments().getLong(
                                KEY_REMOCON_ID
                            )
                        )
                    )
                    .addToBackStack(null)
                    .commit()
            }
    }

    companion object {
        const val KEY_REMOCON_ID = "REMOCON_ID"

        fun call(
            irRemoconId: Long,
        ): Ir02RegisterLearningRemoconReadyFragment {
            return Ir02RegisterLearningRemoconReadyFragment().apply {
                arguments = Bundle()
                // arguments is assigned first because requireArguments throws while it is null.
                requireArguments().putLong(KEY_REMOCON_ID, irRemoconId)
            }
        }
    }
}
