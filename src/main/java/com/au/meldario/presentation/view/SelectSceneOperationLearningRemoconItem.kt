/*
 * List item for choosing a learning remote in a scene operation. It binds a SceneLearningRemocon
 * into its data-bound layout and gives the layout itself as itemView. selectSignal then passes the
 * bound remote to completeHandler.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewLearningRemoconItemBinding
import com.au.gartanix.model.SceneLearningRemocon

class SelectSceneOperationLearningRemoconItem : FrameLayout {

    lateinit var binding: ViewLearningRemoconItemBinding

    var completeHandler: ((SceneLearningRemocon) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_learning_remocon_item, this, true)
        // Lets the layout's bindings call selectSignal on this instance.
        binding.itemView = this
    }

    fun setEntity(sc: SceneLearningRemocon) {
        binding.learningRemocon = sc
    }

    fun selectSignal(view: View) {
        // Skipped when no entity has been set or no handler is assigned.
        binding.learningRemocon?.let {
            completeHandler?.invoke(it)
        }
    }

    open class Listener {
        open fun callback(v: Int) {}
    }
}
