/*
 * Hosts the gateway registration flow started from the menu. The activity finishes itself when the
 * app-wide terminate or relogin stream emits. It marks the shared HisuiRegisterViewModel as a
 * registration flow, flags its own intent as in progress and shows a first screen chosen by
 * product type. Its subscriptions are held in disposables and cleared in onDestroy, so they do not
 * outlive the activity.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.HisuiRegisterViewModel
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.PrepareGWAFragment
import com.au.gartanix.R
import io.reactivex.disposables.CompositeDisposable

class RegisterGatewayFromMenuActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_setup)

        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })

        disposables.add(HomeApp.instance.relogin.subscribe {
            finish()
        })

        // The view model is scoped to this activity, so fragments that get it from the activity
        // see flowType Register. On recreation the same instance comes back and the assignment
        // simply repeats.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(HisuiRegisterViewModel::class.java).apply {
            flowType = HisuiRegisterViewModel.FlowType.Register
        }

        // The extra is set on this activity's own intent, so anything reading that intent later
        // sees the flow as in progress.
        intent.putExtra(IN_PROGRESS, true)
        /**
         * CTCゲートウェイを登録しているか判定しそれに適した画面に遷移する
         * CTCゲートウェイを登録している場合はCTCゲートウェイを登録しているかのチェック画面から表示し、
         * そうでない場合はアダプタの挿入場所を表示する画面から表示する
         */
        val registInitialGateway = when (HomeApp.productType) {
            ProductType.AU_HOME -> {
                Pair(SelectRegistGatewayFragment.create(), BACK_STACK_START_REGIST_GW)
            }
            ProductType.WITH_HOME -> {
                if (HomeApp.instance.serviceProperties.hasCtcGW) {
                    Pair(SelectRegistGatewayFragment.create(), BACK_STACK_START_REGIST_GW)
                } else {
                    Pair(PrepareGWAFragment.create(), RegistHGWFragment.REGIST_HGW)
                }

            }
            ProductType.JCOM_HOME, ProductType.HOME_SECURITY_CAMERA -> {
                Pair(PrepareGWAFragment.create(), RegistHGWFragment.REGIST_HGW)
            }
        }
        // After recreation the fragment manager restores its fragments and back stack itself, so
        // the first screen is added only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            // The back stack entry is named by the second value of the pair, so pop-by-name calls
            // can return to this first screen.
            supportFragmentManager.beginTransaction().replace(R.id.container, registInitialGateway.first)
                .addToBackStack(registInitialGateway.second).commit()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        fun callOn(context: Context): Intent {
            return Intent(context.applicationContext, RegisterGatewayFromMenuActivity::class.java)
        }

        /**
         * GW選択画面バックスタックを表す文字列
         */
        const val BACK_STACK_START_REGIST_GW = "start_regist_gw"
        const val IN_PROGRESS = "in_progress"
    }

}
