/*
 * Shows a gateway preparation screen with a next button. Each tap sends an analytics event, then
 * slides ExplainQRFragment into R.id.container and records the change on the back stack under the
 * name "ExplainQRFragment", so back from there returns here. Back from this screen pops the stack
 * only when more than one entry exists; otherwise it closes the hosting activity.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentPrepareGwANewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class PrepareGWAFragment: CommonFragment() {

    /**
     * Binds to the view inflated from R.layout.fragment_prepare_gw_a_newdesign in onCreateView, so
     * the layout and binding class must stay in step.
     */
    private val binding by viewBinding(FragmentPrepareGwANewdesignBinding::bind)

    companion object {
        fun create() = PrepareGWAFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_prepare_gw_a_newdesign, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackBtn(binding.root)

        // Each tap runs the whole block, so rapid taps can log and push more than once.
        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("ゲートウェイ準備","タップ","次へ")

            Transits.slide(parentFragmentManager)
                .replace(R.id.container, ExplainQRFragment.create())
                .addToBackStack("ExplainQRFragment")
                .commit()
        }
    }

    override fun back() {
        parentFragmentManager.apply {
            // With two entries the top one is popped and the earlier screen shows again; with one
            // or none the activity is finished instead.
            if (backStackEntryCount > 1) {
                this.popBackStack()
            } else {
                activity?.finish()
            }
        }
    }


}
