/*
 * Binds a list of live-view camera entries to rows that show an icon, a name and an on/off switch,
 * and when the list has more than three entries it stops a fourth switch from being turned on.
 * Every bind checks the limit against the whole list. A switch change logs an analytics event,
 * stores the new state under the entry's uid and updates that entry's isChecked. It then redraws
 * every row so the limit is applied again.
 */
package com.au.meldario.presentation.screen.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.camera.HomeCameraLiveView
import com.au.meldario.data.camera.OutDoorCamera01Helper
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutTimelineSettingItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class HomeCameraLiveViewSettingAdapter(
    val context: Context,
    private val dataList: List<HomeCameraLiveView>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only when the list has more than three entries and at least three are checked; for
     * example, 5 entries with 3 checked gives true, while 3 entries with 3 checked gives false.
     */
    private val moreThanLimitSwitchON = { listView: List<HomeCameraLiveView> ->
        if (listView.count() > 3) {
            val data = listView.filter { item -> item.isChecked }
            data.count() >= 3
        } else {
            false
        }
    }

    /**
     * True while fewer than three entries are checked, whatever the size of the list.
     */
    private val lessThanLimitSwitchON = { listView: List<HomeCameraLiveView> ->
        val data = listView.filter { item -> item.isChecked }
        data.count() < 3
    }

    private inner class HomeCameraLiveViewSettingViewHolder(
        itemBinding: LayoutTimelineSettingItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val name: TextView = itemBinding.name
        val image: ImageView = itemBinding.image
        val filterSwitch: CheckBox = itemBinding.filterSwitch
        val contentsLayout: ConstraintLayout = itemBinding.contentsLayout
    }

    companion object {
        /**
         * Alpha for a row whose switch is locked, against full alpha for a usable row.
         */
        private const val DISABLE_ALPHA = 0.5F
        private const val ENABLE_ALPHA = 1.0F
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = LayoutTimelineSettingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HomeCameraLiveViewSettingViewHolder(itemBinding)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        val liveViewHolder = holder as HomeCameraLiveViewSettingViewHolder
        // The icon is not cached on disk, and a failed load shows the fallback drawable.
        Glide.with(context).load(data.icon_image_url)
            .error(R.drawable.icon_sencer_02)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(liveViewHolder.image)
        liveViewHolder.name.text = data.name
        // With 2 of 5 checked, every row is enabled. With 3 of 5 checked, only checked rows stay
        // enabled, and unchecked rows are disabled and dimmed to half alpha.
        if (lessThanLimitSwitchON.invoke(dataList) && !moreThanLimitSwitchON.invoke(dataList)) {
            liveViewHolder.filterSwitch.isEnabled = true
            liveViewHolder.contentsLayout.alpha = ENABLE_ALPHA
        } else if (!lessThanLimitSwitchON.invoke(dataList) && moreThanLimitSwitchON.invoke(dataList)) {
            liveViewHolder.filterSwitch.isEnabled = data.isChecked
            if (data.isChecked) {
                liveViewHolder.contentsLayout.alpha = ENABLE_ALPHA
            } else {
                liveViewHolder.contentsLayout.alpha = DISABLE_ALPHA
            }
        }

        // The old listener is removed before isChecked is restored, so rebinding a recycled row
        // doesn't fire the previous row's listener and log or store a change.
        liveViewHolder.filterSwitch.setOnCheckedChangeListener(null)
        liveViewHolder.filterSwitch.isChecked = data.isChecked
        liveViewHolder.filterSwitch.setOnCheckedChangeListener { _, isOn ->
            HomeApp.instance.analyticsSender.sendEventTracking(
                "\u5c4b\u5916\u7528\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30ab\u30e1\u30e9 01\u30db\u30fc\u30e0\u8868\u793a\u8a2d\u5b9a",
                "\u30bf\u30c3\u30d7",
                "\u8868\u793a\u30b9\u30a4\u30c3\u30c1",
                listOf(
                    FirebaseCustomDimension("\u5c4b\u5916\u7528\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30ab\u30e1\u30e9 01"),
                    FirebaseCustomDimension(
                        if (isOn) {
                            "ON"
                        } else {
                            "OFF"
                        }
                    )
                )
            )
            // Stores the state under the entry's uid; the second argument is null in both calls.
            if (isOn) {
                OutDoorCamera01Helper.storeLiveViewOrderData(dataList[position].uid, null, true)
            } else {
                OutDoorCamera01Helper.storeLiveViewOrderData(dataList[position].uid, null, false)
            }
            // The entry in the shared list is changed in place, so the next limit check counts it.
            dataList[position].isChecked = isOn
            // The whole list is refreshed because one change can change which rows are enabled.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
