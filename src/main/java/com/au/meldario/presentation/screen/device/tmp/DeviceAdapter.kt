/*
 * Binds a fixed list of SelectDeviceItem entries into RecyclerView rows. Each row shows the device
 * name and an icon chosen by the item's subtype. An icon is either a bundled drawable set directly
 * or a Glide load of a remote URL or resource. Tapping a row hands that item to the caller's
 * clickListener. Only one view type is created, and onBindViewHolder ignores holders of any other
 * class.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.presentation.screen.device.gpstracker.loadGpsIcon
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutSelectDeviceItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView

class DeviceAdapter(
    private val context: Context,
    private val list: List<SelectDeviceItem>,
    private val clickListener: (SelectDeviceItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class DeviceViewHolder(itemBinding: LayoutSelectDeviceItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val image = itemBinding.image
        val name = itemBinding.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutSelectDeviceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceViewHolder) {
            // Clearing first cancels any load still pending from the item this recycled holder
            // showed before, so a late response cannot overwrite the new icon.
            Glide.clear(holder.image)
            val item = list[position]
            holder.name.text = item.getDeviceName()

            when (item) {
                is SelectDeviceItem.IrRemoconDevice -> {
                    holder.image.setImageResource(R.drawable.ic_icon_learning_remocon)
                }
                is SelectDeviceItem.Smartplug03Device -> {

                    // Nothing from this load is written to Glide's disk cache, and a failed load
                    // falls back to the generic sensor drawable.
                    Glide.with(context)
                        .load(item.smartplug03Status.iconImageUrl)
                        .error(R.drawable.icon_sencer_02)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image)
                }
                is SelectDeviceItem.CameraDevice -> {

                    Glide.with(context)
                        .load(item.sensorDevice.meta.icon_image_url)
                        .error(R.drawable.icon_sencer_02)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image)
                }
                is SelectDeviceItem.GPSTracker01 -> {
                    // The icon URL is built per device; for example, a base B and userDeviceId 42
                    // give B/42?hasFrame=false.
                    val userDeviceId = item.gpsTrackerDevice.userDeviceId
                    val iconUrlBase = context.getString(R.string.gps_tracker_icon_url)
                    val glideUrl = "${iconUrlBase}/${userDeviceId}?hasFrame=false"
                    // The silhouette drawable shows while the icon is loading and stays if the
                    // load fails.
                    Glide.with(context)
                        .loadGpsIcon(glideUrl)
                        .placeholder(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                        .error(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                        .into(holder.image)
                }
                is SelectDeviceItem.SmartLock02 -> {
                    // Unlike the setImageResource branches, this bundled drawable is loaded
                    // through Glide with the same error fallback.
                    Glide.with(context)
                        .load(R.drawable.jcom_linough_smart_lock)
                        .error(R.drawable.icon_sencer_02)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image)
                }
                is SelectDeviceItem.MonitoringSensor -> holder.image.setImageResource(R.drawable.ic_mimamoriplug_timeline_icon)
            }

            // Each bind subscribes to the row's clicks and reports the list item at the bound
            // position.
            RxView.clicks(holder.itemView).subscribe {
                clickListener(list[position])
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
