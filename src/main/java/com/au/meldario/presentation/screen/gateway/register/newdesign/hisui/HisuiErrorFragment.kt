/*
 * Shows an error screen for the Hisui registration flow. Tapping the cancel button calls back(),
 * which returns the user to the ExplainQRFragment entry on the back stack. The class is open so
 * other screens can extend it.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentHisuiErrorNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

open class HisuiErrorFragment : CommonFragment() {

    private val binding by viewBinding(FragmentHisuiErrorNewdesignBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hisui_error_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        RxView.clicks(binding.cancelBtn).subscribe { back() }
    }

    /**
     * Passing flags 0 pops every entry above the back-stack entry named "ExplainQRFragment" and
     * keeps that entry, so that screen is shown again. The pop runs only while the fragment is
     * attached to an activity.
     */
    override fun back() {
        activity?.let {
            parentFragmentManager.popBackStack("ExplainQRFragment", 0)
        }
    }

    companion object {
        /**
         * The fragment takes no arguments, so a bare instance is enough.
         */
        fun create(): HisuiErrorFragment {
            return HisuiErrorFragment()
        }
    }
}
