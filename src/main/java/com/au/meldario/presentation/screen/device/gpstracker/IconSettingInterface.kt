/*
 * Callback through which a selected icon bitmap is passed to whoever implements it.
 */
package com.au.meldario.presentation.screen.device.gpstracker

import android.graphics.Bitmap

interface IconSettingInterface {
    fun setSelectedIcon(bitmap: Bitmap)
}
