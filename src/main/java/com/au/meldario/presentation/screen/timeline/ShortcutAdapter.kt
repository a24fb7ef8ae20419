package com.au.meldario.presentation.screen.timeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.au.gartanix.R
import com.au.gartanix.databinding.TimelineShortcutItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Shortcut tiles of the home tab. In edit mode every tile but the add tile (type 0) shows the
 * delete mark; a long press outside edit mode asks the listener to start editing.
 */
class ShortcutAdapter(
    val context: Context,
    val itemList: MutableList<ShortcutItem>,
    private val isEditMode: Boolean
) : RecyclerView.Adapter<ShortcutAdapter.ShortcutViewHolder>() {

    private var listener: ShortcutClickListener? = null

    class ShortcutViewHolder(val itemBinding: TimelineShortcutItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    fun setClickListener(listener: ShortcutClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ShortcutViewHolder(
        TimelineShortcutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val item = itemList[position]
        holder.itemBinding.apply {
            shortcutName.text = item.name
            // A drawable id wins over the icon URL; the sensor icon stands in when loading fails.
            if (item.resourceID != 0) {
                Glide.clear(shortcutIcon)
                shortcutIcon.setImageResource(item.resourceID)
            } else {
                Glide.with(context)
                    .load(item.iconImageURL)
                    .error(R.drawable.icon_sencer_02)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(shortcutIcon)
            }
            shortcutDeleteIcon.visibility =
                if (isEditMode && item.type != ShortcutItem.SHORTCUT_ADD) View.VISIBLE else View.GONE
            root.setOnClickListener { listener?.onClick(item) }
            root.setOnLongClickListener {
                if (!isEditMode && item.type != ShortcutItem.SHORTCUT_ADD) listener?.onLongClick()
                true
            }
        }
    }

    override fun getItemCount() = itemList.size
}
