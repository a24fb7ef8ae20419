/*
 * RecyclerView adapter with one row per linked account. Each row shows the basic contract ID, a
 * release button that passes that row's account to clickListener, and a nested list of the
 * account's devices. Device rows are not recycled. Each bind empties the row's device container
 * and inflates a new child per device, choosing its icon by type code. data is a fixed list, and
 * getItemCount reports its size.
 */
package com.au.meldario.presentation.screen.accountlink

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.device.gpstracker.loadGpsIcon
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutAccountLinkDeviceItemBinding
import com.au.gartanix.databinding.LayoutAccountLinkItemBinding
import com.bumptech.glide.Glide

class AccountLinkAdapter(
    val data: List<AccountLinkData.LinkedAccount>,
    val clickListener: (AccountLinkData.LinkedAccount) -> Unit
) :
    RecyclerView.Adapter<AccountLinkAdapter.LinkedAccountViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkedAccountViewHolder {
        val viewBinding = LayoutAccountLinkItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The parent is kept so bind can inflate device rows with its context.
        return LinkedAccountViewHolder(viewBinding, parent)
    }

    override fun onBindViewHolder(holder: LinkedAccountViewHolder, position: Int) {

        val item = data[position]

        holder.bind(item, clickListener)
    }

    override fun getItemCount(): Int = data.size


    inner class LinkedAccountViewHolder(
        private val itemBinding: LayoutAccountLinkItemBinding,
        val parent: ViewGroup
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            item: AccountLinkData.LinkedAccount,
            clickListener: (AccountLinkData.LinkedAccount) -> Unit
        ) {

            itemBinding.run {
                textBacisContractId.text = item.basicContractId
                // Set again on every bind so a recycled holder reports its current item, not an
                // earlier one.
                buttonRelease.setOnClickListener {
                    clickListener(item)
                }
            }

            // A recycled holder still holds the previous account's device views; without this they
            // would pile up.
            itemBinding.containerDevice.removeAllViews()

            item.linkedDeviceList.forEach { linkedDevice ->

                val context = parent.context

                // Inflated with the parent for layout params but not attached; it is added to
                // containerDevice below.
                val deviceBinding = LayoutAccountLinkDeviceItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )

                val dataTypeCode = linkedDevice.type
                val userDeviceId = linkedDevice.userDeviceId

                // For a userDeviceId of "abc" this gives the icon base string followed by
                // "/abc?hasFrame=false"; it is built for every device, but only the GPS branch
                // uses it.
                val url = context.getString(R.string.gps_tracker_icon_url) +
                        "/${userDeviceId}?hasFrame=false"

                // Code 12 loads the remote GPS icon, 13 loads a local plug icon, and any other
                // code loads nothing, so the inflated layout's default image stays.
                when (dataTypeCode) {
                    AccountLinkData.LinkedDevice.GPS_TRACKER01_DATA_TYPE_CODE -> {

                        // The silhouette shows while loading and also if the load fails.
                        Glide.with(context)
                            .loadGpsIcon(url)
                            .placeholder(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                            .error(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                            .into(deviceBinding.imageIcon)
                    }
                    AccountLinkData.LinkedDevice.MONITORING_SENSOR_DATA_TYPE_CODE -> {

                        Glide.with(context)
                            .load(R.drawable.ic_mimamoriplug_timeline_icon)
                            .placeholder(R.drawable.ic_mimamoriplug_timeline_icon)
                            .error(R.drawable.ic_mimamoriplug_timeline_icon)
                            .into(deviceBinding.imageIcon)
                    }
                }

                deviceBinding.textName.text = linkedDevice.name

                itemBinding.containerDevice.addView(deviceBinding.root)
            }
        }
    }
}
