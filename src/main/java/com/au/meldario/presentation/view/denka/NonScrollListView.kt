/*
 * A ListView that sizes itself to its content rather than scrolling whenever its parent does not
 * fix its height. onMeasure lets ListView measure first, then unless the height mode is EXACTLY it
 * builds each of the first MAX_SIZE adapter views, measures them and sums their heights plus
 * dividers. Under AT_MOST that sum is bounded by the offered size, and the width stays whatever
 * ListView measured.
 */
package com.au.meldario.presentation.view.denka

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView

class NonScrollListView(context: Context, attrs: AttributeSet) : ListView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = measuredHeight
        } else {
            val adapter = adapter
            var contentHeight = 0

            if(adapter != null && !adapter.isEmpty){
                var totalHeight = 0
                for (i in 0 until adapter.count) {
                    if (i >= MAX_SIZE) {
                        break
                    }
                    // Passing no convertView means every measure pass creates a new view for each
                    // counted item, up to 99 of them.
                    val listItem = adapter.getView(i, null, this)
                    if (listItem is ViewGroup) {
                        listItem.layoutParams = AbsListView.LayoutParams(
                            AbsListView.LayoutParams.WRAP_CONTENT,
                            AbsListView.LayoutParams.WRAP_CONTENT
                        )
                    }
                    // Items are measured with the list's own specs, so under AT_MOST each item can
                    // be at most the offered height.
                    listItem.measure(widthMeasureSpec, heightMeasureSpec)
                    totalHeight += listItem.measuredHeight
                }

                // dividers are counted only for the items actually measured
                contentHeight = totalHeight + dividerHeight * minOf(adapter.count, MAX_SIZE)
            }

            // with AT_MOST, keep the limit when the content would exceed it
            if (heightMode != View.MeasureSpec.AT_MOST || contentHeight <= height) {
                // For example, AT_MOST 500 with content 700 keeps 500, and content 300 gives 300;
                // under UNSPECIFIED the content height is always used.
                height = contentHeight
            }
        }

        val width = measuredWidth
        setMeasuredDimension(width, height)
    }

    companion object {
        private const val MAX_SIZE = 99
    }
}
