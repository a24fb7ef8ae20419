/*
 * List item for choosing an appliance in a scene operation. It inflates a data-bound layout and
 * passes itself to the binding as itemView, so the layout can route clicks to onClick. The click
 * hands the bound SceneAppliance to completeHandler. The nested binding adapters turn the
 * appliance kind into an icon and set the displayed name.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewApplianceItemBinding
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.model.SceneAppliance

class SelectSceneOperationApplianceItem : FrameLayout {

    lateinit var binding: ViewApplianceItemBinding

    var completeHandler: ((SceneAppliance) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_appliance_item, this, true)
        binding.itemView = this
    }

    fun onClick(view: View) {
        // Does nothing if no entity has been set or no handler is assigned.
        binding.sceneAppliance?.let {
            completeHandler?.invoke(it)
        }
    }

    fun setEntity(sc: SceneAppliance) {
        binding.sceneAppliance = sc
    }

    open class Listener {
        open fun callback(v: Int) {}
    }

    object ViewApplianceItemBindingAdapter {

        @JvmStatic
        @BindingAdapter("applianceKind")
        fun applianceKind(iv: ImageView, applianceKind: Long) {
            // Kinds other than the four listed clear the image, so a reused view does not keep an
            // earlier appliance's icon.
            when (applianceKind) {
                ApplianceRemocon.KIND_AIR_CONDITIONER -> {
                    iv.setImageResource(R.drawable.icon_scene_air_conditioner)
                }

                ApplianceRemocon.KIND_LIGHT -> {
                    iv.setImageResource(R.drawable.icon_scene_light)
                }

                ApplianceRemocon.KIND_TV -> {
                    iv.setImageResource(R.drawable.icon_scene_tv)
                }

                ApplianceRemocon.KIND_CURTAIN -> {
                    iv.setImageResource(R.drawable.icon_scene_curtain)
                }

                else -> {
                    iv.setImageDrawable(null)
                }
            }
        }

        /**
         * Bound from the layout's "name" attribute and copies the string straight into the
         * TextView.
         */
        @JvmStatic
        @BindingAdapter("name")
        fun name(tv: TextView, name: String) {
            tv.text = name
        }
    }
}
