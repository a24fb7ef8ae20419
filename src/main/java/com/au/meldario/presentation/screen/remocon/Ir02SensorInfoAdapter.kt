/*
 * Shows IR02 sensors in a RecyclerView, or a single placeholder row when the list is empty. Both
 * the item count and the holder kind depend only on whether the fixed list is empty, so every row
 * has the same kind. In the non-empty case each position indexes a real item. Placeholder rows
 * bind the view model and lifecycle owner for data binding, and sensor rows bind their Ir02Sensor.
 */
package com.au.meldario.presentation.screen.remocon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.au.gartanix.databinding.Ir02SensorInfoNoRemoconViewHolderBinding
import com.au.gartanix.databinding.Ir02SensorInfoViewHolderBinding
import com.au.gartanix.ghome.domain.entity.Ir02Sensor

class Ir02SensorInfoAdapter(
        private val items: List<Ir02Sensor>,
        private val viewModel: Ir02SensorInfoFragmentViewModel,
        private val lifecycleOwner: LifecycleOwner
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder kind comes from the list's state, not from viewType. An empty list gives a count
     * of 1 and one RemoconNotFoundViewHolder. Three sensors give three SensorInfoViewHolders bound
     * to items[0..2].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            items.isEmpty() -> RemoconNotFoundViewHolder(parent)
            else -> SensorInfoViewHolder(parent)
        }
    }

    // センサーが無い場合は「リモコンなし」の1行を表示する
    override fun getItemCount(): Int {
        return when {
            items.isEmpty() -> 1
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SensorInfoViewHolder -> holder.binding(items[position])
            is RemoconNotFoundViewHolder -> holder.binding()
        }
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches holder views
     * itself.
     */
    private inner class RemoconNotFoundViewHolder(
            private val viewGroup: ViewGroup,
            private val binding: Ir02SensorInfoNoRemoconViewHolderBinding
                        = Ir02SensorInfoNoRemoconViewHolderBinding.inflate(
                                LayoutInflater.from(viewGroup.context), viewGroup, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Setting the lifecycle owner lets observable values bound in the layout refresh while the
         * fragment's view is active.
         */
        fun binding() {
            binding.vm = viewModel
            binding.lifecycleOwner = lifecycleOwner
        }

    }

    private inner class SensorInfoViewHolder(
            private val viewGroup: ViewGroup,
            private val binding: Ir02SensorInfoViewHolderBinding
                    = Ir02SensorInfoViewHolderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each sensor row only receives its item; the view model is not bound on this path.
         */
        fun binding(item: Ir02Sensor) {
            binding.item = item
        }
    }

    private var _linkClickListener: (() -> Unit)? = null
    fun setLinkClickListener(handler: () -> Unit) {
        this._linkClickListener = handler
    }
}
