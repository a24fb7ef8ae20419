/*
 * Hosts the versions screen: it inflates the settings layout, uses its toolbar as a title-less
 * action bar and puts a VersionsFragment in the container. It finishes itself whenever HomeApp's
 * terminate or relogin stream emits. Both subscriptions are held in one CompositeDisposable that
 * onDestroy clears. callOn builds the Intent that opens this screen.
 */
package com.au.meldario.presentation.screen.version

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySettingBinding
import com.au.gartanix.ui.setting.VersionsFragment
import io.reactivex.disposables.CompositeDisposable

class VersionsActivity: BaseActivity() {
    private lateinit var binding: ActivitySettingBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater).also {
            setContentView(it.root)

            setSupportActionBar(it.toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(false)

            disposables.add(HomeApp.instance.terminate.subscribe { finish() })
            disposables.add(HomeApp.instance.relogin.subscribe { finish() })

            // The fragment is added only on a fresh start, because after recreation the fragment
            // manager restores the existing one and a second replace would rebuild it.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, VersionsFragment.create(), null)
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        // Clearing disposes both subscriptions, so later terminate or relogin events no longer
        // call finish on this destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        fun callOn(context: Context): Intent = Intent(context.applicationContext, VersionsActivity::class.java)
    }
}
