/*
 * Shows one row per DeviceLinkData so the user can choose a smart lock for the GPS tracker. On
 * each bind, the item's link_status decides the row label and which one of three action views is
 * visible. Taps on a row are forwarded to clickListener. The count and the rows come straight from
 * the list given at construction.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.smartlock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.device.gpstracker.setting.DeviceLinkData
import com.au.meldario.presentation.screen.device.gpstracker.setting.LinkStatus
import com.au.gartanix.databinding.LayoutGpsTrackerSelectSmartLock02ItemBinding
import com.jakewharton.rxbinding2.view.RxView

class GpsTracker01SmartLockListAdapter(
    val context: Context,
    val list: List<DeviceLinkData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps references to the row's views so that binding does not have to look them up each time.
     */
    private inner class SmartLockListViewHolder(
        itemBinding: LayoutGpsTrackerSelectSmartLock02ItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val name: TextView = itemBinding.name
        val registerAction: ImageView = itemBinding.registerAction
        val unavailableAction: TextView = itemBinding.unavailableAction
        val unregisterAction: ImageView = itemBinding.unregisterAction
    }

    /**
     * Defaults to a no-op, so taps do nothing until a listener is assigned.
     */
    var clickListener: (DeviceLinkData) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed only for layout params; RecyclerView attaches the row itself.
        return SmartLockListViewHolder(LayoutGpsTrackerSelectSmartLock02ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes the list directly, so the list must match what the adapter last
        // reported.
        val item = list[position]
        holder.itemView.apply {
            (holder as SmartLockListViewHolder).let { viewHolder ->
                // Locks linked to another tracker are shown by serial number
                viewHolder.name.text = if (item.link_status == LinkStatus.LINKED_OTHER_LOCK) item.lock_serial_no else item.lock_name
                // Exactly one action view is visible per status; LINKED and LINKED_OTHER_LOCK both
                // show the unregister icon.
                when (item.link_status) {
                    LinkStatus.NOT_LINKED_AVAILABLE -> {
                        viewHolder.registerAction.visibility = View.VISIBLE
                        viewHolder.unavailableAction.visibility = View.GONE
                        viewHolder.unregisterAction.visibility = View.GONE
                    }
                    LinkStatus.NOT_LINKED_UNAVAILABLE -> {
                        viewHolder.registerAction.visibility = View.GONE
                        viewHolder.unavailableAction.visibility = View.VISIBLE
                        viewHolder.unregisterAction.visibility = View.GONE
                    }
                    LinkStatus.LINKED -> {
                        viewHolder.registerAction.visibility = View.GONE
                        viewHolder.unavailableAction.visibility = View.GONE
                        viewHolder.unregisterAction.visibility = View.VISIBLE
                    }
                    LinkStatus.LINKED_OTHER_LOCK -> {
                        viewHolder.registerAction.visibility = View.GONE
                        viewHolder.unavailableAction.visibility = View.GONE
                        viewHolder.unregisterAction.visibility = View.VISIBLE
                    }
                }
            }
            // The whole row is clickable, not just the icon. The item is captured at bind time,
            // and clickListener is read at tap time, so a later reassignment still takes effect.
            RxView.clicks(this).subscribe {
                clickListener(item)
            }
        }

    }

    /**
     * Backed directly by the constructor list.
     */
    override fun getItemCount(): Int = list.count()

}
