/*
 * Shows the confirmation screen after a device is removed, with the device name taken from the
 * arguments bundle that create fills in. Two routes lead to back: the on-screen button, and the
 * host's backFunction when the host is SelectDeviceActivity. back finishes the whole host activity
 * rather than popping only this fragment. onResume also hides the toolbar up arrow on this screen.
 */
package com.au.meldario.presentation.screen.device.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRemoveCompleteDeviceBinding
import com.jakewharton.rxbinding2.view.RxView

class RemoveCompleteDeviceFragment : CommonFragment() {

    private val binding by viewBinding(FragmentRemoveCompleteDeviceBinding::bind)

    companion object {
        private var DEVICE_NAME = "device_name"

        // Build instances through this factory so the name travels in the arguments bundle and is
        // restored with the fragment when the system re-creates it.
        fun create(deviceName: String) = RemoveCompleteDeviceFragment().apply {
            arguments = Bundle().apply {
                putString(DEVICE_NAME, deviceName)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_remove_complete_device,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        setBackBtn(binding.root)
        // If the arguments or the name are missing, a fixed fallback label fills the sentence
        // instead.
        binding.exp.text = getString(
            R.string.removed_device_exp_x,
            arguments?.getString(DEVICE_NAME) ?: "デバイス"
        )

        RxView.clicks(binding.backBtn).subscribe {
            back()
        }
    }

    /**
     * This is re-assigned on every resume, so the host's back handler points here whenever this
     * screen is in front.
     */
    override fun onResume() {
        super.onResume()

        (activity as? SelectDeviceActivity)?.run {
            // The label selects this fragment's back, because inside run the activity is the
            // implicit receiver.
            backFunction = { this@RemoveCompleteDeviceFragment.back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun back() {
        requireActivity().finish()
    }
}
