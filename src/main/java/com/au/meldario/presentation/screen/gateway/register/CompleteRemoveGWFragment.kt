/*
 * Shows the screen that follows removing a gateway. The next button and back() share one exit:
 * both start MainActivity with the intent built by MainActivity.call.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentCompleteRemoveGwBinding
import com.jakewharton.rxbinding2.view.RxView

class CompleteRemoveGWFragment : CommonFragment() {
    private val binding by viewBinding(FragmentCompleteRemoveGwBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_complete_remove_gw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        RxView.clicks(binding.nextBtn)
            .subscribe {
                // The tap goes through back() so that the button and the back action behave the
                // same way.
                back()
            }
    }

    override fun back() {
        // Leaves the flow by starting an activity instead of popping fragments. Whether earlier
        // screens are cleared depends on the intent that MainActivity.call builds.
        startActivity(MainActivity.call(requireContext()))
    }

    companion object {
        fun create() = CompleteRemoveGWFragment()
    }
}
