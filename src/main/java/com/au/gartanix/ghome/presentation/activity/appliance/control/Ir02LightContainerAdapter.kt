/*
 * Pager adapter with two pages: a light preset page first, then a custom page made by
 * ControlApplianceCustomFragment.call with 4L.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class Ir02LightContainerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ControlApplianceIr02LightPresetFragment()
        else -> ControlApplianceCustomFragment.call(4L)
    }
}
