/*
 * Shows the licence agreement screen by hosting an EULAFragment loaded from the service's
 * configured path, under a toolbar whose title is hidden. It finishes itself when the application
 * emits terminate. Back presses are swallowed, so back navigation cannot dismiss it.
 */
package com.au.meldario.presentation.screen.eula

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityAgreementsBinding
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.CompositeDisposable

class AgreementsActivity : RxAppCompatActivity() {

    private lateinit var binding: ActivityAgreementsBinding

    private val disposables = CompositeDisposable()

    companion object {
        fun callOn(context: Context): Intent {
            // Uses the application context, so the returned Intent holds no reference to the
            // calling activity.
            return Intent(context.applicationContext, AgreementsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        disposables.add(HomeApp.getInstance().terminate
                .subscribe { finish() })

        // On recreation the fragment manager restores the existing EULAFragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container,
                            EULAFragment.create(
                                    HomeApp.getInstance().serviceProperties.eulaPath
                            )
                    )
                    .commit()
        }

        // Back press does nothing on this screen
        setOnBackPressedAction(this) { }
    }

    override fun onDestroy() {
        // Clearing here stops a later terminate emission from calling finish on a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }
}
