/*
 * Hosts remote-control registration in one activity and picks the first screen from a
 * RegisterRemoconType passed in the intent: IR_01 opens RegisterRemoconFragment, IR_02 opens
 * Ir02RegisterFlowStep1Fragment, and any other value opens RegisterRemoconSelectFragment. Callers
 * build the intent with call(), which defaults to SELECT. The activity finishes itself whenever
 * the app emits terminate or relogin, and it drops those subscriptions in onDestroy.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.Ir02RegisterFlowStep1Fragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.RegisterRemoconActivityViewModel
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * リモコン登録
 *
 * IRデバイス と IR02 を同じActivityで登録する
 *
 */
class RegisterRemoconActivity : GHomeActivity() {

    private lateinit var binding: ActivityGhomePlateBinding
    /**
     * Public and lateinit, so it must not be read before onCreate has assigned it.
     */
    lateinit var viewModel: RegisterRemoconActivityViewModel
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        disposables.add(HomeApp.instance.terminate.subscribe { this.finish() })
        disposables.add(HomeApp.instance.relogin.subscribe { this.finish() })

        // NewInstanceFactory builds the ViewModel by reflection, so
        // RegisterRemoconActivityViewModel needs a no-argument constructor.
        this.viewModel =
            ViewModelProvider(
                this, ViewModelProvider.NewInstanceFactory()
            )[RegisterRemoconActivityViewModel::class.java]

        // A missing extra makes this cast throw, so launch through call(), which always puts the
        // extra.
        val registType: RegisterRemoconType =
            intent.getSerializableExtra(KEY_REGISTER_REMOCON_TYPE) as RegisterRemoconType

        // Example: call(context) with no type passes SELECT, which matches neither branch, so
        // RegisterRemoconSelectFragment is shown.
        val f: GHomeFragment =
            if (registType == RegisterRemoconType.IR_01) {
                val remoconList = RegisterRemoconFragment.call()
                remoconList
            } else if (registType == RegisterRemoconType.IR_02) {
                Ir02RegisterFlowStep1Fragment()
            } else {
                val remoconList = RegisterRemoconSelectFragment()
                remoconList
            }
        // This runs on every onCreate, recreation included, so a new first-step fragment replaces
        // whatever the container held.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, f).commit()
    }

    override fun onDestroy() {
        // Cleared before super so that terminate or relogin events can no longer call finish on a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val TAG = "RRA"

        private const val KEY_REGISTER_REMOCON_TYPE = "register_remocon_type"

        fun call(c: Context, registerRemoconType: RegisterRemoconType = RegisterRemoconType.SELECT): Intent {
            return Intent(c, RegisterRemoconActivity::class.java).apply {
                // When this activity is already on top, Android reuses it and onCreate does not
                // run again, so the first fragment chosen earlier stays in place.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(KEY_REGISTER_REMOCON_TYPE, registerRemoconType)
            }
        }
    }
}
