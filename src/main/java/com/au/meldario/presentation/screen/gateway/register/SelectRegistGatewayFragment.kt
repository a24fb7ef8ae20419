/*
 * Lets the user choose which kind of gateway to register. Each of four buttons sends an analytics
 * event that names the choice in a custom dimension, then slides a type-specific setup fragment
 * into R.id.container on the parent fragment manager. All of them push under the back-stack name
 * "regist_hgw". When the hosting activity is a BaseActivity, the fragment installs its own toolbar
 * there. Toolbar home and back() both either pop the parent back stack or finish the activity. A
 * service flag switches which hardware buttons are visible.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.PrepareGWAFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegisterSelectGwBinding
import com.jakewharton.rxbinding2.view.RxView

class SelectRegistGatewayFragment : CommonFragment() {
    /**
     * Valid only after onCreateView has returned the inflated layout.
     */
    private val binding: FragmentRegisterSelectGwBinding by viewBinding(FragmentRegisterSelectGwBinding::bind)

    companion object {
        fun create(): SelectRegistGatewayFragment {
            return SelectRegistGatewayFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this, the toolbar's home item would not reach onOptionsItemSelected below.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_register_select_gw, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.apply {
            setSupportActionBar(binding.layoutToolbar.toolbar)
            supportActionBar?.apply {
                this.setDisplayShowTitleEnabled(true)
                this.setDisplayHomeAsUpEnabled(true)
                // The title is set on a TextView inside the toolbar layout, as a fixed literal
                // rather than a string resource.
                binding.layoutToolbar.actionbarTitle.text =
                    "セットアップ"
            }
        }
        setBackBtn(binding.root)
        // All four handlers follow the same order: analytics first, then the fragment transaction.
        // They share one back-stack name, so their entries cannot be told apart by name.
        RxView.clicks(binding.hgwBtn)
            .subscribe {
                HomeApp.getInstance().analyticsSender
                    .sendEventTracking("ゲートウェイ選択", "タップ", "ゲートウェイ", listOf(
                        FirebaseCustomDimension("ホームゲートウェイ(BL900HW, BL902HW)")
                    ))
                // The transaction is built by Transits.slide on the parent manager, so the chosen
                // fragment replaces this one in the same container.
                val transit1 = Transits.slide(parentFragmentManager)
                transit1.replace(R.id.container, RegistHGWCheckLEDFragment.create())
                    .addToBackStack("regist_hgw").commit()
            }
        RxView.clicks(binding.wirelessAdapter)
            .subscribe {
                HomeApp.getInstance().analyticsSender
                    .sendEventTracking("ゲートウェイ選択", "タップ", "ゲートウェイ", listOf(
                        FirebaseCustomDimension("無線通信アダプタ(A)")
                    ))

                val transit1 = Transits.slide(parentFragmentManager)
                val fragment = Pair(PrepareGWAFragment.create(),"regist_hgw")
                transit1.replace(R.id.container, fragment.first)
                    .addToBackStack("regist_hgw").commit()
            }
        RxView.clicks(binding.bl1000hwBtn)
            .subscribe {
                HomeApp.getInstance().analyticsSender
                    .sendEventTracking("ゲートウェイ選択", "タップ", "ゲートウェイ", listOf(
                        FirebaseCustomDimension("ホームゲートウェイ(BL1000HW)")
                    ))
                val transit1 = Transits.slide(parentFragmentManager)
                transit1.replace(R.id.container, RegistBL1000HWCheckLEDFragment.create())
                    .addToBackStack("regist_hgw").commit()
            }
        RxView.clicks(binding.ctchgwBtn)
            .subscribe {
                HomeApp.getInstance().analyticsSender
                    .sendEventTracking("ゲートウェイ選択", "タップ", "ゲートウェイ", listOf(
                        FirebaseCustomDimension("コミュファ光ホームゲートウェイ")
                    ))
                val transit1 = Transits.slide(parentFragmentManager)
                transit1.replace(R.id.container, RegistCtcHGWCheckLEDFragment.create())
                    .addToBackStack("regist_hgw").commit()
            }
        // This runs after all listeners are attached, so hidden buttons keep listeners but cannot
        // be tapped. When the flag is false, visibility stays as the layout defines it. The
        // wireless adapter button is not touched in either case.
        if (HomeApp.getInstance().serviceProperties.hasCtcGW){
            binding.hgwBtn.visibility= View.GONE
            binding.bl1000hwBtn.visibility= View.GONE
            binding.ctchgwBtn.visibility= View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The `return true` inside the branch returns from the function directly. Only the home item
     * is handled here, and all other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                back()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Logs a back tap first, then picks the action from the parent back-stack size. For example, a
     * count of 2 pops to the previous entry, while a count of 0 or 1 finishes the hosting
     * activity.
     */
    override fun back() {
        HomeApp.getInstance().analyticsSender.sendEventTracking("ゲートウェイ選択", "タップ", "戻る")

        val fm = parentFragmentManager
        if (fm.backStackEntryCount > 1){
            fm.popBackStack()
        }else{
            activity?.finish()
        }
    }
}
