/*
 * This activity hosts the rename or delete setting screen for a remote control. The launch intent
 * carries a ControlRemoconSettingType, which onCreate stores in the activity-scoped view model
 * before adding RemoveRenameControlRemoconFragment on first creation. The activity finishes itself
 * whenever the app-wide terminate or relogin streams emit. Their dispose calls are kept in a list
 * that runs in onDestroy.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.GHomeActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGhomePlateBinding

class RemoveRenameControlRemoconActivity : GHomeActivity() {

    companion object {

        /**
         * NEW_TASK allows starting from a non-activity context; with SINGLE_TOP, an instance
         * already on top is reused instead of a new one being created.
         */
        fun call(context: Context, settingType: ControlRemoconSettingType): Intent {
            return Intent(context, RemoveRenameControlRemoconActivity::class.java)
                    .also {
                        it.putExtra(SETTING_TYPE, settingType)
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
        }

        const val SETTING_TYPE = "setting_type"
    }

    private lateinit var binding: ActivityGhomePlateBinding

    /**
     * Each entry disposes one app-wide subscription; all entries run once in onDestroy.
     */
    private val disposeActions = mutableListOf<() -> Unit>()

    /**
     * Activity-scoped, so the stored setting type survives recreation.
     */
    private val viewModelControlRemocon : RemoveRenameControlRemoconActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[RemoveRenameControlRemoconActivityViewModel::class.java]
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

        val terminateSubscription = HomeApp.instance.terminate.subscribe {
            finish()
        }
        disposeActions.add { terminateSubscription.dispose() }

        val reloginSubscription = HomeApp.instance.relogin.subscribe {
            finish()
        }
        disposeActions.add { reloginSubscription.dispose() }

        // The cast throws if the extra is missing or of another type, so the setting type is
        // always set before the fragment is added.
        viewModelControlRemocon.controlRemoconSettingType = intent.getSerializableExtra(SETTING_TYPE) as ControlRemoconSettingType
        when (viewModelControlRemocon.controlRemoconSettingType) {
            ControlRemoconSettingType.DELETE, ControlRemoconSettingType.RENAME -> Unit
            else -> throw NullPointerException("null")
        }

        // After recreation, the fragment manager restores the existing fragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = RemoveRenameControlRemoconFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }

    override fun onDestroy() {
        // Every stored dispose action runs, and clearing the list keeps any of them from running
        // twice.
        disposeActions.forEach { it() }
        disposeActions.clear()
        super.onDestroy()
    }
}
