/*
 * Hosts the favourite-channel selection screen. It sets a fixed title and a toolbar with up
 * navigation, and it adds FavoriteChannelSelectFragment to the container on first creation only.
 * App-wide terminate or relogin events finish the activity, and that subscription is disposed in
 * onDestroy.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class FavoriteChannelSelectActivity : GHomeActivity() {

    private lateinit var binding: ActivityGhomePlateBinding

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        disposable = Observable.mergeArray(HomeApp.getInstance().terminate, HomeApp.getInstance().relogin)
            .subscribe {
                finish()
            }

        title = "チャンネルを選択"

        // On recreation the fragment manager has already restored the fragment, so replacing it
        // here would discard its state.
        if (savedInstanceState != null) return

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, FavoriteChannelSelectFragment()).commit()

    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }


}
