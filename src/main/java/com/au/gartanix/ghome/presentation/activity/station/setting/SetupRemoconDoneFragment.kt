/*
 * Shows the final page of the setup walkthrough, whose done button closes the dialog that hosts
 * it.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeSetupStationDoneBinding
import com.jakewharton.rxbinding2.view.RxView

class SetupRemoconDoneFragment: Fragment() {

    private val binding by viewBinding(FragmentGhomeSetupStationDoneBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ghome_setup_station_done, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the page is hosted through SetupRemoconDialogFragment's childFragmentManager,
        // parentFragment is that dialog. With any other host the cast gives null and the click
        // does nothing.
        RxView.clicks(binding.doneBtn)
            .subscribe {
                (this@SetupRemoconDoneFragment.parentFragment as? DialogFragment)?.dismiss()
            }
    }
}
