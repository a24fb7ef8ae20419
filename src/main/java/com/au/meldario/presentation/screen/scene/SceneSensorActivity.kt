/*
 * Lets the user choose one device and one of its statuses as a scene sensor, then returns that
 * choice to the calling screen. onCreate reads any earlier choice from the intent and loads
 * devices through the view model. setSensorInfo builds one row per device and pre-checks the row
 * that matches the earlier choice. Tapping a row or its radio button opens a status dialog backed
 * by SensorStatusAdapter. Picking a status replaces `sensor`, unchecks the other rows and passes
 * the choice to saveSensor. The `sensor` field is shared by row building, the dismiss listener,
 * the status click and saveSensor.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.StatusInfo
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySceneSensorBinding
import com.au.gartanix.databinding.LayoutDialogSensorBinding
import com.au.gartanix.databinding.LayoutDialogStatusItemBinding
import com.au.gartanix.databinding.LayoutSceneSensorListItemBinding
import com.au.gartanix.model.SceneSensor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * センサ選択画面
 */
class SceneSensorActivity : BaseActivity() {

    private lateinit var binding: ActivitySceneSensorBinding
    /**
     * Created on first access, in updateDeviceList; NewInstanceFactory needs the view model to
     * have a no-argument constructor.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get<SceneSensorActivityViewModel>(
            SceneSensorActivityViewModel::class.java
        )
    }
    /**
     * The current choice; it is null when the caller passed none, is replaced when a status is
     * picked, and is what saveSensor returns.
     */
    var sensor: SceneSensor? = null

    companion object {
        const val SENSOR = "sensor"

        /**
         * A null sensor is stored as a null parcelable, so onCreate reads it back as null. The
         * choice only comes back to a caller that started this screen for a result.
         */
        fun callOn(context: Context, sensor: SceneSensor?): Intent {
            return Intent(context.applicationContext, SceneSensorActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelable(SENSOR, sensor)
                putExtras(bundle)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow takes the same path as the back press, so both send the same analytics
        // event.
        if (item.itemId == android.R.id.home) {
            back()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading this before building the list matters, because setSensorInfo uses it to decide
        // which row starts checked.
        sensor = intent.getParcelableExtra(SENSOR)
        binding = ActivitySceneSensorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            binding.toolbar.actionbarTitle.text = "デバイスを選択"
        }
        binding.layoutDeviceProgress.progress.visibility = View.VISIBLE
        updateDeviceList()
        setOnBackPressedAction { back() }
    }

    /**
     * 利用可能なデバイスリストを更新する
     */
    private fun updateDeviceList() {
        val list = binding.list
        val empty = binding.layoutDeviceEmpty.layoutDeviceEmpty
        val error = binding.layoutDeviceError.layoutDeviceError
        binding.layoutDeviceProgress.progress.visibility = View.VISIBLE
        // Each access to `devices` starts a new API request. Results are moved to the main thread
        // because the handlers change view visibility.
        viewModel.devices
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { devices ->
                    error.visibility = View.GONE
                    if (devices.isEmpty()) {
                        empty.visibility = View.VISIBLE
                        list.visibility = View.GONE
                    } else {
                        empty.visibility = View.GONE
                        list.visibility = View.VISIBLE
                    }
                    // This is called for an empty list too, so rows from an earlier load are
                    // cleared.
                    setSensorInfo(list, devices)
                    binding.layoutDeviceProgress.progress.visibility = View.GONE
                },
                {
                    // On failure only the error layout stays visible; any earlier rows are hidden
                    // but not removed.
                    empty.visibility = View.GONE
                    error.visibility = View.VISIBLE
                    list.visibility = View.GONE
                    binding.layoutDeviceProgress.progress.visibility = View.GONE
                }
            )
    }

    private fun setSensorInfo(lv: LinearLayout, deviceList: List<SensorDevice>) {
        // Clearing first keeps repeated loads from adding duplicate rows.
        lv.removeAllViews()
        for (device in deviceList) {
            val v = View.inflate(this, R.layout.layout_scene_sensor_list_item, null)
            val listItemLayoutBinding = LayoutSceneSensorListItemBinding.bind(v)
            val currentSensor = sensor
            listItemLayoutBinding.run {
                // The sensor's Int id is compared with the device id converted to Int. For
                // example, device id 42 and sensor id 42 start checked. The dismiss listener
                // compares through toLong instead.
                sensorRadioBtn.isChecked = currentSensor != null && device.id.toInt() == currentSensor.id
                // The icon skips the disk cache and falls back to the bundled drawable when
                // loading fails.
                Glide.with(this@SceneSensorActivity)
                    .load(device.meta.icon_image_url)
                    .error(R.drawable.icon_sencer_02)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(image)
                name.text = device.name
            }
            // A tap on the row and a tap on its radio button both send the same event and open the
            // same dialog.
            RxView.clicks(v).subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "シーンのデバイスを選択",
                    "タップ",
                    "デバイス",
                    listOf(FirebaseCustomDimension(device.product_name))
                )
                selectListItem(v, listItemLayoutBinding, lv, device)
            }
            RxView.clicks(listItemLayoutBinding.sensorRadioBtn).subscribe {
                HomeApp.getInstance().analyticsSender.sendEventTracking(
                    "シーンのデバイスを選択",
                    "タップ",
                    "デバイス",
                    listOf(FirebaseCustomDimension(device.product_name))
                )
                selectListItem(v, listItemLayoutBinding, lv, device)
            }
            lv.addView(v)
        }
    }

    private fun selectListItem(item: View, binding: LayoutSceneSensorListItemBinding, lv: LinearLayout, device: SensorDevice) {
        // The row index is captured when the dialog opens and is used later to skip this row when
        // the other rows are unchecked.
        val position = lv.indexOfChild(item)
        val dialogLayout = View.inflate(this, R.layout.layout_dialog_sensor, null)
        val dialogLayoutBinding = LayoutDialogSensorBinding.bind(dialogLayout)
        val listView = dialogLayoutBinding.radioStatus
        // If the device has no status list, the dialog opens empty and only the cancel button is
        // usable.
        val statuses = device.meta.status_info ?: ArrayList()
        val alertDialog = AlertDialog.Builder(this, R.style.SceneSensorDialog)
            .setTitle("選択してください")
            .setView(dialogLayout)
            .setOnDismissListener {
                // Tapping the radio button checks it before the dialog opens. If no sensor is kept
                // or the kept sensor belongs to another device, closing the dialog without choosing
                // removes that check again.
                if (sensor == null || sensor!!.id.toLong() != device.id) {
                    binding.sensorRadioBtn.isChecked = false
                }
            }
            .setNegativeButton("キャンセル", null)
        val dialog = alertDialog.create()
        // The adapter is attached after the dialog is shown; the list fills in once it is set.
        dialog.show()
        // The resource argument is 0 because getView inflates its own item layout.
        listView.adapter = SensorStatusAdapter(applicationContext, 0, statuses) { status ->
            sensor = SceneSensor(device, status)
            binding.sensorRadioBtn.isChecked = true
            // 選択した項目以外のラジオボタンを外す
            (0 until lv.childCount).filter {
                it != position
            }.map {
                lv.getChildAt(it)
            }.forEach {
                LayoutSceneSensorListItemBinding.bind(it).sensorRadioBtn.isChecked = false
            }
            // The kept sensor now matches this device, so the dismiss listener leaves the check
            // just set on before the screen finishes.
            dialog.dismiss()
            // This ends the screen with the new choice.
            saveSensor()
        }
    }

    /**
     * センサーステータスアダプター
     */
    private inner class SensorStatusAdapter(
        context: Context,
        resource: Int,
        private val mList: List<StatusInfo>,
        private val mClickListener: (StatusInfo) -> Unit
    ) : ArrayAdapter<StatusInfo>(context, resource, mList) {
        private val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // convertView is ignored, so every call inflates a fresh item view and subscribes a
            // new click handler to it.
            val view = mInflater.inflate(R.layout.layout_dialog_status_item, null)
            LayoutDialogStatusItemBinding.bind(view).apply {
                RxView.clicks(view).subscribe {
                    // The position is captured per view, so each item reports its own StatusInfo.
                    mClickListener(mList[position])
                }
                dialogStatusItem.text = mList[position].label
            }
            return view
        }
    }

    /**
     * Finishes without setting a result, so the caller keeps its earlier choice.
     */
    private fun back() {
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "シーンのデバイスを選択",
            "タップ",
            "戻る"
        )
        finishSlideOut()
    }

    private fun saveSensor() {
        val intent = Intent()
        // Here `sensor` has just been set by the status click, so it is non-null when saveSensor
        // is reached from selectListItem.
        intent.putExtra(SENSOR, sensor)
        setResult(Activity.RESULT_OK, intent)
        finishSlideOut()
    }
}
