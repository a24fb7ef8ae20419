/*
 * Lets the user choose between the Location.OUT and Location.IN trigger values for a geofence and
 * returns the choice as an activity result. callOn puts the current value in the TRIGGER extra,
 * defaulting to Location.OUT, and onCreate checks the matching radio button. Tapping either row
 * turns exactly one button on. Choosing save from the menu reads the checked state and finishes
 * with RESULT_OK.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySetGeofenceTriggerBinding
import com.au.gartanix.model.Location
import com.jakewharton.rxbinding2.view.RxView

class SetGeofenceTriggerActivity : BaseActivity() {

    companion object {
        const val TRIGGER = "trigger"
        fun callOn(context: Context, trigger: String = Location.OUT): Intent = Intent(context.applicationContext, SetGeofenceTriggerActivity::class.java).apply {
            putExtra(SetGeofenceTriggerActivity.TRIGGER, trigger)
        }
    }

    private lateinit var binding: ActivitySetGeofenceTriggerBinding

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_set_geofence_trigger, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                back()
            }
            R.id.action_save -> {
                setTrigger()
            }
        }
        // Handled items still fall through to the base implementation, whose result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySetGeofenceTriggerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.toolbar.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayShowTitleEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
                actionbarTitle.text = "条件を選択"
            }
        }

        val radioOut = binding.radioOut
        val radioIn = binding.radioIn

        // Each row checks its own option and unchecks the other.
        RxView.clicks(binding.layoutRadioOut).subscribe {
                    radioIn.isChecked = false
                    radioOut.isChecked = true
                }

        RxView.clicks(binding.layoutRadioIn).subscribe {
                    radioIn.isChecked = true
                    radioOut.isChecked = false
                }

        // Any value other than Location.IN, including a missing extra, selects the out option,
        // which matches the callOn default.
        when (intent.getStringExtra(Companion.TRIGGER)){
            Location.IN -> {
                radioIn.isChecked = true
                radioOut.isChecked = false
            }
            else -> {
                radioIn.isChecked = false
                radioOut.isChecked = true
            }
        }

        setOnBackPressedAction {
            back()
        }
    }

    private fun setTrigger() {
        val data = Intent().apply {
            // Only radioOut is read, so any state other than a checked radioOut is reported as
            // Location.IN.
            putExtra(Companion.TRIGGER, if (binding.radioOut.isChecked) Location.OUT else Location.IN)
        }
        setResult(Activity.RESULT_OK, data)

        back()
    }

    /**
     * Finishes with a slide animation instead of the default transition; the up button, the back
     * press and save all leave through here.
     */
    private fun back() {
        finish()
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }

}
