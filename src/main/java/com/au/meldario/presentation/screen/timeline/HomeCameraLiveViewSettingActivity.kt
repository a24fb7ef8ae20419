/*
 * Shows a list of the user's outdoor cameras with each one's current live view setting, but only
 * for accounts on one of the plans checked by isDisplay; for any other account the screen closes
 * at once. onCreate sets up the toolbar and fetches devices. It keeps only the camera product,
 * sorts by name, pairs each camera with its stored live view status and hands the rows to
 * HomeCameraLiveViewSettingAdapter. The subscription lives in a CompositeDisposable that onDestroy
 * disposes. Both the up button and the failed plan check leave through back(), which logs an
 * analytics event before finishing.
 */
package com.au.meldario.presentation.screen.timeline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComUtils
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.camera.HomeCameraLiveView
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityHomeCameraLiveviewSettingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class HomeCameraLiveViewSettingActivity: BaseActivity() {
    private lateinit var binding: ActivityHomeCameraLiveviewSettingBinding
    /**
     * Holds the device fetch subscription so onDestroy can cancel it if the activity dies before
     * the response arrives.
     */
    private val disposable = CompositeDisposable()

    companion object {
        private const val TAG = "HomeCameraLiveViewSettingActivity"
        // Returns only the Intent; the caller must start it.
        fun call(context: Context) = Intent(context, HomeCameraLiveViewSettingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.d(TAG, "onCreate")
        binding = ActivityHomeCameraLiveviewSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.actionBar.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            binding.actionBar.actionbarTitle.text = getString(R.string.camera_home_live_view_setting_header)
        }
        // The plan check runs before any network call, so accounts that fail it never fetch
        // devices.
        if (isDisplay()) {
            // Results are observed on the main thread because the success callback writes to
            // views.
            val api = Apis(Uri.parse(getString(R.string.api))).web.getDevices("homeDisplay")
            api.map { it.data }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { list ->
                    if (list.isNotEmpty()) {
                        var items = mutableListOf<HomeCameraLiveView>()
                        var devicesList = mutableListOf<SensorDevice>()
                        // 屋外用ネットワークカメラ01
                        list.filter { it.product_name == "屋外用ネットワークカメラ 01" }.forEach {
                            devicesList.add(it)
                        }

                        // 名前順でデバイス一覧を並び替え
                        devicesList = devicesList.sortedBy { it.name }.toMutableList()
                        // 登録デバイスのlive view現在設定取得用の値
                        val cameraLiveViews = OutDoorCamera01Helper.getCameraLiveViewStatus(devicesList)

                        // Rows follow the sorted order: devices named B and A arrive as [B, A],
                        // are sorted to [A, B], and the adapter shows A first.
                        devicesList.forEach {
                            // The status is looked up by uid rather than by position in
                            // cameraLiveViews.
                            val status = cameraLiveViews.firstOrNull { live -> live.first.uid == it.uid }!!.second
                            items.add(HomeCameraLiveView(it.uid!!, it.camera_last_connection_timestamp!!, it.name, it.meta.icon_image_url, status.isLiveView))
                        }

                        // The layout manager and adapter are attached only after data arrives, so
                        // the list has no adapter until then.
                        binding.list.layoutManager = LinearLayoutManager(applicationContext)
                        val adapter = HomeCameraLiveViewSettingAdapter(applicationContext, items)
                        binding.list.adapter = adapter
                    } else {
                        // Shown only when the server response contains no devices at all.
                        binding.emptyText.visibility = View.VISIBLE
                    }
                },
                { error ->
                    Apis.handleError(error) { }
                }
            ).apply {
                // Registering the subscription lets onDestroy dispose it. On error,
                // Apis.handleError runs with an empty callback, so the screen stays blank.
                disposable.add(this)
            }
        } else {
            // 対象プランでない場合は画面を閉じる
            back()
        }
    }

    /**
     * True when any one of the three plan checks passes.
     */
    private fun isDisplay(): Boolean {
        return JComUtils.isJcomOutdoorCameraLitePlan() || JComUtils.isHomeSecurityCameraPlan() || JComUtils.isJcomOutdoorCameraFullPlan()
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.d(TAG, "onDestroy")
        // Disposing stops a pending callback from touching the binding after the activity is gone.
        disposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation sends the same analytics event as the exit taken when the plan check
            // fails.
            back()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the back tap with the camera product dimension, then finishes. onCreate also calls this
     * when the plan check fails, so that exit is logged as a back tap too.
     */
    fun back() {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "屋外用ネットワークカメラ 01ホーム表示設定",
            "タップ",
            "戻る",
            listOf(FirebaseCustomDimension("屋外用ネットワークカメラ 01")))
        finish()
    }
}
