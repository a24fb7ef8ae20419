/*
 * Shows a smart lock history list in a RecyclerView in which each SmartLock02HistoryData item
 * becomes either a date header row or an event row, chosen by its type field. getItemViewType
 * passes that type to onCreateViewHolder, which inflates the matching binding. onBindViewHolder
 * then fills that holder from the same list position. Event rows cut the record's timestamp down
 * to hours and minutes, pick a lock or unlock icon, ask BluetoothLowEnergyUtility for the event
 * text, and set the timeline bar from the item's isStart and isEnd flags.
 */
package com.au.meldario.presentation.screen.smartlock.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutSmartLock02HistoryDateItemBinding
import com.au.gartanix.databinding.LayoutSmartLock02HistoryEventItemBinding

import java.text.SimpleDateFormat
import java.util.Locale

class SmartLock02HistoryAdapter(val list: List<SmartLock02HistoryData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only TYPE_HISTORY_DATA gets an event row; every other type value, TYPE_DATE included, falls
     * through to the date row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            SmartLock02HistoryData.TYPE_HISTORY_DATA -> EventItemViewHolder(
                LayoutSmartLock02HistoryEventItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> DateItemViewHolder(
                LayoutSmartLock02HistoryDateItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (holder) {
            is DateItemViewHolder -> {
                holder.date.text = item.date
            }
            is EventItemViewHolder -> {
                // Event rows need a non-null history. The history() factory always sets one, but
                // an item built with TYPE_HISTORY_DATA and no record throws at the !! below.
                with(item) {
                    // The stamp is parsed with the full pattern and formatted again as HH:mm, so a
                    // stamp whose time part is 21:07:45 shows as 21:07, and the date and seconds
                    // are dropped.
                    holder.actionTime.text =
                        ACTION_TIME_FORMAT_FROM_STRING.parse(
                            history!!.time_stamp
                        )
                            ?.let {
                                ACTION_TIME_FORMAT.format(
                                    it
                                )
                            }
                    holder.icon.setImageResource(
                        when (history!!.lock_action) {
                            // Only CLOSE shows the lock icon; any other action shows the unlock
                            // icon.
                            SmartLock02Data.LockActionType.CLOSE -> {
                                R.drawable.jcom_linough_smart_lock_genkan_history_lock
                            }
                            else -> {
                                R.drawable.jcom_linough_smart_lock_genkan_history_unlock
                            }
                        }
                    )
                    // A missing setting place is passed as null rather than turned into text,
                    // while action and control always go through toString.
                    holder.event.text =
                        BluetoothLowEnergyUtility.getLockEventString(
                            history!!.lock_setting_place?.let { it.toString() },
                            history!!.lock_action.toString(),
                            history!!.control.toString()
                        )
                    // The bar is found by id inside the row layout. If both flags are true the run
                    // holds a single event, so the bar collapses to its center point.
                    holder.itemView.findViewById<SmartLock02HistoryBarView>(R.id.vertical_line).state =
                        if (isStart && isEnd) {
                            SmartLock02HistoryBarView.State.BOTH_OF_ENDPOINTS
                        } else {
                            if (isStart) {
                                SmartLock02HistoryBarView.State.START
                            } else if (isEnd) {
                                SmartLock02HistoryBarView.State.END
                            } else {
                                SmartLock02HistoryBarView.State.MID
                            }
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Both formatters use the Japanese locale and are shared by every bind in every adapter
         * instance.
         */
        private val ACTION_TIME_FORMAT_FROM_STRING =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE)
        private val ACTION_TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.JAPANESE)
    }

    private class DateItemViewHolder(itemBinding: LayoutSmartLock02HistoryDateItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val date: TextView = itemBinding.date
    }

    private class EventItemViewHolder(itemBinding: LayoutSmartLock02HistoryEventItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val actionTime: TextView = itemBinding.actionTime
        val icon: ImageView = itemBinding.icon
        val event: TextView = itemBinding.event
    }
}
