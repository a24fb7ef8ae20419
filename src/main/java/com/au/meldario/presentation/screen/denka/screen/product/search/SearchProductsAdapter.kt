/*
 * Adapts a list of products to rows that show only each product's model number, reusing recycled
 * rows through a holder stored in the row's tag.
 */
package com.au.meldario.presentation.screen.denka.screen.product.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.au.meldario.domain.denka.entity.Product
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutDenkaSearchProductsListItemBinding

class SearchProductsAdapter(
    context: Context,
    val resource: Int,
    val list: List<Product>
) : ArrayAdapter<Product>(context, resource, list) {

    private val mInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, _convertView: View?, parent: ViewGroup): View {
        var view = _convertView
        val holder: ViewHolder
        if (view == null) {
            view = mInflater.inflate(resource, parent, false)
            val binding = LayoutDenkaSearchProductsListItemBinding.bind(view)
            // A clickable row would take the touch itself, so keeping it unclickable lets the
            // list's item-click listener receive taps.
            view.isClickable = false
            holder =
                ViewHolder(
                    binding.name
                )
            // The id-keyed tag keeps the holder apart from any other tag the row may carry, and
            // recycled rows read it back in the else branch.
            view.setTag(R.id.kaden_list_item_id, holder)
        } else {
            holder =
                view.getTag(R.id.kaden_list_item_id)
                    as ViewHolder
        }
        // Reads from the constructor list, so the rows follow that list's positions.
        holder.name.text = list[position].model_number
        return view!!
    }

    private data class ViewHolder(val name: TextView)
}
