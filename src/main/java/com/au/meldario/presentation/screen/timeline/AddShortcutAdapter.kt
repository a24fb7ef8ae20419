/*
 * Shows the shortcut candidates in a RecyclerView and chooses each row's layout from the item's
 * type code. getItemViewType returns the item's type, onCreateViewHolder turns that code into a
 * layout and holder, and onBindViewHolder fills only holders that carry a name and an icon.
 * Margin, border and any unknown code get a holder with nothing to bind, while the five device
 * kinds share one row layout. A tap on a filled row passes its item to onClickListener.
 */
package com.au.meldario.presentation.screen.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutAddShortcutBorderItemBinding
import com.au.gartanix.databinding.LayoutAddShortcutItemBinding
import com.au.gartanix.databinding.LayoutAddShortcutMarginItemBinding
import com.au.gartanix.databinding.LayoutBlankBinding
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView

/**
 * dataList is read by position only, so each item's type must match one of the constants in the
 * companion object to get a real row.
 */
class AddShortcutAdapter(
    val context: Context,
    private val dataList: List<AddShortcutItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Defaults to a no-op, so tapping a row does nothing until a handler is assigned.
     */
    var onClickListener: ((AddShortcutItem) -> Unit) = {}

    // このStaticViewHolderクラスはデータバインドが不要なViewHolder用
    private inner class StaticViewHolder(itemBinding: ViewBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    // このクラスはデータバインドが必要なViewHolder用
    private inner class AddShortcutViewHolder(itemBinding: LayoutAddShortcutItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val name: TextView = itemBinding.name
        val image: ImageView = itemBinding.image
    }

    /**
     * For example, a type of 4, 5, 6, 7 or 11 inflates the shared row, while 1 and 2 inflate the
     * margin and border views, which never get data bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // レイアウトのXMLからView(ViewHolder内に持つitemView)を作成
        val layoutInflate = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_MARGIN -> {
                val binding = LayoutAddShortcutMarginItemBinding.inflate(
                    layoutInflate,
                    parent,
                    false
                )
                StaticViewHolder(binding)
            }
            TYPE_BORDER -> {
                val binding = LayoutAddShortcutBorderItemBinding.inflate(
                    layoutInflate,
                    parent,
                    false
                )
                StaticViewHolder(binding)
            }
            TYPE_REMOCON, TYPE_LEARNING_REMOCON, TYPE_DEVICE, TYPE_SMARTPLUG, TYPE_SMARTLOCK02 -> {
                val binding = LayoutAddShortcutItemBinding.inflate(
                    layoutInflate,
                    parent,
                    false
                )
                AddShortcutViewHolder(binding)
            }
            else -> {
                // Any other code, say 3, falls back to a blank layout; onBindViewHolder later
                // skips that row because it is a StaticViewHolder.
                val binding = LayoutBlankBinding.inflate(
                    layoutInflate,
                    parent, false
                )
                StaticViewHolder(binding)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is StaticViewHolder){
            return // データバインドする要素がないのでここでreturn
        }

        // The cast holds because only the five row types create an AddShortcutViewHolder, and
        // every other holder has already returned above.
        val vh = holder as AddShortcutViewHolder
        val item = dataList[position]
        val itemView = vh.itemView
        // Each branch reads the nullable field that matches the type and applies !!, so an item
        // whose type and field disagree throws here.
        when (item.type) {
            TYPE_REMOCON -> {
                val remocon = item.remocon!!
                // Known appliance kinds map to a scene icon; any other kind clears the image, so a
                // recycled row does not keep its previous item's icon.
                when (remocon.applianceKindId) {
                    ApplianceRemocon.KIND_AIR_CONDITIONER -> vh.image.setImageResource(R.drawable.icon_scene_air_conditioner)
                    ApplianceRemocon.KIND_LIGHT -> vh.image.setImageResource(R.drawable.icon_scene_light)
                    ApplianceRemocon.KIND_TV -> vh.image.setImageResource(R.drawable.icon_scene_tv)
                    ApplianceRemocon.KIND_CURTAIN -> vh.image.setImageResource(R.drawable.icon_scene_curtain)
                    ApplianceRemocon.KIND_STB -> vh.image.setImageResource(R.drawable.icon_scene_stb)
                    else -> vh.image.setImageDrawable(null)
                }
                vh.name.text = remocon.name
            }
            TYPE_LEARNING_REMOCON -> {
                val remocon = item.learningRemocon!!
                vh.name.text = remocon.name
                vh.image.setImageResource(R.drawable.icon_learning_remocon)
            }
            TYPE_DEVICE -> {
                val device = item.device!!
                // Devices and smart plugs load their icon from a URL and show a fixed fallback on
                // error; with DiskCacheStrategy.NONE, Glide writes nothing to disk, so a rebind
                // downloads again unless the memory cache still holds the image.
                Glide.with(context)
                    .load(device.meta.icon_image_url)
                    .error(R.drawable.icon_sencer_02)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(vh.image)
                vh.name.text = device.name
            }
            TYPE_SMARTPLUG -> {
                val smartplug03 = item.smartplug03!!
                Glide.with(context)
                    .load(smartplug03.iconImageUrl)
                    .error(R.drawable.icon_sencer_02)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(vh.image)
                vh.name.text = smartplug03.name
            }
            TYPE_SMARTLOCK02 -> {
                val smartlock = item.smartLock02!!
                vh.name.text = smartlock.lock_name
                vh.image.setImageResource(R.drawable.jcom_linough_smart_lock)
            }
        }
        // Clicks are subscribed at bind time and hand the item bound at this position to
        // onClickListener.
        RxView.clicks(itemView).subscribe {
            onClickListener.invoke(item)
        }
    }

    override fun getItemCount() = dataList.size

    /**
     * Returning the item's own type code is what sends it to the matching branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = dataList[position].type

    /**
     * These are the values expected in each item's type field; a code not listed here renders as a
     * blank row.
     */
    companion object {
        const val TYPE_MARGIN = 1
        const val TYPE_BORDER = 2
        const val TYPE_REMOCON = 4
        const val TYPE_LEARNING_REMOCON = 5
        const val TYPE_DEVICE = 6
        const val TYPE_SMARTPLUG = 7
        const val TYPE_SMARTLOCK02 = 11
    }
}
