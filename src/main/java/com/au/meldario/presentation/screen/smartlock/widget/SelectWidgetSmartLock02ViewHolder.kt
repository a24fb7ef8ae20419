/*
 * Caches the row's title TextView, looked up once by id when the holder is built.
 */
package com.au.meldario.presentation.screen.smartlock.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.au.gartanix.R

class SelectWidgetSmartLock02ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleTextView: TextView = view.findViewById(R.id.title)
}
