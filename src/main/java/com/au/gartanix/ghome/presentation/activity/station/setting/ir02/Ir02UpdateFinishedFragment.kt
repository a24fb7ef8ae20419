/*
 * Shows the completion screen of the IR02 update flow, with the action bar's home and up buttons
 * hidden. The layout is inflated in onCreateView, and the binding is read only in onViewCreated,
 * where the title is set and the next button is wired. Tapping next logs an analytics event and
 * starts MainActivity with the intent from callSingleTop.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentIr02UpdateFinishedBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class Ir02UpdateFinishedFragment: GHomeFragment(){
    private val binding by viewBinding(FragmentIr02UpdateFinishedBinding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ir02_update_finished, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.ghome_title_fragment_update_ir_remocon)
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // quick double tap sends one event and starts MainActivity once.
        RxView.clicks(binding.nextButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "赤外線リモコン 02の無線LAN設定変更完了",
                    "タップ",
                    "完了"
                )
                startActivity(MainActivity.callSingleTop(requireContext()))
            }
    }
}
