/*
 * Fills each row of a ListView of appliance makers by inflating a list-item layout and writing the
 * maker's name into it. Rows are recycled: a newly inflated row stores a ViewHolder in its tag
 * under an id key, and a reused convertView reads that holder back, so only the text changes per
 * position.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutGhomeKadenKindListItemBinding
import com.au.gartanix.ghome.domain.entity.ApplianceMaker

class ApplianceMakerAdapter(context: Context, resId: Int, val list: List<ApplianceMaker>) :
    ArrayAdapter<ApplianceMaker>(context, resId, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder

        val view: View? =
            if (convertView == null) {
                val binding =
                    LayoutGhomeKadenKindListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)

                holder =
                    ViewHolder(
                        name = binding.name,
                    )
                val view = binding.root
                // The root is made non-clickable so taps reach the ListView's item click listener
                // instead of being consumed by the row.
                view.isClickable = false
                view.setTag(R.id.kaden_maker_list_item_id, holder)
                view
            } else {
                holder = convertView.getTag(R.id.kaden_maker_list_item_id) as ViewHolder
                convertView
            }

        holder.name.text = list[position].name
        return view!!
    }

    private data class ViewHolder(
        val name: TextView,
    )
}
