/*
 * Shared player constants: dewarp reset values, the zoom cap, and matching RGB 565 formats for
 * decoded frames and bitmaps.
 */
package com.tutk.mediaplayer.player

import android.graphics.Bitmap
import com.tutk.libmediaconvert.VideoDecoder

object PlayerConfigs {
    const val DEWARP_RESET_DEFAULT_SCALE = 1.0f
    const val DEWARP_RESET_DEFAULT_AXIS_X = 0.0f
    const val DEWARP_RESET_DEFAULT_AXIS_Y = 0.0f
    const val MAX_ZOOM_LEVEL = 5.0f

    /**
     * The decoder output and the Bitmap config share the RGB 565 layout, at two bytes per pixel.
     */
    val DECODE_COLOR_FORMAT = VideoDecoder.ColorFormat.RGB565
    val BITMAP_COLOR_FORMAT = Bitmap.Config.RGB_565
}
