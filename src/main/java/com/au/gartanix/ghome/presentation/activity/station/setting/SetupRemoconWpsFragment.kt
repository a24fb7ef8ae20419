/*
 * Shows one screen from the fragment_ghome_setup_station_wps layout, with a done button that
 * closes the enclosing dialog and then opens a web page, whose address comes from a string
 * resource, in the browser. The view is inflated in onCreateView and bound lazily through
 * viewBinding, so binding is only read once the view exists.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.au.meldario.util.viewBinding
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeSetupStationWpsBinding
import com.jakewharton.rxbinding2.view.RxView

class SetupRemoconWpsFragment : Fragment() {
    private val binding: FragmentGhomeSetupStationWpsBinding by viewBinding {
        FragmentGhomeSetupStationWpsBinding.bind(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ghome_setup_station_wps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the parent fragment is not a DialogFragment the cast yields null and the dismiss is
        // skipped, but the browser is still opened.
        RxView.clicks(binding.doneBtn).subscribe {
            (parentFragment as? DialogFragment)?.dismiss()
            executeBrowser(Uri.parse(getString(R.string.ir01_trouble_purchase_url)))
        }
    }
}
