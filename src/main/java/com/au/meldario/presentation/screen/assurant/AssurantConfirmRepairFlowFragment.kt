/*
 * Shows one step of the repair flow: it sets the title and loads a fixed description image into
 * the view with Glide. Tapping Next sends an analytics event and then slides to
 * AssurantImageRegisterFragment, which is pushed on the back stack so back returns here.
 */
package com.au.meldario.presentation.screen.assurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAssurantConfirmRepairFlowBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

class AssurantConfirmRepairFlowFragment : GHomeFragment() {
    private val binding by viewBinding { FragmentAssurantConfirmRepairFlowBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_assurant_confirm_repair_flow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_trouble_support_repair_flow_title))
        // requireContext throws if the fragment is not attached. Here the view has just been
        // created, so a context is present.
        Glide.with(requireContext()).load(R.drawable.description_item).into(binding.descriptionImage)

        RxView.clicks(binding.nextButton).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "トラサポ修理の流れ", "タップ", "次へ"
            )
            // The image registration screen replaces this one in the container, and addToBackStack
            // keeps this screen restorable with back.
            Transits.slide(parentFragmentManager).addToBackStack(null)
                .replace(R.id.container, AssurantImageRegisterFragment()).commit()
        }
    }
}
