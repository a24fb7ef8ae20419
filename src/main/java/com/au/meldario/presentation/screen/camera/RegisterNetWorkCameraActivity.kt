/*
 * Hosts the network-camera registration flow. It reads a ServiceDevice from its launch intent and
 * hands it to an activity-scoped view model, together with the Wi-Fi service and a
 * CameraAPConnectManager. On first creation it shows DescribeRegisterNetWorkCameraFragment in the
 * container. The toolbar up button and system back both call the replaceable backFunction, which
 * fragments overwrite to run their own back logic. The activity resets that lambda to finish() on
 * every resume, so a fragment must set it again in its own onResume.
 */
package com.au.meldario.presentation.screen.camera

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import com.au.meldario.data.api.ServiceDevice
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.camera.register.CameraAPConnectManager
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterNetWorkCameraBinding
import androidx.lifecycle.ViewModelProvider

class RegisterNetWorkCameraActivity : BaseActivity() {
    private val viewModel: RegisterNetWorkCameraActivityViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[RegisterNetWorkCameraActivityViewModel::class.java]
    }

    /**
     * Null when the extra is missing or does not cast to ServiceDevice, and that null is still
     * passed to the view model.
     */
    private val masterData: ServiceDevice? by lazy {
        (intent.getParcelableExtra<Parcelable>(MASTER_DATA) as? ServiceDevice)
    }

    private lateinit var binding: ActivityRegisterNetWorkCameraBinding

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                backFunction()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Defaults to closing the activity; RegisterWifiCameraFragment replaces it in its onResume.
     */
    var backFunction: () -> Unit = { back() }
    // Call form for fragments written as setBackFunction { }; its JVM name differs from the setter.
    @JvmName("changeBackFunction") fun setBackFunction(function: () -> Unit) { backFunction = function }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterNetWorkCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is keyed to this activity, so fragments that request it with
        // requireActivity() get the same configured instance.
        viewModel.apply {
            setMasterData(this@RegisterNetWorkCameraActivity.masterData)
            setWifiManager(applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            setConnectManager(CameraAPConnectManager(applicationContext))
        }

        // After recreation the fragment manager restores its own fragments, so adding the first
        // screen again would stack a duplicate over them.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    DescribeRegisterNetWorkCameraFragment.create()
                )
                .commit()
        }
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.actionbarTitle.text =
                "デバイスの登録"
        }
        // System back goes through the same lambda as the up button, so both follow whichever
        // screen set it last.
        setOnBackPressedAction { backFunction() }
    }

    override fun onResume() {
        super.onResume()
        // Restores the default on each resume, dropping any lambda left by a fragment.
        backFunction = { back() }
    }

    private fun back() {
        finish()
    }

    companion object {
        private const val MASTER_DATA = "master data"

        /**
         * Returns the intent without starting it; the cast throws ClassCastException if the device
         * object is not Parcelable.
         */
        fun call(context: Context, masterData: ServiceDevice): Intent {
            val intent = Intent(context, RegisterNetWorkCameraActivity::class.java)
            intent.putExtra(MASTER_DATA, masterData as Parcelable)
            return intent
        }
    }
}
