/*
 * A screen that lists sensor devices, each with a toggle for phone notifications. onCreate loads
 * the devices through the view model, keeps a progress indicator visible until the load ends, and
 * then builds the list with onChangeState as the toggle callback. Each toggle sends an analytics
 * event and then an update request, and reports the result in a toast. Both the system back press
 * and the toolbar up button go through backFunction, which onResume sets to finish the activity.
 */
package com.au.meldario.presentation.screen.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.databinding.ActivityDeviceNotificationSettingBinding
import com.au.gartanix.databinding.LayoutDevicePushSettingItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.android.schedulers.AndroidSchedulers

class DeviceNotificationSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeviceNotificationSettingBinding
    val viewModel: DeviceNotificationSettingActivityViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(DeviceNotificationSettingActivityViewModel::class.java)
    }
    /**
     * Empty until the first onResume, so a back press before then does nothing.
     */
    var backFunction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.apply {
            // Inside this apply, toolbar and actionbarTitle refer to views of the included toolbar
            // binding.
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayShowTitleEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
                actionbarTitle.text = "スマホ通知設定"

            }
        }
        // doOnTerminate hides the indicator after either success or error.
        binding.progress.isVisible = true
        viewModel.getDevices()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                binding.progress.isVisible = false
            }
            .subscribe(
                { devices ->
                    binding.list.layoutManager =
                        LinearLayoutManager(this@DeviceNotificationSettingActivity)
                    // The layout manager and adapter are attached only once data arrives. On
                    // failure the list is left without an adapter and only a toast is shown.
                    binding.list.adapter = DeviceNotificationSettingAdapter(devices).apply {
                        isSwitch = onChangeState
                    }
                }, {
                    Toast.makeText(
                        this,
                        "送信失敗",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        // Routing system back through backFunction gives it the same behaviour as the toolbar up
        // button.
        setOnBackPressedAction(this) {
            backFunction.invoke()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reassigned on every resume, so back and up both end the activity from then on.
        backFunction = {
            back()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                backFunction()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun back() {
        finish()
    }

    /**
     * Sends the analytics event with the product name and ON or OFF before starting the update
     * request. It reads binding only when called, which is after onCreate has initialized it.
     * Several toggles in flight share one progress indicator, so the first to finish hides it.
     */
    private val onChangeState: (SensorDevice, Boolean) -> Unit = { sensorDevice, notification ->
        HomeApp.getInstance().analyticsSender.sendEventTracking(
            "スマホ通知設定",
            "タップ",
            "通知トグル",
            arrayListOf(
                FirebaseCustomDimension(sensorDevice.product_name),
                FirebaseCustomDimension(if (notification) "ON" else "OFF")
            )
        )
        binding.progress.isVisible = true
        viewModel.updateNotification(sensorDevice.id, notification)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                binding.progress.isVisible = false
            }
            .subscribe(
                {
                    Toast.makeText(
                        applicationContext,
                        "送信完了",
                        Toast.LENGTH_SHORT
                    ).show()
                }, {
                    Toast.makeText(
                        applicationContext,
                        "送信失敗",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
    }


    /**
     * Inner, so rows can use the activity as the image loader's context.
     */
    private inner class DeviceNotificationSettingAdapter(val dataList: List<SensorDevice>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Called with the device and its new state. When null, toggles are only recorded in
         * checkedStates.
         */
        var isSwitch: ((SensorDevice, Boolean) -> Unit)? = null
        /**
         * Keeps the values the user has switched, keyed by adapter position, so a rebound row
         * shows them instead of the loaded value. For example, if the device at position 2 loads
         * with notification false and is turned on, checkedStates[2] becomes true and the row
         * shows on when scrolled back.
         */
        private val checkedStates = HashMap<Int, Boolean>()
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding =
                LayoutDevicePushSettingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return DeviceNotificationSettingViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = dataList[position]
            (holder as DeviceNotificationSettingViewHolder).apply {

                // Disk caching is off, so the icon is fetched again unless it is already in
                // memory. A failed load shows the fallback sensor drawable.
                Glide.with(this@DeviceNotificationSettingActivity).load(data.meta.icon_image_url)
                    .error(
                        com.au.gartanix.R.drawable.icon_sencer_02
                    ).diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).into(this.image)

                this.name.text = data.name
                // Detach the recycled row's listener so setting the state does not report a toggle
                this.filterSwitch.setOnCheckedChangeListener(null)
                // Uses the locally recorded state when there is one, otherwise the device's
                // notification flag.
                this.filterSwitch.isChecked = checkedStates[position] ?: data.notification
                // Records the new state before reporting it, so a later rebind shows the same
                // value.
                this.filterSwitch.setOnCheckedChangeListener { _, b ->
                    checkedStates[position] = b
                    isSwitch?.invoke(data, b)

                }

            }
        }

        /**
         * Caches the row's views so they are not looked up on every bind.
         */
        private inner class DeviceNotificationSettingViewHolder(itemBinding: LayoutDevicePushSettingItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val name = itemBinding.name
            val filterSwitch = itemBinding.filterSwitch
            val image = itemBinding.image

        }

    }

}
