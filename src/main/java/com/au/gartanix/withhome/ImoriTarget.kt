/*
 * Picasso target that turns a finished image load into a Base64 string and hands it to saver. On
 * success the bitmap is re-encoded as JPEG or PNG, chosen from the URL's extension. On failure the
 * onErrorResId drawable resource is encoded as PNG instead. In both cases the target removes
 * itself from CorporationConfigLoader.targetStore after calling saver.
 */
package com.au.gartanix.withhome

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import com.au.meldario.application.HomeApp
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.ByteArrayOutputStream

class ImoriTarget(val targetUrl: String, val onErrorResId: Int, val saver: (baserStr: String)-> Unit): Target {

    override fun onBitmapFailed(errorDrawable: Drawable?){
        val bmp =  BitmapFactory.decodeResource(HomeApp.getInstance().resources,onErrorResId)
        val stream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val baseStr = Base64.encodeToString(stream.toByteArray(),Base64.DEFAULT)
        saver(baseStr)
        CorporationConfigLoader.targetStore.remove(this)
    }
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?){
        // Takes the extension after the last "." in the URL with any query string dropped, dot
        // prepended, e.g. "logo.PNG" gives ".PNG", which is lowercased to ".png" before matching.
        val extention = "." + targetUrl.substringBefore("?").substringAfterLast(".", "")
        val stream = ByteArrayOutputStream()
        // Any other extension falls back to PNG, including none at all, where the value is just
        // ".".
        when (extention.lowercase()) {
            ".jpg",".jpeg" -> {
                // The non-null assertion throws if Picasso passes a null bitmap; PNG ignores the
                // quality value of 100.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            else -> {
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
        }
        val baseStr = Base64.encodeToString(stream.toByteArray(),Base64.DEFAULT)
        saver(baseStr)
        CorporationConfigLoader.targetStore.remove(this)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
