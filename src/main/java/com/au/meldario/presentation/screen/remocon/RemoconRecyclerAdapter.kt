/*
 * Shows remote controls as grid cells, each with a name and an icon chosen by the remote's type,
 * and lets the user reorder and tap them. The adapter works directly on the mutable list it is
 * given. sortItem moves an entry in that list, saves the new order of sort keys to contract
 * preferences, and then reports the move to RecyclerView. Taps go to one handler set through
 * itemClickLister. That handler is read when the tap happens, so it can be set before or after
 * cells are bound.
 */
package com.au.meldario.presentation.screen.remocon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.au.meldario.application.HomeApp
import com.au.meldario.common.SortSupportAdapter
import com.au.meldario.data.storage.ContractModel
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.Remocon

class RemoconRecyclerAdapter(
    private val context: Context,
    private val items: MutableList<Remocon>
) : RecyclerView.Adapter<RemoconRecyclerAdapter.RemoconViewHolder>(),
    SortSupportAdapter {

    /**
     * Stays null until itemClickLister is called, and until then taps do nothing.
     */
    private var _itemClickListener: ((Remocon) -> Unit)? = null

    inner class RemoconViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val nameText: TextView = view.findViewById(R.id.name)
    }

    /**
     * The list is changed before saving, so the saved keys follow the new order. For example,
     * moving 0 to 2 in [A, B, C] gives [B, C, A], and the keys are saved in that order.
     */
    override fun sortItem(fromPosition: Int, toPosition: Int) {
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        ContractModel(HomeApp.getInstance().contractModelPreferences()).remoconGridSortedList =
            items.map { it.sortKey }.toMutableList()
        // This comes after the list is changed, so the positions RecyclerView sees match the data.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoconViewHolder =
        RemoconViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_ghome_kaden_grid_item, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RemoconViewHolder, position: Int) {
        val item = items[position]
        holder.nameText.text = item.name

        // Learning remotes always get the same icon, and appliance remotes get one based on their
        // kind id.
        when (item) {
            is Remocon.LEARNING -> holder.icon.setImageResource(R.drawable.ghome_icon_learning_remocon_grid)

            is Remocon.APPLIANCE -> holder.icon.setImageResource(getRemoconIconResource(item.applianceRemocon.applianceKindId))
        }

        // The listener captures the item bound at this position, and rebinding the holder replaces
        // it.
        holder.view.setOnClickListener {
            _itemClickListener?.invoke(item)
        }
    }

    /**
     * Any kind id not listed here falls back to the no_image drawable.
     */
    private fun getRemoconIconResource(applianceKindId: Long): Int {
        return when (applianceKindId) {
            ApplianceRemocon.KIND_STB -> R.drawable.ghome_icon_stb_grid
            ApplianceRemocon.KIND_CURTAIN -> R.drawable.ghome_icon_smart_curtain_grid
            ApplianceRemocon.KIND_LIGHT -> R.drawable.ghome_icon_roomlight_grid
            ApplianceRemocon.KIND_TV -> R.drawable.ghome_icon_tv_grid
            ApplianceRemocon.KIND_AIR_CONDITIONER -> R.drawable.ghome_icon_aircon_grid
            else -> R.drawable.no_image
        }
    }

    fun itemClickLister(handler: ((Remocon) -> Unit)) {
        _itemClickListener = handler
    }
}
