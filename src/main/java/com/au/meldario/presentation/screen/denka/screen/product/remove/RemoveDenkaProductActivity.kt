/*
 * Activity that shows RemoveDenkaProductGridFragment under a toolbar with an up button, and closes
 * itself when the app-wide terminate or relogin streams emit. call() builds the launching intent.
 * The stream subscriptions are collected in one CompositeDisposable, which is cleared in
 * onDestroy.
 */
package com.au.meldario.presentation.screen.denka.screen.product.remove

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityDenkaPlateBinding
import io.reactivex.disposables.CompositeDisposable

class RemoveDenkaProductActivity :  GHomeActivity() {

    companion object {

        const val TAG = "RDPA"

        fun call(c: Context): Intent {
            val intent = Intent(c, RemoveDenkaProductActivity::class.java )
            // NEW_TASK lets the intent be started from a non-activity context; SINGLE_TOP reuses
            // an instance already on top instead of stacking another.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    private lateinit var binding: ActivityDenkaPlateBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_denka_plate)
        binding = ActivityDenkaPlateBinding.inflate(layoutInflater)
        // The binding's root replaces the layout set just above, so the toolbar and container used
        // below belong to this view.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }


        // These subscriptions keep a reference to this activity until they are disposed in
        // onDestroy.
        disposables.add(HomeApp.instance.terminate.subscribe {
            this.finish()
        })

        disposables.add(HomeApp.instance.relogin.subscribe {
            this.finish()
        })

        // Only on a fresh start; after recreation the restored fragment stays in the container.
        if (savedInstanceState == null) {
            val table = RemoveDenkaProductGridFragment.call()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    table,
                )
                .commit()
        }
    }

    override fun onDestroy() {
        // Clearing disposes every subscription so the app-wide streams no longer call finish() on
        // a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }


}
