/*
 * Shows the wireless adapter preparation step that comes before the gateway QR scan. Back pops
 * this screen off the parent back stack. Next records an analytics event and stacks
 * RegistHGWFragment onto R.id.container with a slide, adding it to the back stack so that back
 * returns here.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegistHgwPrepareDongleBinding
import com.jakewharton.rxbinding2.view.RxView

class RegistHGWPrePareDongleFragment : CommonFragment() {
    private val binding: FragmentRegistHgwPrepareDongleBinding by viewBinding(
        FragmentRegistHgwPrepareDongleBinding::bind
    )
    /**
     * Only inflates the layout; the binding delegate reads its views from this layout once
     * onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_regist_hgw_prepare_dongle, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RxView.clicks(binding.backBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("無線通信アダプタ準備", "タップ", "戻る")
                parentFragmentManager.popBackStack()
            }
        RxView.clicks(binding.nextBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("無線通信アダプタ準備", "タップ", "次へ")
                // The scan screen is added rather than replaced, so this screen stays beneath it.
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, RegistHGWFragment.create())
                    .addToBackStack(null)
                    .commit()
            }
    }


    companion object {
        fun create(): RegistHGWPrePareDongleFragment = RegistHGWPrePareDongleFragment()
    }
}
