/*
 * Shows a maintenance message and leaves the screen once the maintenance ends. Two intent builders
 * set the mode: the sign-in one adds a flag that picks a fixed string resource, and the other
 * shows the stored message. In the stored-message mode, refresh runs on every resume and when the
 * screen turns on, asks HomeApp for maintenance info and opens the main activity once that returns
 * an empty string. Back sends the whole task to the background instead of closing the screen.
 */
package com.au.meldario.presentation.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.PresentationCommonUtils
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySorryBinding

class SorryActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySorryBinding

    /**
     * Read once on first use, so the mode stays fixed for the life of this instance.
     */
    private val isSignIn: Boolean by lazy {
        intent.getBooleanExtra(IS_SIGN_IN, false)
    }

    companion object {
        private const val IS_SIGN_IN = "is_signin"

        /**
         * REORDER_TO_FRONT brings an already running instance forward instead of stacking a new
         * one.
         */
        fun callOn(context: Context) = Intent(context.applicationContext, SorryActivity::class.java)
            .also { it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }

        fun callOnSignIn(context: Context) =
            Intent(context.applicationContext, SorryActivity::class.java).also {
                it.putExtra(IS_SIGN_IN, true)
            }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_ON) {
                refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySorryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isSignIn) {
            binding.maintenanceMessage.text =
                resources.getString(R.string.niic_product_maintenance_text)
        } else {
            val installation = Installation(HomeApp.getInstance().preferences())
            val maintenanceMessage = installation.maintenanceMessage
            // The stored text holds the two characters backslash and n, which are turned into real
            // line breaks here.
            binding.maintenanceMessage.text = maintenanceMessage.replace("\\n", "\n")
        }

        registerReceiver(broadcastReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))

        setOnBackPressedAction { onBack() }
    }
    /**
     * Does nothing in sign-in mode, so that screen stays until the user leaves it.
     */
    fun refresh() {
        if (!isSignIn) {
            val observable = HomeApp.getInstance().fetchMaintenanceInfo()
            // Only an empty result leaves the screen; a non-empty one keeps the current message on
            // display.
            observable.subscribe { s ->
                if (TextUtils.isEmpty(s)) {
                    PresentationCommonUtils.gotoMainActivity(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
         refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * Moves the task behind others without finishing this activity, so it is still there when the
     * app returns.
     */
    private fun onBack() {
        moveTaskToBack(true)
    }
}
