/*
 * Hosts the smart plug registration flow. It shows the layout and a toolbar with an up button, and
 * closes itself as soon as the app-wide terminate or relogin streams emit. It creates the view
 * model scoped to this activity, so the step fragments it hosts can share it. On a fresh start it
 * shows the first step.
 */
package com.au.gartanix.ghome.presentation.activity.smartplug03

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding
import io.reactivex.disposables.CompositeDisposable

class RegisterSmartplug03Activity : GHomeActivity() {
    companion object {
        /**
         * Only builds the Intent; the caller must start it.
         */
        fun call(context: Context) = Intent(context, RegisterSmartplug03Activity::class.java)
    }

    private lateinit var binding: ActivityGhomePlateBinding

    private val disposables = CompositeDisposable()
    lateinit var viewModel: RegisterSmartplug03ActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGhomePlateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // These subscriptions are kept in disposables so that onDestroy can end them and they do
        // not call finish on an activity that is already gone.
        disposables.add(HomeApp.getInstance().terminate.subscribe { finish() })
        disposables.add(HomeApp.getInstance().relogin.subscribe { finish() })
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RegisterSmartplug03ActivityViewModel::class.java)

        // After a recreation the fragment manager restores the current step by itself, so adding
        // step 1 again here would replace it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, RegisterSmartplug03FlowStep1Fragment())
                    .commit()
        }
    }

    override fun onDestroy() {
        // Clears the subscriptions before the activity is torn down.
        disposables.clear()
        super.onDestroy()
    }
}
