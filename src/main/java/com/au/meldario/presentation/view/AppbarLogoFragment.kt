/*
 * Hosts the app bar logo layout through data binding and gives each created view a fresh
 * AppbarLogoFragmentViewModel, which is disposed in onDestroyView.
 */
package com.au.meldario.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.au.meldario.presentation.viewmodel.AppbarLogoFragmentViewModel
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentAppbarLogoBinding

class AppbarLogoFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding: FragmentAppbarLogoBinding? = DataBindingUtil
            .inflate(inflater, R.layout.fragment_appbar_logo, container, false)

        binding?.apply {
            vm = AppbarLogoFragmentViewModel()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is looked up from the view again because no field keeps it; dispose runs
        // before super so the view is still available.
        view?.let { DataBindingUtil.getBinding<FragmentAppbarLogoBinding>(it)?.vm?.dispose() }
        super.onDestroyView()
    }
}
