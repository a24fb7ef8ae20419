/*
 * Shows the completion screen after a device registration and routes the tap on the next button.
 * The intent built by one of the two callOn overloads picks the branch. A device master whose
 * model is the outdoor network camera 01 restarts the app. Any other master gets its image through
 * Glide and opens the CAMERA_REGISTER attach flow. No master means a gateway-paired sensor, which
 * opens the SENSOR_REGISTER flow with the passed device id.
 */
package com.au.meldario.presentation.screen.device.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.ServiceDevice
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.attach.DeviceAttachActivity
import com.au.meldario.presentation.screen.device.attach.DeviceAttachFlow
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterDeviceCompleteBinding
import com.au.gartanix.ui.SignInActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView

class RegisterDeviceCompleteActivity : BaseActivity() {
    private lateinit var binding: ActivityRegisterDeviceCompleteBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterDeviceCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayShowTitleEnabled(true)
            binding.toolbar.actionbarTitle.text = "デバイスの登録"
        }
        // Put only by the callOn for a paired sensor; a camera registration leaves it 0.
        val deviceId = intent.getLongExtra(KEY_DEVICE_ID, 0)
        val deviceMaster: ServiceDevice? = intent.getParcelableExtra(KEY_DEVICE_MASTER)
        // Both callOn overloads put this extra, empty for sensors, so the non-null assertion holds
        // for their intents; an intent without it throws here.
        val cameraUID = intent.getStringExtra(KEY_CAMERA_UID)!!
        // These are set only for a device master other than the outdoor camera; with no master
        // they stay false and empty, so the tap opens SENSOR_REGISTER and reports an empty model
        // name.
        var isCameraRegister: Boolean = false
        var modelName = ""
        deviceMaster?.let { device ->

            if (device.model.name == "屋外用ネットワークカメラ 01") {
                binding.deviceImage.setImageResource(R.drawable.outdoor_network_camera_01_completed)
                binding.nextBtn.setText("完了")
                binding.deviceCompleteTitle.setText("屋外用ネットワークカメラ 01の\n登録が完了しました！")
                binding.deviceCompleteText.setText("登録したカメラの映像が閲覧できることを確認し、適切な場所にデバイスを設置しましょう。")
            } else {
                isCameraRegister = true
                Glide
                    .with(this)
                    .load(device.device_image_url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.deviceImage)
                modelName = device.model.name
            }
        }

        RxView.clicks(binding.nextBtn).subscribe {
            // 屋外用ネットワークカメラ 01 はアプリを再起動して最初の画面に戻す
            if (deviceMaster != null && deviceMaster.model?.name == "屋外用ネットワークカメラ 01") {
                val dialog =
                    AlertDialog
                        .Builder(this)
                        .setMessage("アプリを再起動中です...")
                        .setCancelable(false)
                        .create()
                dialog.show()
                // Sets showTabID to 1 on an Installation backed by the app preferences before the
                // process ends.
                val installation = Installation(HomeApp.instance.preferences())
                installation.showTabID = 1

                // After 1000 ms on the main looper, SignInActivity is started and then
                // System.exit(0) ends the process; the non-cancelable dialog stays up until then.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    startActivity(Intent(this, SignInActivity::class.java))
                    System.exit(0)
                }, 1000)
            } else {
                // Reports the tap with the model name as the custom dimension; for a sensor that
                // name is empty.
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "デバイス登録完了",
                    "タップ",
                    "デバイスの設置へ",
                    listOf(
                        FirebaseCustomDimension(modelName),
                    ),
                )

                // deviceId is 0 for a camera and cameraUID is empty for a sensor, since each
                // callOn puts only its own extras.
                startActivity(
                    DeviceAttachActivity.callOn(
                        this,
                        deviceId,
                        cameraUID,
                        if (isCameraRegister) DeviceAttachFlow.CAMERA_REGISTER else DeviceAttachFlow.SENSOR_REGISTER,
                    ),
                )
            }
        }

        setOnBackPressedAction {
        }
    }

    companion object {
        const val KEY_DEVICE_ID = "device-id"
        private const val KEY_DEVICE_MASTER = "device-master"
        private const val KEY_CAMERA_UID = "camera-uid"

        /**
         * Used for camera registrations: it carries the device master and the camera UID but no
         * device id, so onCreate reads 0 for that id.
         */
        fun callOn(
            context: Context,
            deviceMaster: ServiceDevice,
            cameraUID: String,
        ): Intent {
            val intent = Intent(context.applicationContext, RegisterDeviceCompleteActivity::class.java)
            intent.putExtra(KEY_DEVICE_MASTER, deviceMaster)
            intent.putExtra(KEY_CAMERA_UID, cameraUID)
            return intent
        }

        /**
         * For a sensor paired through the gateway: no device master, no camera, the SENSOR_REGISTER
         * flow with the new device's id.
         */
        fun callOn(context: Context, deviceId: Long): Intent {
            val intent = Intent(context.applicationContext, RegisterDeviceCompleteActivity::class.java)
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            intent.putExtra(KEY_CAMERA_UID, "")
            return intent
        }
    }
}
