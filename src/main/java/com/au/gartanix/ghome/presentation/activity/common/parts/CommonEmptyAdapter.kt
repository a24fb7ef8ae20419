/*
 * Fills a list with plain text rows, one per string in the given list, typically to show a message
 * when real content is empty. getView reuses recycled rows: a new row is inflated only when
 * convertView is null, and its ViewHolder is kept in the view tag so later calls skip the lookups.
 */
package com.au.gartanix.ghome.presentation.activity.common.parts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.au.gartanix.databinding.LayoutGhomeEmptyListItemBinding

/**
 * リストが空の時に表示するアダプター
 * @param context コンテキスト
 * @param resource リソースID
 * @param list 表示するメッセージのリスト
 */
class CommonEmptyAdapter(
    context: Context,
    val resource: Int,
    val list: List<String>
) : ArrayAdapter<String>(context, resource, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView（使い回す場合のviewホルダ）がnullならばInflaterからviewを生成
        // nullでなければ生成済みのviewを使う
        val binding: LayoutGhomeEmptyListItemBinding
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            // inflater
            binding = LayoutGhomeEmptyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = binding.root

            // holder
            holder = ViewHolder(view, binding.message)
            // 要素をクリックできないようにする
            view.isClickable = false
            // viewにholderを保持
            view.tag = holder

        } else {
            // 使い回しのviewを設定
            view = convertView
            // viewからholderを取り出す
            holder = convertView.tag as ViewHolder
        }
        // The position indexes the list directly, so a list holding one message produces exactly
        // one row.
        holder.message.text = this.list[position]
        return view
    }

    private data class ViewHolder(
        val view: View,
        val message: TextView,
    )
}
