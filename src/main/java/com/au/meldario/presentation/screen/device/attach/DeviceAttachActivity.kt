/*
 * Hosts the device operation-check screen. callOn packs a device id, camera UID and attach flow
 * into an Intent, and onCreate reads them back and hands them to a DeviceAttachFragment placed in
 * the container. While the screen is open, the activity finishes itself whenever the app-wide
 * terminate or relogin stream emits. Those subscriptions are cleared in onDestroy.
 */
package com.au.meldario.presentation.screen.device.attach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.base.BaseActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityDeviceAttachBinding
import io.reactivex.disposables.CompositeDisposable

class DeviceAttachActivity : BaseActivity() {

    companion object {
        const val KEY_DEVICE_ID = "device-id"
        private const val KEY_CAMERA_UID = "camera-uid"
        private const val KEY_FLOW = "attach-flow"

        fun callOn(context: Context, deviceId: Long, cameraUID: String = "", flow: DeviceAttachFlow = DeviceAttachFlow.SENSOR_REGISTER): Intent {
            return Intent(context.applicationContext, DeviceAttachActivity::class.java).apply {
                putExtra(KEY_DEVICE_ID, deviceId)
                putExtra(KEY_CAMERA_UID, cameraUID)
                putExtra(KEY_FLOW, flow)
            }
        }
    }

    private lateinit var binding: ActivityDeviceAttachBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeviceAttachBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        HomeApp.instance.apply {
            disposables.add(terminate.subscribe { finish() })
            disposables.add(relogin.subscribe { finish() })
        }

        val deviceId = intent.getLongExtra(KEY_DEVICE_ID, 0)
        // The camera UID extra must be present: an Intent without it, such as one not built by
        // callOn, throws here.
        val cameraUid = intent.getStringExtra(KEY_CAMERA_UID)!!
        // A missing or mistyped flow extra falls back to SENSOR_REGISTER, the same default callOn
        // uses.
        val flow = intent.getSerializableExtra(KEY_FLOW) as? DeviceAttachFlow ?: DeviceAttachFlow.SENSOR_REGISTER

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, DeviceAttachFragment.create(deviceId, cameraUid, flow))
                .commit()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
