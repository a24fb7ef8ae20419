/*
 * Holds the ImageView of one page row and swaps its bitmap, recycling the bitmap it replaces.
 */
package com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.components

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.au.gartanix.R

import kotlinx.coroutines.Job

class PdfViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView : ImageView = view.findViewById(R.id.image)
    private var _bitmap : Bitmap? = null
    private var _shadowedBitmap : Bitmap? = null
    var job : Job? = null
    var isDetail = false

    var bitmap : Bitmap?
        get() = _bitmap
        set(value) {
            _bitmap?.also {
                _shadowedBitmap = it
            }
            _bitmap = value
            // The view switches to the new bitmap, or is cleared on null, before the old one is
            // recycled below, so it never draws a recycled bitmap. Callers must not use a replaced
            // bitmap again.
            value?.also {
                imageView.setImageBitmap(it)
            } ?: imageView.setImageDrawable(null)
            _shadowedBitmap?.also {
                it.recycle()
            }
        }
}
