/*
 * Shows a simple error screen whose title and description come from the two public fields, which
 * onViewCreated copies into the views once, so callers set them between create() and the view
 * being built. Tapping OK or going back pops the back stack down to the entry named
 * "SelectWPSFragment".
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterErrorSimpleNewdesignBinding
import com.jakewharton.rxbinding2.view.RxView

class RegisterErrorSimpleFragment : CommonFragment() {
    companion object {
        fun create() = RegisterErrorSimpleFragment()
    }

    /**
     * Not kept in arguments, so a fragment rebuilt by the system starts again with both fields
     * empty.
     */
    var title: String = ""
    var description: String = ""

    private val binding: FragmentRegisterErrorSimpleNewdesignBinding by viewBinding(FragmentRegisterErrorSimpleNewdesignBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register_error_simple_newdesign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        binding.title.text = title
        binding.description.text = description
        RxView.clicks(binding.okBtn).subscribe {
            back()
        }
    }

    /**
     * Flag 0 pops every entry above the named one and leaves that entry on top; nothing is popped
     * once the fragment is detached from its activity.
     */
    override fun back() {
        if (activity != null) {
            parentFragmentManager.popBackStack(
                "SelectWPSFragment",
                0
            )
        }
    }
}
