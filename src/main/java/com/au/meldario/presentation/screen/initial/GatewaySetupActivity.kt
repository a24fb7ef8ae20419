/*
 * Hosts the gateway registration flow. On creation it sets the app-wide initial-setting flag and
 * finishes itself when the app's terminate or relogin stream emits. It also sets the
 * activity-scoped HisuiRegisterViewModel to the Register flow and places GatewaySetupFragment in
 * the container. Both subscriptions live in one CompositeDisposable, which is cleared in
 * onDestroy.
 */
package com.au.meldario.presentation.screen.initial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.HisuiRegisterViewModel
import com.au.gartanix.R
import io.reactivex.disposables.CompositeDisposable

class GatewaySetupActivity : BaseActivity() {
    private val disposables = CompositeDisposable()

    companion object {
        // Back-stack name that GatewaySetupFragment gives the gateway-selection screen when it
        // pushes it.
        const val BACK_STACK_START_REGIST_GW = "start_regist_gw"
        /** 進行中画面かどうかのフラグ */
        const val IN_PROGRESS = "in_progress"
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, GatewaySetupActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_setup)
        HomeApp.instance.isInitialSetting = true
        disposables.add(HomeApp.instance.terminate.subscribe { finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { finish() })
        // Because this activity is the owner, any lookup of HisuiRegisterViewModel with the same
        // owner returns this instance and sees the Register flow type.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            HisuiRegisterViewModel::class.java
        ).flowType = HisuiRegisterViewModel.FlowType.Register
        intent.putExtra(IN_PROGRESS, true)
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would leave two in the container.
        if (savedInstanceState == null) {
            val fragment = GatewaySetupFragment.create()
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    override fun onDestroy() {
        // Disposes both subscriptions, so later terminate or relogin events no longer call finish
        // on this activity.
        disposables.clear()
        super.onDestroy()
    }
}
