/*
 * Renders the devices of one category as clickable cards in a RecyclerView, each card bound
 * through data binding to its ServiceDevice. onBindViewHolder sets the binding's device, loads the
 * device image with Glide and wires the card's click to the shared listener, while the binding
 * adapter supplies the displayed name.
 */
package com.au.meldario.presentation.screen.device.add

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.ServiceDevice
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityRegisterDevicesCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

public class DeviceRegisterCardAdapter(
  val context: Context,
  var items: List<ServiceDevice>
) :
  RecyclerView.Adapter<DeviceRegisterCardAdapter.DeviceRegisterCardViewHolder>() {

  /**
   * Must be assigned, directly or through setOnItemClickListener, before a card is tapped, because
   * lateinit throws if the click fires first.
   */
  lateinit var listener: OnItemClickListener

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DeviceRegisterCardViewHolder {

    val itemBinding = DataBindingUtil.inflate<ActivityRegisterDevicesCardBinding>(
      LayoutInflater.from(viewGroup.context),
      R.layout.activity_register_devices_card, viewGroup, false
    )

    return DeviceRegisterCardViewHolder(itemBinding)
  }

  override fun onBindViewHolder(deviceRegisterCardViewHolder: DeviceRegisterCardViewHolder, i: Int) {
    // Setting device triggers the layout's deviceName binding defined below.
    deviceRegisterCardViewHolder.itemBinding.device = items[i]

    var registerDeviceImage: ImageView =
      deviceRegisterCardViewHolder.itemBinding.registerDeviceImage;
    // Disk caching is off, so on later binds the image is fetched again rather than read from
    // disk.
    Glide.with(context)
      .load(items[i].device_image_url)
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .into(registerDeviceImage);

    // The click reports the device that sat at this position when the card was bound.
    deviceRegisterCardViewHolder.itemBinding.registerDeviceItemLayout.setOnClickListener { listener.onClick(items[i]) }
  }

  override fun getItemCount(): Int {
    return items.size
  }


  fun setOnItemClickListener(listener: OnItemClickListener) {
    this.listener = listener
  }

  interface OnItemClickListener {
    fun onClick(device: ServiceDevice)
  }

  object ViewDeviceRegisterItemBindAdapter {

    @JvmStatic
    @BindingAdapter("deviceName")
    fun deviceName(tv: TextView, device: ServiceDevice) {
      // This one model name is replaced by the display name from the service properties; every
      // other model shows its own name.
      tv.text = if (device.model.name == "ライナフスマートロック") {
        HomeApp.instance.serviceProperties.linoughLockDisplayName
      } else {
        device.model.name
      }
    }
  }

  public inner class DeviceRegisterCardViewHolder(val itemBinding: ActivityRegisterDevicesCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

}
