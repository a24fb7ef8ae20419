/*
 * Completion screen of the IR02 remote registration flow. onCreateView hides the action bar's home
 * and up buttons and calls setNotAllowedPopback before inflating the layout. onViewCreated sets a
 * fixed title. It also makes the next button send an analytics event and start MainActivity with
 * the Intent returned by callSingleTop.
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
import com.au.gartanix.databinding.FragmentIr02RegisterFinishedBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView

class Ir02RegisterFinishedFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentIr02RegisterFinishedBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // PopBackStackによる画面戻りを禁止する
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        return inflater.inflate(R.layout.fragment_ir02_register_finished, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("赤外線リモコンの登録")

        // Every tap is handled, because this button has no throttle.
        RxView.clicks(binding.nextButton).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking("赤外線リモコン 02の登録完了", "タップ", "操作家電登録へ")
            // Nothing here finishes the activity that hosts this fragment.
            startActivity(MainActivity.callSingleTop(requireContext()))
        }
    }
}
