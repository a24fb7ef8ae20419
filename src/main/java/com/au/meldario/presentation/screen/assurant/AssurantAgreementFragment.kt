/*
 * Shows the consent notice before a repair request. The button is enabled only while the checkbox
 * is ticked, and its label depends on which flow activity hosts the fragment. A tap logs an
 * analytics event and swaps the container for AssurantSendDataFragment. The same screen serves
 * both the resend-image flow and the claim-register flow.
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
import com.au.gartanix.databinding.FragmentAssurantAgreementBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

class AssurantAgreementFragment : GHomeFragment() {
    /**
     * Binds lazily to the view inflated in onCreateView, so it is used only from onViewCreated
     * onward.
     */
    private val binding by viewBinding { FragmentAssurantAgreementBinding.bind(it) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_assurant_agreement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_assurant_note_title))
        // In any other host activity the button has no label.
        binding.repairRequestButton.text = when (activity) {
            is AssurantResendImageFlowActivity -> {
                getString(R.string.ghome_assurant_resend_request_button_title)
            }
            is AssurantClaimRegisterFlowActivity -> {
                getString(R.string.ghome_assurant_request_button_title)
            }
            else -> {
                ""
            }
        }

        // The button's state before the first tick comes from the layout; afterwards it tracks the
        // checkbox exactly.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.repairRequestButton.isEnabled = isChecked
        }

        RxView.clicks(binding.repairRequestButton).subscribe {
            // The event is sent before the transaction, so it is logged even if the transition
            // does not complete.
            HomeApp.instance.analyticsSender.sendEventTracking(
                    "トラサポ家電情報の取得・利用について",
                    "タップ",
                    "家電修理を依頼する"
            )
            // Adding to the back stack lets Back return to this notice.
            Transits.slide(parentFragmentManager)
                    .addToBackStack(null)
                    .replace(R.id.container, AssurantSendDataFragment())
                    .commit()
        }
    }
}
