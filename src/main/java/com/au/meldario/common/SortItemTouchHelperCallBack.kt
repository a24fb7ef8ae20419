package com.au.meldario.common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the user reorder a grid by long-press drag. Each move is handed to the adapter's sortItem.
 * startHandler runs when a drag starts and finishHandler when the dragged item is released.
 */
class SortItemTouchHelperCallBack(private val adapter: SortSupportAdapter) : ItemTouchHelper.Callback() {

    private var startHandler: (() -> Unit)? = null
    private var finishHandler: (() -> Unit)? = null

    fun startHandler(handler: () -> Unit) {
        startHandler = handler
    }

    fun finishHandler(handler: () -> Unit) {
        finishHandler = handler
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grid items move in all four directions; swiping is off.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.sortItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            startHandler?.invoke()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        finishHandler?.invoke()
    }
}
