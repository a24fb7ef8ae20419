package com.au.gartanix.ghome.presentation.activity.station.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.au.gartanix.R

/**
 * The second page of the pager in SetupRemoconDialogFragment. It only shows its explanation; the
 * pager moves on by swiping.
 */
class SetupRemoconPowerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ghome_setup_station_power, container, false)
    }
}
