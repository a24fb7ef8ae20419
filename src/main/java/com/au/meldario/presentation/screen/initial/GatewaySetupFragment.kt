/*
 * Shows the first screen of gateway setup. It installs a toolbar with an up button. A tap on the
 * next button logs an analytics event, then pushes a registration screen chosen by product type
 * into the shared container, with a slide transition and a back-stack entry. The up button pops
 * that back stack, or finishes the activity when the stack is empty.
 */
package com.au.meldario.presentation.screen.initial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.gateway.register.SelectRegistGatewayFragment
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.PrepareGWAFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentInitialSetupBinding
import com.jakewharton.rxbinding2.view.RxView

class GatewaySetupFragment : CommonFragment() {
    private val binding by viewBinding { FragmentInitialSetupBinding.bind(it) }

    companion object {
        fun create(): GatewaySetupFragment {
            return GatewaySetupFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onOptionsItemSelected would not receive the toolbar's home (up) item.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_initial_setup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).run {
            setSupportActionBar(view.findViewById(R.id.welcom_auhome_actionbar))
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }

        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking(
                "ゲートウェイ初期登録",
                "タップ",
                "ゲートウェイ登録へ"
            )
            // The when covers every listed product type. For example, WITH_HOME without hasCtcGW
            // goes to PrepareGWAFragment under "regist_hgw", while AU_HOME always goes to
            // SelectRegistGatewayFragment.
            val (fragment, tag) = when (HomeApp.productType) {
                ProductType.AU_HOME -> Pair(
                    SelectRegistGatewayFragment.create(),
                    GatewaySetupActivity.BACK_STACK_START_REGIST_GW
                )
                ProductType.WITH_HOME ->
                    if (HomeApp.instance.serviceProperties.hasCtcGW) {
                        Pair(
                            SelectRegistGatewayFragment.create(),
                            GatewaySetupActivity.BACK_STACK_START_REGIST_GW
                        )
                    } else {
                        Pair(
                            PrepareGWAFragment.create(),
                            "regist_hgw"
                        )
                    }
                ProductType.JCOM_HOME,
                ProductType.HOME_SECURITY_CAMERA -> Pair(
                    PrepareGWAFragment.create(),
                    "regist_hgw"
                )
            }
            // Uses the parent manager and R.id.container, the same container the activity filled,
            // so the new screen replaces this one and back returns here.
            Transits.slide(
                parentFragmentManager
            )
                .replace(R.id.container, fragment)
                .addToBackStack(tag)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Worked case: on this first screen the count is 0, so up finishes the activity. After
            // one push the count is 1, and up pops back to this screen.
            if (parentFragmentManager.backStackEntryCount < 1) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
