/*
 * Starts one of two flows, chosen by the FlowType extra: initial setup, or resetting the gateway's
 * Wi-Fi information. onCreate reads the extra and maps it onto the flow type of the
 * activity-scoped HisuiRegisterViewModel. The same value picks the first fragment. Apart from
 * that, it matches GatewaySetupActivity: it sets the initial-setting flag, finishes on terminate
 * or relogin, and clears its subscriptions on destroy.
 */
package com.au.meldario.presentation.screen.initial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.HisuiRegisterViewModel
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.PrepareGWAFragment
import com.au.gartanix.R
import io.reactivex.disposables.CompositeDisposable

class JHomeInitialSetupActivity : BaseActivity() {
    private val disposables = CompositeDisposable()

    companion object {
        /** 進行中画面かどうかのフラグ */
        const val IN_PROGRESS = "in_progress"
        const val KEY_FLOW_TYPE = "flow_type"
        // The flow type goes in as a serializable extra, which onCreate requires.
        fun callOn(context: Context, flowType: FlowType): Intent {
            val intent = Intent(context.applicationContext, JHomeInitialSetupActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(KEY_FLOW_TYPE, flowType)
            intent.putExtras(bundle)
            return intent
        }
    }

    enum class FlowType {
        /* 初期設定フロー */
        Initial,
        /* GW Wifi情報初期化フロー */
        ResettingGwWifi,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_setup)
        HomeApp.instance.isInitialSetting = true
        disposables.add(HomeApp.instance.terminate.subscribe { finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { finish() })
        // Both the !! and the cast throw if the activity is started without the extra that callOn
        // adds.
        val extra = intent.extras!!
        val flowType = extra.getSerializable(KEY_FLOW_TYPE) as FlowType
        // Initial maps to Register and ResettingGwWifi maps to ResettingWifi, so later screens
        // that share this ViewModel know which flow is running.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            HisuiRegisterViewModel::class.java
        ).flowType = (
            when (flowType) {
                FlowType.Initial ->
                    HisuiRegisterViewModel.FlowType.Register
                FlowType.ResettingGwWifi ->
                    HisuiRegisterViewModel.FlowType.ResettingWifi
            }
        )
        intent.putExtra(IN_PROGRESS, true)
        if (savedInstanceState == null) {
            // Initial starts at the welcome screen. Resetting skips straight to
            // PrepareGWAFragment, the screen the welcome button would push.
            val fragment: CommonFragment = when (flowType) {
                FlowType.Initial -> JHomeInitialSetupFragment.create()
                FlowType.ResettingGwWifi -> PrepareGWAFragment.create()
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    /**
     * Stops terminate and relogin events from finishing an activity that is already destroyed.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
