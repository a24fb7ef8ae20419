/*
 * Lists sensor devices for the timeline display settings in a RecyclerView with two row layouts.
 * getItemViewType picks the layout from each device's product_name, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills it. Ordinary rows show a checkbox set from the
 * stored timeline device filter, and they report toggles through mIsSwitch. The outdoor camera row
 * has no checkbox; tapping it sends an analytics event and opens
 * HomeCameraLiveViewSettingActivity.
 */
package com.au.meldario.presentation.screen.timeline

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
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.storage.Installation
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutTimelineSettingItemBinding
import com.au.gartanix.databinding.LayoutTimelineSettingOutdoorCameraItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TimelineSettingAdapter(
        val context: Context,
        private val dataList: MutableList<SensorDevice>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called with the row's device and the new checked state when the user toggles a row's
     * checkbox; while it is null, toggles are ignored. The adapter only reads the stored filter,
     * so saving the change is left to this callback.
     */
    var mIsSwitch: ((device: SensorDevice, isChecked: Boolean) -> Unit)? = null

    /**
     * The viewType is an enum ordinal from getItemViewType; any value other than
     * OUTDOOR_CAMERA_SETTING gets the plain item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.OUTDOOR_CAMERA_SETTING.ordinal -> {
                val binding = LayoutTimelineSettingOutdoorCameraItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                TimelineSettingOutdoorCameraItemViewHolder(binding)
            }
            else -> {
                val binding = LayoutTimelineSettingItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                TimelineSettingItemViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an exact match on this product name string selects the camera layout; every other
        // device falls to OTHER.
        return when (dataList[position].product_name) {
            "屋外用ネットワークカメラ 01" -> ViewType.OUTDOOR_CAMERA_SETTING.ordinal
            else -> ViewType.OTHER.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        val itemView = holder.itemView
        when (holder) {
            is TimelineSettingOutdoorCameraItemViewHolder -> {
                // DiskCacheStrategy.NONE keeps Glide from caching the icon on disk, so it is
                // fetched again when it is not held in memory; a failed load shows icon_sencer_02.
                Glide.with(context).load(data.meta.icon_image_url)
                        .error(R.drawable.icon_sencer_02).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image)
                holder.name.text = data.name
                holder.name.text = "屋外用ネットワークカメラ 01"
                holder.contentsLayout.setOnClickListener {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                            "ホーム表示設定",
                            "タップ",
                            "屋外用ネットワークカメラ 01",
                            listOf(FirebaseCustomDimension("屋外用ネットワークカメラ 01"))
                    )
                    itemView.context.startActivity(
                            HomeCameraLiveViewSettingActivity.call(context)
                    )
                }
            }
            is TimelineSettingItemViewHolder -> {
                Glide.with(context).load(data.meta.icon_image_url)
                        .error(R.drawable.icon_sencer_02).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image)
                holder.name.text = data.name
                // The listener is cleared before isChecked is set because holders are recycled:
                // otherwise the previous row's listener would call mIsSwitch with the old device
                // when the stored state is applied.
                holder.filterSwitch.setOnCheckedChangeListener(null)
                // ロックとネットワークカメラ 04 は uid、それ以外は id をキーにする
                holder.filterSwitch.isChecked = !Installation(HomeApp.getInstance().preferences())
                        .getTimelineDeviceFilterEnabled(
                                if (data.type == "Linough-Lock" || data.product_name ==
                                        "ネットワークカメラ 04"
                                ) data.uid!! else data.id.toString()
                        )
                // Attached only after the stored state is shown, so only user toggles reach
                // mIsSwitch. The box is the negation of the stored flag: a stored true shows an
                // unchecked box.
                holder.filterSwitch.setOnCheckedChangeListener { _, isChecked ->
                    mIsSwitch?.invoke(data, isChecked)
                }
            }
        }
    }

    private inner class TimelineSettingItemViewHolder(itemBinding: LayoutTimelineSettingItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        val image: ImageView = itemBinding.image
        val name: TextView = itemBinding.name
        val filterSwitch: CheckBox = itemBinding.filterSwitch
    }

    private inner class TimelineSettingOutdoorCameraItemViewHolder(
            itemBinding: LayoutTimelineSettingOutdoorCameraItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val contentsLayout: ConstraintLayout = itemBinding.contentsLayout
        val image: ImageView = itemBinding.image
        val name: TextView = itemBinding.name
    }

    enum class ViewType {
        OTHER,
        OUTDOOR_CAMERA_SETTING
    }
}
