/*
 * Holds one view holder per row layout. Each holder looks up its child views once when it is
 * built, so binding only assigns values, and the sealed type lets the adapter cast by view type.
 */
package com.au.meldario.presentation.screen.device.linough.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.au.gartanix.R

sealed class GenkanHistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    class DateViewHolder(v: View) : GenkanHistoryViewHolder(v) {
        val date: TextView = v.findViewById<TextView>(R.id.date)

    }
    class ItemHolder(v: View) : GenkanHistoryViewHolder(v) {
        val icon: ImageView = v.findViewById<ImageView>(R.id.icon)
        val op: TextView = v.findViewById<TextView>(R.id.op)
        val action_time: TextView = v.findViewById<TextView>(R.id.action_time)
        val op_detail: TextView = v.findViewById<TextView>(R.id.op_detail)
        /**
         * The contents layout must declare the tatebar id as a GenkanHistoryBarView, or this cast
         * fails when the holder is built.
         */
        val tateBar: GenkanHistoryBarView = v.findViewById<GenkanHistoryBarView>(R.id.tatebar)
    }
}
