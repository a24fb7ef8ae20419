/*
 * Binds DenkaGridItem cells into a RecyclerView grid and supports drag reordering. It does this
 * through SortSupportAdapter. Each bind loads either a remote image through Glide or a local
 * drawable, chosen by shouldFetchImage, and then fills the text and warranty views. When an item
 * is moved, the shared list is reordered and the resulting order of sort keys is written to
 * applianceOwnershipStatus, so the new order is stored outside the adapter.
 */
package com.au.meldario.presentation.screen.denka.screen.top.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.common.SortSupportAdapter
import com.au.meldario.presentation.screen.denka.screen.common.ApplianceOwnershipStatus
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutDenkaOwnershipGridItemBinding
import com.bumptech.glide.Glide

class DenkaGridItemRecyclerAdapter(
    private val items: MutableList<DenkaGridItem>,
    val lifecycleOwner: LifecycleOwner,
    private val applianceOwnershipStatus: ApplianceOwnershipStatus
) : RecyclerView.Adapter<DenkaGridItemRecyclerAdapter.DenkaGridItemViewHolder>(),
    SortSupportAdapter {

    private var _itemClickListener: ((item: DenkaGridItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DenkaGridItemViewHolder(parent)

    override fun getItemCount() = items.size

    /**
     * The click listener is replaced on every bind and captures the item at this position at bind
     * time, so a later move needs a rebind or notifyItemMoved before clicks report the moved item.
     */
    override fun onBindViewHolder(holder: DenkaGridItemViewHolder, position: Int) {
        val item = items[position]
        holder.bindingItem(item)
        holder.itemView.setOnClickListener {
            _itemClickListener?.invoke(item)
        }
    }

    inner class DenkaGridItemViewHolder(
        private val viewGroup: ViewGroup,
        private val binding: LayoutDenkaOwnershipGridItemBinding = LayoutDenkaOwnershipGridItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindingItem(item: DenkaGridItem) {
            // Clearing first cancels any pending load for this recycled view, so a late download
            // for a previous item cannot overwrite the image for this one.
            Glide.clear(binding.denkaOwnershipImage)
            // downloadingImage and drawableImage throw when they disagree with shouldFetchImage,
            // so only the matching one is read here.
            if (item.shouldFetchImage) {
                Glide.with(viewGroup.context)
                    .load(item.downloadingImage)
                    .error(R.drawable.ic_denka_no_image)
                    .into(binding.denkaOwnershipImage)
            } else {
                binding.denkaOwnershipImage.setImageResource(item.drawableImage)
            }
            binding.itemContainer.setBackgroundResource(item.backgroundDrawableId)
            binding.warrantyIcon.visibility = item.warrantyVisibility
            binding.denkaOwnershipMaker.text = item.maker
            binding.denkaOwnershipName.text = item.name
            binding.denkaOwnershipType.text = item.type
        }
    }

    /**
     * For [A, B, C], moving 0 to 2 removes A and inserts it at index 2, giving [B, C, A]; the
     * whole key list is then rebuilt from the new order.
     */
    override fun sortItem(fromPosition: Int, toPosition: Int) {
        val movedItem = items.removeAt(fromPosition)
        items.add(toPosition, movedItem)
        applianceOwnershipStatus.sortedList = items.map { it.sortKey }.toMutableList()
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Only one handler is kept; a new call replaces the previous one for all cells.
     */
    fun setOnClickListener(handler: (item: DenkaGridItem) -> Unit) {
        this._itemClickListener = handler
    }

}
