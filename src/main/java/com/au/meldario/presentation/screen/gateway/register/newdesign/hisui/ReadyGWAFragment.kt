/*
 * Carries a gateway id from create into its arguments and passes it on. When next is tapped it
 * sends an analytics event and slides in SelectWPSFragment with the same id. That step goes on the
 * back stack as "SelectWPSFragment", the entry RegisterErrorFragment later pops back to. Back pops
 * one entry and never finishes the activity.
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
import com.au.gartanix.databinding.FragmentReadyGwANewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class ReadyGWAFragment: CommonFragment() {
    companion object {
        /**
         * The one key used both to store the id in create and to read it back on tap.
         */
        const val GATEWAY_ID = "gateway_id"
        /**
         * Build through create. A fragment built without arguments makes requireArguments throw
         * when next is tapped, and a null id fails the non-null assertion.
         */
        fun create(gatewayId: String): ReadyGWAFragment {
            return ReadyGWAFragment().apply {
                arguments = Bundle().apply {
                    putString(GATEWAY_ID, gatewayId)
                }
            }
        }
    }
    private val binding by viewBinding(FragmentReadyGwANewdesignBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ready_gw_a_newdesign, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackBtn(binding.root)

        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("ゲートウェイ起動待機","タップ","次へ")

            // The id is read at tap time, not when the view is created, so a missing id only fails
            // on the first tap.
            Transits.slide(parentFragmentManager)
                .replace(R.id.container, SelectWPSFragment.create(gatewayId = requireArguments().getString(GATEWAY_ID)!!))
                .addToBackStack("SelectWPSFragment")
                .commit()
        }
    }

    /**
     * Unlike PrepareGWAFragment, this back never closes the activity, even when the stack is
     * nearly empty.
     */
    override fun back() {
        parentFragmentManager.popBackStack()
    }

}
