/*
 * Shows one row per owned lock, each with the lock name as its title. A tap on a row is passed to
 * clickListener, which does nothing until a caller replaces it.
 */
package com.au.meldario.presentation.screen.smartlock.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.util.safeClicks
import com.au.gartanix.R

class SelectWidgetSmartLock02Adapter(
    val context: Context,
    var ownedLocks: List<SmartLock02Data.OwnedLock>
) : RecyclerView.Adapter<SelectWidgetSmartLock02ViewHolder>() {

    var clickListener: (SmartLock02Data.OwnedLock) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectWidgetSmartLock02ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_smart_lock_02_select_widget, parent, false)
        return SelectWidgetSmartLock02ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ownedLocks.size
    }

    override fun onBindViewHolder(holder: SelectWidgetSmartLock02ViewHolder, position: Int) {
        holder.titleTextView.text = ownedLocks[position].lock_name
        // The handler reads ownedLocks at click time, using the position captured when the row was
        // bound.
        holder.itemView.safeClicks().subscribe {
            clickListener.invoke(ownedLocks[position])
        }
    }
}
