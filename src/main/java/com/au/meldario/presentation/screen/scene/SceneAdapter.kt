/*
 * Binds a mixed list of scene rows to a RecyclerView, where each SceneListItem's type picks one of
 * four row layouts. Only warning rows and scene rows get data or listeners. Scene rows show the
 * scene's name, an icon loaded with Glide, a delete icon in edit mode, and either an alert icon or
 * an enabled/disabled label. Taps, long presses and delete taps are forwarded to
 * onItemClickListener, which is read when the event fires, so it can be set after construction.
 */
package com.au.meldario.presentation.screen.scene

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.presentation.screen.timeline.OnSceneItemClickListener
import com.au.gartanix.databinding.LayoutSceneBorderItemBinding
import com.au.gartanix.databinding.LayoutSceneItemBinding
import com.au.gartanix.databinding.LayoutSceneMarginItemBinding
import com.au.gartanix.databinding.LayoutSceneWarnigItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView

/**
 * The adapter reads sceneList directly for the row count, view types and binding. isPermitted and
 * isEditMode are fixed for the adapter's lifetime, so changing either one needs a new adapter.
 */
class SceneAdapter(private val isPermitted: Boolean, val context: Context, val sceneList: MutableList<SceneListItem>, private val isEditMode: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every event is forwarded through ?., so events are dropped while no listener is set.
     */
    var onItemClickListener: OnSceneItemClickListener? = null
    /**
     * Only SceneViewHolder holds views of its own; the other holders exist so that
     * onBindViewHolder can tell the rows apart with is checks.
     */
    private inner class WarningViewHolder(itemBinding: LayoutSceneWarnigItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

    private inner class BorderViewHolder(itemBinding: LayoutSceneBorderItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private inner class MarginViewHolder(itemBinding: LayoutSceneMarginItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private inner class SceneViewHolder(itemBinding: LayoutSceneItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val deleteIcon = itemBinding.deleteIcon
        val name = itemBinding.name
        val alertIcon = itemBinding.alertIcon
        val sceneEnableLabel = itemBinding.sceneEnableLabel
        val sceneDisableLabel = itemBinding.sceneDisableLabel
        val image = itemBinding.image
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 1 gives a warning row, 4 a scene row and 5 a margin row. Any other value,
        // including an unknown one, gives a border row.
        return when (viewType) {
            1 -> {
                WarningViewHolder(LayoutSceneWarnigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            4 -> {
                SceneViewHolder(LayoutSceneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            5 -> {
                MarginViewHolder(LayoutSceneMarginItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                BorderViewHolder(LayoutSceneBorderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(customViewHolder: RecyclerView.ViewHolder, position: Int) {

        val itemView = customViewHolder.itemView

        // Border rows and margin rows match neither branch and are shown as inflated.
        if(customViewHolder is WarningViewHolder){
            RxView.clicks(itemView).subscribe {
                onItemClickListener?.onClickWarning()
            }
        }else if(customViewHolder is SceneViewHolder){
            val scene = sceneList[position].scene
            scene.condition?.sensor?.model?.product_name
            // This device's ANDROID_ID is compared with the phone id in the scene's geofence
            // condition to find the scenes that are tied to this device.
            val androidid = Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
            customViewHolder.name.text = scene.name
            customViewHolder.deleteIcon.visibility = if (isEditMode) View.VISIBLE else View.GONE

            // When permission is missing and the scene's geofence belongs to this device, only the
            // alert icon shows and both status labels are hidden. A scene whose condition has no
            // matching phone id takes the else branch.
            if(!isPermitted && androidid == scene.condition?.geofence?.phone?.id) {
                customViewHolder.alertIcon.visibility = View.VISIBLE
                customViewHolder.sceneEnableLabel.visibility = View.GONE
                customViewHolder.sceneDisableLabel.visibility = View.GONE
            }else{
                customViewHolder.alertIcon.visibility = View.GONE

                // A missing condition or enable flag is shown as enabled.
                if(scene.condition?.enable != false){
                    customViewHolder.sceneEnableLabel.visibility = View.VISIBLE
                    customViewHolder.sceneDisableLabel.visibility = View.GONE
                }else{
                    customViewHolder.sceneEnableLabel.visibility = View.GONE
                    customViewHolder.sceneDisableLabel.visibility = View.VISIBLE
                }
            }


            // The handlers capture the scene at this position, so when a recycled holder is bound
            // again, its handlers are set for the new scene.
            itemView.setOnClickListener {
                onItemClickListener?.onCardClick(scene)
            }

            RxView.longClicks(itemView).subscribe {
                onItemClickListener?.onLongClick()
            }

            RxView.clicks(customViewHolder.deleteIcon).subscribe {
                onItemClickListener?.onClickDelete(scene)
            }


            // The icon skips Glide's disk cache, so any load that Glide's memory cache cannot
            // serve goes back to icon_image_url.
            Glide.with(context)
                    .load(scene.icon_image_url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(customViewHolder.image)


        }
    }

    override fun getItemCount(): Int {
        return sceneList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own type is passed to onCreateViewHolder, so it must be one of the values
        // matched there, or the row is drawn as a border.
        return sceneList[position].type
    }





}
