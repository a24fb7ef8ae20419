/*
 * Screen where the user picks which devices appear on the home timeline. It fetches the
 * home-display device list from the web API; when productType is JCOM_HOME and jcomPlan is
 * LOCK_FULL, it also builds a smart lock entry from a serial code and puts it at the head of the
 * list. The list is then reordered or trimmed around the outdoor camera 01 entry depending on plan
 * and handed to TimelineSettingAdapter. Each toggle in the adapter calls onChangeState, which
 * sends an analytics event and stores a per-device filter flag through Installation. The
 * subscription is held in disposable and released in onDestroy.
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
import com.au.meldario.application.JComPlan
import com.au.meldario.application.JComUtils
import com.au.meldario.application.ProductType
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.SensorDeviceResult
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityTimelineSettingBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.Disposable

class TimelineSettingActivity : BaseActivity() {
    private lateinit var binding: ActivityTimelineSettingBinding
    private var disposable: Disposable? = null

    /**
     * The adapter calls this when a switch changes; flag true means shown, so the stored filter is
     * its negation. Smart lock entries have no meaningful numeric id, so they are keyed by uid, as
     * is network camera 04; every other device is keyed by its id.
     */
    private val onChangeState: (SensorDevice, Boolean) -> Unit = { sensor, flag ->
        sensor.let {
            HomeApp.instance.analyticsSender.sendEventTracking("ホーム表示設定", "タップ", "表示トグル", listOf(
                FirebaseCustomDimension(sensor.product_name),
                FirebaseCustomDimension(if (flag) "ON" else "OFF")
            ))
        }
        if (sensor.type == "Linough-Lock") {
            Installation(HomeApp.instance.preferences()).setTimelineDeviceFilterEnabled(sensor.uid!!, !flag)
        }
        else if(sensor.product_name == "ネットワークカメラ 04") {
            Installation(HomeApp.instance.preferences()).setTimelineDeviceFilterEnabled(sensor.uid.toString(), !flag)
        } else {
            Installation(HomeApp.instance.preferences()).setTimelineDeviceFilterEnabled(sensor.id.toString(), !flag)
        }
    }

    companion object {
        fun call(context: Context): Intent {
            return Intent(context, TimelineSettingActivity::class.java)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTimelineSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.binding = binding

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            this.binding.toolbar.actionbarTitle.text = "ホーム表示設定"
        }

        val apis = Apis(Uri.parse(getString(R.string.api)))
        // Errors from this request are not caught here, so they reach the error callback at
        // subscribe; this source is only subscribed when the lock plan is not active.
        val devices = apis.web.getDevices("homeDisplay")
            .map { it.data.toMutableList() }

        // 玄関ロックのシリアルコードからスマートロックのデバイスを作成
        val genkan = LinoughUtility.getGenkanSerialCode()
            .map { serialCode ->
                mutableListOf(
                    SensorDevice.default().copy(
                        type = "Linough-Lock",
                        product_name = "スマートロック",
                        uid = serialCode,
                        meta = SensorDevice.defaultMeta().copy(
                            icon_image_url = getString(R.string.linough_icon_url)
                        ))
                )
            }

        // スマートロックを先頭に追加したデバイス一覧
        val devicesWithLock = Observable.zip(
            apis.web.getDevices("homeDisplay")
                .map { it.data.toMutableList() }
                .onErrorReturn { mutableListOf() },
            genkan.onErrorReturn { mutableListOf() },
            BiFunction<MutableList<SensorDevice>, MutableList<SensorDevice>, MutableList<SensorDevice>> { sensors, linoughs ->
                sensors.addAll(0, linoughs)
                // Both inputs fall back to an empty list on error, so a failure on one side still
                // emits the other side's list. Example: sensors [A, B] and linoughs [L] give [L,
                // A, B].
                sensors
            })

        disposable = (if (HomeApp.productType == ProductType.JCOM_HOME && HomeApp.jcomPlan == JComPlan.LOCK_FULL) devicesWithLock else devices)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ incoming ->
                var sensors: MutableList<SensorDevice> = incoming
                // With no devices, the empty text is shown and no adapter is attached.
                if (sensors.isEmpty()) {
                    binding.emptyText.visibility = View.VISIBLE
                } else {
                    // The filter is refreshed against the full list from the source, before the
                    // outdoor camera entry is moved or removed below.
                    HomeApp.instance.preferences().let { Installation(it).refreshTimelineDeviceFilter(incoming) }
                    // On these plans the outdoor camera 01 entry is moved to the end: [A, Cam, B]
                    // becomes [A, B, Cam]. Every entry with that name is removed, but only the
                    // first match is added back.
                    if (JComUtils.isJcomOutdoorCameraLitePlan() || JComUtils.isHomeSecurityCameraPlan() || JComUtils.isJcomOutdoorCameraFullPlan() ) {
                        val sensor = sensors.find { it.product_name == "屋外用ネットワークカメラ 01" }
                        sensor?.let {
                            sensors = sensors.filter { it.product_name != "屋外用ネットワークカメラ 01" }.toMutableList()
                            sensors.add(it)
                        }
                    } else {
                        // On other plans the camera is hidden; if it was the only device, the
                        // empty text is shown and an empty adapter is still attached.
                        sensors = sensors.filter { it.product_name != "屋外用ネットワークカメラ 01" }.toMutableList()
                        if (sensors.isEmpty ()) {
                            binding.emptyText.visibility = View.VISIBLE
                        }
                    }
                    binding.list.layoutManager = LinearLayoutManager(this)
                    val adapter = TimelineSettingAdapter(this, sensors).apply {
                        mIsSwitch = onChangeState
                    }
                    binding.list.adapter = adapter
                }
            }, { error ->
                Apis.handleError(error) { }
            })
    }

    override fun onDestroy() {
        // Disposing here stops the subscribe callback from touching the views after the activity
        // is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The toolbar's up arrow closes the screen; super still runs afterwards.
            android.R.id.home -> {
                back()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun back() {
        finish()
    }
}
