/*
 * Binds a list of alert destinations to RecyclerView rows, showing each item's destination text
 * and reporting a tapped row's item through clickListener. All rows use a single view holder type
 * that wraps the inflated item binding.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.gartanix.databinding.LayoutMonitoringSensorNotificationDestinationListItemBinding
import com.jakewharton.rxbinding2.view.RxView

class MonitoringSensorNotificationDestinationListAdapter(
    val context: Context,
    var destination: List<MonitoringSensorData.AlertDestination>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Defaults to a no-op, so taps do nothing until a listener is assigned.
     */
    var clickListener: ((MonitoringSensorData.AlertDestination) -> Unit) = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = LayoutMonitoringSensorNotificationDestinationListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return NotificationDestinationListItemViewHolder(binding)
    }

    /**
     * Replacing destination does not refresh the rows by itself, because this adapter never calls
     * a notify method.
     */
    override fun getItemCount(): Int = destination.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shadows the list property with the item at this position.
        val destination = destination[position]
        (holder as? NotificationDestinationListItemViewHolder)?.itemBinding?.let { binding ->
            binding.destinationInfo.text = destination.destination
            RxView.clicks(binding.root).subscribe {
                // Reads clickListener at tap time, so a listener assigned after binding is still
                // used.
                clickListener.invoke(destination)
            }
        }
    }

    private inner class NotificationDestinationListItemViewHolder(val itemBinding: LayoutMonitoringSensorNotificationDestinationListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
