/*
 * Pager adapter with three pages: primary and secondary TV preset pages, then a custom page made
 * by ControlApplianceCustomFragment.call with 2L.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class Ir02TvContainerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ControlApplianceIr02TvPresetPrimaryFragment()
        1 -> ControlApplianceIr02TvPresetSecondaryFragment()
        else -> ControlApplianceCustomFragment.call(2L)
    }
}
