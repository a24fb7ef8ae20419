/*
 * Hosts the sensor information screen. It sets up the toolbar with up navigation, closes itself
 * when the app reports termination or relogin, and adds the sensor information fragment only on
 * first creation. The terminate and relogin subscriptions share one CompositeDisposable, which is
 * cleared in onDestroy.
 */
package com.au.meldario.presentation.screen.remocon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.disposables.CompositeDisposable

class Ir02SensorInfoActivity: GHomeActivity() {

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()

    companion object {
        // The Intent carries FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-activity
        // context. SINGLE_TOP reuses the existing instance when it is already on top instead of
        // stacking another one.
        fun call(c: Context): Intent {
            return Intent(c, Ir02SensorInfoActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // アプリ終了・再ログイン時はこの画面を閉じる
        disposables.add(HomeApp.instance.terminate.subscribe {
            finish()
        })
        disposables.add(HomeApp.instance.relogin.subscribe {
            finish()
        })

        // After recreation the fragment manager restores the fragment it already has. Adding it
        // again would leave two copies in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, Ir02SensorInfoFragment())
                    .commit()
        }
    }

    override fun onDestroy() {
        // Disposing before destruction means later terminate or relogin events no longer reach
        // this finished activity and no longer hold a reference to it.
        disposables.clear()
        super.onDestroy()
    }

}
